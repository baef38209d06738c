package com.ch999.jiujibase.data

import android.content.Context
import android.content.SharedPreferences
import com.ch999.jiujibase.helper.LoginHelper
import com.ch999.lib.common.provider.JiujiContextProvider
import com.scorpio.mylib.Routers.PageRouter
import rx.Observable

/**
 * The app's state about the user and the chosen city, kept as key-value pairs ("cityid", "lng", ...).
 */
class BaseInfo private constructor() {
    private val prefs: SharedPreferences
        get() = JiujiContextProvider.getContext().getSharedPreferences("base_info", Context.MODE_PRIVATE)

    /** A snapshot of the values at the time of the call. */
    val info: Info
        get() = Info(prefs)

    fun update(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    /** Emits whether a user is logged in; when not, opens the sign-in page (route "login") first. */
    fun checkLogin(): Observable<Boolean> {
        val isLogin = info.isLogin
        if (!isLogin) {
            PageRouter.Builder().path(LoginHelper.ROUTE_LOGIN)
                .from(JiujiContextProvider.getCurrentActivity() ?: JiujiContextProvider.getContext()).go()
        }
        return Observable.just(isLogin)
    }

    class Info internal constructor(prefs: SharedPreferences) {
        val userId: String = prefs.getString("userid", "") ?: ""
        val userMobile: String = prefs.getString("usermobile", "") ?: ""
        val userName: String = prefs.getString("username", "") ?: ""
        val authorization: String = prefs.getString("authorization", "") ?: ""
        val cityId: Int = prefs.getString("cityid", null)?.toIntOrNull() ?: 0
        val cityName: String = prefs.getString("cityname", "") ?: ""
        val lngLatStr: String = prefs.getString("lng", null)?.let { lng ->
            prefs.getString("lat", null)?.let { lat -> "$lng,$lat" }
        } ?: ""
        val isLogin: Boolean = userId.isNotEmpty()
        val defaultCityName: String = prefs.getString("defaultCityname", "") ?: ""
        val lastlocationCityId: Int = prefs.getString("lastloctionCityId", null)?.toIntOrNull() ?: 0
        val isHasShop: Boolean = prefs.getString("hasShop", null).toBoolean()
        val locationStoreCityId: Int = prefs.getString("locationStoreCityId", null)?.toIntOrNull() ?: 0
        val locationStoreCityName: String = prefs.getString("locationStoreCityName", "") ?: ""
        val locationStoreName: String = prefs.getString("locationStoreName", "") ?: ""
        val latStr: String = prefs.getString("lat", "") ?: ""
        val lngStr: String = prefs.getString("lng", "") ?: ""
        /** The member level of the user ("1".."6"); empty when logged out. */
        val userLevel: String = prefs.getString("userlevel", "") ?: ""
    }

    companion object {
        @Volatile
        private var instance: BaseInfo? = null

        @JvmStatic
        fun getInstance(context: Context?): BaseInfo =
            instance ?: synchronized(this) { instance ?: BaseInfo().also { instance = it } }
    }
}
