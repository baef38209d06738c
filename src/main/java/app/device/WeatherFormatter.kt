/*
 * Turns raw sensor and location numbers into display strings. It estimates barometric pressure
 * from altitude, prints pressure and speed with one decimal, and prints coordinates either as
 * decimals or as degrees, minutes and seconds.
 */
package app.device

import java.text.DecimalFormat
import kotlin.math.floor
import kotlin.math.pow
import numbers.NumberFormatter

object WeatherFormatter {

    // Barometric formula: pressure in hPa at the given altitude in metres
    fun pressureFromAltitude(altitude: Double): Double {
        // At 0 m the bracket is 1, so this returns 1013.25; it shrinks as altitude grows.
        return 1013.25 * (1 - altitude / 44330.0).pow(5.256)
    }

    fun formatPressure(value: Double): String {
        return DecimalFormat("0.0hPa").format(value)
    }

    fun formatSpeed(speed: Float): String {
        return DecimalFormat("0.0").format(speed) + "m/s"
    }

    fun formatDecimal(coordinate: Double): String {
        return NumberFormatter.format(coordinate, 5)

    }

    // Degrees, minutes and seconds
    fun formatDms(coordinate: Double): String {
        val sb = StringBuilder()
        var value = coordinate
        // The sign is written once and the magnitude is used after that, so floor gives the right
        // whole degrees and minutes for negative input.
        if (value < 0) {
            sb.append('-')
            value = -value
        }
        val degrees = floor(value).toInt()
        sb.append(degrees).append('°')
        val minutes = floor((value - degrees) * 60).toInt()
        sb.append(minutes).append('\'')
        // Example: 12.5125 gives 12°; 0.5125 × 60 = 30.75 gives 30'; the leftover 0.75 minutes ×
        // 60 prints 45", so the result is 12°30'45".
        val seconds = (value - degrees) * 60 - minutes
        sb.append(DecimalFormat("#.#").format(seconds * 60)).append('"')

        return sb.toString()
    }
}
