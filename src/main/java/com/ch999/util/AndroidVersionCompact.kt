package com.ch999.util

import android.Manifest
import android.content.Context
import android.os.Build

/**
 * Permission lists that depend on the Android version the app runs on and targets.
 */
object AndroidVersionCompact {

    /**
     * [permissions] plus the storage permission for pictures: READ_MEDIA_IMAGES from Android 13
     * (when the app targets 13), read and write external storage before.
     */
    @JvmStatic
    fun getStoragePermissionCompact13(context: Context, vararg permissions: String): List<String> {
        val storage = if (isMediaPermissionVersion(context)) {
            listOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        return permissions.toList() + storage
    }

    /**
     * The camera, plus read and write external storage before Android 10 (scoped storage makes
     * them needless from 10 on).
     */
    @JvmStatic
    fun getCameraAndStoragePermissionCompact10(context: Context): List<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.Q) {
            listOf(Manifest.permission.CAMERA)
        } else {
            listOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

    @JvmStatic
    fun isMediaPermissionVersion(context: Context): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU
}
