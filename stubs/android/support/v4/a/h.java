package android.support.v4.a;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the shrunk name of the Support Library's Fragment; it is that class.
 */
public abstract class h extends Fragment {
    /** onCreateView */
    public abstract View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** getContext() */
    public final Context d() {
        return getContext();
    }

    /** getActivity() */
    public final FragmentActivity e() {
        return getActivity();
    }
}
