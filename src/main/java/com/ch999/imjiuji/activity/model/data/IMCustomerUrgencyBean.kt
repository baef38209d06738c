package com.ch999.imjiuji.activity.model.data

/** The server's answer to a request to hurry the customer service. */
class IMCustomerUrgencyBean
