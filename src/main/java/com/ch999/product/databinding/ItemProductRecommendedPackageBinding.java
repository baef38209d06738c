/*
 * Resolves an image and three texts under a LinearLayout root and stores them, with the root, in
 * final fields. Either inflate overload feeds bind, which searches for image, nameText, countText
 * and tagText in that order. The first id not found ends the search and goes into the text of a
 * NullPointerException, so callers never get a binding with a missing view.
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

/**
 * One recommended package (item_product_recommended_package): a picture of its goods, its name, count and tag.
 */
public final class ItemProductRecommendedPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView tagText;

  private ItemProductRecommendedPackageBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView nameText, @NonNull TextView countText, @NonNull TextView tagText) {
    this.rootView = rootView;
    this.image = image;
    this.nameText = nameText;
    this.countText = countText;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductRecommendedPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the long form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductRecommendedPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false limits the parent's role to LayoutParams; the addView below is the only
    // attach, and a null parent there with attachToParent true throws.
    View root = inflater.inflate(R.layout.item_product_recommended_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductRecommendedPackageBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means the break carries the failed id out; if image is found
    // but nameText is absent, the message names nameText, and countText and tagText are not
    // searched.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tagText;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemProductRecommendedPackageBinding((LinearLayout) rootView, image, nameText, countText, tagText);
    }
    // getResourceName gives the full resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
