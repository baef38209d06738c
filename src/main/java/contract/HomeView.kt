package contract

import com.ch999.home.model.bean.HomeStyleBean
import com.ch999.home.model.bean.RecycleFloorBean
import com.ch999.jiujibase.model.DialogBean

/**
 * The home page as its presenter sees it. [onSuccess] gets each answer under its request code:
 * 0 home data (HashMap), 4 user info, 8 theme, 12 deep link.
 */
interface HomeView {
    fun onSuccess(funCode: Int, isFail: Boolean, obj: Any?)

    fun onFail(funCode: Int, message: String?)

    /** The city of a located position (a LocationCity). */
    fun onLocationCity(city: Any?)

    /** The server knows no city for the position. */
    fun onCityEmpty()

    fun onTip(message: String?)

    fun onDialog(bean: DialogBean?, msg: String?)

    fun onMessage(message: String?)

    fun onHomeStyles(homeStyleBeans: MutableList<HomeStyleBean>?)

    fun onTradeIn(bean: RecycleFloorBean.RankVOBean.TradeInBean?)
}
