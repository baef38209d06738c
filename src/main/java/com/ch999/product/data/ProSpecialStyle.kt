package com.ch999.product.data

/**
 * Special style of the rush-buy floor.
 */
class ProSpecialStyle
