/*
 * Binds a LinearLayout root holding one Button and two TextViews, and exposes them as public final
 * fields. inflate inflates the layout and passes the root to bind. bind looks each child up by id
 * among the root's descendants and is the only caller of the private constructor, so every
 * instance holds all three views non-null. If a child is absent, bind throws NullPointerException
 * naming its id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldador.newsitalia.R;

public final class ItemSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button searchItemButton;

  @NonNull
  public final TextView searchItemName;

  @NonNull
  public final TextView searchItemRss;

  private ItemSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull Button searchItemButton, @NonNull TextView searchItemName,
      @NonNull TextView searchItemRss) {
    this.rootView = rootView;
    this.searchItemButton = searchItemButton;
    this.searchItemName = searchItemName;
    this.searchItemRss = searchItemRss;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attachment is done by addView below. A
    // true attachToParent with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.item_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order button, name, rss, and each one reassigns id before searching. The
    // first null breaks out with id still holding that view's id. If both search_item_name and
    // search_item_rss are absent, the message names only search_item_name.
    missingId: {
      id = R.id.search_item_button;
      Button searchItemButton = ViewBindings.findChildViewById(rootView, id);
      if (searchItemButton == null) {
        break missingId;
      }

      id = R.id.search_item_name;
      TextView searchItemName = ViewBindings.findChildViewById(rootView, id);
      if (searchItemName == null) {
        break missingId;
      }

      id = R.id.search_item_rss;
      TextView searchItemRss = ViewBindings.findChildViewById(rootView, id);
      if (searchItemRss == null) {
        break missingId;
      }

      return new ItemSearchResultBinding((LinearLayout) rootView, searchItemButton, searchItemName,
          searchItemRss);
    }
    // getResourceName returns the package:type/entry form, so the message ends in something like
    // "<package>:id/search_item_rss".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
