/*
 * Binds a layout whose root is itself the spec radio button, so rbSpec and getRoot return the same
 * RadioButton. inflate inflates it and passes the root to bind, which does no id lookup.
 */
package com.ch999.jiujibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.jiujibase.R;

/**
 * ViewBinding for {@code radiobutton_product_spec.xml}, one spec chip as a radio button.
 */
public final class RadiobuttonProductSpecBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public final RadioButton rbSpec;

  private RadiobuttonProductSpecBinding(@NonNull RadioButton rootView, @NonNull RadioButton rbSpec) {
    this.rootView = rootView;
    this.rbSpec = rbSpec;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static RadiobuttonProductSpecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadiobuttonProductSpecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies the button's layout params; attaching is left to addView.
    View root = inflater.inflate(R.layout.radiobutton_product_spec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadiobuttonProductSpecBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root is cast rather than searched for; a root of another type throws ClassCastException
    // here, and the same object fills both constructor arguments.
    RadioButton rbSpec = (RadioButton) rootView;
    return new RadiobuttonProductSpecBinding(rbSpec, rbSpec);
  }
}
