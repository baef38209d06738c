package com.ch999.product.detail.ai.model.data

/**
 * The AI reply shown in the dialog: its state (1 loading, 3 answering, 4 answered, 5 failed), the
 * answer so far, the server's reply and the user's like (1) or dislike (2).
 */
class EBAIResponse {
    @Volatile
    var state: Int = 0
    @Volatile
    var responseData: AIResponseData? = null
    var likeStatus: Int = 0
    var stopScrollToBottom: Boolean = false
    val contentData = ContentData()

    val stateIsAnsweredOrFail: Boolean
        get() = state == 4 || state == 5

    fun resetLoadContent() {
        contentData.answer.setLength(0)
        stopScrollToBottom = false
    }

    fun appendAnswer(text: String) {
        contentData.answer.append(text)
    }

    /** The answer, appended from the stream's thread and read on the main thread. */
    class ContentData {
        val answer = StringBuffer()

        fun isEmpty(): Boolean = answer.isEmpty()
    }

    companion object {
        /** Loading and answering: the dialog waits and takes no input. */
        fun isRunningSate(state: Int): Boolean = state == 1 || state == 3
    }
}
