package com.ch999.jiujibase.dependency

import android.app.Activity

/**
 * What the base module needs from the app: opening a pop link (a page shown over the current one).
 * The app registers its implementation at start.
 */
interface AppDependency {
    fun showPopLink(activity: Activity, popLinkParam: String?)

    companion object {
        private var registered: AppDependency? = null

        /** The registered implementation; null until the app registers one. */
        @JvmStatic
        fun getInstance(): AppDependency? = registered

        @JvmStatic
        fun register(dependency: AppDependency) {
            registered = dependency
        }
    }
}
