/*
 * Gives typed access to the views of the item_peair_more layout: a LinearLayout root, a nested
 * LinearLayout named layoutCallPhone, and six TextViews. inflate creates the tree and hands it to
 * bind, which resolves the seven children by id in declaration order and stores them as final
 * fields. The binding holds nothing beyond these references. If any id has no matching descendant,
 * bind throws instead of returning a partly filled binding.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.product.R;

public final class ItemPeairMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutCallPhone;

  @NonNull
  public final TextView textCallPhone;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvGoHere;

  @NonNull
  public final TextView tvMoreStation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOpenTime;

  private ItemPeairMoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutCallPhone, @NonNull TextView textCallPhone, @NonNull TextView tvAddress, @NonNull TextView tvGoHere, @NonNull TextView tvMoreStation, @NonNull TextView tvName, @NonNull TextView tvOpenTime) {
    this.rootView = rootView;
    this.layoutCallPhone = layoutCallPhone;
    this.textCallPhone = textCallPhone;
    this.tvAddress = tvAddress;
    this.tvGoHere = tvGoHere;
    this.tvMoreStation = tvMoreStation;
    this.tvName = tvName;
    this.tvOpenTime = tvOpenTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeairMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root comes back detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeairMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the inflater build layout params
    // from the parent yet still return the root view, not the parent. Attaching, when asked for,
    // happens in the next step.
    View root = inflater.inflate(R.layout.item_peair_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeairMoreBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups matters only for the error: the first id that is not found stops
    // the block, so with tv_address and tv_name both absent the message names tv_address.
    missingId: {
      id = R.id.layout_call_phone;
      LinearLayout layoutCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutCallPhone == null) {
        break missingId;
      }
      id = R.id.text_call_phone;
      TextView textCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (textCallPhone == null) {
        break missingId;
      }
      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }
      id = R.id.tv_go_here;
      TextView tvGoHere = ViewBindings.findChildViewById(rootView, id);
      if (tvGoHere == null) {
        break missingId;
      }
      id = R.id.tv_more_station;
      TextView tvMoreStation = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreStation == null) {
        break missingId;
      }
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tv_open_time;
      TextView tvOpenTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTime == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemPeairMoreBinding((LinearLayout) rootView, layoutCallPhone, textCallPhone, tvAddress, tvGoHere, tvMoreStation, tvName, tvOpenTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
