package app.config

/**
 * Route names of the app's pages, opened through the router.
 */
object RoutePaths {
    /** The city and store picker. */
    const val CITY = "City"

    /** The product search page. */
    const val SEARCH = "Search"

    /** The login page. */
    const val LOGIN = "login"

    /** A store's page on the site, opened in the app's web page; the store goes along as the extra shopId. */
    const val STORE_DETAIL = "https://m.store.example/store/detail"
}
