package permissions

import android.Manifest
import android.content.Context
import com.ch999.util.AndroidVersionCompact
import com.luck.picture.lib.config.PictureMimeType

/**
 * The permissions needed to read media of one PictureMimeType.
 */
object ReadPermissionHelper {

    /**
     * From Android 13 the media permission of the type (images and videos for ofAll), before it
     * READ_EXTERNAL_STORAGE for every type.
     */
    @JvmStatic
    fun getReadPermissionArray(context: Context, mimeType: Int): Array<String> {
        if (!AndroidVersionCompact.isMediaPermissionVersion(context)) {
            return arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        return when (mimeType) {
            PictureMimeType.ofImage() -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            PictureMimeType.ofVideo() -> arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
            PictureMimeType.ofAudio() -> arrayOf(Manifest.permission.READ_MEDIA_AUDIO)
            else -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        }
    }
}
