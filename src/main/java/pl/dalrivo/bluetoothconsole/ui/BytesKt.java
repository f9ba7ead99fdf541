/*
 * Converts integers to and from big-endian byte arrays, and adds small numeric helpers for
 * unsigned bytes, bit tests, a level-to-size table and dp-to-pixel conversion. When intToBytes and
 * longToBytes get no width, they ask byteCountOf or longByteCount, which return either the full
 * type width or the minimal signed width. bytesToLong reads such bytes back without sign
 * extension.
 */
package pl.dalrivo.bluetoothconsole.ui;

import android.bluetooth.BluetoothDevice;
import android.content.res.Resources;
import android.util.TypedValue;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class BytesKt {
    /**
     * Maps a signed byte to 0..255, e.g. -1 gives 255 and -128 gives 128.
     */
    public static final int toUnsigned(byte value) {
        if (value >= (byte) 0) {
            return value;
        }
        return 256 + value;
    }

    /**
     * Levels 1 to 8 map to the table values; any other level, including 0 and negatives, gives 0.
     */
    public static final int levelToSize(int level) {
        switch (level) {
            case 1:
                return 3;
            case 2:
                return 5;
            case 3:
                return 8;
            case 4:
                return 10;
            case 5:
                return 13;
            case 6:
                return 15;
            case 7:
                return 17;
            case 8:
                return 20;
            default:
                return 0;
        }
    }

    public static final int dpToPx(int dp, Resources resources) {
        Intrinsics.checkParameterIsNotNull(resources, "resources");
        // Rounds to the nearest pixel, so 48 dp at density 1.5 gives 72.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, resources.getDisplayMetrics()));
    }

    private static final int fixedIntSize(int value) {
        return 4;
    }

    private static final int fixedLongSize(long value) {
        return 8;
    }

    // Smallest number of bytes that holds the value: a negative one as a signed number
    private static final int signedIntByteCount(int value) {
        // Checks each width against the range -(border/2+1)..border, which for one byte is
        // -128..255, so 200 and -128 give 1 while 256 and -200 give 2. The result never exceeds 4.
        int f = 1;
        int border = 255;
        while (true) {
            if ((value <= border && value >= (-(border >> 1)) + -1) || f >= 4) {
                return f;
            }
            border |= 255 << (f * 8);
            f++;
        }
    }

    /**
     * Uses the same scheme as signedIntByteCount over eight bytes: 65536 fails the two-byte range
     * -32768..65535 and gives 3, and no value yields more than 8.
     */
    private static final int signedLongByteCount(long value) {
        int f = 1;
        long border = 255;
        while (true) {
            if ((value <= border && value >= (-(border >> 1)) + -1) || f >= 8) {
                return f;
            }
            border |= 255L << (f * 8);
            f++;
        }
    }

    /**
     * mask is a bit index, not a bit mask: withBit(5, 1, true) gives 7 and withBit(5, 0, false)
     * gives 4. Java uses only its low five bits, so 32 acts as 0.
     */
    public static final int withBit(int value, int mask, boolean bit) {
        if (bit) {
            return value | (1 << mask);
        }
        return value & (~(1 << mask));
    }

    /**
     * With fixedSize the result is 4; otherwise it is the minimal signed width, e.g. 300 gives 2.
     */
    public static final int byteCountOf(int value, boolean fixedSize) {
        if (fixedSize) {
            return fixedIntSize(value);
        }
        return signedIntByteCount(value);
    }

    public static final int longByteCount(long value, boolean fixedSize) {
        if (fixedSize) {
            return fixedLongSize(value);
        }
        return signedLongByteCount(value);
    }

    public static final long bytesToLong(byte[] bytes, int offset, int length) {
        Intrinsics.checkParameterIsNotNull(bytes, "receiver$0");
        long result = 0;
        for (int t = 0; t < length; t++) {
            // Each step shifts the earlier bytes up, so {0x01, 0x2C} gives 300. Bytes are masked
            // to 0..255, so {0xFF} gives 255, and more than 8 bytes push the earliest ones out.
            result = (result << 8) | ((long) (bytes[t + offset] & 255));
        }
        return result;
    }

    public static final String deviceLabel(BluetoothDevice device) {
        Intrinsics.checkParameterIsNotNull(device, "receiver$0");
        String str = "%s (%s)";
        Object[] args = new Object[]{device.getName(), device.getAddress()};
        // A null device name is printed as the text null.
        String format = String.format(str, Arrays.copyOf(args, args.length));
        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
        return format;
    }

    public static final boolean isBitSet(int value, int mask) {
        return (value & (1 << mask)) != 0;
    }

    // Big-endian encoding; a non-positive width picks the size automatically
    public static final byte[] intToBytes(int value, int width, boolean fixedSize) {
        // Writes from the last index backwards, so with width 0 and fixedSize false, 300 gives
        // {0x01, 0x2C}. A width that is too small keeps only the low bytes, and a larger width
        // repeats the sign, so -1 with width 3 gives three 0xFF bytes.
        if (width <= 0) {
            width = byteCountOf(value, fixedSize);
        }
        byte[] result = new byte[width];
        for (int t = width - 1; t >= 0; t--) {
            result[t] = (byte) (value & 255);
            value = value >> 8;
        }
        return result;
    }

    public static final byte[] longToBytes(long value, int width, boolean fixedSize) {
        if (width <= 0) {
            width = longByteCount(value, fixedSize);
        }
        byte[] result = new byte[width];
        for (int t = width - 1; t >= 0; t--) {
            result[t] = (byte) (value & 255);
            value >>= 8;
        }
        return result;
    }
}
