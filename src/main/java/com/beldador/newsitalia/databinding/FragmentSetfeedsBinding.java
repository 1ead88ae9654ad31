/*
 * Wraps the fragment_setfeeds layout in an object with typed, non-null references to its 34 child
 * views under a ConstraintLayout root. Callers either use an inflate overload, which inflates the
 * layout and passes the root to bind, or call bind directly on a root they already have. bind
 * looks up each ID below the root in a fixed order. It builds the object only when every lookup
 * succeeds. The first ID it cannot find ends the search and is reported by resource name in a
 * NullPointerException. Beyond these final references the object holds no state.
 */
package com.beldador.newsitalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.beldador.newsitalia.CustomSwipeToRefresh;
import com.beldador.newsitalia.R;
import com.beldador.newsitalia.ui.FlowLayoutZsb;

public final class FragmentSetfeedsBinding implements ViewBinding {
  /**
   * The view passed to bind, already cast to ConstraintLayout; getRoot hands it back, and all 34
   * child fields were found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cautareAutomata;

  @NonNull
  public final LinearLayout cautareAutomataCont;

  @NonNull
  public final TextView cautareManuala;

  @NonNull
  public final LinearLayout cautareManualaCont;

  @NonNull
  public final TextView customAddTitle;

  @NonNull
  public final TextView customCautaTab;

  @NonNull
  public final TextView customManualTab;

  @NonNull
  public final RelativeLayout customWrap;

  @NonNull
  public final EditText feedManualName;

  @NonNull
  public final EditText feedManualUrl;

  @NonNull
  public final EditText feedSiteAddress;

  @NonNull
  public final CardView helpLogo;

  @NonNull
  public final LinearLayout mainCustomfeeds;

  /**
   * Typed as the app's FlowLayoutZsb, so the layout's main_customfeeds_cont element must be that
   * class or a subclass; otherwise the assignment in bind throws ClassCastException instead of the
   * missing-ID error.
   */
  @NonNull
  public final FlowLayoutZsb mainCustomfeedsCont;

  @NonNull
  public final LinearLayout mainSetfeeds;

  @NonNull
  public final ImageView saveFeeds;

  @NonNull
  public final Button setfeedsAddCustom;

  @NonNull
  public final TextView setfeedsApi;

  @NonNull
  public final LinearLayout setfeedsCautaDiv;

  @NonNull
  public final ImageView setfeedsClose;

  @NonNull
  public final LottieAnimationView setfeedsDynAnim;

  @NonNull
  public final Button setfeedsManualButton;

  @NonNull
  public final LinearLayout setfeedsManualDiv;

  @NonNull
  public final LinearLayout setfeedsManualSearchLayer;

  @NonNull
  public final TextView setfeedsPublic;

  @NonNull
  public final ScrollView setfeedsScroll;

  @NonNull
  public final Button setfeedsSelectAll;

  @NonNull
  public final TextView setfeedsSelected;

  @NonNull
  public final TextView setfeedsSelectedCustom;

  @NonNull
  public final Button setfeedsSiteButton;

  @NonNull
  public final TextView setfeedsUltimaCautare;

  @NonNull
  public final Button setfeedsUnselectAll;

  @NonNull
  public final TextView sursaFirst;

  /**
   * Same rule as above: swipe_setfeeds must be a CustomSwipeToRefresh in the layout, or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final CustomSwipeToRefresh swipeSetfeeds;

  /**
   * Private, so bind is the only way to build one, and every field is known to be non-null.
   * Arguments are positional and many share a type (eleven are TextView). Swapping two of them in
   * the call from bind would still compile but attach each field to the wrong view.
   */
  private FragmentSetfeedsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cautareAutomata, @NonNull LinearLayout cautareAutomataCont,
      @NonNull TextView cautareManuala, @NonNull LinearLayout cautareManualaCont,
      @NonNull TextView customAddTitle, @NonNull TextView customCautaTab,
      @NonNull TextView customManualTab, @NonNull RelativeLayout customWrap,
      @NonNull EditText feedManualName, @NonNull EditText feedManualUrl,
      @NonNull EditText feedSiteAddress, @NonNull CardView helpLogo,
      @NonNull LinearLayout mainCustomfeeds, @NonNull FlowLayoutZsb mainCustomfeedsCont,
      @NonNull LinearLayout mainSetfeeds, @NonNull ImageView saveFeeds,
      @NonNull Button setfeedsAddCustom, @NonNull TextView setfeedsApi,
      @NonNull LinearLayout setfeedsCautaDiv, @NonNull ImageView setfeedsClose,
      @NonNull LottieAnimationView setfeedsDynAnim, @NonNull Button setfeedsManualButton,
      @NonNull LinearLayout setfeedsManualDiv, @NonNull LinearLayout setfeedsManualSearchLayer,
      @NonNull TextView setfeedsPublic, @NonNull ScrollView setfeedsScroll,
      @NonNull Button setfeedsSelectAll, @NonNull TextView setfeedsSelected,
      @NonNull TextView setfeedsSelectedCustom, @NonNull Button setfeedsSiteButton,
      @NonNull TextView setfeedsUltimaCautare, @NonNull Button setfeedsUnselectAll,
      @NonNull TextView sursaFirst, @NonNull CustomSwipeToRefresh swipeSetfeeds) {
    this.rootView = rootView;
    this.cautareAutomata = cautareAutomata;
    this.cautareAutomataCont = cautareAutomataCont;
    this.cautareManuala = cautareManuala;
    this.cautareManualaCont = cautareManualaCont;
    this.customAddTitle = customAddTitle;
    this.customCautaTab = customCautaTab;
    this.customManualTab = customManualTab;
    this.customWrap = customWrap;
    this.feedManualName = feedManualName;
    this.feedManualUrl = feedManualUrl;
    this.feedSiteAddress = feedSiteAddress;
    this.helpLogo = helpLogo;
    this.mainCustomfeeds = mainCustomfeeds;
    this.mainCustomfeedsCont = mainCustomfeedsCont;
    this.mainSetfeeds = mainSetfeeds;
    this.saveFeeds = saveFeeds;
    this.setfeedsAddCustom = setfeedsAddCustom;
    this.setfeedsApi = setfeedsApi;
    this.setfeedsCautaDiv = setfeedsCautaDiv;
    this.setfeedsClose = setfeedsClose;
    this.setfeedsDynAnim = setfeedsDynAnim;
    this.setfeedsManualButton = setfeedsManualButton;
    this.setfeedsManualDiv = setfeedsManualDiv;
    this.setfeedsManualSearchLayer = setfeedsManualSearchLayer;
    this.setfeedsPublic = setfeedsPublic;
    this.setfeedsScroll = setfeedsScroll;
    this.setfeedsSelectAll = setfeedsSelectAll;
    this.setfeedsSelected = setfeedsSelected;
    this.setfeedsSelectedCustom = setfeedsSelectedCustom;
    this.setfeedsSiteButton = setfeedsSiteButton;
    this.setfeedsUltimaCautare = setfeedsUltimaCautare;
    this.setfeedsUnselectAll = setfeedsUnselectAll;
    this.sursaFirst = sursaFirst;
    this.swipeSetfeeds = swipeSetfeeds;
  }

  /**
   * Returns the same object bind received, typed as ConstraintLayout rather than the plain View
   * that ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached, so the
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentSetfeedsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent supplies layout params for the inflated root, and attachToParent then decides
   * whether the root is also added as parent's last child. When attachToParent is true, parent
   * must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static FragmentSetfeedsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach. With true, LayoutInflater returns parent instead of the
    // inflated layout, and bind needs the layout root itself.
    View root = inflater.inflate(R.layout.fragment_setfeeds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  /**
   * Needs rootView to be a ConstraintLayout with all 34 IDs somewhere below it. It inflates
   * nothing and works the same whether or not the tree is attached.
   */
  @NonNull
  public static FragmentSetfeedsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup just failed.
    int id;
    // Any failed lookup breaks out of this block and skips the return. Only a run of 34 successful
    // lookups reaches the constructor call; every break falls through to the throw below.
    missingId: {
      // Each step writes id before searching, so id always matches the view being sought.
      // findChildViewById searches the descendants of rootView, not rootView itself. Its result is
      // cast to the declared type on assignment, so a view with the right ID but the wrong class
      // throws ClassCastException here rather than breaking.
      id = R.id.cautare_automata;
      TextView cautareAutomata = ViewBindings.findChildViewById(rootView, id);
      if (cautareAutomata == null) {
        break missingId;
      }

      // Lookups run in this fixed order. If cautare_automata is found but cautare_automata_cont is
      // not, the break leaves id at R.id.cautare_automata_cont, and the remaining 32 IDs are never
      // searched.
      id = R.id.cautare_automata_cont;
      LinearLayout cautareAutomataCont = ViewBindings.findChildViewById(rootView, id);
      if (cautareAutomataCont == null) {
        break missingId;
      }

      id = R.id.cautare_manuala;
      TextView cautareManuala = ViewBindings.findChildViewById(rootView, id);
      if (cautareManuala == null) {
        break missingId;
      }

      id = R.id.cautare_manuala_cont;
      LinearLayout cautareManualaCont = ViewBindings.findChildViewById(rootView, id);
      if (cautareManualaCont == null) {
        break missingId;
      }

      id = R.id.custom_add_title;
      TextView customAddTitle = ViewBindings.findChildViewById(rootView, id);
      if (customAddTitle == null) {
        break missingId;
      }

      id = R.id.custom_cauta_tab;
      TextView customCautaTab = ViewBindings.findChildViewById(rootView, id);
      if (customCautaTab == null) {
        break missingId;
      }

      id = R.id.custom_manual_tab;
      TextView customManualTab = ViewBindings.findChildViewById(rootView, id);
      if (customManualTab == null) {
        break missingId;
      }

      id = R.id.custom_wrap;
      RelativeLayout customWrap = ViewBindings.findChildViewById(rootView, id);
      if (customWrap == null) {
        break missingId;
      }

      id = R.id.feed_manual_name;
      EditText feedManualName = ViewBindings.findChildViewById(rootView, id);
      if (feedManualName == null) {
        break missingId;
      }

      id = R.id.feed_manual_url;
      EditText feedManualUrl = ViewBindings.findChildViewById(rootView, id);
      if (feedManualUrl == null) {
        break missingId;
      }

      id = R.id.feed_site_address;
      EditText feedSiteAddress = ViewBindings.findChildViewById(rootView, id);
      if (feedSiteAddress == null) {
        break missingId;
      }

      id = R.id.help_logo;
      CardView helpLogo = ViewBindings.findChildViewById(rootView, id);
      if (helpLogo == null) {
        break missingId;
      }

      id = R.id.main_customfeeds;
      LinearLayout mainCustomfeeds = ViewBindings.findChildViewById(rootView, id);
      if (mainCustomfeeds == null) {
        break missingId;
      }

      id = R.id.main_customfeeds_cont;
      FlowLayoutZsb mainCustomfeedsCont = ViewBindings.findChildViewById(rootView, id);
      if (mainCustomfeedsCont == null) {
        break missingId;
      }

      id = R.id.main_setfeeds;
      LinearLayout mainSetfeeds = ViewBindings.findChildViewById(rootView, id);
      if (mainSetfeeds == null) {
        break missingId;
      }

      id = R.id.save_feeds;
      ImageView saveFeeds = ViewBindings.findChildViewById(rootView, id);
      if (saveFeeds == null) {
        break missingId;
      }

      id = R.id.setfeeds_add_custom;
      Button setfeedsAddCustom = ViewBindings.findChildViewById(rootView, id);
      if (setfeedsAddCustom == null) {
        break missingId;
      }

      id = R.id.setfeeds_api;
      TextView setfeedsApi = ViewBindings.findChildViewById(rootView, id);
      if (setfeedsApi == null) {
        break missingId;
      }

      id = R.id.setfeeds_cauta_div;
      LinearLayout setfeedsCautaDiv = ViewBindings.findChildViewById(rootView, id);
      if (setfeedsCautaDiv == null) {
        break missingId;
      }

      id = R.id.setfeeds_close;
      ImageView setfeedsClose = ViewBindings.findChildViewById(rootView, id);
      if (setfeedsClose == null) {
        break missingId;
      }

      id = R.id.setfeeds_dyn_anim;
      LottieAnimationView setfeedsDynAnim = ViewBindings.findChildViewById(rootView, id);
      if (setfeedsDynAnim == null) {
        break missingId;
      }

      id = R.id.setfeeds_manual_button;
      Button setfeedsManualButton = ViewBindings.findChildViewById(rootView, id);
      if (setfeedsManualButton == null) {
        break missingId;
      }

      id = R.id.setfeeds_manual_div;
      LinearLayout setfeedsManualDiv = ViewBindings.findChildViewById(rootView, id);
      if (setfeedsManualDiv == null) {
        break missingId;
      }

      id = R.id.setfeeds_manual_search_layer;
      LinearLayout setfeedsManualSearchLayer = ViewBindings.findChildViewById(rootView, id);
      if (setfeedsManualSearchLayer == null) {
        break missingId;
      }

      id = R.id.setfeeds_public;
      TextView setfeedsPublic = ViewBindings.findChildViewById(rootView, id);
      if (setfeedsPublic == null) {
        break missingId;
      }

      id = R.id.setfeeds_scroll;
      ScrollView setfeedsScroll = ViewBindings.findChildViewById(rootView, id);
      if (setfeedsScroll == null) {
        break missingId;
      }

      id = R.id.setfeeds_select_all;
      Button setfeedsSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (setfeedsSelectAll == null) {
        break missingId;
      }

      id = R.id.setfeeds_selected;
      TextView setfeedsSelected = ViewBindings.findChildViewById(rootView, id);
      if (setfeedsSelected == null) {
        break missingId;
      }

      id = R.id.setfeeds_selected_custom;
      TextView setfeedsSelectedCustom = ViewBindings.findChildViewById(rootView, id);
      if (setfeedsSelectedCustom == null) {
        break missingId;
      }

      id = R.id.setfeeds_site_button;
      Button setfeedsSiteButton = ViewBindings.findChildViewById(rootView, id);
      if (setfeedsSiteButton == null) {
        break missingId;
      }

      id = R.id.setfeeds_ultima_cautare;
      TextView setfeedsUltimaCautare = ViewBindings.findChildViewById(rootView, id);
      if (setfeedsUltimaCautare == null) {
        break missingId;
      }

      id = R.id.setfeeds_unselect_all;
      Button setfeedsUnselectAll = ViewBindings.findChildViewById(rootView, id);
      if (setfeedsUnselectAll == null) {
        break missingId;
      }

      id = R.id.sursa_first;
      TextView sursaFirst = ViewBindings.findChildViewById(rootView, id);
      if (sursaFirst == null) {
        break missingId;
      }

      id = R.id.swipe_setfeeds;
      // Last of the 34 lookups; getting past it means every constructor argument is non-null.
      CustomSwipeToRefresh swipeSetfeeds = ViewBindings.findChildViewById(rootView, id);
      if (swipeSetfeeds == null) {
        break missingId;
      }

      // rootView is cast only here, so a root that is not a ConstraintLayout passes every lookup
      // and then throws ClassCastException on this line.
      return new FragmentSetfeedsBinding((ConstraintLayout) rootView, cautareAutomata,
          cautareAutomataCont, cautareManuala, cautareManualaCont, customAddTitle, customCautaTab,
          customManualTab, customWrap, feedManualName, feedManualUrl, feedSiteAddress, helpLogo,
          mainCustomfeeds, mainCustomfeedsCont, mainSetfeeds, saveFeeds, setfeedsAddCustom,
          setfeedsApi, setfeedsCautaDiv, setfeedsClose, setfeedsDynAnim, setfeedsManualButton,
          setfeedsManualDiv, setfeedsManualSearchLayer, setfeedsPublic, setfeedsScroll,
          setfeedsSelectAll, setfeedsSelected, setfeedsSelectedCustom, setfeedsSiteButton,
          setfeedsUltimaCautare, setfeedsUnselectAll, sursaFirst, swipeSetfeeds);
    }
    // Turns the integer ID into its full resource name of the form package:id/entry, so for the
    // case above the message ends in id/cautare_automata_cont. The local shares the label's name,
    // which Java allows because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException keeps the @NonNull promise: a binding with a null field is never
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
