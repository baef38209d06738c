/*
 * Throws ApiException for any response whose code is present and non-zero, and lets a missing code
 * or 0 pass.
 */
package validation

import com.ch999.lib.jiujihttp.response.BaseGenericResponse
import com.ch999.lib.jiujihttp.response.ResponseValidator
import exception.ApiException

class ResponseCodeValidator : ResponseValidator<BaseGenericResponse<*>> {
    override fun validate(response: BaseGenericResponse<*>) {
        val code = response.code ?: return
        if (code != 0) {
            val userMsg = response.userMsg
            val msg = response.msg

            // Uses a non-empty userMsg first, then msg, and otherwise a message like "code = 500".
            val errorMsg = when {
                userMsg?.isNotEmpty() == true -> userMsg
                msg?.isNotEmpty() == true -> msg
                else -> "code = $code"
            }
            throw ApiException(errorMsg)
        }
    }
}
