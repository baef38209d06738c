/*
 * Checks which message ResponseCodeValidator.validate puts into the ApiException it throws for a
 * failed response.
 */
package validation

import com.ch999.lib.jiujihttp.response.BaseGenericResponse
import exception.ApiException
import org.junit.Assert.assertEquals
import org.junit.Test

class ResponseCodeValidatorTest {
    /**
     * Gives null when validate passes and the message when it throws ApiException. Any other
     * exception fails the test.
     */
    private fun messageOf(response: BaseGenericResponse<Any>): String? =
        try {
            ResponseCodeValidator().validate(response)
            null
        } catch (e: ApiException) {
            e.message
        }

    @Test
    fun nonZeroCodePrefersUserMsgThenMsgThenCode() {
        assertEquals("user", messageOf(BaseGenericResponse(5, "tech", "user")))
        // An empty user message counts as missing, so the technical one is used. With both null,
        // the message falls back to the code.
        assertEquals("tech", messageOf(BaseGenericResponse(5, "tech", "")))
        assertEquals("code = 5", messageOf(BaseGenericResponse(5, null, null)))
    }

    @Test
    fun zeroOrMissingCodePasses() {
        assertEquals(null, messageOf(BaseGenericResponse(0, "x", "y")))
        // A null code is treated like 0.
        assertEquals(null, messageOf(BaseGenericResponse(null, "x", "y")))
    }
}
