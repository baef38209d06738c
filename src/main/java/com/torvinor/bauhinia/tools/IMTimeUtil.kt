package com.torvinor.bauhinia.tools

object IMTimeUtil {
    /** Seconds since the epoch, the unit of message timestamps. */
    @JvmStatic
    fun now(): Long = System.currentTimeMillis() / 1000
}
