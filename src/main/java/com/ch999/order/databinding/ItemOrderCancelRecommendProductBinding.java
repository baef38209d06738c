/*
 * Holds the views of one item_order_cancel_recommend_product row: an add-to-cart icon, a product
 * image, and name and price texts. inflate creates the row and passes its root to bind, which
 * finds the four children by id in order. bind wraps them with the LinearLayout root, and getRoot
 * returns that root. The first child not found makes bind throw a NullPointerException naming its
 * resource.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.order.R;

/** Views of item_order_cancel_recommend_product.xml that the code reads. */
public final class ItemOrderCancelRecommendProductBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * An ImageView, not a Button: the assignment in bind casts the found view, so another view
     * type under this id throws ClassCastException.
     */
    @NonNull
    public final ImageView btnAddCart;

    @NonNull
    public final ImageView ivProduct;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPrice;

    /**
     * Private, so every instance comes from bind with all four views present.
     */
    private ItemOrderCancelRecommendProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnAddCart, @NonNull ImageView ivProduct, @NonNull TextView tvName, @NonNull TextView tvPrice) {
        this.rootView = rootView;
        this.btnAddCart = btnAddCart;
        this.ivProduct = ivProduct;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderCancelRecommendProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderCancelRecommendProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. Attaching is done separately and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_order_cancel_recommend_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderCancelRecommendProductBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that missing reports the one that failed.
        int id;
        id = R.id.btnAddCart;
        ImageView btnAddCart = ViewBindings.findChildViewById(rootView, id);
        if (btnAddCart == null) throw missing(rootView, id);
        id = R.id.ivProduct;
        ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
        if (ivProduct == null) throw missing(rootView, id);
        id = R.id.tvName;
        TextView tvName = ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) throw missing(rootView, id);
        id = R.id.tvPrice;
        TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
        if (tvPrice == null) throw missing(rootView, id);
        // The root must be a LinearLayout, or this cast throws.
        return new ItemOrderCancelRecommendProductBinding((LinearLayout) rootView, btnAddCart, ivProduct, tvName, tvPrice);
    }

    /**
     * Returns the exception so bind can throw it, with the id's package:type/name in the message.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
