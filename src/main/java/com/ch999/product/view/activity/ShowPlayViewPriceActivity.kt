package com.ch999.product.view.activity

import android.os.Bundle
import com.ch999.jiujibase.view.JiujiBaseActivity

/**
 * A show-play page (展播价格) that the floating window stays off; it shows its title.
 */
class ShowPlayViewPriceActivity : JiujiBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "展播价格"
    }
}
