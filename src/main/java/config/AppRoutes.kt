package config

/**
 * Routes of pages of other modules that the app opens by name.
 */
object AppRoutes {
    /** The online payment page of an order (extras: type, orderNo). */
    const val ONLINE_PAY = "https://m.store.example/order/pay"
}
