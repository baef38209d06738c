/*
 * Checks UserInfoConfig under Robolectric: when crowd ids overlap, which title the recommend
 * switch picks, what saveUserInfo stores in AppConfig, and how saveHomeStore sets the home store
 * id and the localStoreId cookie.
 */
package app.config

import android.webkit.CookieManager
import com.ch999.jiujibase.data.BaseUserInfoData
import com.ch999.jiujibase.data.LocationCity
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserInfoConfigTest {

    @Test
    fun crowdsOverlapOnWholeIds() {
        // A null id list counts as overlapping, and an empty stored list overlaps with nothing.
        assertTrue(UserInfoConfig.hasCrowdOverlap(null))
        UserInfoConfig.crowdIds = ""
        assertFalse(UserInfoConfig.hasCrowdOverlap("3"))

        UserInfoConfig.crowdIds = "1,5"
        assertTrue(UserInfoConfig.hasCrowdOverlap("3,5"))
        // Ids match only as whole comma-separated tokens, so a space after the comma keeps " 5"
        // from matching, and "15" matches neither 1 nor 5.
        assertFalse(UserInfoConfig.hasCrowdOverlap("3, 5"))
        assertFalse(UserInfoConfig.hasCrowdOverlap("15"))
    }

    @Test
    fun titleFollowsTheRecommendSwitch() {
        // Until some user info turns the recommend switch on, the given title is replaced by the
        // fixed one.
        assertEquals("精选好物", UserInfoConfig.resolveTitle("猜你喜欢"))

        UserInfoConfig.saveUserInfo(BaseUserInfoData().apply { isRecommend = true })
        assertEquals("猜你喜欢", UserInfoConfig.resolveTitle("猜你喜欢"))
        // With the switch on, a null title becomes an empty string.
        assertEquals("", UserInfoConfig.resolveTitle(null))
    }

    @Test
    fun savesUserInfoWithTheUserNameWhenThereIsNoNickname() {
        UserInfoConfig.saveUserInfo(BaseUserInfoData().apply {
            crowdIds = "7,9"
            userName = "test-user"
            levelIconV2 = "https://img.shop.example/level/2.png"
            starCount = 3
        })

        assertEquals("7,9", UserInfoConfig.crowdIds)
        assertEquals("test-user", AppConfig.getString("KEY_USER_DISPLAY_NAME", ""))
        assertEquals(3, AppConfig.getInt("KEY_USER_STAR_COUNT", 0))

        // A null user info leaves the values saved before unchanged.
        UserInfoConfig.saveUserInfo(null)
        assertEquals("7,9", UserInfoConfig.crowdIds)
    }

    @Test
    fun savesTheHomeStoreInACookie() {
        UserInfoConfig.saveHomeStore(RuntimeEnvironment.getApplication(), LocationCity.StoreInfo().apply { id = "12" })

        assertEquals("12", UserInfoConfig.homeStoreId)
        assertEquals("localStoreId=12", CookieManager.getInstance().getCookie("https://m.shop.example/"))

        // A null store clears both the id and the cookie's value but keeps the cookie's name.
        UserInfoConfig.saveHomeStore(RuntimeEnvironment.getApplication(), null)
        assertEquals("", UserInfoConfig.homeStoreId)
        assertEquals("localStoreId=", CookieManager.getInstance().getCookie("https://m.shop.example/"))
    }
}
