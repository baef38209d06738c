/*
 * Holds the views of one item_ing_order row: product image and name, order type, description and
 * action text. inflate creates the row and passes its root to bind, which resolves the five
 * children by id and wraps them with the LinearLayout root. getRoot gives that root back. Any
 * child that is not found makes bind throw a NullPointerException with its resource name.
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

/** Views of item_ing_order.xml that the code reads. */
public final class ItemIngOrderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivProduct;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvOrderType;

    @NonNull
    public final TextView tvProductName;

    /**
     * Reachable only through bind, so a binding never exists with a null field.
     */
    private ItemIngOrderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivProduct, @NonNull TextView tvAction, @NonNull TextView tvDesc, @NonNull TextView tvOrderType, @NonNull TextView tvProductName) {
        this.rootView = rootView;
        this.ivProduct = ivProduct;
        this.tvAction = tvAction;
        this.tvDesc = tvDesc;
        this.tvOrderType = tvOrderType;
        this.tvProductName = tvProductName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIngOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout_ attributes have no container to build params
        // from, and the row stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIngOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false keeps the root's layout_ attributes and leaves
        // attaching to the next step. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_ing_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIngOrderBinding bind(@NonNull View rootView) {
        // The lookups run in a fixed order, and id is set before each one so that a failure
        // reports the right id.
        int id;
        id = R.id.ivProduct;
        ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
        if (ivProduct == null) throw missing(rootView, id);
        id = R.id.tvAction;
        TextView tvAction = ViewBindings.findChildViewById(rootView, id);
        if (tvAction == null) throw missing(rootView, id);
        id = R.id.tvDesc;
        TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
        if (tvDesc == null) throw missing(rootView, id);
        id = R.id.tvOrderType;
        TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
        if (tvOrderType == null) throw missing(rootView, id);
        id = R.id.tvProductName;
        TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
        if (tvProductName == null) throw missing(rootView, id);
        // Throws ClassCastException if the root is not a LinearLayout.
        return new ItemIngOrderBinding((LinearLayout) rootView, ivProduct, tvAction, tvDesc, tvOrderType, tvProductName);
    }

    /**
     * Only builds the exception; bind is the one that throws it.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
