/*
 * Runs a loop on its own thread that reads whatever bytes the Bluetooth socket has ready and posts
 * each chunk to a Handler as message code 2. An IOException ends the loop after posting message
 * code 0 with no payload. Other threads send bytes through write, and close shuts the socket and
 * drops the handler's queued messages. Failures in write and close become console warnings shown
 * in the view attached to ConsoleLog, because mask 2 is passed.
 */
package pl.dalrivo.bluetoothconsole.connection;

import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.support.annotation.NonNull;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import pl.dalrivo.bluetoothconsole.console.ConsoleLog;

public final class ConnectionThread extends Thread {
	private final Handler handler;
	private final BluetoothSocket socket;
	private final DataInputStream input;
	private final DataOutputStream output;

	@Override
	public void run() {
		while (true) {
			try {
				// The chunk is sized from available(), so 5 ready bytes become one 5-byte message.
				// When nothing is ready, the loop checks again at once.
				int availableBytes = input.available();

				if (availableBytes <= 0) {
					continue;
				}

				byte[] bytes = new byte[availableBytes];
				input.read(bytes);

				handler.obtainMessage(2, bytes).sendToTarget();
			} catch (IOException e) {
				e.printStackTrace();
				handler.obtainMessage(0, null).sendToTarget();
				break;
			}
		}
	}

	public ConnectionThread(@NonNull Handler mHandler, @NonNull BluetoothSocket socket) {
		super();

		this.handler = mHandler;
		this.socket = socket;
		try {
			this.input  = new DataInputStream(socket.getInputStream());
			this.output = new DataOutputStream(socket.getOutputStream());
		} catch (IOException e) {
			// The stream failure is thrown on unchecked, so the constructor declares no
			// IOException and no half-built thread is returned.
			throw rethrow(e);
		}
	}

	public final void close() {
		try {
			socket.close();
			// Passing a null token removes every pending message and callback. This runs only if
			// socket.close() succeeded, because a throw skips it.
			handler.removeCallbacksAndMessages(null);
		} catch (IOException e) {
			ConsoleLog.ConsoleLogger.warn(ConsoleLog.companion, "Bluetooth socket has been closed", null, 2, null);
		}
	}

	public final void write(@NonNull byte[] bytes) {
		try {
			output.write(bytes);
		} catch (IOException e) {
			ConsoleLog.ConsoleLogger.warn(ConsoleLog.companion, "Could not send bytes", null, 2, null);
		}
	}

	// Throws a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
