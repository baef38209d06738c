// Stand-in for the app's MQTT broker: a small MQTT 3.1.1 broker on 127.0.0.1 (QoS 0, exact topics).
package server

import com.ch999.lib.mqtt.util.MqttHelper
import config.AppConfig
import java.io.DataInputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * Answers CONNECT, SUBSCRIBE, PINGREQ and DISCONNECT, and forwards each PUBLISH (from a client
 * or from [publish]) to the clients subscribed to its topic.
 */
object MqttBroker {
    private class Client(val socket: Socket) {
        val out: OutputStream = socket.getOutputStream()
        val topics = CopyOnWriteArrayList<String>()

        @Synchronized
        fun send(bytes: ByteArray) = out.run { write(bytes); flush() }
    }

    private var server: ServerSocket? = null
    private val clients = CopyOnWriteArrayList<Client>()

    /** Starts the broker once, points MqttHelper at it and returns its URI. */
    @Synchronized
    fun start(): String {
        val socket = server ?: ServerSocket(0, 50, InetAddress.getLoopbackAddress()).also { s ->
            server = s
            thread(isDaemon = true, name = "mqtt-broker") {
                while (!s.isClosed) {
                    val client = runCatching { Client(s.accept()) }.getOrNull() ?: break
                    clients += client
                    thread(isDaemon = true) { serve(client) }
                }
            }
        }
        val uri = "tcp://127.0.0.1:${socket.localPort}"
        AppConfig.putString(MqttHelper.KEY_SERVER_URI, uri)
        return uri
    }

    @Synchronized
    fun stop() {
        server?.close()
        server = null
        clients.forEach { runCatching { it.socket.close() } }
        clients.clear()
    }

    /** Number of clients subscribed to [topic]. */
    fun subscribers(topic: String): Int = clients.count { topic in it.topics }

    /** Sends [payload] to the clients subscribed to [topic]. */
    fun publish(topic: String, payload: String) {
        val t = topic.toByteArray()
        val body = byteArrayOf((t.size shr 8).toByte(), t.size.toByte()) + t + payload.toByteArray()
        val packet = byteArrayOf(0x30) + length(body.size) + body
        // Topics match only as equal strings, so a subscription with the + or # wildcard matches
        // only that exact text, unlike MQTT 3.1.1.
        clients.filter { topic in it.topics }.forEach { runCatching { it.send(packet) } }
    }

    private fun serve(client: Client) {
        val input = DataInputStream(client.socket.getInputStream())
        try {
            while (true) {
                val header = input.read()
                if (header < 0) break
                val body = ByteArray(readLength(input)).also { input.readFully(it) }
                // An UNSUBSCRIBE (type 10) falls through here, so its topics stay subscribed and
                // no UNSUBACK is sent, unlike an MQTT 3.1.1 broker, which must answer each
                // UNSUBSCRIBE with UNSUBACK.
                when (header shr 4) {
                    1 -> client.send(byteArrayOf(0x20, 2, 0, 0)) // CONNECT -> CONNACK accepted
                    3 -> { // PUBLISH (QoS 0): topic, payload
                        val n = ((body[0].toInt() and 0xFF) shl 8) or (body[1].toInt() and 0xFF)
                        // A QoS 1 or 2 PUBLISH is still forwarded, but no PUBACK or PUBREC goes
                        // back, which MQTT 3.1.1 requires of a broker.
                        val skip = if ((header shr 1) and 3 > 0) 2 else 0
                        publish(String(body, 2, n), String(body, 2 + n + skip, body.size - 2 - n - skip))
                    }
                    8 -> { // SUBSCRIBE: packet id, then (topic, qos)*
                        var i = 2
                        val granted = mutableListOf<Byte>()
                        while (i < body.size) {
                            val n = ((body[i].toInt() and 0xFF) shl 8) or (body[i + 1].toInt() and 0xFF)
                            client.topics += String(body, i + 2, n)
                            granted += 0
                            i += 2 + n + 1
                        }
                        client.send(byteArrayOf(0x90.toByte(), (2 + granted.size).toByte(), body[0], body[1]) + granted)
                    }
                    12 -> client.send(byteArrayOf(0xD0.toByte(), 0)) // PINGREQ -> PINGRESP
                    14 -> break // DISCONNECT
                }
            }
        } catch (e: Exception) {
            // the client went away
        } finally {
            clients -= client
            runCatching { client.socket.close() }
        }
    }

    private fun readLength(input: DataInputStream): Int {
        var value = 0
        var shift = 0
        while (true) {
            val b = input.readUnsignedByte()
            value = value or ((b and 0x7F) shl shift)
            if (b and 0x80 == 0) return value
            shift += 7
        }
    }

    private fun length(n: Int): ByteArray {
        val bytes = mutableListOf<Byte>()
        var x = n
        do {
            var b = x % 128
            x /= 128
            if (x > 0) b = b or 0x80
            bytes += b.toByte()
        } while (x > 0)
        return bytes.toByteArray()
    }
}
