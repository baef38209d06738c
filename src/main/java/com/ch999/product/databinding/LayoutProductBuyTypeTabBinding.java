/*
 * Wraps the buy-type tab layout in an object whose final fields point straight at its thirteen
 * child views, so callers do not repeat findViewById calls. Either inflate overload builds the
 * view tree and hands it to bind. bind looks up every child by id in a fixed order and passes them
 * all to the private constructor. bind can also be called directly on a tree inflated elsewhere. A
 * binding is produced only when every lookup succeeds, and it holds no state beyond the references
 * captured at construction.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.view.RoundButton;
import com.ch999.product.R;

/**
 * ViewBinding for {@code layout_product_buy_type_tab.xml} (直购/分期/以旧换新 Tab).
 */
public final class LayoutProductBuyTypeTabBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is the same object that was passed to bind,
     * cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView imgTabTradeInLabel;

    @NonNull
    public final LinearLayout llTabDirectBuy;

    @NonNull
    public final LinearLayout llTabInstallment;

    @NonNull
    public final LinearLayout llTabTradeIn;

    @NonNull
    public final FrameLayout tabDivider;

    @NonNull
    public final ImageView tabDividerDirectTradeIn;

    @NonNull
    public final ImageView tabDividerTradeInInstallment;

    @NonNull
    public final FrameLayout tabDividerTradeInInstallmentPlain;

    @NonNull
    public final RoundButton tvInstallmentLabel;

    @NonNull
    public final TextView tvTabDirectBuy;

    @NonNull
    public final TextView tvTabInstallment;

    @NonNull
    public final TextView tvTabTradeIn;

    @NonNull
    public final RoundButton tvTabTradeInTag;

    private LayoutProductBuyTypeTabBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView imgTabTradeInLabel,
            @NonNull LinearLayout llTabDirectBuy,
            @NonNull LinearLayout llTabInstallment,
            @NonNull LinearLayout llTabTradeIn,
            @NonNull FrameLayout tabDivider,
            @NonNull ImageView tabDividerDirectTradeIn,
            @NonNull ImageView tabDividerTradeInInstallment,
            @NonNull FrameLayout tabDividerTradeInInstallmentPlain,
            @NonNull RoundButton tvInstallmentLabel,
            @NonNull TextView tvTabDirectBuy,
            @NonNull TextView tvTabInstallment,
            @NonNull TextView tvTabTradeIn,
            @NonNull RoundButton tvTabTradeInTag) {
        this.root = root;
        this.imgTabTradeInLabel = imgTabTradeInLabel;
        this.llTabDirectBuy = llTabDirectBuy;
        this.llTabInstallment = llTabInstallment;
        this.llTabTradeIn = llTabTradeIn;
        this.tabDivider = tabDivider;
        this.tabDividerDirectTradeIn = tabDividerDirectTradeIn;
        this.tabDividerTradeInInstallment = tabDividerTradeInInstallment;
        this.tabDividerTradeInInstallmentPlain = tabDividerTradeInInstallmentPlain;
        this.tvInstallmentLabel = tvInstallmentLabel;
        this.tvTabDirectBuy = tvTabDirectBuy;
        this.tvTabInstallment = tvTabInstallment;
        this.tvTabTradeIn = tvTabTradeIn;
        this.tvTabTradeInTag = tvTabTradeInTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Shorthand for inflate(inflater, null, false): the tree is built with no parent, so the
     * inflater makes no LayoutParams for the root and the caller must attach it itself, for
     * example with setContentView or addView.
     */
    @NonNull
    public static LayoutProductBuyTypeTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutProductBuyTypeTabBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here so the inflater returns the layout root itself rather
        // than the parent; parent, when given, only decides which LayoutParams type the root
        // receives.
        View root = inflater.inflate(R.layout.layout_product_buy_type_tab, parent, false);
        // Attaching is done by hand afterwards; a true flag needs a non-null parent, because
        // addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any already inflated view whose subtree holds the required ids; it reads nothing
     * else, so binding the same view twice yields two objects over the same children.
     */
    @NonNull
    public static LayoutProductBuyTypeTabBinding bind(@NonNull View rootView) {
        int id;
// The labelled block lets each failed lookup jump past the constructor call straight to the error
// path, with id still holding the identifier that failed.
missingId: {
            id = R.id.imgTabTradeInLabel;
            // findChildViewById searches only below rootView, and its generic return type makes
            // this assignment a cast, so a view of another class under this id fails with
            // ClassCastException rather than returning null.
            ImageView imgTabTradeInLabel = ViewBindings.findChildViewById(rootView, id);
            if (imgTabTradeInLabel == null) {
                break missingId;
            }
            id = R.id.llTabDirectBuy;
            LinearLayout llTabDirectBuy = ViewBindings.findChildViewById(rootView, id);
            if (llTabDirectBuy == null) {
                break missingId;
            }
            id = R.id.llTabInstallment;
            LinearLayout llTabInstallment = ViewBindings.findChildViewById(rootView, id);
            if (llTabInstallment == null) {
                break missingId;
            }
            id = R.id.llTabTradeIn;
            LinearLayout llTabTradeIn = ViewBindings.findChildViewById(rootView, id);
            if (llTabTradeIn == null) {
                break missingId;
            }
            // Example: if the layout has no tabDivider, the first four lookups succeed, this one
            // returns null, the break leaves id equal to R.id.tabDivider, and the eight later
            // views are never looked up.
            id = R.id.tabDivider;
            FrameLayout tabDivider = ViewBindings.findChildViewById(rootView, id);
            if (tabDivider == null) {
                break missingId;
            }
            id = R.id.tabDividerDirectTradeIn;
            ImageView tabDividerDirectTradeIn = ViewBindings.findChildViewById(rootView, id);
            if (tabDividerDirectTradeIn == null) {
                break missingId;
            }
            id = R.id.tabDividerTradeInInstallment;
            ImageView tabDividerTradeInInstallment = ViewBindings.findChildViewById(rootView, id);
            if (tabDividerTradeInInstallment == null) {
                break missingId;
            }
            id = R.id.tabDividerTradeInInstallmentPlain;
            FrameLayout tabDividerTradeInInstallmentPlain = ViewBindings.findChildViewById(rootView, id);
            if (tabDividerTradeInInstallmentPlain == null) {
                break missingId;
            }
            id = R.id.tvInstallmentLabel;
            RoundButton tvInstallmentLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvInstallmentLabel == null) {
                break missingId;
            }
            id = R.id.tvTabDirectBuy;
            TextView tvTabDirectBuy = ViewBindings.findChildViewById(rootView, id);
            if (tvTabDirectBuy == null) {
                break missingId;
            }
            id = R.id.tvTabInstallment;
            TextView tvTabInstallment = ViewBindings.findChildViewById(rootView, id);
            if (tvTabInstallment == null) {
                break missingId;
            }
            id = R.id.tvTabTradeIn;
            TextView tvTabTradeIn = ViewBindings.findChildViewById(rootView, id);
            if (tvTabTradeIn == null) {
                break missingId;
            }
            id = R.id.tvTabTradeInTag;
            RoundButton tvTabTradeInTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTabTradeInTag == null) {
                break missingId;
            }
            // Reached only after all thirteen checks pass; the cast requires the layout root to be
            // a ConstraintLayout, otherwise ClassCastException is thrown here.
            return new LayoutProductBuyTypeTabBinding((ConstraintLayout) rootView, imgTabTradeInLabel,
                    llTabDirectBuy, llTabInstallment, llTabTradeIn, tabDivider, tabDividerDirectTradeIn,
                    tabDividerTradeInInstallment, tabDividerTradeInInstallmentPlain, tvInstallmentLabel,
                    tvTabDirectBuy, tvTabInstallment, tvTabTradeIn, tvTabTradeInTag);
        }
        // getResourceName turns the failing integer id into its package:type/entry name, so the
        // message identifies the view readably.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first absent view in lookup order is reported, so after adding it a later run
        // may report a different id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
