/*
 * Holds the two views of one item_order_list_other_order row, an icon and a title. inflate creates
 * the row and passes its root to bind, which finds both views by id and wraps them with the
 * LinearLayout root. A view that is not found makes bind throw a NullPointerException with its
 * resource name.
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

/** Views of item_order_list_other_order.xml that the code reads. */
public final class ItemOrderListOtherOrderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so only bind creates instances, after both lookups succeed.
     */
    private ItemOrderListOtherOrderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderListOtherOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderListOtherOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives layout params only. Attaching is done separately and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_order_list_other_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderListOtherOrderBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that a failure names the right view.
        int id;
        id = R.id.ivIcon;
        ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivIcon == null) throw missing(rootView, id);
        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) throw missing(rootView, id);
        // Throws ClassCastException if the root is not a LinearLayout.
        return new ItemOrderListOtherOrderBinding((LinearLayout) rootView, ivIcon, tvTitle);
    }

    /**
     * Builds the exception for bind to throw.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
