/*
 * Gives typed access to the model_privacy layout: its ConstraintLayout root and the WebView with
 * id model_web. The single-argument inflate delegates with no parent, and the three-argument form
 * inflates and optionally attaches. Both finish in bind, which will not build a binding unless the
 * WebView is found under the root.
 */
package com.beldador.newsitalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldador.newsitalia.R;

public final class ModelPrivacyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebView modelWeb;

    private ModelPrivacyBinding(@NonNull ConstraintLayout rootView, @NonNull WebView modelWeb) {
        this.rootView = rootView;
        this.modelWeb = modelWeb;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModelPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModelPrivacyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view afterwards means bind receives the
        // inflated root itself, whether or not it ends up in parent.
        View root = inflater.inflate(R.layout.model_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModelPrivacyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.model_web;
            WebView modelWeb = ViewBindings.findChildViewById(rootView, id);
            if (modelWeb == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed; any other root type
            // throws ClassCastException.
            return new ModelPrivacyBinding((ConstraintLayout) rootView, modelWeb);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
