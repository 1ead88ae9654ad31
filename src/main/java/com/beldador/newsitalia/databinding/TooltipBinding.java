/*
 * Keeps direct references to the views of the tooltip layout so callers do not look them up again.
 * Both inflate methods build the view tree and pass its root to bind. bind finds each required
 * child by id in a fixed order and returns a binding, or throws as soon as one id is not found.
 * The constructor is private, so bind is the only way to get an instance, and every public field
 * of an instance is non-null.
 */
package com.beldador.newsitalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldador.newsitalia.R;

public final class TooltipBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the given view to RelativeLayout, so a root of any
   * other class fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dialogButtonOK;

  @NonNull
  public final TextView rvpdText;

  @NonNull
  public final TextView tooltext;

  @NonNull
  public final TextView tooltitlu;

  private TooltipBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dialogButtonOK, @NonNull TextView rvpdText,
      @NonNull TextView tooltext, @NonNull TextView tooltitlu) {
    this.rootView = rootView;
    this.dialogButtonOK = dialogButtonOK;
    this.rvpdText = rvpdText;
    this.tooltext = tooltext;
    this.tooltitlu = tooltitlu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never told to attach, so the same unattached root reaches bind either way.
    // The parent is still passed so that the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.tooltip, parent, false);
    if (attachToParent) {
      // If attachToParent is true, the parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.dialogButtonOK;
      LinearLayout dialogButtonOK = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonOK == null) {
        break missingId;
      }

      id = R.id.rvpdText;
      TextView rvpdText = ViewBindings.findChildViewById(rootView, id);
      if (rvpdText == null) {
        break missingId;
      }

      id = R.id.tooltext;
      TextView tooltext = ViewBindings.findChildViewById(rootView, id);
      if (tooltext == null) {
        break missingId;
      }

      id = R.id.tooltitlu;
      TextView tooltitlu = ViewBindings.findChildViewById(rootView, id);
      if (tooltitlu == null) {
        break missingId;
      }

      return new TooltipBinding((RelativeLayout) rootView, dialogButtonOK, rvpdText, tooltext,
          tooltitlu);
    }
    // This line is reached only through a break, so id still holds the id whose lookup returned
    // null. For example, if a layout lacks tooltext, the error names it after dialogButtonOK and
    // rvpdText were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
