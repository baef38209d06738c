/*
 * Holds typed references to the thirteen views of the staff/product share poster: product name,
 * prices and count, area name, staff avatar, name and layout, a label container, a tag image, a
 * bottom image and two QR images. inflate inflates the layout and hands its root to bind. bind
 * looks each view up in field order and throws on the first one absent, so every reference of a
 * built binding is set.
 */
package com.ch999.jiujibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.R;

/**
 * Binds layout_staff_product_share_image, the staff/product poster that ShareViewHelper renders
 * to a bitmap off screen.
 */
public final class LayoutStaffProductShareImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView areaName;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final TextView countText;

  /**
   * Typed as a LinearLayout, the only container here besides staffLayout and the root, so callers
   * get it as a layout rather than a single text or image.
   */
  @NonNull
  public final LinearLayout labelContainer;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView productName;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final ImageView qwQrImage;

  @NonNull
  public final ImageView staffAvatar;

  @NonNull
  public final FrameLayout staffLayout;

  @NonNull
  public final TextView staffName;

  @NonNull
  public final ImageView tagImage;

  private LayoutStaffProductShareImageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView areaName,
      @NonNull ImageView bottomImage,
      @NonNull TextView countText,
      @NonNull LinearLayout labelContainer,
      @NonNull TextView originalPrice,
      @NonNull TextView priceText,
      @NonNull TextView productName,
      @NonNull ImageView qrImage,
      @NonNull ImageView qwQrImage,
      @NonNull ImageView staffAvatar,
      @NonNull FrameLayout staffLayout,
      @NonNull TextView staffName,
      @NonNull ImageView tagImage) {
    this.rootView = rootView;
    this.areaName = areaName;
    this.bottomImage = bottomImage;
    this.countText = countText;
    this.labelContainer = labelContainer;
    this.originalPrice = originalPrice;
    this.priceText = priceText;
    this.productName = productName;
    this.qrImage = qrImage;
    this.qwQrImage = qwQrImage;
    this.staffAvatar = staffAvatar;
    this.staffLayout = staffLayout;
    this.staffName = staffName;
    this.tagImage = tagImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStaffProductShareImageBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form: the root is inflated with no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStaffProductShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching; the parent only gives layout params, and the
    // addView below attaches when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_staff_product_share_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStaffProductShareImageBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // The ids are the layout's snake_case names (area_name, bottom_image, ...), while the fields
      // use camelCase. The lookups follow the fields' alphabetical order, so with both count_text
      // and tag_image missing, the error names count_text.
      id = R.id.area_name;
      TextView areaName = ViewBindings.findChildViewById(rootView, id);
      if (areaName == null) {
        break missingId;
      }

      id = R.id.bottom_image;
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.label_container;
      LinearLayout labelContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelContainer == null) {
        break missingId;
      }

      id = R.id.original_price;
      TextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.qr_image;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.qw_qr_image;
      ImageView qwQrImage = ViewBindings.findChildViewById(rootView, id);
      if (qwQrImage == null) {
        break missingId;
      }

      id = R.id.staff_avatar;
      ImageView staffAvatar = ViewBindings.findChildViewById(rootView, id);
      if (staffAvatar == null) {
        break missingId;
      }

      id = R.id.staff_layout;
      // findChildViewById returns its generic type, so a view of another type under staff_layout
      // throws ClassCastException at this assignment rather than breaking out.
      FrameLayout staffLayout = ViewBindings.findChildViewById(rootView, id);
      if (staffLayout == null) {
        break missingId;
      }

      id = R.id.staff_name;
      TextView staffName = ViewBindings.findChildViewById(rootView, id);
      if (staffName == null) {
        break missingId;
      }

      id = R.id.tag_image;
      ImageView tagImage = ViewBindings.findChildViewById(rootView, id);
      if (tagImage == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; getRoot returns it as such.
      return new LayoutStaffProductShareImageBinding((LinearLayout) rootView, areaName, bottomImage, countText, labelContainer, originalPrice, priceText, productName, qrImage, qwQrImage, staffAvatar, staffLayout, staffName, tagImage);
    }
    // Reached only through a break; the id left there, e.g. R.id.qw_qr_image, becomes its full
    // resource name, such as package:id/qw_qr_image, in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
