/*
 * Keeps an in-memory list of sensitive words and checks text against it. init first loads the
 * cached JSON list, then asks the repository for a fresh list. On success it replaces the list and
 * writes it back to the cache for the next start. containsSensitiveWord reads only the in-memory
 * list, so it returns false until either source has filled it.
 */
package com.ch999.imjiuji.activity.view.helper

import com.ch999.imjiuji.activity.model.repository.IMChatRepository
import com.ch999.lib.jiujicache.JiujiCache
import com.ch999.lib.jiujihttp.callback.ResultCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object IMSensitiveWordsHelper {
    //敏感词
    private var sensitiveWords: List<String>? = null

    private fun loadSensitiveWords() {
        try {
            val json = JiujiCache.getString("KEY_IM_SENSITIVE_WORDS")
            sensitiveWords = Gson().fromJson<List<String>>(json,
                object : TypeToken<List<String>>() {}.type
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun containsSensitiveWord(text: String): Boolean {
        // The list stays null if the cache was empty or failed to parse and the request has not
        // succeeded yet.
        val words = sensitiveWords ?: return false
        // Whitespace is removed so spaced-out text still matches, e.g. "a b c" becomes "abc".
        val temp = text.filterNot { it.isWhitespace() }

        return words.any { word ->
            temp.contains(word, ignoreCase = true)
        }
    }

    fun init() {
        loadSensitiveWords()

        val repository = IMChatRepository();
        repository.getSensitiveWords(object : ResultCallback<List<String>>() {
            override fun onSuccess(result: List<String>) {
                // Blank entries are dropped because contains("") is true for any text and would
                // flag everything.
                sensitiveWords = result.filter { it.trim().isNotEmpty() }
                val json = Gson().toJson(sensitiveWords)
                JiujiCache.putString("KEY_IM_SENSITIVE_WORDS", json)
            }
        });
    }
}
