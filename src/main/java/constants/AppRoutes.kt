package constants

import com.ch999.jiujibase.helper.LoginHelper

/** Route names used by the product pages. */
object AppRoutes {
    const val LOGIN = LoginHelper.ROUTE_LOGIN
}
