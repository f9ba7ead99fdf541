/*
 * A position whose x picks a value kind and whose y picks a variant, plus a separate type number.
 * read decodes one value from a byte array at an offset: x 0 gives a character, x 9 a float or
 * double, and x 1 to 8 an integer of that many bytes. Each result carries the bytes consumed and
 * the value, or -1 on failure. Positions are stored as "x,y,type" strings; DataPositionFactory
 * splits such a string into exactly three parts, and DataPositionParser checks x and y against
 * Position's rules before building the object.
 */
package pl.dalrivo.bluetoothconsole.console.frame;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.jetbrains.annotations.Contract;

import java.nio.charset.Charset;
import java.util.List;

import pl.dalrivo.bluetoothconsole.finder.NameFinder;
import pl.dalrivo.bluetoothconsole.ui.BytesKt;

public final class DataPosition extends Position {
	public DataPosition(int x, int y, int type) {
		super(x, y);
		this.type = type;
	}

	public DataPosition() {
		// The default is x 0, y 0, type 1.
		this(0, 0, 1);
	}

	@Override
	public String pack() {
		// Packs as "x,y,type", the three-component form that findByName expects.
		return super.pack() + "," + type;
	}

	public static final class ReadResult {
		private final int readBytes;
		private final Object data;

		/**
		 * read signals every failure with -1; a success carries a count from 1 to 8.
		 */
		public final boolean isError() {
			return readBytes == -1;
		}

		public final int getReadBytes() {
			return readBytes;
		}

		public final Object getData() {
			return data;
		}

		public ReadResult(int readBytes, Object data) {
			this.readBytes = readBytes;
			this.data = data;
		}

		public ReadResult(int readBytes) {
			this(readBytes, null);
		}

		@Override
		public boolean equals(Object o) {
			if (this != o) {
				if (o instanceof ReadResult) {
					ReadResult other = (ReadResult) o;
					if (readBytes == other.readBytes
							&& (data != null ? data.equals(other.data) : other.data == null)) {
						return true;
					}
				}
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return readBytes * 31 + (data != null ? data.hashCode() : 0);
		}

		@Override
		public String toString() {
			return "ReadResult(readBytes=" + readBytes + ", data=" + data + ")";
		}

		public static final class ReadResultMaker {
			private ReadResultMaker() {
			}
		}

		public static final ReadResultMaker companion = new ReadResultMaker();
	}

	@NonNull
	public final ReadResult read(@NonNull byte[] array, int offset) {
		if (offset >= array.length) {
			// Checked before BoundsCheck so the array[offset] read below always stays in range.
			return new ReadResult(-1); // Out of range
		}

		BoundsCheck outOfBounds = new BoundsCheck(array, offset);

		switch (getX()) {
			case 0:
				byte firstByte = array[offset];

				switch (getY()) {
					case 0:
						// Character, 1 byte
						if (firstByte >= 0) {
							return new ReadResult(1, (char) firstByte);
						} else {
							return new ReadResult(-1); // Invalid ASCII character.
						}
					case 1:
						// ASCII character, 1 byte
						if (firstByte >= 0) {
							return new ReadResult(1, (char) firstByte);
						}

						// A negative first byte is read as the start of a two-byte sequence. At
						// offset 9 in a 10-byte array this fails, since 9 + 2 > 10.
						if (outOfBounds.isOutOfBounds(2)) {
							return new ReadResult(-1); // Out of range
						}

						// Two bytes decoded with the default charset
						Charset defaultCharset = Charset.defaultCharset();

						// This branch returns a String, whereas the one-byte branches return a
						// Character.
						String string = new String(array, offset, 2, defaultCharset);
						return new ReadResult(2, string);
				}
				// A y other than 0 or 1 breaks out to the range test below, which rejects x 0, so
				// the result is the final -1.
				break;
			case 9:
				switch (getY()) {
					case 0: {
						// Float, 4 bytes
						if (outOfBounds.isOutOfBounds(4)) {
							return new ReadResult(-1); // Out of range
						}

						// The (int) cast keeps the low 32 bits of the assembled value, which
						// become the float's raw bits. Byte order is whatever BytesKt.bytesToLong
						// uses.
						return new ReadResult(4, Float.valueOf(Float.intBitsToFloat((int) BytesKt.bytesToLong(array, offset, 4))));
					}
					case 1: {
						// Double, 8 bytes
						if (outOfBounds.isOutOfBounds(8)) {
							return new ReadResult(-1); // Out of range
						}

						return new ReadResult(8, Double.longBitsToDouble(BytesKt.bytesToLong(array, offset, 8)));
					}
				}
				break;
		}

		// Here y is not consulted. For example, x 3 against a 2-byte array fails the bounds check,
		// while 3 available bytes return readBytes 3 with a Long value.
		if (1 <= getX() && 8 >= getX()) {
			// Integer of x bytes
			if (outOfBounds.isOutOfBounds(this.getX())) {
				return new ReadResult(-1); // Out of range
			}

			long value = BytesKt.bytesToLong(array, offset, this.getX());
			return new ReadResult(this.getX(), value);
		}

		// Reached for an x outside 0 to 9, or for a y that case 0 or case 9 does not handle.
		return new ReadResult(-1); // Invalid position
	}

	private int type;

	public final int getType() {
		return type;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public static final class DataPositionFactory implements NameFinder {
		public static final DataPositionFactory instance = new DataPositionFactory();

		private DataPositionFactory() {}

		@Nullable
		@Override
		public DataPosition findByName(@NonNull String packed) {
			// Exactly three comma parts are required, so "4,2,1" passes while "4,2" or an empty
			// string returns null.
			List<String> components = companion.splitPacked(packed, 3, 3);
			if (components != null) {
				return parser.parse(components);
			} else {
				return null;
			}
		}
	}

	public static final class DataPositionParser {
		private DataPositionParser() {
		}

		@Nullable
		@Contract(pure = true)
		public final DataPosition parse(@NonNull List<String> components) {
			// Any parse failure, such as a NumberFormatException from "a,0,1" or a missing
			// component, returns null instead of throwing.
			try {
				int x = Integer.parseInt(components.get(0));

				// x is checked before y is parsed, so "10,0,1" stops here. "0,2,1" fails the next
				// check, since x 0 allows only y 0 or 1. type is parsed but never range-checked.
				if (!companion.isValidCoordinate(x)) {
					return null;
				}

				int y = Integer.parseInt(components.get(1));

				if (!companion.isValidPosition(x, y)) {
					return null;
				}

				int type = Integer.parseInt(components.get(2));
				return new DataPosition(x, y, type);
			} catch (Exception e) {
				return null;
			}
		}
	}

	public static final DataPositionParser parser = new DataPositionParser();
}
