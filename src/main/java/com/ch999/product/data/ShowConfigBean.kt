package com.ch999.product.data

/**
 * One display setting of the product page.
 */
class ShowConfigBean
