/*
 * Listens to the accelerometer between start and stop and calls the listener on a shake. start and
 * stop must be paired, because registration keeps this object referenced by the system sensor
 * service until it is unregistered.
 */
package com.ch999.jiujibase.util

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

/**
 * Calls the shake listener when the accelerometer reports a shake (at most once a second).
 */
class SensorManagerHelper(context: Context, private val activity: Activity?) : SensorEventListener {
    fun interface OnShakeListener {
        fun onShake()
    }

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    private var listener: OnShakeListener? = null
    private var lastShake = 0L

    fun setOnShakeListener(listener: OnShakeListener) {
        this.listener = listener
    }

    fun start() {
        // Without a sensor service or an accelerometer, start does nothing, and stop is then
        // harmless.
        val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME)
    }

    fun stop() {
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        val (x, y, z) = Triple(event.values[0], event.values[1], event.values[2])
        // The magnitude includes gravity, so a device at rest reads about 1.0. For example, (0, 0,
        // 9.81) gives 1.0, while a total of 25 m/s² gives about 2.55 and passes the 2.5 threshold.
        val force = sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH
        val now = System.currentTimeMillis()
        // Calls are at least 1000 ms apart. With a null activity the finishing check never blocks.
        if (force > SHAKE_FORCE && now - lastShake > 1000 && activity?.isFinishing != true) {
            lastShake = now
            listener?.onShake()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    private companion object {
        const val SHAKE_FORCE = 2.5f
    }
}
