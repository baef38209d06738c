/*
 * Checks what MyCouponListBean.ListBean.setMyCouponType derives from the type it is given. Type 2
 * with no categories gets category 17 and the red card colours. Type 2 keeps categories it already
 * has. Type 1 only marks the coupon as recommended and leaves categories and colours null.
 */
package com.ch999.user.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class MyCouponListBeanTest {

    @Test
    fun anExchangeCouponWithoutCategoriesGetsCategory17AndTheRedCardColours() {
        val coupon = MyCouponListBean.ListBean()
        coupon.setMyCouponType(2)
        assertEquals(listOf(17), coupon.categoryTypes)
        val colours = coupon.youHuiMaColorV1
        // The colour strings are compared in a fixed order: button text, border line, then card
        // bottom.
        assertEquals(listOf("#F21C1C", "#4DF21C1C", "#0FF21C1C"), listOf(colours.buttonTextColor, colours.borderLineColor, colours.cardDownColor))
    }

    @Test
    fun anExchangeCouponKeepsItsCategoriesAndOtherTypesAreOnlyStored() {
        val exchange = MyCouponListBean.ListBean().apply { categoryTypes = listOf(3, 5) }
        exchange.setMyCouponType(2)
        assertEquals(listOf(3, 5), exchange.categoryTypes)

        val recommend = MyCouponListBean.ListBean()
        recommend.setMyCouponType(1)
        assertNull(recommend.categoryTypes)
        assertNull(recommend.youHuiMaColorV1)
        assertEquals(true, recommend.isMyRecommend)
    }
}
