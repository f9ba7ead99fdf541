package android.support.v7.app;

/**
 * Stand-in for the shrunk name of the Support Library's AppCompatActivity; it is that class.
 */
public abstract class c extends AppCompatActivity {
    /** getSupportActionBar() */
    public final ActionBar g() {
        return getSupportActionBar();
    }
}
