/*
 * Binds a LinearLayout root holding a ScrollView, subscroll, and a LinearLayout, subscrollLinear,
 * both kept as public final fields. inflate inflates the layout and passes the root to bind. bind
 * finds both children among the root's descendants before calling the private constructor, so
 * neither field is ever null. An absent child raises NullPointerException naming its id.
 */
package com.beldador.newsitalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldador.newsitalia.R;

public final class ModelPaginaListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView subscroll;

  @NonNull
  public final LinearLayout subscrollLinear;

  private ModelPaginaListBinding(@NonNull LinearLayout rootView, @NonNull ScrollView subscroll,
      @NonNull LinearLayout subscrollLinear) {
    this.rootView = rootView;
    this.subscroll = subscroll;
    this.subscrollLinear = subscrollLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelPaginaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelPaginaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. attachToParent is applied by addView below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.model_pagina_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelPaginaListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // subscroll is checked before subscroll_linear, so when both are absent only subscroll is
    // reported.
    missingId: {
      id = R.id.subscroll;
      ScrollView subscroll = ViewBindings.findChildViewById(rootView, id);
      if (subscroll == null) {
        break missingId;
      }

      id = R.id.subscroll_linear;
      LinearLayout subscrollLinear = ViewBindings.findChildViewById(rootView, id);
      if (subscrollLinear == null) {
        break missingId;
      }

      // The root and subscrollLinear are both LinearLayouts but are held separately. getRoot
      // returns the cast root, not the child found by id.
      return new ModelPaginaListBinding((LinearLayout) rootView, subscroll, subscrollLinear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
