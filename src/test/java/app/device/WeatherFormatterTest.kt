/*
 * Checks WeatherFormatter's numbers: 1013.25 hPa at sea level, pressure and speed rounded to one
 * decimal, decimals rounded to five places, and degree-minute-second text.
 */
package app.device

import org.junit.Assert.assertEquals
import org.junit.Test

class WeatherFormatterTest {
    @Test
    fun pressureFollowsTheBarometricFormula() {
        assertEquals(1013.25, WeatherFormatter.pressureFromAltitude(0.0), 1e-9)
        assertEquals("898.7hPa", WeatherFormatter.formatPressure(WeatherFormatter.pressureFromAltitude(1000.0)))
    }

    @Test
    fun speedAndDecimalFormats() {
        assertEquals("3.5m/s", WeatherFormatter.formatSpeed(3.46f))
        assertEquals("102.12346", WeatherFormatter.formatDecimal(102.123456))
    }

    @Test
    fun dmsWritesTheSignOnce() {
        // The minus sign appears once, at the front; for 25.039, 0.039 × 60 = 2.34 gives 2', and
        // 0.34 × 60 = 20.4 gives the seconds.
        assertEquals("-1°30'0\"", WeatherFormatter.formatDms(-1.5))
        assertEquals("25°2'20.4\"", WeatherFormatter.formatDms(25.039))
    }
}
