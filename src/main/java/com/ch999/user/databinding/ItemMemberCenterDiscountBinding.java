/*
 * Holds the views of the member centre's discount row: a LinearLayout root, the llCountDown
 * container with hour, minute and second RoundButtons and a suffix text, a title text and the
 * rvProduct RecyclerView. inflate creates the layout and always passes it to bind. bind looks up
 * each view by id among the root's descendants and builds the binding only when all seven are
 * found. Code that fills the row can therefore use every field without a null check.
 */
package com.ch999.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.user.R;

/** Views of item_member_center_discount.xml that the code reads. */
public final class ItemMemberCenterDiscountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Container of the hour, minute and second buttons and the suffix text.
     */
    @NonNull
    public final LinearLayout llCountDown;

    /**
     * A list nested inside the row, which needs its own adapter and layout manager from whoever
     * binds the row.
     */
    @NonNull
    public final RecyclerView rvProduct;

    @NonNull
    public final TextView tvCountDownSuffix;

    @NonNull
    public final RoundButton tvHour;

    @NonNull
    public final RoundButton tvMinute;

    @NonNull
    public final RoundButton tvSecond;

    @NonNull
    public final TextView tvTitle;

    private ItemMemberCenterDiscountBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCountDown, @NonNull RecyclerView rvProduct, @NonNull TextView tvCountDownSuffix, @NonNull RoundButton tvHour, @NonNull RoundButton tvMinute, @NonNull RoundButton tvSecond, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.llCountDown = llCountDown;
        this.rvProduct = rvProduct;
        this.tvCountDownSuffix = tvCountDownSuffix;
        this.tvHour = tvHour;
        this.tvMinute = tvMinute;
        this.tvSecond = tvSecond;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMemberCenterDiscountBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMemberCenterDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added only if attachToParent is true; that case requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_member_center_discount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMemberCenterDiscountBinding bind(@NonNull View rootView) {
        // One variable is reused for every lookup, so a failure reports exactly the id that was
        // being searched.
        int id;
        // Lookups run in a fixed order and the first missing view throws; if llCountDown is
        // absent, the later ids are never checked.
        id = R.id.llCountDown;
        LinearLayout llCountDown = ViewBindings.findChildViewById(rootView, id);
        if (llCountDown == null) throw missing(rootView, id);
        id = R.id.rvProduct;
        RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
        if (rvProduct == null) throw missing(rootView, id);
        id = R.id.tvCountDownSuffix;
        TextView tvCountDownSuffix = ViewBindings.findChildViewById(rootView, id);
        if (tvCountDownSuffix == null) throw missing(rootView, id);
        id = R.id.tvHour;
        // Each of the three time fields must be a RoundButton in the layout; the generic lookup
        // casts to the declared type, so a different widget class fails with ClassCastException
        // here.
        RoundButton tvHour = ViewBindings.findChildViewById(rootView, id);
        if (tvHour == null) throw missing(rootView, id);
        id = R.id.tvMinute;
        RoundButton tvMinute = ViewBindings.findChildViewById(rootView, id);
        if (tvMinute == null) throw missing(rootView, id);
        id = R.id.tvSecond;
        RoundButton tvSecond = ViewBindings.findChildViewById(rootView, id);
        if (tvSecond == null) throw missing(rootView, id);
        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) throw missing(rootView, id);
        // The cast requires the layout's root to be a LinearLayout.
        return new ItemMemberCenterDiscountBinding((LinearLayout) rootView, llCountDown, rvProduct, tvCountDownSuffix, tvHour, tvMinute, tvSecond, tvTitle);
    }

    private static NullPointerException missing(View rootView, int id) {
        // The message carries the full resource name, e.g. one ending in id/tvHour.
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
