package com.ch999.product.view.activity

import android.os.Bundle
import com.ch999.jiujibase.view.JiujiBaseActivity

/**
 * A show-play page (展播视频) that the floating window stays off; it shows its title.
 */
class ShowPlayVideoActivity : JiujiBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "展播视频"
    }
}
