/*
 * Gives typed access to five child views of the fragment_solo layout under a ConstraintLayout
 * root. Both inflate overloads inflate that layout and pass the root to bind. bind finds
 * main_home, solo_linear, solo_lottie, solo_main and swipe_container_solo in that order. It stops
 * at the first one that is absent and throws with that view's resource name.
 */
package com.beldador.newsitalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldador.newsitalia.CustomSwipeToRefresh;
import com.beldador.newsitalia.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentSoloBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout mainHome;

  @NonNull
  public final LinearProgressIndicator soloLinear;

  @NonNull
  public final LinearLayout soloLottie;

  @NonNull
  public final LinearLayout soloMain;

  @NonNull
  public final CustomSwipeToRefresh swipeContainerSolo;

  /**
   * Only bind calls this, and only after all five views are found. Three of the arguments are
   * LinearLayouts passed by position, so their order must match the fields they are meant for.
   */
  private FragmentSoloBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout mainHome,
      @NonNull LinearProgressIndicator soloLinear, @NonNull LinearLayout soloLottie,
      @NonNull LinearLayout soloMain, @NonNull CustomSwipeToRefresh swipeContainerSolo) {
    this.rootView = rootView;
    this.mainHome = mainHome;
    this.soloLinear = soloLinear;
    this.soloLottie = soloLottie;
    this.soloMain = soloMain;
    this.swipeContainerSolo = swipeContainerSolo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoloBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the layout root, not parent. Attaching, when
    // requested, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_solo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoloBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.main_home;
      LinearLayout mainHome = ViewBindings.findChildViewById(rootView, id);
      if (mainHome == null) {
        break missingId;
      }

      // solo_linear must be a Material LinearProgressIndicator in the layout, or this assignment
      // throws ClassCastException before the null check runs.
      id = R.id.solo_linear;
      LinearProgressIndicator soloLinear = ViewBindings.findChildViewById(rootView, id);
      if (soloLinear == null) {
        break missingId;
      }

      id = R.id.solo_lottie;
      LinearLayout soloLottie = ViewBindings.findChildViewById(rootView, id);
      if (soloLottie == null) {
        break missingId;
      }

      id = R.id.solo_main;
      LinearLayout soloMain = ViewBindings.findChildViewById(rootView, id);
      if (soloMain == null) {
        break missingId;
      }

      id = R.id.swipe_container_solo;
      CustomSwipeToRefresh swipeContainerSolo = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainerSolo == null) {
        break missingId;
      }

      // rootView is cast only now, so a root of another class fails here after all five lookups
      // succeed.
      return new FragmentSoloBinding((ConstraintLayout) rootView, mainHome, soloLinear, soloLottie,
          soloMain, swipeContainerSolo);
    }
    // Reached only through a break, with id still naming the failed lookup; for example,
    // R.id.solo_lottie when main_home and solo_linear were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
