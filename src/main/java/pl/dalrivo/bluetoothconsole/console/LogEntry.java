/*
 * An immutable log record holding an int type, a message and a timestamp. The constructors without
 * a time stamp the current moment. equals and hashCode compare all three fields, so two entries
 * with the same type and text made at different moments are not equal.
 */
package pl.dalrivo.bluetoothconsole.console;

import android.support.annotation.NonNull;

import java.util.Date;

public final class LogEntry {
	public LogEntry(int type, @NonNull String message, @NonNull Date time) {
		this.type = type;
		this.message = message;
		this.time = time;
	}

	public LogEntry(int type, @NonNull String message) {
		this(type, message, new Date());
	}

	public LogEntry() {
		this(0, "", new Date());
	}

	private final int type;

	public final int getType() {
		return type;
	}

	private final String message;

	public final String getMessage() {
		return message;
	}

	private final Date time;

	public final Date getTime() {
		return time;
	}

	@Override
	public boolean equals(Object o) {
		if (this != o) {
			if (o instanceof LogEntry) {
				LogEntry other = (LogEntry) o;
				if (type == other.type
						&& (message != null ? message.equals(other.message) : other.message == null)
						&& (time != null ? time.equals(other.time) : other.time == null)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Combines type, message and time with multiplier 31, counting a null field as 0 to match
		// the null handling in equals.
		int result = type * 31 + (message != null ? message.hashCode() : 0);
		return result * 31 + (time != null ? time.hashCode() : 0);
	}

	@Override
	public String toString() {
		return "LogEntry(type=" + type + ", message=" + message + ", time=" + time + ")";
	}
}
