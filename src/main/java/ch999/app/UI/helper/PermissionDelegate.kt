/*
 * Hands each permission request to PermissionHelper for the given activity, passing the result
 * callback through unchanged, and always returns true.
 */
package ch999.app.UI.helper

import android.app.Activity
import cn.bingoogolapple.qrcode.utils.f
import com.ch999.baseres.permission.PermissionHelper

class PermissionDelegate : f.a {
    override fun a(
        activity: Activity,
        permissions: List<String>,
        result: (Boolean) -> Unit
    ): Boolean {
        PermissionHelper(activity).request(permissions, result)
        return true
    }

}
