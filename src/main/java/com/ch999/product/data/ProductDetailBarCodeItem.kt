package com.ch999.product.data

/**
 * One barcode of a product.
 */
class ProductDetailBarCodeItem
