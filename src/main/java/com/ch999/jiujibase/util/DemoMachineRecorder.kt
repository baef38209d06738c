/*
 * Reads the demo machine's saved records, kept as a JSON list in AppConfig, through one shared
 * instance.
 */
package com.ch999.jiujibase.util

import com.ch999.jiujibase.data.ModelMachineRecordEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import config.AppConfig

/**
 * 演示机的展播记录（按天，保存在 AppConfig）
 */
class DemoMachineRecorder private constructor() {
    /** 保存的记录，没有时为空列表 */
    fun getRecords(): List<ModelMachineRecordEntity> {
        val json = AppConfig.getString(KEY_RECORDS, "")
        if (json.isEmpty()) return emptyList()
        // The anonymous TypeToken keeps the list's element type, so Gson builds
        // ModelMachineRecordEntity items.
        return Gson().fromJson(json, object : TypeToken<List<ModelMachineRecordEntity>>() {}.type)
    }

    /** 演示机的设备 id（AppConfig "UUID"） */
    fun getDeviceId(): String = AppConfig.getString("UUID", "")

    companion object {
        private const val KEY_RECORDS = "demo_machine_records"
        // Created once with the companion, so every getInstance call returns this same object.
        private val instance = DemoMachineRecorder()

        @JvmStatic
        fun getInstance(): DemoMachineRecorder = instance
    }
}
