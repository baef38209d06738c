package feature

import config.AppConfig

/** Switches for features the server turns on; off until set. */
object FeatureSwitch {
    @JvmStatic
    fun isRouteConfigEnabled(): Boolean = AppConfig.getBoolean("feature_route_config", false)
}
