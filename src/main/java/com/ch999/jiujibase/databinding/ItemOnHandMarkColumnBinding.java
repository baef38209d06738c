/*
 * Binds the item_on_hand_mark_column layout: a LinearLayout root with three text views and a
 * RoundButton. Each entry point ends in bind, which finds the four children in a fixed order and
 * throws at the first one missing. The public fields use short names that differ from the layout
 * ids, and the constructor maps each id to its short field.
 */
package com.ch999.jiujibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.R;
import com.ch999.jiujibase.view.RoundButton;

public final class ItemOnHandMarkColumnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view with id tvOnHandMarkColumnAmount. None of the four field names matches its
   * layout id, so searching for an id will not find its field.
   */
  @NonNull
  public final TextView amount;

  /**
   * Typed as RoundButton, so the view at tvOnHandMarkColumnBadge must be one, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final RoundButton badge;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView prefix;

  /**
   * Parameter names follow the layout ids, and the body stores each one under its short field
   * name.
   */
  private ItemOnHandMarkColumnBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvOnHandMarkColumnAmount, @NonNull RoundButton tvOnHandMarkColumnBadge,
      @NonNull TextView tvOnHandMarkColumnName, @NonNull TextView tvOnHandMarkColumnPrefix) {
    this.rootView = rootView;
    this.amount = tvOnHandMarkColumnAmount;
    this.badge = tvOnHandMarkColumnBadge;
    this.name = tvOnHandMarkColumnName;
    this.prefix = tvOnHandMarkColumnPrefix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnHandMarkColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnHandMarkColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached only through addView below, and only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_on_hand_mark_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnHandMarkColumnBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Checks run amount, badge, name, prefix. If both name and prefix are missing, only
    // tvOnHandMarkColumnName is reported.
    missingId: {
      id = R.id.tvOnHandMarkColumnAmount;
      TextView tvOnHandMarkColumnAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOnHandMarkColumnAmount == null) {
        break missingId;
      }

      id = R.id.tvOnHandMarkColumnBadge;
      RoundButton tvOnHandMarkColumnBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvOnHandMarkColumnBadge == null) {
        break missingId;
      }

      id = R.id.tvOnHandMarkColumnName;
      TextView tvOnHandMarkColumnName = ViewBindings.findChildViewById(rootView, id);
      if (tvOnHandMarkColumnName == null) {
        break missingId;
      }

      id = R.id.tvOnHandMarkColumnPrefix;
      TextView tvOnHandMarkColumnPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvOnHandMarkColumnPrefix == null) {
        break missingId;
      }

      // The root is not looked up by id, only cast. A root that is not a LinearLayout throws
      // ClassCastException here, even after all four children are found.
      return new ItemOnHandMarkColumnBinding((LinearLayout) rootView, tvOnHandMarkColumnAmount,
          tvOnHandMarkColumnBadge, tvOnHandMarkColumnName, tvOnHandMarkColumnPrefix);
    }
    // Runs only after a break, when id still holds the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
