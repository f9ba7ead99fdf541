/*
 * Tells whether reading count bytes from offset would pass the array's end. With length 6 and
 * offset 4, 2 fits but 3 does not.
 */
package pl.dalrivo.bluetoothconsole.console.frame;

final class BoundsCheck {
	final boolean isOutOfBounds(int count) {
		return offset + count > array.length;
	}

	final byte[] array;
	final int offset;

	BoundsCheck(byte[] array, int offset) {
		this.array = array;
		this.offset = offset;
	}
}
