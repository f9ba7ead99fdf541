/*
 * Keeps a bounded in-memory list of console log entries and shows each one as a row with a
 * millisecond timestamp and the message, both colored by the entry's type. Colors are resolved
 * once in the constructor into an array whose order matches type codes 0 to 6, so setLevelColor
 * only has to index into it. addEntry appends and drops the oldest entry once the limit is passed,
 * sending per-item insert and remove notifications. clearEntries empties the list and forces a
 * full refresh. onCreateViewHolder and onBindViewHolder only delegate to createHolder and
 * bindHolder.
 */
package pl.dalrivo.bluetoothconsole.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pl.dalrivo.bluetoothconsole.R;
import pl.dalrivo.bluetoothconsole.console.LogEntry;

public final class LogAdapter extends RecyclerView.Adapter {


    private final LayoutInflater inflater;

    private final List<LogEntry> entries;
    /**
     * Cap on retained entries; set to 100 in the constructor and not changed anywhere else in this
     * class.
     */
    private int maxEntries;

    private final SimpleDateFormat timeFormat;
    private final int[] colors;


    public LogAdapter(Context context) {
        super();

        LayoutInflater from = LayoutInflater.from(context);
        this.inflater = from;
        this.entries = (List<LogEntry>)new ArrayList(0);
        this.maxEntries = 100;
        // Produces times such as 14:03:07.125, formatted with the device's default locale.
        this.timeFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault());


        // Order matters: index i holds the color for log type i as read by setLevelColor, from 0
        // for sent through 6 for received.
        int[] logColors = new int[] {
            R.color.log_sent,
            R.color.log_info,

            R.color.log_warning,
            R.color.log_error,

            R.color.log_raw_sent,
            R.color.log_raw_received,

            R.color.log_received
        };

        int[] tempArray = new int[logColors.length];

        // Context.getColor exists only from API 23, so older versions resolve the same resource
        // ids through ContextCompat.
        if( Build.VERSION.SDK_INT >= 23 ) {

            for( int i = 0; i < tempArray.length; ++i ) {
                tempArray[i] = context.getColor(logColors[i]);
            }
        }
        else {

            for( int i = 0; i < tempArray.length; ++i ) {
                tempArray[i] = ContextCompat.getColor(context, logColors[i]);
            }
        }

        this.colors = tempArray;
    }



    /**
     * Types outside 0–6 match no case and keep the default color.
     */
    private final void setLevelColor(int level, TextView timeView, TextView textView) {
        // Opaque black for unknown levels
        int color = (int)4278190080L;


        switch( level ) {

            case 0: {
                color = colors[0];
                break;
            }

            case 1: {
                color = colors[1];
                break;
            }

            case 2: {
                color = colors[2];
                break;
            }

            case 3: {
                color = colors[3];
                break;
            }

            case 4: {
                color = colors[4];
                break;
            }

            case 5: {
                color = colors[5];
                break;
            }

            case 6: {
                color = colors[6];
                break;
            }
        }

        timeView.setTextColor(color);
        textView.setTextColor(color);
    }


    @Override
    public int getItemCount() {
        return entries.size();
    }


    public LogAdapter.LogHolder createHolder(ViewGroup parent, int viewType) {


        View view = inflater.inflate(R.layout.row_log, parent, false);

        return new LogHolder(view);
    }



    public void bindHolder(LogHolder holder, int position) {


        LogEntry entry = entries.get(position);

        TextView timeView = holder.getTimeView();
        timeView.setText(timeFormat.format(entry.getTime()));

        TextView textView = holder.getTextView();
        textView.setText(entry.getMessage());

        setLevelColor(entry.getType(), timeView, textView);
    }


    public final void addEntry(LogEntry entry) {


        entries.add(entry);
        // The insert is reported before any trimming, so the RecyclerView's positions match the
        // list at each step.
        notifyItemInserted(getItemCount() - 1);

        // Drop the oldest entry once the limit is exceeded
        if( entries.size() > maxEntries ) {
            // Example: the 101st entry is inserted at position 100, then position 0 is removed,
            // leaving 100 entries with the newest last.
            entries.remove(0);
            notifyItemRemoved(0);
        }
    }


    public final void clearEntries() {
        entries.clear();
        // With every row gone there are no single positions to report, so the whole data set is
        // invalidated.
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((LogAdapter.LogHolder)holder, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    /**
     * Finds the time and message TextViews in row_log once, so binding does not search the view
     * each time.
     */
    public static final class LogHolder extends RecyclerView.ViewHolder {
        private final TextView timeView;
        private final TextView textView;


        public LogHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.txt_time);
            timeView = (TextView)view;

            view = itemView.findViewById(R.id.txt_text);
            textView = (TextView)view;
        }

        public final TextView getTimeView() {
            return timeView;
        }

        public final TextView getTextView() {
            return textView;
        }
    }
}
