package com.ch999.imjiuji.realm.`object`

/** An IM user (e.g. a customer-service agent) as the server describes them. */
class IMUserInfo
