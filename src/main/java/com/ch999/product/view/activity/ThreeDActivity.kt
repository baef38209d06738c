package com.ch999.product.view.activity

import android.os.Bundle
import com.ch999.jiujibase.view.JiujiBaseActivity

/**
 * A show-play page (3D展示) that the floating window stays off; it shows its title.
 */
class ThreeDActivity : JiujiBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "3D展示"
    }
}
