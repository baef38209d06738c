/*
 * Builds a table that maps twelve numeric request codes to the permissions each asks for and the
 * title and description shown with them, then registers the whole table with PermissionHelper in
 * one call. Each text is read from string resources with the app's short name filled in, so the
 * texts follow the context's configuration at the time of the call. Several permission lists are
 * worked out per device by AndroidVersionCompact and ReadPermissionHelper, the latter picked by
 * media type (image, video, audio or all). Once the table is set, a PermissionDelegate is passed
 * to f.b.
 */
package ch999.app.UI.helper

import android.Manifest
import android.content.Context
import cn.bingoogolapple.qrcode.utils.f
import ch999.app.UI.R
import com.ch999.baseres.permission.PermissionHelper
import com.ch999.baseres.permission.PermissionRequest
import com.ch999.util.AndroidVersionCompact
import com.luck.picture.lib.config.PictureMimeType
import permissions.ReadPermissionHelper

/**
 * Holds no state of its own; everything it sets up is kept by PermissionHelper or passed to f.b.
 */
object PermissionRequester {

    /**
     * Rebuilds the whole map on every call and reads every resource string eagerly, so the context
     * must be able to resolve all the strings and version-dependent lists at that moment.
     */
    fun requestPermissions(context: Context) {
        // The short name fills the placeholder in every title and description; the combined audio,
        // camera and storage description takes it three times, once for each format argument.
        val appName: String = context.resources.getString(R.string.comp_jiuji_short_name)
        // Request code -> permissions and the rationale texts shown for them
        PermissionHelper.setRequests(mapOf<Int, PermissionRequest>(
            /**
             * 相机权限
             */
            4097 to PermissionRequest(
                permissions = listOf(Manifest.permission.CAMERA),
                title = context.resources.getString(R.string.permission_camera_title, appName),
                desc = context.resources.getString(R.string.permission_camera_desc, appName),
            ),
            4099 to PermissionRequest(
                permissions = listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                title = context.resources.getString(R.string.permission_location_title, appName),
                desc = context.resources.getString(R.string.permission_location_desc, appName),
            ),
            4100 to PermissionRequest(
                permissions = listOf(Manifest.permission.RECORD_AUDIO),
                title = context.resources.getString(R.string.permission_record_audio_title, appName),
                desc = context.resources.getString(R.string.permission_record_audio_desc, appName),
            ),
            4101 to PermissionRequest(
                permissions = listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                title = context.resources.getString(R.string.permission_read_write_storage_title, appName),
                desc = context.resources.getString(R.string.permission_read_write_storage_desc, appName),
            ),
            4103 to PermissionRequest(
                permissions = AndroidVersionCompact.getStoragePermissionCompact13(context = context, Manifest.permission.CAMERA),
                title = context.resources.getString(R.string.permission_combine_title, appName),
                desc = context.resources.getString(R.string.permission_camera_storage_desc, appName),
            ),
            4104 to PermissionRequest(
                permissions = AndroidVersionCompact.getStoragePermissionCompact13(
                    context = context,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
                ),
                title = context.resources.getString(R.string.permission_combine_title, appName),
                desc = context.resources.getString(
                    R.string.permission_audio_camera_storage_desc,
                    appName,
                    appName,
                    appName


                ),
            ),
            4105 to PermissionRequest(
                permissions = (ReadPermissionHelper.getReadPermissionArray(context, PictureMimeType.ofImage()).toList()),
                title = context.resources.getString(R.string.permission_read_write_storage_title, appName),
                desc = context.resources.getString(R.string.permission_read_write_storage_desc, appName),
             ),
            4112 to PermissionRequest(
                permissions = (ReadPermissionHelper.getReadPermissionArray(context, PictureMimeType.ofVideo()).toList()),
                title = context.resources.getString(R.string.permission_read_write_storage_title, appName),
                desc = context.resources.getString(R.string.permission_read_write_storage_desc, appName),
            ),
            4113 to PermissionRequest(
                permissions = (ReadPermissionHelper.getReadPermissionArray(context, PictureMimeType.ofAudio()).toList()),
                title = context.resources.getString(R.string.permission_read_write_storage_title, appName),
                desc = context.resources.getString(R.string.permission_read_write_storage_desc, appName),
            ),
            4114 to PermissionRequest(
                permissions = (ReadPermissionHelper.getReadPermissionArray(context, PictureMimeType.ofAll()).toList()),
                title = context.resources.getString(R.string.permission_read_write_storage_title, appName),
                desc = context.resources.getString(R.string.permission_read_write_storage_desc, appName),
            ),
            4102 to PermissionRequest(
                permissions = listOf(Manifest.permission.POST_NOTIFICATIONS),
                title = "",
                desc = "",
            ),
            4115 to AndroidVersionCompact.getCameraAndStoragePermissionCompact10(context).let {
                // Combined rationale when storage is requested together with the camera
                if(it.size > 1){
                      // Reached when the computed list has two or more entries, for example the
                      // camera together with a storage permission. The combined title is then
                      // paired with the camera-and-storage description, the same texts used for
                      // code 4103.
                      PermissionRequest(
                          permissions = it,
                          title = context.resources.getString(R.string.permission_combine_title, appName),
                          desc = context.resources.getString(R.string.permission_camera_storage_desc, appName),
                      )
                }else{
                    // Reached when the list has one entry or none. The request then carries the
                    // plain camera title and description, the same texts used for code 4097, so a
                    // camera-only request does not mention storage.
                    PermissionRequest(
                        permissions = it,
                        title = context.resources.getString(R.string.permission_camera_title, appName),
                        desc = context.resources.getString(R.string.permission_camera_desc, appName),
                    )
                }

            },
        ))
        // Runs only after setRequests has returned, so the request table is already registered
        // with PermissionHelper before the delegate that forwards requests to it is handed over.
        f.b(PermissionDelegate())
    }

}
