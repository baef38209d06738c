package com.ch999.home.model.bean

/**
 * The "is this still your phone number?" banner; [show] false when nothing is to be asked.
 */
data class LoginWeakCheckBean(
    val show: Boolean = false,
    val text: String? = null,
    val changeLink: String? = null
)
