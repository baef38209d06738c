/*
 * Exposes the six views of the trade-in card layout through final fields, with the
 * ConstraintLayout root available through getRoot. The two inflate methods build the tree and
 * delegate to bind. bind checks the ids one by one in a fixed order. It either returns a fully
 * populated binding or throws, naming the first id it could not find.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.view.RoundButton;
import com.ch999.product.R;

/**
 * ViewBinding for {@code layout_product_trade_in_card.xml} (以旧换新卡片).
 */
public final class LayoutProductTradeInCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RoundButton btnTradeIn;

    @NonNull
    public final ImageView imgActivityBanner;

    @NonNull
    public final LinearLayout llTradeInFormula;

    @NonNull
    public final LinearLayout llTradeInFormulaContainer;

    @NonNull
    public final LinearLayout llTradeInSteps;

    /**
     * Declared as a plain View, so the lookup for viewDivider accepts any widget class under that
     * id without a cast failure.
     */
    @NonNull
    public final View viewDivider;

    private LayoutProductTradeInCardBinding(
            @NonNull ConstraintLayout root,
            @NonNull RoundButton btnTradeIn,
            @NonNull ImageView imgActivityBanner,
            @NonNull LinearLayout llTradeInFormula,
            @NonNull LinearLayout llTradeInFormulaContainer,
            @NonNull LinearLayout llTradeInSteps,
            @NonNull View viewDivider) {
        this.root = root;
        this.btnTradeIn = btnTradeIn;
        this.imgActivityBanner = imgActivityBanner;
        this.llTradeInFormula = llTradeInFormula;
        this.llTradeInFormulaContainer = llTradeInFormulaContainer;
        this.llTradeInSteps = llTradeInSteps;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutProductTradeInCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutProductTradeInCardBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so that the layout root, not parent, is returned and bound;
        // attachToParent then decides whether the root is added, which needs parent to be
        // non-null.
        View root = inflater.inflate(R.layout.layout_product_trade_in_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutProductTradeInCardBinding bind(@NonNull View rootView) {
        int id;
missingId: {
            id = R.id.btnTradeIn;
            RoundButton btnTradeIn = ViewBindings.findChildViewById(rootView, id);
            if (btnTradeIn == null) {
                break missingId;
            }
            id = R.id.imgActivityBanner;
            ImageView imgActivityBanner = ViewBindings.findChildViewById(rootView, id);
            if (imgActivityBanner == null) {
                break missingId;
            }
            // The resource ids here are snake_case while the fields are camelCase; renaming the id
            // in the layout must be matched here, or bind will fail reporting this id as missing.
            id = R.id.ll_trade_in_formula;
            LinearLayout llTradeInFormula = ViewBindings.findChildViewById(rootView, id);
            if (llTradeInFormula == null) {
                break missingId;
            }
            id = R.id.ll_trade_in_formula_container;
            LinearLayout llTradeInFormulaContainer = ViewBindings.findChildViewById(rootView, id);
            if (llTradeInFormulaContainer == null) {
                break missingId;
            }
            id = R.id.ll_trade_in_steps;
            LinearLayout llTradeInSteps = ViewBindings.findChildViewById(rootView, id);
            if (llTradeInSteps == null) {
                break missingId;
            }
            id = R.id.viewDivider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }
            // Runs only when none of the six lookups returned null; the root must be a
            // ConstraintLayout or this cast throws ClassCastException.
            return new LayoutProductTradeInCardBinding((ConstraintLayout) rootView, btnTradeIn,
                    imgActivityBanner, llTradeInFormula, llTradeInFormulaContainer, llTradeInSteps,
                    viewDivider);
        }
        // Example: with ll_trade_in_steps absent, btnTradeIn through ll_trade_in_formula_container
        // are found, the break leaves id at R.id.ll_trade_in_steps, and the message ends with that
        // entry's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
