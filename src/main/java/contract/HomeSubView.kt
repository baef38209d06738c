package contract

import com.ch999.home.model.bean.HomeStyleBean

/**
 * A home tab's page as its presenter sees it. [onSuccess] gets each answer under its mode:
 * 0 the tab's page (HashMap), 1 label data (HashMap), 2/3 reminder set/cancelled (message),
 * 7 floors (List), 8 theme, 11 category-tab products (List; the flag tells whether more exist).
 */
interface HomeSubView {
    fun onSuccess(mode: Int, sameUrl: Boolean, o: Any?)

    fun onFail(mode: Int, message: String?)

    fun onRecommendListLoaded(list: MutableList<HomeStyleBean>?)
}
