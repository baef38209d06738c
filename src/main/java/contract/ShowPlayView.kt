package contract

import com.ch999.product.data.GoodsInfoApp
import com.ch999.product.data.ShowPlayVerifyBean

/**
 * The show-play page as its presenter sees it.
 */
interface ShowPlayView {
    fun onGoodsInfoLoaded(goodsInfo: GoodsInfoApp)

    fun onShowPlayVerified(verifyBean: ShowPlayVerifyBean)

    fun onError(e: Exception)
}
