/*
 * Carries one in-progress order for display. Its getters expose the tag, the product name and
 * image, the description, the button text and link, and the detail link, and it has no setters.
 * The nested OrderTypeTag turns its text and colors into a span that a TextView can show.
 */
package com.ch999.order.model.bean;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.ch999.jiujibase.util.ColorUtils;
import com.ch999.jiujibase.util.RoundBackgroundSpan;

/**
 * 进行中的订单：订单类型标签、商品、说明（HTML）、操作按钮与详情链接
 */
public class IngOrderInfoItem {
    private OrderTypeTag orderTypeTag;
    private String productName;
    private String productImg;
    private String desc;
    private String btnText;
    private String btnLink;
    private String detailLink;

    public OrderTypeTag getOrderTypeTag() {
        return orderTypeTag;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getDesc() {
        return desc;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getBtnLink() {
        return btnLink;
    }

    public String getDetailLink() {
        return detailLink;
    }

    /** 订单类型标签：文字在圆角底色上 */
    public static class OrderTypeTag {
        private String text;
        private String textColor;
        private String bgColor;

        /**
         * 标签文字，字号 textSize（sp），右侧留 marginRight（dp），内边距 paddingH/paddingV（dp）；
         * 没有文字时为 null
         */
        public CharSequence buildSpan(Context context, float textSize, int marginRight, float paddingH, float paddingV) {
            // Null or empty text yields null, so a caller can tell there is no tag to show.
            if (TextUtils.isEmpty(text)) {
                return null;
            }
            SpannableString span = new SpannableString(text);
            // One RoundBackgroundSpan covers the whole text. #FFF0E8 and #FF6404 are passed to
            // ColorUtils.parseColor as defaults beside bgColor and textColor.
            span.setSpan(new RoundBackgroundSpan(context, textSize, marginRight, paddingH, paddingV,
                            ColorUtils.parseColor(bgColor, Color.parseColor("#FFF0E8")),
                            ColorUtils.parseColor(textColor, Color.parseColor("#FF6404")), 2f),
                    0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return span;
        }
    }
}
