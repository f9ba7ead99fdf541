/*
 * Collects LogEntry records into a LogAdapter shown by a RecyclerView, through one shared
 * ConsoleLog reached via companion. Entries logged before attach are queued and replayed in order
 * when attach runs. After that, each entry goes straight to the adapter and the given view scrolls
 * to the last row. clear detaches the adapter and drops the queue, so later entries queue again
 * until the next attach. The static ConsoleLogger helpers take a mask whose bit 2 swaps in the
 * view remembered by attach.
 */
package pl.dalrivo.bluetoothconsole.console;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.LinkedList;
import java.util.Queue;

import pl.dalrivo.bluetoothconsole.adapter.LogAdapter;

public final class ConsoleLog {
	/**
	 * Held weakly, so once the view is collected get() yields null, the masked helpers pass null,
	 * and scrolling is skipped.
	 */
	private WeakReference<RecyclerView> viewRef;
	private Queue<LogEntry> pending;
	private LogAdapter adapter;

	private ConsoleLog() {
	}

	public final void log(@NonNull LogEntry entry, @Nullable RecyclerView recyclerView) {
		if (adapter != null) {
			adapter.addEntry(entry);

			if(recyclerView != null) {
				// Targets the last index, so with 4 items the view scrolls to position 3.
				recyclerView.scrollToPosition(adapter.getItemCount() - 1);
			}
		} else {
			// Created lazily, so the queue stays null until something is logged with no adapter
			// attached.
			if (pending == null) {
				pending = new LinkedList<>();
			}

			pending.add(entry);
		}
	}

	public final void log(@NonNull String msg, @Nullable RecyclerView recyclerView) {
		// Plain messages get type 1 and warn uses type 3, both stamped with the current time.
		log(new LogEntry(1, msg, new Date()), recyclerView);
	}

	public final void attach(@NonNull LogAdapter adapter, @NonNull RecyclerView recyclerView) {
		this.adapter = adapter;
		viewRef = new WeakReference<>(recyclerView);

		if (pending != null) {
			// Queued entries are added without scrolling. Nulling pending afterwards keeps a later
			// attach from adding them twice.
			for (LogEntry entry : pending) {
				adapter.addEntry(entry);
			}

			pending = null;
		}
	}

	public final void warn(@NonNull String msg, @Nullable RecyclerView recyclerView) {
		log(new LogEntry(3, msg, new Date()), recyclerView);
	}

	static final class ConsoleLogHolder {
		private ConsoleLogHolder() {
		}

		private static final ConsoleLog log = new ConsoleLog();

		public final ConsoleLog getLog() {
			return log;
		}

		public static final ConsoleLogHolder instance = new ConsoleLogHolder();
	}

	public static final class ConsoleLogger {
		private ConsoleLogger() {
		}

		public final ConsoleLog getInstance() {
			return ConsoleLogHolder.instance.getLog();
		}

		public final void clear() {
			// viewRef is left in place, so the masked helpers still find the old view after clear.
			this.getInstance().adapter = null;
			this.getInstance().pending = null;
		}

		public final void log(@NonNull String msg, @Nullable RecyclerView recyclerView) {
			this.getInstance().log(msg, recyclerView);
		}

		public final void warn(@NonNull String msg, @Nullable RecyclerView recyclerView) {
			this.getInstance().warn(msg, recyclerView);
		}

		public final void log(@NonNull LogEntry entry, @Nullable RecyclerView recyclerView) {
			this.getInstance().log(entry, recyclerView);
		}

		// With bit 2 of mask set, the attached view is used instead of the given one.
		public static void warn(ConsoleLogger logger, String msg, RecyclerView recyclerView, int mask, Object marker) {
			// Mask 2 ignores the recyclerView argument, while mask 0 uses it as given. marker is
			// never read.
			if ((mask & 2) != 0) {
				WeakReference<RecyclerView> reference = logger.getInstance().viewRef;
				if (reference != null) {
					recyclerView = reference.get();
				} else {
					recyclerView = null;
				}
			}

			logger.warn(msg, recyclerView);
		}

		// With bit 2 of mask set, the attached view is used instead of the given one.
		public static void log(ConsoleLogger logger, String msg, RecyclerView recyclerView, int mask, Object marker) {
			if ((mask & 2) != 0) {
				WeakReference<RecyclerView> reference = logger.getInstance().viewRef;
				if (reference != null) {
					recyclerView = reference.get();
				} else {
					recyclerView = null;
				}
			}

			logger.log(msg, recyclerView);
		}

		// With bit 2 of mask set, the attached view is used instead of the given one.
		public static void log(ConsoleLogger logger, LogEntry entry, RecyclerView recyclerView, int mask, Object marker) {
			if ((mask & 2) != 0) {
				WeakReference<RecyclerView> reference = logger.getInstance().viewRef;
				if (reference != null) {
					recyclerView = reference.get();
				} else {
					recyclerView = null;
				}
			}

			logger.log(entry, recyclerView);
		}
	}

	public static final ConsoleLogger companion = new ConsoleLogger();
}
