package com.scorpio.mylib.utils

/**
 * The answer of a location request: [code] 0 with a position, -1 without one.
 */
data class LocationResult(val code: Int, val latitude: Double, val longitude: Double)
