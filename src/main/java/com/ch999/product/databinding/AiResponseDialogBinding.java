/*
 * Binds the AI answer dialog's layout: a progress bar, a scroll view, an answer text view, and
 * like, dislike and retry text views under a LinearLayout root. inflate creates the layout and
 * hands the root to bind. bind looks up the six children in a fixed order and builds the binding
 * only when every one exists, so callers may use all fields without null checks.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;

/**
 * ViewBinding for {@code ai_response_dialog.xml} (AI 回复).
 */
public final class AiResponseDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ScrollView svAnswer;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvDislike;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvRetry;

  /**
   * Only bind calls this, passing views it has already checked, which keeps the fields non-null.
   */
  private AiResponseDialogBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbLoading, @NonNull ScrollView svAnswer, @NonNull TextView tvAnswer, @NonNull TextView tvDislike, @NonNull TextView tvLike, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.svAnswer = svAnswer;
    this.tvAnswer = tvAnswer;
    this.tvDislike = tvDislike;
    this.tvLike = tvLike;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiResponseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiResponseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_response_dialog, parent, false);
    // Attachment happens only after inflating, so a null parent with attachToParent true ends in a
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiResponseDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go through the root's descendants; the first missing one breaks out with id set to
    // it, and the views after it are not searched.
    missingId: {
      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.svAnswer;
      ScrollView svAnswer = ViewBindings.findChildViewById(rootView, id);
      if (svAnswer == null) {
        break missingId;
      }

      id = R.id.tvAnswer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvDislike;
      TextView tvDislike = ViewBindings.findChildViewById(rootView, id);
      if (tvDislike == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new AiResponseDialogBinding((LinearLayout) rootView, pbLoading, svAnswer, tvAnswer, tvDislike, tvLike, tvRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
