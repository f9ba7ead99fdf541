/*
 * Shows Bluetooth devices in a RecyclerView as two sections, each under a bold header row, and
 * passes a tapped row's device to the discovery activity's connectTo. The devices given to the
 * constructor fill the first section, and the boundary between sections is fixed at that moment,
 * so every device appended later by addDevice lands in the second section. getItemViewType marks
 * position 0 and the boundary as headers (type 1) and all other positions as device rows (type 0).
 * onBindViewHolder maps a list position back to an index in the shared devices list by subtracting
 * the headers above it.
 */
package pl.dalrivo.bluetoothconsole.adapter;

import android.bluetooth.BluetoothDevice;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.a.a.e;

import pl.dalrivo.bluetoothconsole.DeviceDiscoveryActivity;
import pl.dalrivo.bluetoothconsole.R;
import pl.dalrivo.bluetoothconsole.layout.BoldTextView;
import pl.dalrivo.bluetoothconsole.layout.RowLayout;

public final class DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Supplies the context for the row views and receives the device a user taps.
     */
    private final DeviceDiscoveryActivity activity;

    /**
     * Shared with the caller and appended to by addDevice; the initial entries come first and
     * later additions follow.
     */
    private final ArrayList<BluetoothDevice> devices;
    // Position of the "available devices" header; position 0 is the "paired" header
    private final int secondHeaderPosition;


    public DeviceListAdapter(DeviceDiscoveryActivity activity, ArrayList<BluetoothDevice> devices) {
        super();
        this.activity = activity;
        this.devices = devices;
        // Computed once: with 3 initial devices the second header sits at position 4, after header
        // 0 and rows 1–3, and it stays there as devices are added.
        this.secondHeaderPosition = devices.size() + 1;
    }


    // All devices plus the two section headers
    @Override
    public int getItemCount() {
        return devices.size() + 2;
    }


    @Override
    public int getItemViewType(int position) {

        if( position == 0 ||
            position == secondHeaderPosition ) {

            return 1;
        }

        return 0;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Rows are built in code, and the ids 101 and 102 given here are the ids the holders look
        // up with findViewById.
        switch( viewType ) {

            case 0: {
                final RowLayout rowUI = new RowLayout(101);
                final View view = rowUI.createLayout(e.a_2.a(e.a_5, activity, false, 2, null));

                return new DeviceHolder(view);
            }

            case 1: {
                final View header = new BoldTextView(activity, null, 0, 6, null);
                header.setId(102);

                return new HeaderHolder(header);
            }

            default: {
                throw new IllegalArgumentException("Undefined view type: " + viewType);
            }
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder generalHolder, final int pos) {


        switch( getItemViewType(pos) ) {

            case 0: {
                final DeviceHolder holder = (DeviceHolder)generalHolder;
                // Worked example with secondHeaderPosition 4: position 2 maps to index 1 and
                // position 5 maps to index 3.
                int position = pos;

                // Skip the headers placed before this row
                if( position < secondHeaderPosition ) {
                    --position;
                }
                else {
                    position -= 2;
                }

                holder.getTitleView().setText(devices.get(position).getName());

                // The index is captured at bind time, and the device is read from the list only
                // when the row is tapped.
                final int devicePos = position;
                holder.itemView.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                    public final void onClick(View it) {
                        activity.connectTo(devices.get(devicePos));
                    }
                }));
                break;
            }

            case 1: {
                HeaderHolder holder = (HeaderHolder)generalHolder;
                int text;

                // Only position 0 and the second header reach this branch, so any position other
                // than 0 is the second header.
                if( pos == 0 ) {
                    text = R.string.bt_paired;
                }
                else {
                    text = R.string.bt_available_devices;
                }

                holder.getTitleView().setText(text);
                break;
            }
        }
    }


    public final void addDevice(BluetoothDevice device) {


        // A device already present by equals is ignored, so a device reported twice is listed
        // once.
        if( devices.contains(device) ) {
            return;
        }

        // Appending at the end leaves earlier indices unchanged, so click listeners already bound
        // still point at the same devices.
        devices.add(device);
        // The new device sits after both headers
        notifyItemInserted(devices.size() + 1);
    }


    /**
     * Holder for header rows; it expects the item view to contain a TextView with id 102.
     */
    private static final class HeaderHolder extends RecyclerView.ViewHolder {
        private final TextView title;


        public HeaderHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(102);
            title = (TextView)view;
        }

        public final TextView getTitleView() {
            return title;
        }
    }


    /**
     * Holder for device rows; the title is the view with id 101 inside the row layout.
     */
    private static final class DeviceHolder extends RecyclerView.ViewHolder {
        private final TextView title;


        public DeviceHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(101);
            title = (TextView)view;
        }

        public final TextView getTitleView() {
            return title;
        }
    }
}
