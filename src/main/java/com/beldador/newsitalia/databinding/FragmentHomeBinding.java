/*
 * Holds typed references to the child views of the fragment_home layout, so callers can reach them
 * without repeated lookups. The inflate overloads build the view tree from that layout and pass
 * its root to bind. bind looks up every required child by id in a fixed order and creates the
 * binding only when all of them are found. If any child is absent, bind throws a
 * NullPointerException naming the first missing id. The root must be a ConstraintLayout, because
 * bind casts it to that type and getRoot returns it. All fields are final and are assigned once in
 * the private constructor, so a binding never changes after it is built.
 */
package com.beldador.newsitalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.beldador.newsitalia.CustomSwipeToRefresh;
import com.beldador.newsitalia.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;

/**
 * Instances come only from bind, either directly or through inflate, because the constructor is
 * private.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the ViewBinding return type from View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout homeLoading;

  @NonNull
  public final ImageView homeMenuButton;

  @NonNull
  public final LinearLayout homeTopTitle;

  @NonNull
  public final TextView listText;

  @NonNull
  public final LinearLayout listbutton;

  @NonNull
  public final ImageView listbuttonicon;

  @NonNull
  public final TextView liveText;

  @NonNull
  public final LinearLayout livebutton;

  @NonNull
  public final ImageView livebuttonicon;

  @NonNull
  public final LinearLayout mainHome;

  @NonNull
  public final LinearProgressIndicator mainLinear;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout pagerHeader;

  @NonNull
  public final ImageView saveLiveFeeds;

  @NonNull
  public final LinearLayout scrRecycler;

  @NonNull
  public final CustomSwipeToRefresh swipeContainer;

  @NonNull
  public final RelativeLayout welcomeScreen;

  /**
   * Receives views that bind has already checked for null, in the same order as the lookups there;
   * nothing is validated again here.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout homeLoading, @NonNull ImageView homeMenuButton,
      @NonNull LinearLayout homeTopTitle, @NonNull TextView listText,
      @NonNull LinearLayout listbutton, @NonNull ImageView listbuttonicon,
      @NonNull TextView liveText, @NonNull LinearLayout livebutton,
      @NonNull ImageView livebuttonicon, @NonNull LinearLayout mainHome,
      @NonNull LinearProgressIndicator mainLinear, @NonNull ViewPager pager,
      @NonNull TabLayout pagerHeader, @NonNull ImageView saveLiveFeeds,
      @NonNull LinearLayout scrRecycler, @NonNull CustomSwipeToRefresh swipeContainer,
      @NonNull RelativeLayout welcomeScreen) {
    this.rootView = rootView;
    this.homeLoading = homeLoading;
    this.homeMenuButton = homeMenuButton;
    this.homeTopTitle = homeTopTitle;
    this.listText = listText;
    this.listbutton = listbutton;
    this.listbuttonicon = listbuttonicon;
    this.liveText = liveText;
    this.livebutton = livebutton;
    this.livebuttonicon = livebuttonicon;
    this.mainHome = mainHome;
    this.mainLinear = mainLinear;
    this.pager = pager;
    this.pagerHeader = pagerHeader;
    this.saveLiveFeeds = saveLiveFeeds;
    this.scrRecycler = scrRecycler;
    this.swipeContainer = swipeContainer;
    this.welcomeScreen = welcomeScreen;
  }

  /**
   * Returns the same root instance on every call, so it can be handed to a fragment as its content
   * view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout params from a container, and the caller must add
   * the view somewhere itself.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when a parent is given, so the parent only supplies
    // layout params and the returned view stays the layout root rather than the parent; attaching
    // happens explicitly below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true the parent must not be null, or addView throws a
    // NullPointerException before any binding exists.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which id is reported when several views are missing. For example, if
   * both home_menu_button and pager are absent, id still holds home_menu_button at the first
   * break, and only that name appears in the message.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.home_loading;
      // The result is cast to the declared type by the assignment. A view with this id but of
      // another class throws ClassCastException instead of being reported as missing.
      RelativeLayout homeLoading = ViewBindings.findChildViewById(rootView, id);
      if (homeLoading == null) {
        break missingId;
      }

      id = R.id.home_menu_button;
      ImageView homeMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (homeMenuButton == null) {
        break missingId;
      }

      id = R.id.home_top_title;
      LinearLayout homeTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTopTitle == null) {
        break missingId;
      }

      id = R.id.listText;
      TextView listText = ViewBindings.findChildViewById(rootView, id);
      if (listText == null) {
        break missingId;
      }

      id = R.id.listbutton;
      LinearLayout listbutton = ViewBindings.findChildViewById(rootView, id);
      if (listbutton == null) {
        break missingId;
      }

      id = R.id.listbuttonicon;
      ImageView listbuttonicon = ViewBindings.findChildViewById(rootView, id);
      if (listbuttonicon == null) {
        break missingId;
      }

      id = R.id.liveText;
      TextView liveText = ViewBindings.findChildViewById(rootView, id);
      if (liveText == null) {
        break missingId;
      }

      id = R.id.livebutton;
      LinearLayout livebutton = ViewBindings.findChildViewById(rootView, id);
      if (livebutton == null) {
        break missingId;
      }

      id = R.id.livebuttonicon;
      ImageView livebuttonicon = ViewBindings.findChildViewById(rootView, id);
      if (livebuttonicon == null) {
        break missingId;
      }

      id = R.id.main_home;
      LinearLayout mainHome = ViewBindings.findChildViewById(rootView, id);
      if (mainHome == null) {
        break missingId;
      }

      id = R.id.main_linear;
      LinearProgressIndicator mainLinear = ViewBindings.findChildViewById(rootView, id);
      if (mainLinear == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pager_header;
      TabLayout pagerHeader = ViewBindings.findChildViewById(rootView, id);
      if (pagerHeader == null) {
        break missingId;
      }

      id = R.id.save_live_feeds;
      ImageView saveLiveFeeds = ViewBindings.findChildViewById(rootView, id);
      if (saveLiveFeeds == null) {
        break missingId;
      }

      id = R.id.scr_recycler;
      LinearLayout scrRecycler = ViewBindings.findChildViewById(rootView, id);
      if (scrRecycler == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      CustomSwipeToRefresh swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.welcome_screen;
      RelativeLayout welcomeScreen = ViewBindings.findChildViewById(rootView, id);
      if (welcomeScreen == null) {
        break missingId;
      }

      // rootView is cast only after every child is found; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FragmentHomeBinding((ConstraintLayout) rootView, homeLoading, homeMenuButton,
          homeTopTitle, listText, listbutton, listbuttonicon, liveText, livebutton, livebuttonicon,
          mainHome, mainLinear, pager, pagerHeader, saveLiveFeeds, scrRecycler, swipeContainer,
          welcomeScreen);
    }
    // getResourceName gives the package-qualified form, so a missing pager ends the message with
    // ":id/pager".
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning null means callers never receive a binding with unset
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
