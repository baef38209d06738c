package com.scorpio.mylib.utils

/**
 * A position fix in degrees (WGS84), with the provider that gave it.
 */
data class GpsLocation(
    val latitude: Double,
    val longitude: Double,
    val provider: String?,
)
