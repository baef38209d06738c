package com.ch999.home.helper

/**
 * An activity that can host the new-member guide of its home page.
 */
interface PromotionHost
