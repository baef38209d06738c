package com.torvinor.bauhinia.db.message

import com.torvinor.bauhinia.db.IMessage
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class TextTest {
    private fun msg(content: String?) = IMessage().apply { this.content = content }

    @Test
    fun evaluateExtraIsRecognised() {
        val msg = msg("""{"text":"rate us","extras":{"type":"evaluate"}}""")
        assertTrue(Text.checkIsTextAndExtraNotNull(msg))
        assertTrue(Text.parserExtras(msg) is EBEvaluate)
    }

    @Test
    fun textWithoutExtrasOrNotJson() {
        assertFalse(Text.checkIsTextAndExtraNotNull(msg("""{"text":"hi"}""")))
        assertFalse(Text.checkIsTextAndExtraNotNull(msg("plain")))
        assertNull(Text.parserExtras(msg("""{"text":"hi","extras":{"type":"other"}}""")))
    }
}
