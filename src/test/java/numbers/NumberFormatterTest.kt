/*
 * Fixes NumberFormatter.format's rounding, scale and zero handling for Double and Int inputs.
 */
package numbers

import java.math.RoundingMode
import org.junit.Assert.assertEquals
import org.junit.Test

class NumberFormatterTest {
    @Test
    fun formatRoundsHalfUpToTheScale() {
        // As a double, 2.675 lies just below 2.675, so expecting 2.68 requires rounding of the
        // decimal form.
        assertEquals("2.68", NumberFormatter.format(2.675, 2))
        assertEquals("3.000", NumberFormatter.format(3, 3))
    }

    @Test
    fun ignoreZeroDropsTheDecimalsOfAnExactZeroOnly() {
        assertEquals("0", NumberFormatter.format(0.0, 2, ignoreZero = true))
        // 0.001 rounds to zero but isn't exactly zero, so its decimals are kept.
        assertEquals("0.00", NumberFormatter.format(0.001, 2, ignoreZero = true))
        assertEquals("0.00", NumberFormatter.format(0, 2))
    }

    @Test
    fun roundingModeIsHonoured() {
        assertEquals("1.9", NumberFormatter.format(1.99, 1, roundingMode = RoundingMode.DOWN))
    }
}
