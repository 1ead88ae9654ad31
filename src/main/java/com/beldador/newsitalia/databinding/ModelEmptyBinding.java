/*
 * Wraps a layout whose LinearLayout root has no child views bound, so getRoot is the binding's
 * only accessor. Both inflate paths call bind, which rejects null, casts the root to LinearLayout
 * and calls the private constructor.
 */
package com.beldador.newsitalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beldador.newsitalia.R;

public final class ModelEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ModelEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params during inflation. Attaching is left to addView, so a
    // true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.model_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ModelEmptyBinding((LinearLayout) rootView);
  }
}
