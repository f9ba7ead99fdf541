/*
 * Checks TypedValue against fixed results: encodes builds a row from type, coding and text,
 * requires isValid and then compares toBytes with an expected array, using pack() as the failure
 * message for both checks. The first test covers each type and coding that sends bytes, and the
 * second asserts only which rows isValid accepts.
 */
package pl.dalrivo.bluetoothconsole.console.frame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The bytes that a data row sends, and which rows may be sent. */
public class TypedValueTest {

    /**
     * Takes ints so that the tests can write unsigned values such as 0xFF; the cast keeps each
     * value's low eight bits, so 0xFF becomes -1 in the array.
     */
    private static byte[] bytes(int... values) {
        byte[] bytes = new byte[values.length];
        for (int index = 0; index < values.length; index++) {
            bytes[index] = (byte) values[index];
        }
        return bytes;
    }

    private static void encodes(int type, int coding, String value, byte[] expected) {
        TypedValue row = new TypedValue(type, coding, value);
        assertTrue(row.pack(), row.isValid());
        assertArrayEquals(row.pack(), expected, row.toBytes());
    }

    @Test
    public void encodesEachTypeAndCodingBigEndian() {
        encodes(0, 0, "Hi", bytes('H', 'i'));
        encodes(0, 1, "\u017c", bytes(0xC5, 0xBC));
        encodes(1, 0, "255", bytes(0xFF));
        encodes(1, 1, "101", bytes(0x05));
        // Worked number: 258 is 0x000102, so type 3 sends three bytes with the high byte first,
        // which is the big-endian order the test name states.
        encodes(3, 0, "258", bytes(0x00, 0x01, 0x02));
        encodes(4, 2, "7fffffff", bytes(0x7F, 0xFF, 0xFF, 0xFF));
        encodes(5, 0, "4294967296", bytes(0x01, 0x00, 0x00, 0x00, 0x00));
        encodes(8, 2, "1", bytes(0, 0, 0, 0, 0, 0, 0, 1));
        encodes(9, 0, "1.5", bytes(0x3F, 0xC0, 0x00, 0x00));
        encodes(9, 1, "1.0", bytes(0x3F, 0xF0, 0, 0, 0, 0, 0, 0));
    }

    @Test
    public void rejectsValuesTheTypeCannotCarry() {
        assertFalse(new TypedValue(0, 0, "\u0105").isValid());
        assertFalse(new TypedValue(1, 0, "256").isValid());
        assertFalse(new TypedValue(1, 0, "-200").isValid());
        assertTrue(new TypedValue(2, 0, "256").isValid());
        assertFalse(new TypedValue(2, 2, "zz").isValid());
        // Type 4 in coding 2 accepts 7fffffff above, but ffffffff, the same width with the top bit
        // set, must be rejected.
        assertFalse(new TypedValue(4, 2, "ffffffff").isValid());
        assertFalse(new TypedValue(9, 0, "").isValid());
        assertFalse(new TypedValue(0, 2, "text").isValid());
    }
}
