package pl.dalrivo.bluetoothconsole.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import org.a.a.e;

import pl.dalrivo.bluetoothconsole.SettingsStorageActivity;
import pl.dalrivo.bluetoothconsole.adapter.DataAdapter;
import pl.dalrivo.bluetoothconsole.data.settings.GlobalSettings;
import pl.dalrivo.bluetoothconsole.ui2.SettingsLayout;

/**
 * Shows the incoming protocol settings with buttons to load and save them.
 */
public final class StorageFragment extends Fragment {

    /**
     * Builds the settings screen and wires up its list and buttons. It throws if getContext() gives no
     * context, since every view below needs one.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();
        if(context == null)
            throw new NullPointerException("Context is null");

        RelativeLayout layout = new SettingsLayout().createLayout(e.a_2.a(e.a_5, context, false, 2, null));

        // Ids 102, 106 and 107 are the ones SettingsLayout assigns. Changing them there breaks
        // these lookups and casts.
        RecyclerView lstProtocol = (RecyclerView) layout.findViewById(102);
        lstProtocol.setLayoutManager(new LinearLayoutManager(context));
        DataAdapter adapter = new DataAdapter<>(context, 0);
        // The adapter is handed to the shared settings object, which supplies the list's contents.
        GlobalSettings.Companion.getInstance().setIncomingAdapter(adapter);
        lstProtocol.setAdapter(adapter);

        Button btnLoad = (Button) layout.findViewById(106);
        btnLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLoadSettings();
            }
        });

        Button btnSave = (Button) layout.findViewById(107);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSaveSettings();
            }
        });
        return layout;
    }

    /**
     * Does nothing when getActivity() is null. Otherwise the result must be an Activity, or the cast throws.
     * The "strg" extra is the only difference from openSaveSettings: 0 here, 1 there.
     */
    private void openLoadSettings() {
        FragmentActivity manager = getActivity();
        if(manager != null) {
            Activity activity = (Activity) manager;
            Intent i = new Intent(activity, SettingsStorageActivity.class);
            i.putExtra("strg", 0);
            activity.startActivity(i);
        }
    }

    private void openSaveSettings() {
        FragmentActivity manager = getActivity();
        if(manager != null) {
            Activity activity = (Activity) manager;
            Intent i = new Intent(activity, SettingsStorageActivity.class);
            i.putExtra("strg", 1);
            activity.startActivity(i);
        }
    }
}
