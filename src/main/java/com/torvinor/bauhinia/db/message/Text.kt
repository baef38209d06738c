package com.torvinor.bauhinia.db.message

import com.torvinor.bauhinia.db.IMessage

/**
 * A text message: content {"text": "...", "extras": {"type": "..."}}; the extras are optional.
 */
object Text {
    private const val TYPE_EVALUATE = "evaluate"

    @JvmStatic
    fun checkIsTextAndExtraNotNull(msg: IMessage): Boolean {
        val json = IMessage.parse(msg.content) ?: return false
        return json.has("text") && json.optJSONObject("extras") != null
    }

    /** The extras as their class, or null when there are none or their type is unknown. */
    @JvmStatic
    fun parserExtras(msg: IMessage): Any? {
        val extras = IMessage.parse(msg.content)?.optJSONObject("extras") ?: return null
        return when (extras.optString("type")) {
            TYPE_EVALUATE -> EBEvaluate()
            else -> null
        }
    }
}
