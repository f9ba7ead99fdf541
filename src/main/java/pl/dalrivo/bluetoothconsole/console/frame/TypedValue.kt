/*
 * Holds a value typed as text and turns it into bytes, extending Position so that x selects the
 * data type and y its coding. A string (x 0) is encoded as ASCII or UTF-8, x from 1 to 8 parses
 * decimal, binary or hex text into an integer, and x 9 parses a float or double. isValid and
 * toBytes share encodeNumber, while pack, fromComponents and Parser convert to and from a
 * comma-joined text form.
 */
package pl.dalrivo.bluetoothconsole.console.frame

import pl.dalrivo.bluetoothconsole.finder.NameFinder
import pl.dalrivo.bluetoothconsole.ui.BytesKt
import java.nio.charset.Charset

class TypedValue(x: Int = 0, y: Int = 0, var value: String = "") : Position(x, y) {

    override fun isValid(): Boolean {

        if (!super.isValid())
            return false

        // For strings, y 0 means ASCII and requires every char below 0x80, y 1 accepts any text,
        // and any other y is rejected.
        if (x == 0) {
            when (y) {
                0 -> {
                    for (c in value) {
                        if (c.toInt() >= 0x80)
                            return false
                    }
                }

                1 -> {}
                else -> return false
            }

            return true
        } else {
            // A number is valid when its text parses under coding y and the encoding made with
            // withType false is at most x bytes long; any exception counts as invalid.
            return try { encodeNumber(false).size <= x } catch (e: Exception) { false }
        }
    }

    private fun encodeNumber(withType: Boolean) : ByteArray {

        when (x) {

            in 1..4 -> {

                // y picks the radix: 0 decimal, 1 binary, 2 hexadecimal; for example "101" with y
                // 1 gives 5 and "ff" with y 2 gives 255.
                val num = when (y) {
                    0 -> value.toInt()
                    1 -> value.toInt(2)
                    2 -> value.toInt(16)
                    else -> throw IllegalStateException("Unsupported coding for byte type: $y")
                }

                return BytesKt.intToBytes(num, if (withType) x else 0, false)
            }

            in 5..8 -> {

                // x from 5 to 8 parses into a Long with the same radix choice.
                val num = when (y) {
                    0 -> value.toLong()
                    1 -> value.toLong(2)
                    2 -> value.toLong(16)
                    else -> throw IllegalStateException("Unsupported coding for byte type: $y")
                }

                return BytesKt.longToBytes(num, if (withType) x else 0, false)
            }

            9 -> {

                // Both branches ignore withType and pass a fixed 4 or 8 with true, so typed and
                // untyped encodings of x 9 are identical.
                return when (y) {

                    // float
                    0 -> BytesKt.intToBytes(value.toFloat().toBits(), 4, true)

                    // double
                    1 -> BytesKt.longToBytes(value.toDouble().toBits(), 8, true)

                    else -> throw IllegalStateException("Unsupported coding for floating point number: $y")
                }
            }
        }

        // Reached for any x outside 1..9; isValid turns this exception into false.
        throw IllegalStateException("Unsupported data type: $x")
    }

    fun toBytes(): ByteArray {

        if (x == 0) {
            // x 0 yields the string's own bytes in the charset chosen by y.
            return value.toByteArray(when (y) {
                0 -> Charset.forName("ASCII")
                1 -> Charsets.UTF_8
                else -> throw IllegalStateException("Unsupported coding for string type: $y")
            })
        } else {
            // Numbers use the typed encoding, passing x where isValid passes 0.
            return encodeNumber(true)
        }
    }

    /**
     * An empty value adds nothing, which fromComponents reads back as an empty value because the
     * third component is optional.
     */
    override fun pack(): String =
            super.pack() + (if (value.isEmpty()) "" else ",$value")

    companion object Factory {

        fun fromComponents(components: List<String>): TypedValue? {
            try {

                val xv = components[0].toInt()

                // Each coordinate is checked before construction, so only combinations Position
                // accepts are built.
                if (!Position.companion.isValidCoordinate(xv))
                    return null

                val yv = components[1].toInt()

                if (!Position.companion.isValidPosition(xv, yv))
                    return null

                return TypedValue(xv, yv, if (components.size > 2) components[2] else "")

            } catch (e: Exception) {
                // Non-numeric parts, too few components or any other exception all yield null.
                return null
            }
        }
    }

    object Parser : NameFinder<Position> {
        fun parse(packed: String) : TypedValue? {
            // When splitPacked returns null, parse returns null as well.
            return Position.companion.splitPacked(packed, 2, 3)?.let {
                TypedValue.fromComponents(it)
            }
        }

        /**
         * A name is handled as a packed string.
         */
        override fun findByName(name: String) : Position? {
            return parse(name)
        }
    }
}
