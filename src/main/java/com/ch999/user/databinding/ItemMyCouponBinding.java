/*
 * Binds the item_my_coupon layout, whose root is a RelativeLayout, to nineteen typed fields.
 * Callers get an instance from inflate, which inflates the layout and hands the root to bind, or
 * from bind on a view already inflated. bind looks the ids up one by one in a fixed nested order
 * and builds the object through the private constructor only when all are present. Otherwise it
 * throws, naming the first id that was absent.
 */
package com.ch999.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.view.CustomBoldTextView;
import com.ch999.jiujibase.view.DividerView;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.user.R;
import com.gcssloop.widget.RCImageView;

public final class ItemMyCouponBinding implements ViewBinding {
    /**
     * Top view of the item, a RelativeLayout because bind casts the passed root to that type; it
     * is reached only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Stored from id bg_left and declared as plain View, so only View methods are available
     * through it without a cast.
     */
    @NonNull
    public final View bgLeft;

    /**
     * One of five RoundButton fields (btnSend, cancelExchange, rbCouponName, rbCouponTag,
     * rbCouponUse); each has its own id, so swapping two in the constructor call would still
     * compile.
     */
    @NonNull
    public final RoundButton btnSend;

    @NonNull
    public final RoundButton cancelExchange;

    @NonNull
    public final DividerView dividerView;

    @NonNull
    public final RCImageView ivCouponDesc;

    @NonNull
    public final ImageView ivCouponStatus;

    @NonNull
    public final LinearLayout llBtn;

    @NonNull
    public final LinearLayout llCouponDesc;

    @NonNull
    public final RoundButton rbCouponName;

    @NonNull
    public final RoundButton rbCouponTag;

    @NonNull
    public final RoundButton rbCouponUse;

    /**
     * Declared as CardView; go by this type, not the field name, when calling methods on it.
     */
    @NonNull
    public final CardView rlContent;

    /**
     * Declared as LinearLayout; go by this type, not the field name, when adding children or
     * setting layout params.
     */
    @NonNull
    public final LinearLayout rlCouponPrice;

    @NonNull
    public final TextView tvCouponDate;

    /**
     * CustomBoldTextView, like tvTitle, while tvCouponDate, tvCouponPrice, tvCouponPriceLabel and
     * tvCouponUseDesc are plain TextView.
     */
    @NonNull
    public final CustomBoldTextView tvCouponDesc;

    @NonNull
    public final TextView tvCouponPrice;

    @NonNull
    public final TextView tvCouponPriceLabel;

    @NonNull
    public final TextView tvCouponUseDesc;

    @NonNull
    public final CustomBoldTextView tvTitle;

    /**
     * Private, so only bind creates instances, after checking each of the nineteen views for null;
     * every argument is stored unchanged in its matching final field.
     */
    private ItemMyCouponBinding(@NonNull RelativeLayout rootView, @NonNull View bgLeft,
            @NonNull RoundButton btnSend, @NonNull RoundButton cancelExchange,
            @NonNull DividerView dividerView, @NonNull RCImageView ivCouponDesc,
            @NonNull ImageView ivCouponStatus, @NonNull LinearLayout llBtn,
            @NonNull LinearLayout llCouponDesc, @NonNull RoundButton rbCouponName,
            @NonNull RoundButton rbCouponTag, @NonNull RoundButton rbCouponUse,
            @NonNull CardView rlContent, @NonNull LinearLayout rlCouponPrice,
            @NonNull TextView tvCouponDate, @NonNull CustomBoldTextView tvCouponDesc,
            @NonNull TextView tvCouponPrice, @NonNull TextView tvCouponPriceLabel,
            @NonNull TextView tvCouponUseDesc, @NonNull CustomBoldTextView tvTitle) {
        this.rootView = rootView;
        this.bgLeft = bgLeft;
        this.btnSend = btnSend;
        this.cancelExchange = cancelExchange;
        this.dividerView = dividerView;
        this.ivCouponDesc = ivCouponDesc;
        this.ivCouponStatus = ivCouponStatus;
        this.llBtn = llBtn;
        this.llCouponDesc = llCouponDesc;
        this.rbCouponName = rbCouponName;
        this.rbCouponTag = rbCouponTag;
        this.rbCouponUse = rbCouponUse;
        this.rlContent = rlContent;
        this.rlCouponPrice = rlCouponPrice;
        this.tvCouponDate = tvCouponDate;
        this.tvCouponDesc = tvCouponDesc;
        this.tvCouponPrice = tvCouponPrice;
        this.tvCouponPriceLabel = tvCouponPriceLabel;
        this.tvCouponUseDesc = tvCouponUseDesc;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the root as a RelativeLayout, narrowing the ViewBinding return type so no cast is
     * needed by callers.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attachment, so the root's layout_ attributes are not
     * turned into LayoutParams until some container adds it.
     */
    @NonNull
    public static ItemMyCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because parent.addView is called
     * directly on it.
     */
    @NonNull
    public static ItemMyCouponBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false, so inflate returns the item's own top view; parent, if
        // given, only supplies LayoutParams matching its type.
        View root = inflater.inflate(R.layout.item_my_coupon, parent, false);
        // Attaching after inflation keeps root as the item's top view, which bind needs for its
        // lookups and for the RelativeLayout cast.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view inflated from this layout; the root must be a RelativeLayout containing all
     * nineteen ids beneath it, or the method throws.
     */
    @NonNull
    public static ItemMyCouponBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up; because a failed check exits all nesting straight to the
        // throw, it always holds the first missing id there.
        int id;
        // The nesting order decides which id is reported: if bg_left, btnSend and cancelExchange
        // exist but divider_view does not, id is R.id.divider_view at the throw and the later
        // fifteen lookups never run.
        id = R.id.bg_left;
        View bgLeft = ViewBindings.findChildViewById(rootView, id);
        if (bgLeft != null) {
            id = R.id.btnSend;
            RoundButton btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend != null) {
                id = R.id.cancelExchange;
                RoundButton cancelExchange = ViewBindings.findChildViewById(rootView, id);
                if (cancelExchange != null) {
                    id = R.id.divider_view;
                    DividerView dividerView = ViewBindings.findChildViewById(rootView, id);
                    if (dividerView != null) {
                        id = R.id.iv_coupon_desc;
                        RCImageView ivCouponDesc = ViewBindings.findChildViewById(rootView, id);
                        if (ivCouponDesc != null) {
                            id = R.id.iv_coupon_status;
                            ImageView ivCouponStatus = ViewBindings.findChildViewById(rootView, id);
                            if (ivCouponStatus != null) {
                                id = R.id.llBtn;
                                LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
                                if (llBtn != null) {
                                    id = R.id.ll_coupon_desc;
                                    LinearLayout llCouponDesc = ViewBindings.findChildViewById(rootView, id);
                                    if (llCouponDesc != null) {
                                        id = R.id.rb_coupon_name;
                                        RoundButton rbCouponName = ViewBindings.findChildViewById(rootView, id);
                                        if (rbCouponName != null) {
                                            id = R.id.rb_coupon_tag;
                                            RoundButton rbCouponTag = ViewBindings.findChildViewById(rootView, id);
                                            if (rbCouponTag != null) {
                                                id = R.id.rb_coupon_use;
                                                RoundButton rbCouponUse = ViewBindings.findChildViewById(rootView, id);
                                                if (rbCouponUse != null) {
                                                    id = R.id.rl_content;
                                                    CardView rlContent = ViewBindings.findChildViewById(rootView, id);
                                                    if (rlContent != null) {
                                                        id = R.id.rl_coupon_price;
                                                        LinearLayout rlCouponPrice = ViewBindings.findChildViewById(rootView, id);
                                                        if (rlCouponPrice != null) {
                                                            id = R.id.tv_coupon_date;
                                                            TextView tvCouponDate = ViewBindings.findChildViewById(rootView, id);
                                                            if (tvCouponDate != null) {
                                                                id = R.id.tv_coupon_desc;
                                                                CustomBoldTextView tvCouponDesc = ViewBindings.findChildViewById(rootView, id);
                                                                if (tvCouponDesc != null) {
                                                                    id = R.id.tv_coupon_price;
                                                                    TextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvCouponPrice != null) {
                                                                        id = R.id.tv_coupon_price_label;
                                                                        TextView tvCouponPriceLabel = ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvCouponPriceLabel != null) {
                                                                            id = R.id.tv_coupon_use_desc;
                                                                            TextView tvCouponUseDesc = ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvCouponUseDesc != null) {
                                                                                id = R.id.tv_title;
                                                                                CustomBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvTitle != null) {
                                                                                    // Reached only when every lookup returned non-null.
                                                                                    // The RelativeLayout cast happens here, so a root of
                                                                                    // another type throws ClassCastException only after
                                                                                    // all ids were found.
                                                                                    return new ItemMyCouponBinding((RelativeLayout) rootView, bgLeft, btnSend, cancelExchange, dividerView, ivCouponDesc, ivCouponStatus, llBtn, llCouponDesc, rbCouponName, rbCouponTag, rbCouponUse, rlContent, rlCouponPrice, tvCouponDate, tvCouponDesc, tvCouponPrice, tvCouponPriceLabel, tvCouponUseDesc, tvTitle);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the failing id to its resource name through the root's Resources for the
        // message; NullPointerException is unchecked, so callers of bind and inflate need no
        // throws clause.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
