/*
 * Keeps a single BluetoothSocket in a static field, null until set. The nested SocketAccessor,
 * reached through the shared accessor instance, forwards to the same static get and set, so both
 * paths read and write one value.
 */
package pl.dalrivo.bluetoothconsole.connection;

import android.bluetooth.BluetoothSocket;
import android.support.annotation.Nullable;

public final class SocketHolder {
	@Nullable
	private static BluetoothSocket socket;

	@Nullable
	public static BluetoothSocket getSocket() {
		return socket;
	}

	public static void setSocket(@Nullable BluetoothSocket socket) {
		SocketHolder.socket = socket;
	}

	public static final class SocketAccessor {
		private SocketAccessor() {
		}

		@Nullable
		public final BluetoothSocket getSocket() {
			return SocketHolder.getSocket();
		}

		public final void setSocket(@Nullable BluetoothSocket socket) {
			SocketHolder.setSocket(socket);
		}
	}

	public static final SocketAccessor accessor = new SocketAccessor();
}
