/*
 * Binds the four text views of the show-play layout (tvClose, tvName, tvPrice, tvSellingPoints) to
 * fields under a LinearLayout root. inflate builds the layout and defers to bind, which checks the
 * four children in order and fails on the first one absent. Only a complete set reaches the
 * private constructor, so no field is ever null.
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

/**
 * ViewBinding for {@code activity_show_play.xml} (展播).
 */
public final class ActivityShowPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSellingPoints;

  /**
   * Private: every instance comes from bind, after all four lookups have succeeded.
   */
  private ActivityShowPlayBinding(@NonNull LinearLayout rootView, @NonNull TextView tvClose, @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull TextView tvSellingPoints) {
    this.rootView = rootView;
    this.tvClose = tvClose;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvSellingPoints = tvSellingPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachment happens separately below, so the
    // view handed to bind is always the inflated root.
    View root = inflater.inflate(R.layout.activity_show_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowPlayBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the view it was looking for, skipping the
    // constructor.
    missingId: {
      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSellingPoints;
      TextView tvSellingPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvSellingPoints == null) {
        break missingId;
      }

      return new ActivityShowPlayBinding((LinearLayout) rootView, tvClose, tvName, tvPrice, tvSellingPoints);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without tvPrice stops at that check, and this message names tvPrice's
    // resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
