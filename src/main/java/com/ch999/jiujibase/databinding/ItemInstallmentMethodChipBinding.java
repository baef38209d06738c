/*
 * Binds the item_installment_method_chip layout, which is a single TextView. methodName and
 * getRoot() return that same view, so bind does no child lookup and has no missing-ID error, only
 * a null check and a cast.
 */
package com.ch999.jiujibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.jiujibase.R;

public final class ItemInstallmentMethodChipBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView methodName;

  private ItemInstallmentMethodChipBinding(@NonNull TextView rootView,
      @NonNull TextView tvMethodName) {
    this.rootView = rootView;
    this.methodName = tvMethodName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstallmentMethodChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstallmentMethodChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_installment_method_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstallmentMethodChipBinding bind(@NonNull View rootView) {
    // An explicit guard, since there is no lookup that would fail first. The message names the
    // argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than TextView throws ClassCastException here.
    TextView tvMethodName = (TextView) rootView;

    return new ItemInstallmentMethodChipBinding((TextView) rootView, tvMethodName);
  }
}
