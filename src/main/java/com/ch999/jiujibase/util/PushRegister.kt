/*
 * Remembers in AppConfig which user id the device was last bound to, through one shared instance
 * created with the companion object.
 */
package com.ch999.jiujibase.util

import config.AppConfig

/**
 * 推送：把设备与登录用户绑定，推送按用户下发
 */
class PushRegister private constructor() {
    /** 绑定 [userId]（同一用户只绑一次） */
    fun bindUser(userId: String?) {
        // A null or empty id, or the id already stored, returns early, so repeated logins of the
        // same user write nothing.
        if (userId.isNullOrEmpty() || AppConfig.getString(KEY_BOUND_USER, "") == userId) return
        AppConfig.putString(KEY_BOUND_USER, userId)
    }

    companion object {
        private const val KEY_BOUND_USER = "push_bound_user"
        private val instance = PushRegister()

        @JvmStatic
        fun getInstance(): PushRegister = instance
    }
}
