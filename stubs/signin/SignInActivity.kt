// Stand-in for the sign-in service: a mobile number signs in the server stand-in's user of that number.
package signin

import android.app.Activity
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import app.config.ServerConfig
import app.config.UserInfoConfig
import com.ch999.commonUI.ToastUtils
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.data.BaseUserInfoData
import com.ch999.jiujibase.helper.LoginHelper
import com.ch999.lib.jiujihttp.JiujiHttp
import com.ch999.lib.jiujihttp.callback.ResultCallback
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.scorpio.baselib.http.HttpHelper
import com.scorpio.mylib.ottoBusProvider.BusEvent
import com.scorpio.mylib.ottoBusProvider.BusProvider
import routing.RoutePath

/**
 * The page of the "login" route: one phone-number field and a button. The server's answer is saved as the
 * logged-in user (its token as the authorization), the pages that reload after a login hear bus event 10011, and the page closes.
 */
@RoutePath(LoginHelper.ROUTE_LOGIN)
class SignInActivity : Activity() {
    private lateinit var mobileEdit: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mobileEdit = EditText(this).apply { hint = "请输入手机号"; inputType = InputType.TYPE_CLASS_PHONE }
        val button = Button(this).apply { text = "登录"; setOnClickListener { signIn(mobileEdit.text.toString()) } }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(mobileEdit)
            addView(button)
        })
    }

    override fun onDestroy() {
        HttpHelper().cancelTag(this)
        super.onDestroy()
    }

    private fun signIn(mobile: String) {
        JiujiHttp.post(JsonElement::class.java, ServerConfig.getBaseUrl() + "user/login/v1")
            .tag(this)
            .addParam("mobile", mobile)
            .enqueue(object : ResultCallback<JsonElement>() {
                override fun onSuccess(answer: JsonElement) {
                    val result = answer.asJsonObject
                    val info = BaseInfo.getInstance(this@SignInActivity)
                    info.update("userid", result.get("userId").asString)
                    info.update("username", result.get("userName")?.asString)
                    info.update("usermobile", result.get("mobile")?.asString)
                    info.update("authorization", result.get("token")?.asString)
                    UserInfoConfig.saveUserInfo(Gson().fromJson(result, BaseUserInfoData::class.java))
                    BusProvider.getInstance().post(BusEvent(EVENT_LOGIN))
                    finish()
                }

                override fun onError(e: Throwable) {
                    ToastUtils.show(this@SignInActivity, e.message)
                }
            })
    }

    private companion object {
        /** Heard by MainActivity and HomeFragment, which reload after a login. */
        const val EVENT_LOGIN = 10011
    }
}
