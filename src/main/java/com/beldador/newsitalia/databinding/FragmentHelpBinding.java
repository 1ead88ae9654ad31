/*
 * Gives typed access to the fragment_help layout. inflate builds the view tree, and bind finds
 * seven required children by ID, then passes them with the root to the private constructor. As the
 * constructor is private and called only from bind, a binding either holds every view or is never
 * created.
 */
package com.beldador.newsitalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.beldador.newsitalia.R;

/**
 * View binding for the fragment_help layout.
 */
public final class FragmentHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout fragHelpMain;

  @NonNull
  public final Button helpContact;

  @NonNull
  public final LottieAnimationView helpDynAnim;

  @NonNull
  public final CardView helpLogo;

  @NonNull
  public final LinearLayout helpMailJos;

  /**
   * helpPlaystore is looked up as an ImageView. If the layout uses another view class for that ID,
   * bind fails with ClassCastException at that lookup.
   */
  @NonNull
  public final ImageView helpPlaystore;

  @NonNull
  public final TextView helpTitleApp;

  private FragmentHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout fragHelpMain, @NonNull Button helpContact,
      @NonNull LottieAnimationView helpDynAnim, @NonNull CardView helpLogo,
      @NonNull LinearLayout helpMailJos, @NonNull ImageView helpPlaystore,
      @NonNull TextView helpTitleApp) {
    this.rootView = rootView;
    this.fragHelpMain = fragHelpMain;
    this.helpContact = helpContact;
    this.helpDynAnim = helpDynAnim;
    this.helpLogo = helpLogo;
    this.helpMailJos = helpMailJos;
    this.helpPlaystore = helpPlaystore;
    this.helpTitleApp = helpTitleApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent shapes the root's layout parameters without attaching it. Attaching is
    // done by hand below and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Each break skips the constructor call with id left on the ID just tried. For example, if
    // help_logo is missing, the lookups for help_mail_jos, help_playstore and help_title_app are
    // never run, and help_logo is the name reported.
    missingId: {
      id = R.id.frag_help_main;
      LinearLayout fragHelpMain = ViewBindings.findChildViewById(rootView, id);
      if (fragHelpMain == null) {
        break missingId;
      }

      id = R.id.help_contact;
      Button helpContact = ViewBindings.findChildViewById(rootView, id);
      if (helpContact == null) {
        break missingId;
      }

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

      id = R.id.help_mail_jos;
      LinearLayout helpMailJos = ViewBindings.findChildViewById(rootView, id);
      if (helpMailJos == null) {
        break missingId;
      }

      id = R.id.help_playstore;
      ImageView helpPlaystore = ViewBindings.findChildViewById(rootView, id);
      if (helpPlaystore == null) {
        break missingId;
      }

      id = R.id.help_title_app;
      TextView helpTitleApp = ViewBindings.findChildViewById(rootView, id);
      if (helpTitleApp == null) {
        break missingId;
      }

      return new FragmentHelpBinding((ConstraintLayout) rootView, fragHelpMain, helpContact,
          helpDynAnim, helpLogo, helpMailJos, helpPlaystore, helpTitleApp);
    }
    // Callers see a missing view as a NullPointerException whose message carries the resolved
    // resource name. An ID unknown to the resources would instead raise
    // Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
