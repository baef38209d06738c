package com.ch999.home.helper

/**
 * A holder whose banner loops while it shows on screen.
 */
interface AutoLoopBinder {
    fun startAutoLoop()

    fun stopAutoLoop()
}
