/*
 * Stores per-user settings in AppConfig and fills them from a user-info payload through
 * saveUserInfo. That call writes the crowd ids, the pad flag, the recommend switch and the member
 * level, then passes a display name to UserDisplay. resolveTitle and hasCrowdOverlap read the
 * stored values, so they reflect the last saveUserInfo call. saveHomeStore writes the store id to
 * both a cookie and storage.
 */
package app.config

import android.content.Context
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.data.BaseUserInfoData
import com.ch999.jiujibase.data.LocationCity
import com.ch999.jiujibase.util.SessionUtil
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.util.CookieTools
import com.scorpio.mylib.utils.CacheStore
import config.AppConfig

object UserInfoConfig {

    private const val KEY_RECOMMEND_SWITCH = "KEY_RECOMMEND_SWITCH"
    private const val KEY_HOME_STORE_ID = "KEY_HOME_STORE_ID"

    /**
     * Held as a comma-separated string; a null write is saved as an empty string.
     */
    @JvmStatic
    var crowdIds: String?
        get() = AppConfig.getString("userCrowdIds", "")
        set(value) = AppConfig.putString("userCrowdIds", value ?: "")

    // 猜你喜欢功能开关
    // 关：推荐商品  开：猜你喜欢
    @JvmStatic
    var recommendSwitch: Boolean
        get() = AppConfig.getBoolean(KEY_RECOMMEND_SWITCH, false)
        /**
         * Only saveUserInfo sets this, so it stays false until a payload arrives.
         */
        private set(value) = AppConfig.putBoolean(KEY_RECOMMEND_SWITCH, value)

    /**
     * 根据recommend开关 判断展示猜你喜欢/推荐商品
     */
    @JvmStatic
    fun resolveTitle(title: String?): String {
        // When the switch is off, the passed title is ignored; when it is on, a null title gives
        // an empty string.
        return if (recommendSwitch) title.orEmpty() else "精选好物"
    }

    /**
     * 判断商品是否在允许的人群展示
     */
    @JvmStatic
    fun hasCrowdOverlap(crowdIds: String?): Boolean {
        // An item with no crowd restriction is shown to every user.
        if (crowdIds.isNullOrEmpty()) {
            return true
        }
        val userCrowdIds = this.crowdIds
        // A restricted item is hidden from a user with no stored crowds.
        if (userCrowdIds.isNullOrEmpty()) {
            return false
        }
        // Ids are compared as exact strings after splitting on commas, without trimming; for
        // example, user "3,7" and item "7,9" match on "7", but " 7" would not.
        val userCrowdIdArray = userCrowdIds.split(",")
        val crowdIdArray = crowdIds.split(",")
        for (userCrowdId in userCrowdIdArray) {
            for (crowdId in crowdIdArray) {
                if (crowdId == userCrowdId) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * home门店id
     */
    @JvmStatic
    var homeStoreId: String
        get() = AppConfig.getString(KEY_HOME_STORE_ID, "")
        /**
         * Set only through saveHomeStore, which keeps the cookie in step with this value.
         */
        private set(value) = AppConfig.putString(KEY_HOME_STORE_ID, value)

    @JvmStatic
    fun saveHomeStore(context: Context, storeInfo: LocationCity.StoreInfo?) {
        var storeId = storeInfo?.id
        // A missing store or id clears both the cookie value and the stored id to empty.
        if(storeId == null){
            storeId = ""
        }
        CookieTools.setCookie(context, ".shop.example", "localStoreId=$storeId")
        homeStoreId = storeId
    }

    /**
     * 会员等级（"1".."6"）：存入 BaseInfo 和用户缓存的 "userlevel"
     */
    @JvmStatic
    fun saveUserLevel(level: String?) {
        val context = JiujiContextProvider.getContext()
        BaseInfo.getInstance(context).update("userlevel", level.orEmpty())
        CacheStore.get(context).put("userlevel", level.orEmpty())
    }

    /**
     * 用户更新回调
     */
    @JvmStatic
    fun saveUserInfo(userInfoData: BaseUserInfoData?) {

        // A null payload leaves every stored value unchanged.
        userInfoData ?: return
        crowdIds = userInfoData.crowdIds
        SessionUtil.setPad(userInfoData.isAndroidPad)
        recommendSwitch = userInfoData.isRecommend
        saveUserLevel(userInfoData.userLevel)

        // A null or empty nickname falls back to userName for display.
        userInfoData.nickname.takeIf { it.isNullOrEmpty().not() }?.let {
            UserDisplay.update(
                it,
                userInfoData.levelIconV2,
                userInfoData.starCount
            )
        } ?: run {
            UserDisplay.update(
                userInfoData.userName,
                userInfoData.levelIconV2,
                userInfoData.starCount
            )
        }
    }
}
