package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the shrunk name of the Support Library's AppCompatTextView; it is that class.
 */
public class ab extends AppCompatTextView {
    public ab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
