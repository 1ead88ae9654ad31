/*
 * Gives typed access to the nine ID'd views of the news_zero layout under a CardView root. inflate
 * produces the tree, optionally attaches it, and passes the root to bind. bind checks each ID one
 * after another and constructs the binding only when all nine are present, so its fields are never
 * null. The first missing ID stops the process with a NullPointerException naming that resource.
 */
package com.beldador.newsitalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldador.newsitalia.R;

/**
 * A view Binding object for the news_zero layout. It contains a reference to the root View and a
 * direct reference to any View with an ID.
 */
public final class NewsZeroBinding implements ViewBinding {
  /**
   * Kept as a CardView so getRoot can return that type directly.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView data;

  @NonNull
  public final LinearLayout dateZone;

  @NonNull
  public final TextView descriere;

  @NonNull
  public final ImageView iDate;

  @NonNull
  public final LinearLayout mainLayer;

  @NonNull
  public final TextView refreshText;

  @NonNull
  public final TextView sursa;

  @NonNull
  public final TextView sursaFirst;

  @NonNull
  public final TextView titlu;

  /**
   * Only bind calls this, after every view has been found, so callers never get a partly filled
   * binding.
   */
  private NewsZeroBinding(@NonNull CardView rootView, @NonNull TextView data,
      @NonNull LinearLayout dateZone, @NonNull TextView descriere, @NonNull ImageView iDate,
      @NonNull LinearLayout mainLayer, @NonNull TextView refreshText, @NonNull TextView sursa,
      @NonNull TextView sursaFirst, @NonNull TextView titlu) {
    this.rootView = rootView;
    this.data = data;
    this.dateZone = dateZone;
    this.descriere = descriere;
    this.iDate = iDate;
    this.mainLayer = mainLayer;
    this.refreshText = refreshText;
    this.sursa = sursa;
    this.sursaFirst = sursaFirst;
    this.titlu = titlu;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching; the resulting root has no container until the caller
   * adds one.
   */
  @NonNull
  public static NewsZeroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsZeroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attaching in the inflater keeps the return value as the news_zero root, which bind
    // depends on; the parent, when present, supplies only layout params.
    View root = inflater.inflate(R.layout.news_zero, parent, false);
    // Requires a non-null parent whenever the flag is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsZeroBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break carries the ID that failed to the throw below.
    // Example: if all views through i_date are found but main_layer is not, id equals
    // R.id.main_layer there.
    missingId: {
      id = R.id.data;
      TextView data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.date_zone;
      LinearLayout dateZone = ViewBindings.findChildViewById(rootView, id);
      if (dateZone == null) {
        break missingId;
      }

      id = R.id.descriere;
      TextView descriere = ViewBindings.findChildViewById(rootView, id);
      if (descriere == null) {
        break missingId;
      }

      id = R.id.i_date;
      ImageView iDate = ViewBindings.findChildViewById(rootView, id);
      if (iDate == null) {
        break missingId;
      }

      id = R.id.main_layer;
      LinearLayout mainLayer = ViewBindings.findChildViewById(rootView, id);
      if (mainLayer == null) {
        break missingId;
      }

      id = R.id.refresh_text;
      TextView refreshText = ViewBindings.findChildViewById(rootView, id);
      if (refreshText == null) {
        break missingId;
      }

      id = R.id.sursa;
      TextView sursa = ViewBindings.findChildViewById(rootView, id);
      if (sursa == null) {
        break missingId;
      }

      id = R.id.sursa_first;
      TextView sursaFirst = ViewBindings.findChildViewById(rootView, id);
      if (sursaFirst == null) {
        break missingId;
      }

      id = R.id.titlu;
      TextView titlu = ViewBindings.findChildViewById(rootView, id);
      if (titlu == null) {
        break missingId;
      }

      // Reached after all nine lookups succeed; the view passed to bind must be a CardView, or the
      // cast throws a ClassCastException.
      return new NewsZeroBinding((CardView) rootView, data, dateZone, descriere, iDate, mainLayer,
          refreshText, sursa, sursaFirst, titlu);
    }
    // The full resource name from getResourceName makes the message point at the exact missing ID
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
