package com.scorpio.baselib.http.callback

/**
 * Reads the server's envelope: `data` as the callback's type, `msg` and `userMsg` beside it
 * (the request code does the reading, see HttpUtils).
 */
class ResponseParser
