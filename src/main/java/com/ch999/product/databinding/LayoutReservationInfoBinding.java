/*
 * Wraps the layout_reservation_info layout: a LinearLayout root with two plain connector views, a
 * text view and a RoundButton point. bind looks up the four by id and builds the binding only if
 * all are present; the first missing one ends the lookup and is named in the thrown
 * NullPointerException. Both inflate methods end in bind.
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
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.product.R;

/**
 * One step of the deposit / booking bar (layout_reservation_info): its point between two connector lines, its text.
 */
public final class LayoutReservationInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View lineEnd;

  @NonNull
  public final View lineStart;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final RoundButton tvPoint;

  /**
   * Private; bind passes the views in the same order it found them, lineEnd before lineStart.
   */
  private LayoutReservationInfoBinding(@NonNull LinearLayout rootView, @NonNull View lineEnd, @NonNull View lineStart,
      @NonNull TextView tvContent, @NonNull RoundButton tvPoint) {
    this.rootView = rootView;
    this.lineEnd = lineEnd;
    this.lineStart = lineStart;
    this.tvContent = tvContent;
    this.tvPoint = tvPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReservationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReservationInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_reservation_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReservationInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids are looked up as line_end, line_start, tv_content and tv_point in that order, so a
      // layout missing both lines reports line_end.
      id = R.id.line_end;
      View lineEnd = ViewBindings.findChildViewById(rootView, id);
      if (lineEnd == null) {
        break missingId;
      }

      id = R.id.line_start;
      View lineStart = ViewBindings.findChildViewById(rootView, id);
      if (lineStart == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_point;
      // findChildViewById is generic in its result, so a tv_point view that is not a RoundButton
      // throws ClassCastException at this assignment rather than being reported as missing.
      RoundButton tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      return new LayoutReservationInfoBinding((LinearLayout) rootView, lineEnd, lineStart, tvContent, tvPoint);
    }
    // id holds whichever lookup failed, and getResourceName turns it into the full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
