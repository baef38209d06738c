/*
 * Resolves the views of a comparison parameter group row: an arrow ImageView, a title TextView, a
 * plain View and a ProductCompareRecyclerView, all under a LinearLayout root. inflate builds the
 * tree and bind looks up the four children in a fixed order. bind returns a binding only when
 * every child is present and throws on the first one that is not.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;
import com.ch999.product.compare.view.widget.ProductCompareRecyclerView;

/**
 * ViewBinding for {@code item_product_compare_param_group.xml} (对比参数分组).
 */
public final class ItemProductCompareParamGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ProductCompareRecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewFixed;

  private ItemProductCompareParamGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow, @NonNull ProductCompareRecyclerView recyclerView, @NonNull TextView tvTitle, @NonNull View viewFixed) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.viewFixed = viewFixed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductCompareParamGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductCompareParamGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root parent-based layout params while
    // still returning the root itself for bind.
    View root = inflater.inflate(R.layout.item_product_compare_param_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductCompareParamGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id left on the view being sought; e.g. if ivArrow and
    // recyclerView are found but tvTitle is not, the thrown message names tvTitle.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The assignment casts the found view to ProductCompareRecyclerView, so a view of another
      // class under this id throws ClassCastException during bind.
      ProductCompareRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewFixed;
      View viewFixed = ViewBindings.findChildViewById(rootView, id);
      if (viewFixed == null) {
        break missingId;
      }

      return new ItemProductCompareParamGroupBinding((LinearLayout) rootView, ivArrow, recyclerView, tvTitle, viewFixed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
