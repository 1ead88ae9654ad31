/*
 * Binds the views of the fragment_setari layout to typed final fields, which are mostly switches,
 * buttons and LinearLayout rows. The two inflate methods build the layout and always go through
 * bind. bind resolves each child id in a fixed sequence, and the first id that resolves to no view
 * aborts construction with a NullPointerException naming that id. Only when every lookup succeeds
 * is the root cast to ConstraintLayout and passed, along with the children, to the private
 * constructor. Each instance keeps the same references for its whole lifetime.
 */
package com.beldador.newsitalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldador.newsitalia.R;

/**
 * The private constructor means the only entry points are the static bind and inflate methods.
 */
public final class FragmentSetariBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so the layout's root element must be that class or bind fails at
   * the cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout fragContulMain;

  @NonNull
  public final TextView noadsTitle;

  @NonNull
  public final Button prefAdsPers;

  @NonNull
  public final LinearLayout prefApiEast;

  @NonNull
  public final LinearLayout prefApiWest;

  @NonNull
  public final Switch prefDesc;

  @NonNull
  public final Switch prefGroupNews;

  @NonNull
  public final Switch prefImages;

  @NonNull
  public final LinearLayout prefLayoutCompact;

  @NonNull
  public final LinearLayout prefLayoutMixed;

  @NonNull
  public final LinearLayout prefLayoutSocial;

  @NonNull
  public final Button prefNoadsBuy;

  @NonNull
  public final Button prefPrivacy;

  @NonNull
  public final LinearLayout prefSortAsc;

  @NonNull
  public final LinearLayout prefSortDefault;

  @NonNull
  public final LinearLayout prefSortDesc;

  @NonNull
  public final Switch setJava;

  @NonNull
  public final Switch setNotifTheme;

  /**
   * The parameter order matches the lookup order in bind; swapping two parameters of the same
   * type, such as two Switch arguments, would still compile but would bind the wrong views.
   */
  private FragmentSetariBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout fragContulMain, @NonNull TextView noadsTitle,
      @NonNull Button prefAdsPers, @NonNull LinearLayout prefApiEast,
      @NonNull LinearLayout prefApiWest, @NonNull Switch prefDesc, @NonNull Switch prefGroupNews,
      @NonNull Switch prefImages, @NonNull LinearLayout prefLayoutCompact,
      @NonNull LinearLayout prefLayoutMixed, @NonNull LinearLayout prefLayoutSocial,
      @NonNull Button prefNoadsBuy, @NonNull Button prefPrivacy, @NonNull LinearLayout prefSortAsc,
      @NonNull LinearLayout prefSortDefault, @NonNull LinearLayout prefSortDesc,
      @NonNull Switch setJava, @NonNull Switch setNotifTheme) {
    this.rootView = rootView;
    this.fragContulMain = fragContulMain;
    this.noadsTitle = noadsTitle;
    this.prefAdsPers = prefAdsPers;
    this.prefApiEast = prefApiEast;
    this.prefApiWest = prefApiWest;
    this.prefDesc = prefDesc;
    this.prefGroupNews = prefGroupNews;
    this.prefImages = prefImages;
    this.prefLayoutCompact = prefLayoutCompact;
    this.prefLayoutMixed = prefLayoutMixed;
    this.prefLayoutSocial = prefLayoutSocial;
    this.prefNoadsBuy = prefNoadsBuy;
    this.prefPrivacy = prefPrivacy;
    this.prefSortAsc = prefSortAsc;
    this.prefSortDefault = prefSortDefault;
    this.prefSortDesc = prefSortDesc;
    this.setJava = setJava;
    this.setNotifTheme = setNotifTheme;
  }

  /**
   * Always returns the root passed in at construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent and no attaching; the caller places the returned root.
   */
  @NonNull
  public static FragmentSetariBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetariBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself; the optional attach is
    // done afterwards with addView.
    View root = inflater.inflate(R.layout.fragment_setari, parent, false);
    // parent is nullable in the signature, but passing true with a null parent makes addView
    // throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Required views are checked one by one, and id always holds the last id tried. For example, if
   * pref_sort_asc and set_java are both missing, the break happens at pref_sort_asc, and set_java
   * is never looked up.
   */
  @NonNull
  public static FragmentSetariBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.frag_contul_main;
      // The assignment casts the found view to the local's type, so a view of an unexpected class
      // throws ClassCastException, not the missing-view error below.
      LinearLayout fragContulMain = ViewBindings.findChildViewById(rootView, id);
      if (fragContulMain == null) {
        break missingId;
      }

      id = R.id.noads_title;
      TextView noadsTitle = ViewBindings.findChildViewById(rootView, id);
      if (noadsTitle == null) {
        break missingId;
      }

      id = R.id.pref_ads_pers;
      Button prefAdsPers = ViewBindings.findChildViewById(rootView, id);
      if (prefAdsPers == null) {
        break missingId;
      }

      id = R.id.pref_api_east;
      LinearLayout prefApiEast = ViewBindings.findChildViewById(rootView, id);
      if (prefApiEast == null) {
        break missingId;
      }

      id = R.id.pref_api_west;
      LinearLayout prefApiWest = ViewBindings.findChildViewById(rootView, id);
      if (prefApiWest == null) {
        break missingId;
      }

      id = R.id.pref_desc;
      Switch prefDesc = ViewBindings.findChildViewById(rootView, id);
      if (prefDesc == null) {
        break missingId;
      }

      id = R.id.pref_group_news;
      Switch prefGroupNews = ViewBindings.findChildViewById(rootView, id);
      if (prefGroupNews == null) {
        break missingId;
      }

      id = R.id.pref_images;
      Switch prefImages = ViewBindings.findChildViewById(rootView, id);
      if (prefImages == null) {
        break missingId;
      }

      id = R.id.pref_layout_compact;
      LinearLayout prefLayoutCompact = ViewBindings.findChildViewById(rootView, id);
      if (prefLayoutCompact == null) {
        break missingId;
      }

      id = R.id.pref_layout_mixed;
      LinearLayout prefLayoutMixed = ViewBindings.findChildViewById(rootView, id);
      if (prefLayoutMixed == null) {
        break missingId;
      }

      id = R.id.pref_layout_social;
      LinearLayout prefLayoutSocial = ViewBindings.findChildViewById(rootView, id);
      if (prefLayoutSocial == null) {
        break missingId;
      }

      id = R.id.pref_noads_buy;
      Button prefNoadsBuy = ViewBindings.findChildViewById(rootView, id);
      if (prefNoadsBuy == null) {
        break missingId;
      }

      id = R.id.pref_privacy;
      Button prefPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (prefPrivacy == null) {
        break missingId;
      }

      id = R.id.pref_sort_asc;
      LinearLayout prefSortAsc = ViewBindings.findChildViewById(rootView, id);
      if (prefSortAsc == null) {
        break missingId;
      }

      id = R.id.pref_sort_default;
      LinearLayout prefSortDefault = ViewBindings.findChildViewById(rootView, id);
      if (prefSortDefault == null) {
        break missingId;
      }

      id = R.id.pref_sort_desc;
      LinearLayout prefSortDesc = ViewBindings.findChildViewById(rootView, id);
      if (prefSortDesc == null) {
        break missingId;
      }

      id = R.id.set_java;
      Switch setJava = ViewBindings.findChildViewById(rootView, id);
      if (setJava == null) {
        break missingId;
      }

      id = R.id.set_notif_theme;
      Switch setNotifTheme = ViewBindings.findChildViewById(rootView, id);
      if (setNotifTheme == null) {
        break missingId;
      }

      // This point is reached only when all eighteen children were found; the root cast can still
      // fail if the root is not a ConstraintLayout.
      return new FragmentSetariBinding((ConstraintLayout) rootView, fragContulMain, noadsTitle,
          prefAdsPers, prefApiEast, prefApiWest, prefDesc, prefGroupNews, prefImages,
          prefLayoutCompact, prefLayoutMixed, prefLayoutSocial, prefNoadsBuy, prefPrivacy,
          prefSortAsc, prefSortDefault, prefSortDesc, setJava, setNotifTheme);
    }
    // The package-qualified resource name, ending in ":id/" followed by the entry name, makes the
    // failing id readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception escapes bind and both inflate methods, so a layout lacking any required view
    // can never yield a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
