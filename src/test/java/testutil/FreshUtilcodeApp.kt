package testutil

import com.blankj.utilcode.util.Utils
import org.junit.rules.ExternalResource

/**
 * utilcode keeps the first Application it sees for the whole JVM, while Robolectric makes one per
 * test: forget it before and after each test, so that JiujiContextProvider (AppConfig) gives this
 * test's application and leaves none behind for the next test.
 */
class FreshUtilcodeApp : ExternalResource() {
    override fun before() = forget()

    override fun after() = forget()

    private fun forget() {
        Utils::class.java.getDeclaredField("sApp").apply { isAccessible = true }.set(null, null)
    }
}
