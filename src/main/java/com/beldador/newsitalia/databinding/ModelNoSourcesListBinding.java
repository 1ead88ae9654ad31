/*
 * Binds a LinearLayout root holding six children: a Lottie animation view, a CardView, three
 * Buttons and a ScrollView, each kept in a public final field. inflate inflates the layout and
 * hands the root to bind. bind finds every child by id among the root's descendants and only then
 * calls the private constructor. A returned binding never has a null field, and the first absent
 * child ends bind with NullPointerException naming its id.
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

public final class ModelNoSourcesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView helpDynAnim;

  @NonNull
  public final CardView helpLogo;

  @NonNull
  public final Button nosourcesListContact;

  @NonNull
  public final Button nosourcesListSetfeed;

  @NonNull
  public final Button nosourcesReport;

  @NonNull
  public final ScrollView scrollErList;

  private ModelNoSourcesListBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView helpDynAnim, @NonNull CardView helpLogo,
      @NonNull Button nosourcesListContact, @NonNull Button nosourcesListSetfeed,
      @NonNull Button nosourcesReport, @NonNull ScrollView scrollErList) {
    this.rootView = rootView;
    this.helpDynAnim = helpDynAnim;
    this.helpLogo = helpLogo;
    this.nosourcesListContact = nosourcesListContact;
    this.nosourcesListSetfeed = nosourcesListSetfeed;
    this.nosourcesReport = nosourcesReport;
    this.scrollErList = scrollErList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelNoSourcesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelNoSourcesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params during inflation. addView performs the attach, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.model_no_sources_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelNoSourcesListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Six lookups run in the order help_dyn_anim, help_logo, nosources_list_contact,
    // nosources_list_setfeed, nosources_report, scroll_er_list. With only the last two missing,
    // the message names nosources_report.
    missingId: {
      // help_dyn_anim and help_logo are also looked up by ModelNoSourcesLiveBinding. Each binding
      // searches only under its own root, so the shared ids do not clash between the two.
      id = R.id.help_dyn_anim;
      // The found view must be a LottieAnimationView. A view of another class under this id throws
      // ClassCastException at assignment instead of breaking out.
      LottieAnimationView helpDynAnim = ViewBindings.findChildViewById(rootView, id);
      if (helpDynAnim == null) {
        break missingId;
      }

      id = R.id.help_logo;
      CardView helpLogo = ViewBindings.findChildViewById(rootView, id);
      if (helpLogo == null) {
        break missingId;
      }

      id = R.id.nosources_list_contact;
      Button nosourcesListContact = ViewBindings.findChildViewById(rootView, id);
      if (nosourcesListContact == null) {
        break missingId;
      }

      id = R.id.nosources_list_setfeed;
      Button nosourcesListSetfeed = ViewBindings.findChildViewById(rootView, id);
      if (nosourcesListSetfeed == null) {
        break missingId;
      }

      id = R.id.nosources_report;
      Button nosourcesReport = ViewBindings.findChildViewById(rootView, id);
      if (nosourcesReport == null) {
        break missingId;
      }

      id = R.id.scroll_er_list;
      ScrollView scrollErList = ViewBindings.findChildViewById(rootView, id);
      if (scrollErList == null) {
        break missingId;
      }

      // All six views were found, so the cast of the root is the last step that can fail, with
      // ClassCastException if the root is not a LinearLayout.
      return new ModelNoSourcesListBinding((LinearLayout) rootView, helpDynAnim, helpLogo,
          nosourcesListContact, nosourcesListSetfeed, nosourcesReport, scrollErList);
    }
    // Reached only by a break, so id names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
