/*
 * Binds the welcome layout's views to typed, non-null fields. inflate creates the layout and calls
 * bind. bind resolves the four required children by id and wraps them, together with the
 * ConstraintLayout root, in an immutable instance. A missing child ends bind with a
 * NullPointerException that carries that child's resource name instead of returning a partly
 * filled binding.
 */
package com.beldador.newsitalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.beldador.newsitalia.R;

public final class WelcomeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It must be a ConstraintLayout because bind casts the incoming
   * view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout centerLogo;

  @NonNull
  public final CardView helpLogo;

  @NonNull
  public final LottieAnimationView setfeedsDynAnim;

  @NonNull
  public final Button welcomeSetfeeds;

  private WelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout centerLogo,
      @NonNull CardView helpLogo, @NonNull LottieAnimationView setfeedsDynAnim,
      @NonNull Button welcomeSetfeeds) {
    this.rootView = rootView;
    this.centerLogo = centerLogo;
    this.helpLogo = helpLogo;
    this.setfeedsDynAnim = setfeedsDynAnim;
    this.welcomeSetfeeds = welcomeSetfeeds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment. The root then has no
    // container-specific layout params until someone adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is always left to the code below rather than to the inflater, so bind receives
    // the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.welcome, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, because parent is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each lookup stores its id in id before searching. A failed search can then break straight
      // to the error path with the id that was not found.
      id = R.id.center_logo;
      LinearLayout centerLogo = ViewBindings.findChildViewById(rootView, id);
      if (centerLogo == null) {
        break missingId;
      }

      id = R.id.help_logo;
      CardView helpLogo = ViewBindings.findChildViewById(rootView, id);
      if (helpLogo == null) {
        break missingId;
      }

      id = R.id.setfeeds_dyn_anim;
      LottieAnimationView setfeedsDynAnim = ViewBindings.findChildViewById(rootView, id);
      if (setfeedsDynAnim == null) {
        break missingId;
      }

      id = R.id.welcome_setfeeds;
      Button welcomeSetfeeds = ViewBindings.findChildViewById(rootView, id);
      if (welcomeSetfeeds == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, so every field passed here is non-null.
      return new WelcomeBinding((ConstraintLayout) rootView, centerLogo, helpLogo, setfeedsDynAnim,
          welcomeSetfeeds);
    }
    // getResourceName turns the numeric id into its package-qualified name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
