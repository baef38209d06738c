/*
 * Marks an HttpCallback type; it adds no members.
 */
package com.ch999.lib.jiujihttp.callback

interface ResponseCallback<T> : HttpCallback<T>
