/*
 * Holds typed references to a WebView, a swipe container, a progress indicator and a
 * RelativeLayout from the fragment_webview layout. inflate creates the layout and delegates to
 * bind. bind looks up each of the four IDs beneath the ConstraintLayout root. It either returns a
 * complete binding or throws, naming the first ID it could not find.
 */
package com.beldador.newsitalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldador.newsitalia.CustomSwipeToRefresh;
import com.beldador.newsitalia.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView fragWebview;

  @NonNull
  public final CustomSwipeToRefresh swipeWeb;

  @NonNull
  public final LinearProgressIndicator webProgress;

  @NonNull
  public final RelativeLayout webSpinner;

  private FragmentWebviewBinding(@NonNull ConstraintLayout rootView, @NonNull WebView fragWebview,
      @NonNull CustomSwipeToRefresh swipeWeb, @NonNull LinearProgressIndicator webProgress,
      @NonNull RelativeLayout webSpinner) {
    this.rootView = rootView;
    this.fragWebview = fragWebview;
    this.swipeWeb = swipeWeb;
    this.webProgress = webProgress;
    this.webSpinner = webSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent only for layout params and never attached by the inflater, so root is
    // always the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // frag_webview must be an android.webkit.WebView or a subclass, because the lookup result is
      // cast on assignment.
      id = R.id.frag_webview;
      WebView fragWebview = ViewBindings.findChildViewById(rootView, id);
      if (fragWebview == null) {
        break missingId;
      }

      id = R.id.swipe_web;
      CustomSwipeToRefresh swipeWeb = ViewBindings.findChildViewById(rootView, id);
      if (swipeWeb == null) {
        break missingId;
      }

      id = R.id.web_progress;
      LinearProgressIndicator webProgress = ViewBindings.findChildViewById(rootView, id);
      if (webProgress == null) {
        break missingId;
      }

      id = R.id.web_spinner;
      RelativeLayout webSpinner = ViewBindings.findChildViewById(rootView, id);
      if (webSpinner == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; rootView must also be a ConstraintLayout, or
      // this cast throws.
      return new FragmentWebviewBinding((ConstraintLayout) rootView, fragWebview, swipeWeb,
          webProgress, webSpinner);
    }
    // id holds the last ID tried, which is the missing one; for example, R.id.web_progress when
    // frag_webview and swipe_web were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
