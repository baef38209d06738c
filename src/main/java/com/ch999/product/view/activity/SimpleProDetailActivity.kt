package com.ch999.product.view.activity

import com.ch999.jiujibase.view.JiujiBaseActivity

/**
 * The short product detail page that the base module opens through ProductModuleDependency.
 */
class SimpleProDetailActivity : JiujiBaseActivity()
