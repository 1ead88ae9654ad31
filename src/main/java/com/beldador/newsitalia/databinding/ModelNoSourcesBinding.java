/*
 * Binds a LinearLayout root holding two Buttons, exposed as nosourcesContact and nosourcesSetfeed.
 * inflate inflates the layout and calls bind, which finds both buttons by id before using the
 * private constructor. The instance is therefore complete whenever bind returns, and a missing
 * button raises NullPointerException naming its id.
 */
package com.beldador.newsitalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldador.newsitalia.R;

public final class ModelNoSourcesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button nosourcesContact;

  @NonNull
  public final Button nosourcesSetfeed;

  private ModelNoSourcesBinding(@NonNull LinearLayout rootView,
      @NonNull Button nosourcesContact, @NonNull Button nosourcesSetfeed) {
    this.rootView = rootView;
    this.nosourcesContact = nosourcesContact;
    this.nosourcesSetfeed = nosourcesSetfeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelNoSourcesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelNoSourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attachment happens through
    // addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.model_no_sources, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelNoSourcesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // nosources_contact is checked first. If both buttons are missing, the exception names
    // nosources_contact and never nosources_setfeed.
    missingId: {
      id = R.id.nosources_contact;
      Button nosourcesContact = ViewBindings.findChildViewById(rootView, id);
      if (nosourcesContact == null) {
        break missingId;
      }

      id = R.id.nosources_setfeed;
      Button nosourcesSetfeed = ViewBindings.findChildViewById(rootView, id);
      if (nosourcesSetfeed == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups pass. A different root type
      // throws ClassCastException here.
      return new ModelNoSourcesBinding((LinearLayout) rootView, nosourcesContact, nosourcesSetfeed);
    }
    // id is the value left by the failed lookup, turned into its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
