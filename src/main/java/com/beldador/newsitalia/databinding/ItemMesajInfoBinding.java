/*
 * Binds the item_mesaj_info layout: a LinearLayout root with one required TextView,
 * setfeeds_section_title. inflate builds the view and calls bind. bind finds that TextView below
 * the root or throws a NullPointerException carrying its resource name.
 */
package com.beldador.newsitalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldador.newsitalia.R;

public final class ItemMesajInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView setfeedsSectionTitle;

  private ItemMesajInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView setfeedsSectionTitle) {
    this.rootView = rootView;
    this.setfeedsSectionTitle = setfeedsSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMesajInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMesajInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the LinearLayout itself comes back. When attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_mesaj_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMesajInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup, so a failure always reports setfeeds_section_title.
      id = R.id.setfeeds_section_title;
      TextView setfeedsSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (setfeedsSectionTitle == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after the TextView is found. A root of another class
      // throws ClassCastException rather than the missing-ID error.
      return new ItemMesajInfoBinding((LinearLayout) rootView, setfeedsSectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
