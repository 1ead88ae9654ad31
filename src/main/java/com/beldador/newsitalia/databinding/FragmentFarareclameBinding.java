/*
 * Gives typed access to the fragment_farareclame layout. Both inflate overloads create the view
 * tree and pass it to bind, which finds eight required children by ID. bind then hands them, with
 * the root cast to ConstraintLayout, to the private constructor. Because construction goes only
 * through bind, every public field holds a view found at bind time.
 */
package com.beldador.newsitalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * View binding for the fragment_farareclame layout.
 */
public final class FragmentFarareclameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field types must match the layout's view classes. A mismatch surfaces as ClassCastException
   * when bind assigns the lookup result.
   */
  @NonNull
  public final Button buttonBuySub;

  @NonNull
  public final TextView buttonWatchAdDesc;

  @NonNull
  public final Button buttonWatchAdMain;

  @NonNull
  public final LottieAnimationView farareclameDynAnim;

  @NonNull
  public final CardView farareclameLogo;

  @NonNull
  public final LinearLayout fragFarareclameMain;

  @NonNull
  public final LinearLayout watchAdActive;

  @NonNull
  public final LinearLayout watchAdZone;

  private FragmentFarareclameBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonBuySub, @NonNull TextView buttonWatchAdDesc,
      @NonNull Button buttonWatchAdMain, @NonNull LottieAnimationView farareclameDynAnim,
      @NonNull CardView farareclameLogo, @NonNull LinearLayout fragFarareclameMain,
      @NonNull LinearLayout watchAdActive, @NonNull LinearLayout watchAdZone) {
    this.rootView = rootView;
    this.buttonBuySub = buttonBuySub;
    this.buttonWatchAdDesc = buttonWatchAdDesc;
    this.buttonWatchAdMain = buttonWatchAdMain;
    this.farareclameDynAnim = farareclameDynAnim;
    this.farareclameLogo = farareclameLogo;
    this.fragFarareclameMain = fragFarareclameMain;
    this.watchAdActive = watchAdActive;
    this.watchAdZone = watchAdZone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFarareclameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFarareclameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, a non-null parent only supplies layout parameters. The manual addView
    // below dereferences parent, so it must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_farareclame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFarareclameBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Each break jumps past the constructor call, leaving id on the ID whose lookup failed. If
    // watch_ad_active is the first ID not found, id equals R.id.watch_ad_active when the break
    // runs, and the watch_ad_zone lookup is never tried.
    missingId: {
      id = R.id.button_buy_sub;
      Button buttonBuySub = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuySub == null) {
        break missingId;
      }

      id = R.id.button_watch_ad_desc;
      TextView buttonWatchAdDesc = ViewBindings.findChildViewById(rootView, id);
      if (buttonWatchAdDesc == null) {
        break missingId;
      }

      id = R.id.button_watch_ad_main;
      Button buttonWatchAdMain = ViewBindings.findChildViewById(rootView, id);
      if (buttonWatchAdMain == null) {
        break missingId;
      }

      id = R.id.farareclame_dyn_anim;
      LottieAnimationView farareclameDynAnim = ViewBindings.findChildViewById(rootView, id);
      if (farareclameDynAnim == null) {
        break missingId;
      }

      id = R.id.farareclame_logo;
      CardView farareclameLogo = ViewBindings.findChildViewById(rootView, id);
      if (farareclameLogo == null) {
        break missingId;
      }

      id = R.id.frag_farareclame_main;
      LinearLayout fragFarareclameMain = ViewBindings.findChildViewById(rootView, id);
      if (fragFarareclameMain == null) {
        break missingId;
      }

      id = R.id.watch_ad_active;
      LinearLayout watchAdActive = ViewBindings.findChildViewById(rootView, id);
      if (watchAdActive == null) {
        break missingId;
      }

      id = R.id.watch_ad_zone;
      LinearLayout watchAdZone = ViewBindings.findChildViewById(rootView, id);
      if (watchAdZone == null) {
        break missingId;
      }

      // Only reached after all eight lookups returned views. The root cast comes after them, so a
      // missing child is reported ahead of a wrong root type.
      return new FragmentFarareclameBinding((ConstraintLayout) rootView, buttonBuySub,
          buttonWatchAdDesc, buttonWatchAdMain, farareclameDynAnim, farareclameLogo,
          fragFarareclameMain, watchAdActive, watchAdZone);
    }
    // Resolves the failed integer ID to its resource name for the message. An ID unknown to
    // rootView's resources makes this call itself throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
