/*
 * Wraps a layout whose root is a single TextView, kept as the binding's only view. Both inflate
 * paths end in bind, which checks for null, casts the root and calls the private constructor.
 */
package com.beldador.newsitalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beldador.newsitalia.R;

public final class ItemSetfeedsSursaBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemSetfeedsSursaBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSetfeedsSursaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSetfeedsSursaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. A true attachToParent adds the root through
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_setfeeds_sursa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSetfeedsSursaBinding bind(@NonNull View rootView) {
    // This explicit check fails with the message "rootView" before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSetfeedsSursaBinding((TextView) rootView);
  }
}
