/*
 * Binds a LinearLayout root holding five children: a CardView, an ImageView, two TextViews and a
 * Switch, each exposed as a public final field. inflate inflates the layout and passes the root to
 * bind. bind looks up every child by id among the root's descendants before calling the private
 * constructor, so each field of a returned binding is non-null. The first absent child stops the
 * lookups and raises NullPointerException naming that child's id.
 */
package com.beldador.newsitalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldador.newsitalia.R;

public final class ModelListSursaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView modelSursaCard;

  @NonNull
  public final ImageView modelSursaDrag;

  @NonNull
  public final TextView modelSursaIcon;

  @NonNull
  public final Switch modelSursaSetLive;

  @NonNull
  public final TextView modelSursaTitlu;

  private ModelListSursaBinding(@NonNull LinearLayout rootView,
      @NonNull CardView modelSursaCard, @NonNull ImageView modelSursaDrag,
      @NonNull TextView modelSursaIcon, @NonNull Switch modelSursaSetLive,
      @NonNull TextView modelSursaTitlu) {
    this.rootView = rootView;
    this.modelSursaCard = modelSursaCard;
    this.modelSursaDrag = modelSursaDrag;
    this.modelSursaIcon = modelSursaIcon;
    this.modelSursaSetLive = modelSursaSetLive;
    this.modelSursaTitlu = modelSursaTitlu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelListSursaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelListSursaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from the parent here. The root joins the parent through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.model_list_sursa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelListSursaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order is card, drag, icon, set_live, titlu. If the card is present but both
    // model_sursa_drag and model_sursa_titlu are missing, id still holds model_sursa_drag at the
    // break, and that is the id reported.
    missingId: {
      id = R.id.model_sursa_card;
      CardView modelSursaCard = ViewBindings.findChildViewById(rootView, id);
      if (modelSursaCard == null) {
        break missingId;
      }

      id = R.id.model_sursa_drag;
      ImageView modelSursaDrag = ViewBindings.findChildViewById(rootView, id);
      if (modelSursaDrag == null) {
        break missingId;
      }

      id = R.id.model_sursa_icon;
      // modelSursaIcon is typed as a TextView. The view found under this id must be a TextView,
      // otherwise the assignment throws ClassCastException instead of breaking out.
      TextView modelSursaIcon = ViewBindings.findChildViewById(rootView, id);
      if (modelSursaIcon == null) {
        break missingId;
      }

      id = R.id.model_sursa_set_live;
      // The same type rule holds for the Switch: a found view of another class fails at
      // assignment, not through the missing-id path.
      Switch modelSursaSetLive = ViewBindings.findChildViewById(rootView, id);
      if (modelSursaSetLive == null) {
        break missingId;
      }

      id = R.id.model_sursa_titlu;
      TextView modelSursaTitlu = ViewBindings.findChildViewById(rootView, id);
      if (modelSursaTitlu == null) {
        break missingId;
      }

      return new ModelListSursaBinding((LinearLayout) rootView, modelSursaCard, modelSursaDrag,
          modelSursaIcon, modelSursaSetLive, modelSursaTitlu);
    }
    // Reached only by a break, so id holds the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
