package com.ch999.product.data

/**
 * Service information of a staff member.
 */
class ProductStaffServiceInfo
