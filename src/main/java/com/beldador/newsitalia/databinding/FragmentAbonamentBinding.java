/*
 * Gives typed access to the fragment_abonament layout. inflate creates the view tree, optionally
 * adds it to a parent, and hands it to bind. bind finds all nineteen required children by ID and
 * passes them, with the root, to the private constructor. Instances are made only through bind, so
 * every public field refers to a view that was found at bind time. A layout lacking any of those
 * IDs fails with an exception instead of yielding a partial binding.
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
 * View binding for the fragment_abonament layout.
 */
public final class FragmentAbonamentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the inflated root to ConstraintLayout, so
   * the layout's top element must be that type or bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and assigned once in the constructor. The declared types must
   * match the view classes in the layout, because the generic result of findChildViewById is cast
   * to the local variable's type, and a mismatch throws ClassCastException inside bind.
   */
  @NonNull
  public final LottieAnimationView farareclameDynAnim;

  @NonNull
  public final CardView farareclameLogo;

  @NonNull
  public final LinearLayout fragFarareclameMain;

  @NonNull
  public final TextView helpTitleApp;

  @NonNull
  public final LinearLayout subActive;

  @NonNull
  public final Button subButton;

  @NonNull
  public final TextView subDesc;

  @NonNull
  public final TextView subFree;

  @NonNull
  public final TextView subFreeExp;

  @NonNull
  public final LinearLayout subNotAllowed;

  @NonNull
  public final TextView subPeriod;

  @NonNull
  public final TextView subPrice;

  @NonNull
  public final TextView subPriceAfter;

  @NonNull
  public final TextView subPriceAfterEvery;

  @NonNull
  public final Button subRestore;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final LinearLayout subZone;

  @NonNull
  public final LinearLayout subZoneEr;

  @NonNull
  public final LinearLayout subZoneRe;

  /**
   * Stores views that are already validated; it makes no checks itself and relies on bind to have
   * rejected nulls.
   */
  private FragmentAbonamentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView farareclameDynAnim, @NonNull CardView farareclameLogo,
      @NonNull LinearLayout fragFarareclameMain, @NonNull TextView helpTitleApp,
      @NonNull LinearLayout subActive, @NonNull Button subButton, @NonNull TextView subDesc,
      @NonNull TextView subFree, @NonNull TextView subFreeExp,
      @NonNull LinearLayout subNotAllowed, @NonNull TextView subPeriod,
      @NonNull TextView subPrice, @NonNull TextView subPriceAfter,
      @NonNull TextView subPriceAfterEvery, @NonNull Button subRestore,
      @NonNull TextView subTitle, @NonNull LinearLayout subZone,
      @NonNull LinearLayout subZoneEr, @NonNull LinearLayout subZoneRe) {
    this.rootView = rootView;
    this.farareclameDynAnim = farareclameDynAnim;
    this.farareclameLogo = farareclameLogo;
    this.fragFarareclameMain = fragFarareclameMain;
    this.helpTitleApp = helpTitleApp;
    this.subActive = subActive;
    this.subButton = subButton;
    this.subDesc = subDesc;
    this.subFree = subFree;
    this.subFreeExp = subFreeExp;
    this.subNotAllowed = subNotAllowed;
    this.subPeriod = subPeriod;
    this.subPrice = subPrice;
    this.subPriceAfter = subPriceAfter;
    this.subPriceAfterEvery = subPriceAfterEvery;
    this.subRestore = subRestore;
    this.subTitle = subTitle;
    this.subZone = subZone;
    this.subZoneEr = subZoneEr;
    this.subZoneRe = subZoneRe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root takes no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentAbonamentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAbonamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets a non-null parent shape the root's layout parameters.
    // Any attaching happens separately below, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_abonament, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAbonamentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // The labeled block stands in for early returns. Each break leaves the block with id still set
    // to the ID just searched and skips the return, so control reaches the throw below only when a
    // lookup came back null. For example, if sub_button and sub_price are both absent, the break
    // after sub_button fires first and that ID is the one reported.
    missingId: {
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

      id = R.id.help_title_app;
      TextView helpTitleApp = ViewBindings.findChildViewById(rootView, id);
      if (helpTitleApp == null) {
        break missingId;
      }

      id = R.id.sub_active;
      LinearLayout subActive = ViewBindings.findChildViewById(rootView, id);
      if (subActive == null) {
        break missingId;
      }

      id = R.id.sub_button;
      Button subButton = ViewBindings.findChildViewById(rootView, id);
      if (subButton == null) {
        break missingId;
      }

      id = R.id.sub_desc;
      TextView subDesc = ViewBindings.findChildViewById(rootView, id);
      if (subDesc == null) {
        break missingId;
      }

      id = R.id.sub_free;
      TextView subFree = ViewBindings.findChildViewById(rootView, id);
      if (subFree == null) {
        break missingId;
      }

      id = R.id.sub_free_exp;
      TextView subFreeExp = ViewBindings.findChildViewById(rootView, id);
      if (subFreeExp == null) {
        break missingId;
      }

      id = R.id.sub_not_allowed;
      LinearLayout subNotAllowed = ViewBindings.findChildViewById(rootView, id);
      if (subNotAllowed == null) {
        break missingId;
      }

      id = R.id.sub_period;
      TextView subPeriod = ViewBindings.findChildViewById(rootView, id);
      if (subPeriod == null) {
        break missingId;
      }

      id = R.id.sub_price;
      TextView subPrice = ViewBindings.findChildViewById(rootView, id);
      if (subPrice == null) {
        break missingId;
      }

      id = R.id.sub_price_after;
      TextView subPriceAfter = ViewBindings.findChildViewById(rootView, id);
      if (subPriceAfter == null) {
        break missingId;
      }

      id = R.id.sub_price_after_every;
      TextView subPriceAfterEvery = ViewBindings.findChildViewById(rootView, id);
      if (subPriceAfterEvery == null) {
        break missingId;
      }

      id = R.id.sub_restore;
      Button subRestore = ViewBindings.findChildViewById(rootView, id);
      if (subRestore == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.sub_zone;
      LinearLayout subZone = ViewBindings.findChildViewById(rootView, id);
      if (subZone == null) {
        break missingId;
      }

      id = R.id.sub_zone_er;
      LinearLayout subZoneEr = ViewBindings.findChildViewById(rootView, id);
      if (subZoneEr == null) {
        break missingId;
      }

      id = R.id.sub_zone_re;
      LinearLayout subZoneRe = ViewBindings.findChildViewById(rootView, id);
      if (subZoneRe == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The root cast happens last, so a missing
      // child is reported before a wrong root type.
      return new FragmentAbonamentBinding((ConstraintLayout) rootView, farareclameDynAnim,
          farareclameLogo, fragFarareclameMain, helpTitleApp, subActive, subButton, subDesc,
          subFree, subFreeExp, subNotAllowed, subPeriod, subPrice, subPriceAfter,
          subPriceAfterEvery, subRestore, subTitle, subZone, subZoneEr, subZoneRe);
    }
    // getResourceName turns the integer ID into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the ID is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
