/*
 * Exposes the model_zsb_sursa layout through typed fields: the ConstraintLayout root and the
 * ImageView with id the_banner. Callers inflate it with or without a parent, or bind an existing
 * view. bind resolves the ImageView and throws when it cannot be found, so theBanner is never null
 * once an instance exists.
 */
package com.beldador.newsitalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldador.newsitalia.R;

public final class ModelZsbSursaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView theBanner;

    private ModelZsbSursaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView theBanner) {
        this.rootView = rootView;
        this.theBanner = theBanner;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModelZsbSursaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModelZsbSursaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false makes the inflater return the new root rather than the
        // parent, which is the view bind needs.
        View root = inflater.inflate(R.layout.model_zsb_sursa, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModelZsbSursaBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.the_banner;
            // findChildViewById searches the root's children and their subtrees, not the root
            // itself, and yields null when nothing matches.
            ImageView theBanner = ViewBindings.findChildViewById(rootView, id);
            if (theBanner == null) {
                break missingId;
            }

            return new ModelZsbSursaBinding((ConstraintLayout) rootView, theBanner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
