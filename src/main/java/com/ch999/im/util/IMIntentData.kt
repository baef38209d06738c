package com.ch999.im.util

/** What a chat page is opened with: the route of the page it is opened from. */
class IMIntentData(private val route: String?) {
    fun getRoute(): String? = route
}
