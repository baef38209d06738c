/*
 * Connects asynchronously to the MQTT server URI read from AppConfig, falling back to a built-in
 * default. It subscribes to one topic at QoS 0 and hands each message's UTF-8 text to the listener
 * on the main thread. connect creates the client and stores it. disconnect takes that stored
 * client, clears the field, disconnects and closes it.
 */
package com.ch999.lib.mqtt.util

import android.app.Activity
import android.os.Handler
import android.os.Looper
import config.AppConfig
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

/**
 * 订阅 MQTT 主题 [topic]，收到的消息在主线程交给监听者。服务器地址为 AppConfig "mqtt_server_uri"
 */
class MqttHelper(activity: Activity, private val topic: String, private val clientId: String) {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var listener: ((String) -> Unit)? = null
    /**
     * Null until connect runs. disconnect resets it to null, so a second disconnect returns at
     * once.
     */
    private var client: MqttAsyncClient? = null

    fun setOnMessageListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    /** 连上后订阅主题；失败时只记日志 */
    fun connect() {
        val mqtt = MqttAsyncClient(serverUri(), clientId, MemoryPersistence())
        client = mqtt
        mqtt.setCallback(object : org.eclipse.paho.client.mqttv3.MqttCallbackExtended {
            override fun connectComplete(reconnect: Boolean, serverURI: String?) {
                // With a clean session the server drops the subscription, so after an automatic
                // reconnect the topic is subscribed again here. The first connection subscribes in
                // onSuccess instead.
                if (reconnect) {
                    try {
                        mqtt.subscribe(topic, 0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun connectionLost(cause: Throwable?) {
                cause?.printStackTrace()
            }

            override fun messageArrived(topic: String, message: org.eclipse.paho.client.mqttv3.MqttMessage) {
                val text = String(message.payload, Charsets.UTF_8)
                // The listener is read when the post runs on the main thread, so one set after
                // connect still receives messages.
                mainHandler.post { listener?.invoke(text) }
            }

            override fun deliveryComplete(token: org.eclipse.paho.client.mqttv3.IMqttDeliveryToken?) {
            }
        })
        val options = MqttConnectOptions().apply {
            isCleanSession = true
            isAutomaticReconnect = true
        }
        mqtt.connect(options, null, object : IMqttActionListener {
            override fun onSuccess(asyncActionToken: IMqttToken?) {
                mqtt.subscribe(topic, 0)
            }

            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                exception?.printStackTrace()
            }
        })
    }

    fun disconnect() {
        val mqtt = client ?: return
        // Cleared before the close attempt, so the field stays null even if disconnect throws.
        client = null
        try {
            // Waits up to 1000 ms for the disconnect to finish. close runs whether or not the
            // client was connected.
            if (mqtt.isConnected) mqtt.disconnect().waitForCompletion(1000)
            mqtt.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val KEY_SERVER_URI = "mqtt_server_uri"
        private const val DEFAULT_SERVER_URI = "tcp://mqtt.shop.example:1883"

        @JvmStatic
        fun serverUri(): String = AppConfig.getString(KEY_SERVER_URI, DEFAULT_SERVER_URI)
    }
}
