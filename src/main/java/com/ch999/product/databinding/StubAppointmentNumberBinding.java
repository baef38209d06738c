/*
 * Holds references to the nineteen child views of the appointment stub layout, among them three
 * separate countdown TextViews, a Barrier and several RoundButtons. inflate builds the tree
 * without attaching it unless asked, then bind looks up each id in a fixed order. bind constructs
 * the binding only when every id is present. Callers that already hold an inflated view can call
 * bind directly. Nothing changes after construction; the fields are final references into the view
 * tree.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.view.RoundButton;
import com.ch999.product.R;

/**
 * ViewBinding for {@code stub_appointment_number.xml}.
 */
public final class StubAppointmentNumberBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the rootView given to bind, after the ConstraintLayout cast.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView backImg;

    /**
     * Typed ConstraintLayout, so the view with id barrierPriceBottom must be a ConstraintLayout or
     * the lookup in bind throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout barrierPriceBottom;

    /**
     * A ConstraintLayout helper held like any other child; it must be present in the layout, like
     * every other field, for bind to succeed.
     */
    @NonNull
    public final Barrier barrierRight;

    @NonNull
    public final ImageView depositBookIv;

    @NonNull
    public final TextView handPrice;

    @NonNull
    public final ImageView ivTips;

    @NonNull
    public final LinearLayout llAppointment;

    @NonNull
    public final LinearLayout llImageAndCountDown;

    @NonNull
    public final LinearLayout llProductCountDownArea;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView numberAppointmentsTv;

    @NonNull
    public final TextView numberDaysTv;

    /**
     * The hour, minute and second fields are separate TextViews, so each of the three must exist
     * for bind to succeed.
     */
    @NonNull
    public final TextView tvCountDownHour;

    @NonNull
    public final TextView tvCountDownMinute;

    @NonNull
    public final TextView tvCountDownSecond;

    @NonNull
    public final RoundButton tvOnSaleTime;

    @NonNull
    public final RoundButton tvProductSaveMoney;

    @NonNull
    public final TextView tvProductType;

    @NonNull
    public final TextView tvRealNameHint;

    /**
     * Parameters follow the same order as the lookups in bind, so adding a view means inserting it
     * consistently in the field list, this signature, the assignments and the final constructor
     * call.
     */
    private StubAppointmentNumberBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView backImg,
            @NonNull ConstraintLayout barrierPriceBottom,
            @NonNull Barrier barrierRight,
            @NonNull ImageView depositBookIv,
            @NonNull TextView handPrice,
            @NonNull ImageView ivTips,
            @NonNull LinearLayout llAppointment,
            @NonNull LinearLayout llImageAndCountDown,
            @NonNull LinearLayout llProductCountDownArea,
            @NonNull TextView name,
            @NonNull TextView numberAppointmentsTv,
            @NonNull TextView numberDaysTv,
            @NonNull TextView tvCountDownHour,
            @NonNull TextView tvCountDownMinute,
            @NonNull TextView tvCountDownSecond,
            @NonNull RoundButton tvOnSaleTime,
            @NonNull RoundButton tvProductSaveMoney,
            @NonNull TextView tvProductType,
            @NonNull TextView tvRealNameHint) {
        this.root = root;
        this.backImg = backImg;
        this.barrierPriceBottom = barrierPriceBottom;
        this.barrierRight = barrierRight;
        this.depositBookIv = depositBookIv;
        this.handPrice = handPrice;
        this.ivTips = ivTips;
        this.llAppointment = llAppointment;
        this.llImageAndCountDown = llImageAndCountDown;
        this.llProductCountDownArea = llProductCountDownArea;
        this.name = name;
        this.numberAppointmentsTv = numberAppointmentsTv;
        this.numberDaysTv = numberDaysTv;
        this.tvCountDownHour = tvCountDownHour;
        this.tvCountDownMinute = tvCountDownMinute;
        this.tvCountDownSecond = tvCountDownSecond;
        this.tvOnSaleTime = tvOnSaleTime;
        this.tvProductSaveMoney = tvProductSaveMoney;
        this.tvProductType = tvProductType;
        this.tvRealNameHint = tvRealNameHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static StubAppointmentNumberBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent; without one the inflater creates no LayoutParams for the root,
        // so whoever adds the root later must supply them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StubAppointmentNumberBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the returned view as this layout's own root, which bind needs;
        // attaching happens next, only on request, and then parent must be non-null.
        View root = inflater.inflate(R.layout.stub_appointment_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose descendants carry all nineteen ids; it inflates nothing and reads
     * only those ids.
     */
    @NonNull
    public static StubAppointmentNumberBinding bind(@NonNull View rootView) {
        int id;
// Each lookup first stores its id, so the break after a null leaves id naming exactly the view
// that was not found.
missingId: {
            id = R.id.back_img;
            ImageView backImg = ViewBindings.findChildViewById(rootView, id);
            if (backImg == null) {
                break missingId;
            }
            id = R.id.barrierPriceBottom;
            ConstraintLayout barrierPriceBottom = ViewBindings.findChildViewById(rootView, id);
            if (barrierPriceBottom == null) {
                break missingId;
            }
            id = R.id.barrierRight;
            // The Barrier is found by the same search as ordinary widgets, so it needs an id and a
            // place in the hierarchy below rootView.
            Barrier barrierRight = ViewBindings.findChildViewById(rootView, id);
            if (barrierRight == null) {
                break missingId;
            }
            id = R.id.deposit_book_iv;
            ImageView depositBookIv = ViewBindings.findChildViewById(rootView, id);
            if (depositBookIv == null) {
                break missingId;
            }
            id = R.id.hand_price;
            TextView handPrice = ViewBindings.findChildViewById(rootView, id);
            if (handPrice == null) {
                break missingId;
            }
            id = R.id.ivTips;
            ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
            if (ivTips == null) {
                break missingId;
            }
            id = R.id.ll_appointment;
            LinearLayout llAppointment = ViewBindings.findChildViewById(rootView, id);
            if (llAppointment == null) {
                break missingId;
            }
            id = R.id.llImageAndCountDown;
            LinearLayout llImageAndCountDown = ViewBindings.findChildViewById(rootView, id);
            if (llImageAndCountDown == null) {
                break missingId;
            }
            id = R.id.ll_product_count_down_area;
            LinearLayout llProductCountDownArea = ViewBindings.findChildViewById(rootView, id);
            if (llProductCountDownArea == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.number_appointments_tv;
            TextView numberAppointmentsTv = ViewBindings.findChildViewById(rootView, id);
            if (numberAppointmentsTv == null) {
                break missingId;
            }
            id = R.id.number_days_tv;
            TextView numberDaysTv = ViewBindings.findChildViewById(rootView, id);
            if (numberDaysTv == null) {
                break missingId;
            }
            id = R.id.tv_count_down_hour;
            TextView tvCountDownHour = ViewBindings.findChildViewById(rootView, id);
            if (tvCountDownHour == null) {
                break missingId;
            }
            // Example: if only tv_count_down_minute were absent, the hour lookup succeeds, this
            // lookup returns null, id stays R.id.tv_count_down_minute, and tv_count_down_second
            // and every later lookup are skipped.
            id = R.id.tv_count_down_minute;
            TextView tvCountDownMinute = ViewBindings.findChildViewById(rootView, id);
            if (tvCountDownMinute == null) {
                break missingId;
            }
            id = R.id.tv_count_down_second;
            TextView tvCountDownSecond = ViewBindings.findChildViewById(rootView, id);
            if (tvCountDownSecond == null) {
                break missingId;
            }
            id = R.id.tvOnSaleTime;
            RoundButton tvOnSaleTime = ViewBindings.findChildViewById(rootView, id);
            if (tvOnSaleTime == null) {
                break missingId;
            }
            id = R.id.tv_product_save_money;
            RoundButton tvProductSaveMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvProductSaveMoney == null) {
                break missingId;
            }
            id = R.id.tv_product_type;
            TextView tvProductType = ViewBindings.findChildViewById(rootView, id);
            if (tvProductType == null) {
                break missingId;
            }
            id = R.id.tvRealNameHint;
            TextView tvRealNameHint = ViewBindings.findChildViewById(rootView, id);
            if (tvRealNameHint == null) {
                break missingId;
            }
            // Reached only when all nineteen references are non-null; the cast needs the root to
            // be a ConstraintLayout.
            return new StubAppointmentNumberBinding((ConstraintLayout) rootView, backImg,
                    barrierPriceBottom, barrierRight, depositBookIv, handPrice, ivTips,
                    llAppointment, llImageAndCountDown, llProductCountDownArea, name,
                    numberAppointmentsTv, numberDaysTv, tvCountDownHour, tvCountDownMinute,
                    tvCountDownSecond, tvOnSaleTime, tvProductSaveMoney, tvProductType, tvRealNameHint);
        }
        // Converts the failing id to its full resource name for the message, since the raw integer
        // alone would not identify the view.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning null, so callers never receive a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
