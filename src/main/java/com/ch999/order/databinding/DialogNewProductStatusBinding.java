/*
 * Holds the views of the dialog_new_product_status layout: a close icon, a product image and name,
 * a status text and a RecyclerView. inflate builds the layout and hands its root to bind, which
 * finds the five children by id one after another. bind stores them with the LinearLayout root,
 * and getRoot returns that root. A child that cannot be found stops bind with a
 * NullPointerException carrying its resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.order.R;

/** Views of dialog_new_product_status.xml that the code reads. */
public final class DialogNewProductStatusBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivProduct;

    /**
     * bind only finds this view and attaches no adapter or layout manager to it.
     */
    @NonNull
    public final RecyclerView rvStatus;

    @NonNull
    public final TextView tvProductName;

    @NonNull
    public final TextView tvStatus;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private DialogNewProductStatusBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivProduct, @NonNull RecyclerView rvStatus, @NonNull TextView tvProductName, @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivProduct = ivProduct;
        this.rvStatus = rvStatus;
        this.tvProductName = tvProductName;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewProductStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only for layout params during inflation, and attaching happens afterwards.
     * When attachToParent is true, parent must be non-null.
     */
    @NonNull
    public static DialogNewProductStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_new_product_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNewProductStatusBinding bind(@NonNull View rootView) {
        // Each lookup first stores its id so that missing can name the one that failed. When
        // several views are absent, the order of the lookups decides which id is reported.
        int id;
        id = R.id.ivClose;
        ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
        if (ivClose == null) throw missing(rootView, id);
        id = R.id.ivProduct;
        ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
        if (ivProduct == null) throw missing(rootView, id);
        id = R.id.rvStatus;
        RecyclerView rvStatus = ViewBindings.findChildViewById(rootView, id);
        if (rvStatus == null) throw missing(rootView, id);
        id = R.id.tvProductName;
        TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
        if (tvProductName == null) throw missing(rootView, id);
        id = R.id.tvStatus;
        TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
        if (tvStatus == null) throw missing(rootView, id);
        // Fails with ClassCastException if the layout's root is not a LinearLayout.
        return new DialogNewProductStatusBinding((LinearLayout) rootView, ivClose, ivProduct, rvStatus, tvProductName, tvStatus);
    }

    /**
     * Builds the exception without throwing it. getResourceName gives the id's package:type/name.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
