/*
 * Binds a LinearLayout root holding five children: a Lottie animation view, a CardView, two
 * Buttons and a ScrollView, each exposed as a public final field. inflate inflates the layout and
 * calls bind, which finds all five by id before the private constructor runs. A returned binding
 * therefore has no null field. The first missing child makes bind throw NullPointerException
 * naming its id.
 */
package com.beldador.newsitalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.beldador.newsitalia.R;

public final class ModelNoSourcesLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView helpDynAnim;

  @NonNull
  public final CardView helpLogo;

  @NonNull
  public final Button nosourcesLiveContact;

  @NonNull
  public final Button nosourcesLiveSetfeed;

  @NonNull
  public final ScrollView scrollErLive;

  private ModelNoSourcesLiveBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView helpDynAnim, @NonNull CardView helpLogo,
      @NonNull Button nosourcesLiveContact, @NonNull Button nosourcesLiveSetfeed,
      @NonNull ScrollView scrollErLive) {
    this.rootView = rootView;
    this.helpDynAnim = helpDynAnim;
    this.helpLogo = helpLogo;
    this.nosourcesLiveContact = nosourcesLiveContact;
    this.nosourcesLiveSetfeed = nosourcesLiveSetfeed;
    this.scrollErLive = scrollErLive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelNoSourcesLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelNoSourcesLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from the parent here. The root is attached separately by addView,
    // which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.model_no_sources_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelNoSourcesLiveBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookup order is help_dyn_anim, help_logo, nosources_live_contact,
    // nosources_live_setfeed, scroll_er_live. If the animation view exists but both buttons are
    // absent, the message names nosources_live_contact.
    missingId: {
      // This id and help_logo are shared with ModelNoSourcesListBinding. The search covers only
      // this binding's own root, so the other layout's views are never picked up.
      id = R.id.help_dyn_anim;
      LottieAnimationView helpDynAnim = ViewBindings.findChildViewById(rootView, id);
      if (helpDynAnim == null) {
        break missingId;
      }

      id = R.id.help_logo;
      CardView helpLogo = ViewBindings.findChildViewById(rootView, id);
      if (helpLogo == null) {
        break missingId;
      }

      id = R.id.nosources_live_contact;
      Button nosourcesLiveContact = ViewBindings.findChildViewById(rootView, id);
      if (nosourcesLiveContact == null) {
        break missingId;
      }

      id = R.id.nosources_live_setfeed;
      Button nosourcesLiveSetfeed = ViewBindings.findChildViewById(rootView, id);
      if (nosourcesLiveSetfeed == null) {
        break missingId;
      }

      id = R.id.scroll_er_live;
      ScrollView scrollErLive = ViewBindings.findChildViewById(rootView, id);
      if (scrollErLive == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A non-LinearLayout root throws
      // ClassCastException here.
      return new ModelNoSourcesLiveBinding((LinearLayout) rootView, helpDynAnim, helpLogo,
          nosourcesLiveContact, nosourcesLiveSetfeed, scrollErLive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
