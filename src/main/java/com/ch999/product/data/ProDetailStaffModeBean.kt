package com.ch999.product.data

/**
 * Staff-mode information of a product.
 */
class ProDetailStaffModeBean
