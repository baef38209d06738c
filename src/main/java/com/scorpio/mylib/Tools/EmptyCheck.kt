package com.scorpio.mylib.Tools

/** True for null and "". */
fun isNullOrEmpty(text: String?): Boolean = text.isNullOrEmpty()
