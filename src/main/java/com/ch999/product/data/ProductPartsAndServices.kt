package com.ch999.product.data

/**
 * Parts and services that go with a product.
 */
class ProductPartsAndServices
