/*
 * Binds a LinearLayout root holding two TextViews, a section title and a view held as sursaFirst.
 * The two inflate overloads inflate the layout and hand the root to bind. bind finds both children
 * by id before building the instance through the private constructor, so neither field is ever
 * null. A missing child ends in NullPointerException naming its resource id.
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

public final class ItemSetfeedsSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView setfeedsSectionTitle;

  @NonNull
  public final TextView sursaFirst;

  private ItemSetfeedsSectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView setfeedsSectionTitle, @NonNull TextView sursaFirst) {
    this.rootView = rootView;
    this.setfeedsSectionTitle = setfeedsSectionTitle;
    this.sursaFirst = sursaFirst;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSetfeedsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSetfeedsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the parent contributes only layout
    // params. addView does the attaching, which requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_setfeeds_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSetfeedsSectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // setfeeds_section_title is checked before sursa_first. When both are missing, only the
    // title's id reaches the exception.
    missingId: {
      id = R.id.setfeeds_section_title;
      TextView setfeedsSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (setfeedsSectionTitle == null) {
        break missingId;
      }

      id = R.id.sursa_first;
      TextView sursaFirst = ViewBindings.findChildViewById(rootView, id);
      if (sursaFirst == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A non-LinearLayout root therefore
      // throws ClassCastException here rather than the missing-view error.
      return new ItemSetfeedsSectionBinding((LinearLayout) rootView, setfeedsSectionTitle,
          sursaFirst);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
