/*
 * Keeps the one active ConnectionThread in a static field, reached through the shared instance.
 * disconnect closes that thread's socket before clearing the field, so later getConnection calls
 * return null.
 */
package pl.dalrivo.bluetoothconsole.connection;

import android.support.annotation.Nullable;

public final class ConnectionHolder {
	private ConnectionHolder() {
	}

	@Nullable
	private static ConnectionThread connection;

	@Nullable
	public final ConnectionThread getConnection() {
		return connection;
	}

	public final void setConnection(@Nullable ConnectionThread connection) {
		ConnectionHolder.connection = connection;
	}

	public final void disconnect() {
		if (connection != null) {
			connection.close();
		}

		connection = null;
	}

	public static final ConnectionHolder instance = new ConnectionHolder();
}
