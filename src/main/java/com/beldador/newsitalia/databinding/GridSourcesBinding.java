/*
 * Wraps the grid_sources layout, whose root is the only bound view. bind does no ID lookup and
 * stores the same GridLayout as both the root and gv.
 */
package com.beldador.newsitalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beldador.newsitalia.R;

public final class GridSourcesBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final GridLayout gv;

  private GridSourcesBinding(@NonNull GridLayout rootView, @NonNull GridLayout gv) {
    this.rootView = rootView;
    this.gv = gv;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridSourcesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridSourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grid_sources, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridSourcesBinding bind(@NonNull View rootView) {
    // Explicit null check, because casting null succeeds silently and would otherwise produce a
    // binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A cast, not a search: a root that is not a GridLayout throws ClassCastException here, and
    // this bind has no missing-ID path.
    GridLayout gv = (GridLayout) rootView;

    return new GridSourcesBinding((GridLayout) rootView, gv);
  }
}
