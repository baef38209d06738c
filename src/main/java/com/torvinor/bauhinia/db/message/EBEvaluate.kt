package com.torvinor.bauhinia.db.message

/**
 * The extra of a text message that asks the user to rate the service; the chat it ends
 * shows its welcome again next time.
 */
class EBEvaluate
