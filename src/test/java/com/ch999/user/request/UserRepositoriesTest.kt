/*
 * Runs LoginVerifyRepository and PermissionsManagementRepository against the in-process
 * ShopServer, whose JSON data a test may edit. setUp starts the server and snapshots its data, and
 * tearDown writes each saved top-level entry back before stopping it, so one test's edits don't
 * carry into the next. sendCode's callback is turned into a Result and waited on with awaitUntil,
 * while submitVerify and getRecommend are called inside runBlocking and return Result values
 * directly.
 */
package com.ch999.user.request

import com.ch999.lib.jiujihttp.callback.JiujiCallback
import com.ch999.testing.awaitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ShopServer

@RunWith(RobolectricTestRunner::class)
class UserRepositoriesTest {
    private lateinit var saved: com.google.gson.JsonObject

    @Before
    fun setUp() {
        ShopServer.start()
        // A deep copy, so nested objects edited in place, as the recommendation test does, are
        // restored whole in tearDown.
        saved = ShopServer.data.deepCopy()
    }

    @After
    fun tearDown() {
        saved.entrySet().forEach { (k, v) -> ShopServer.data.add(k, v) }
        ShopServer.stop()
    }

    private fun sendCode(token: String, mobile: String): Result<Any> {
        // Set by whichever callback fires, and null while there is no answer yet.
        var answer: Result<Any>? = null
        LoginVerifyRepository().sendCode(token, mobile, object : JiujiCallback<Any> {
            override fun onSuccess(result: Any) {
                answer = Result.success(result)
            }

            override fun onError(e: Throwable) {
                answer = Result.failure(e)
            }
        })
        awaitUntil("the answer") { answer != null }
        return answer!!
    }

    /**
     * Reads the code the server recorded for the token. It is null when no code was sent, which
     * the mobile-mismatch test relies on.
     */
    private fun sentCode(token: String) = ShopServer.data.getAsJsonObject("loginCheck").getAsJsonObject("tokens")
        .getAsJsonObject(token).get("sentCode")?.asString

    @Test
    fun theSmsCheckSendsACodeAndTheRightCodeLogsTheUserIn() = runBlocking {
        assertTrue(sendCode("risk-01", "13800000000").isSuccess)
        val code = sentCode("risk-01")!!
        // Picks a code that can't equal the sent one: a sent 000000 is answered with 111111, and
        // any other code with 000000.
        val wrong = LoginVerifyRepository().submitVerify(1, "risk-01", mapOf("code" to if (code == "000000") "111111" else "000000"))
        assertEquals("验证码错误", wrong.exceptionOrNull()?.message)
        val user = LoginVerifyRepository().submitVerify(1, "risk-01", mapOf("code" to code)).getOrThrow()
        assertEquals("10001", user.userId)
        assertEquals("13800000000", user.mobile)
    }

    @Test
    fun aCodeIsSentOnlyToTheMobileOfTheCheckedAccount() {
        assertEquals("手机号与账号不符", sendCode("risk-01", "13900000000").exceptionOrNull()?.message)
        assertEquals(null, sentCode("risk-01"))
    }

    @Test
    fun theRecommendationSwitchIsTheServerSetting() = runBlocking {
        assertEquals(1, PermissionsManagementRepository().getRecommend().getOrThrow())
        ShopServer.data.getAsJsonObject("recommendSwitch").addProperty("enabled", 0)
        assertEquals(0, PermissionsManagementRepository().getRecommend().getOrThrow())
    }
}
