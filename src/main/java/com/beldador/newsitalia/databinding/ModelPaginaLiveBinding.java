/*
 * Wraps the model_pagina_live layout so callers get its ConstraintLayout root and the LinearLayout
 * with id model_live_layer as typed fields. Both inflate overloads build the view tree and pass it
 * to bind. bind can also be called on a view inflated elsewhere. It looks the child up and throws
 * if it is absent, so every instance holds non-null views.
 */
package com.beldador.newsitalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldador.newsitalia.R;

public final class ModelPaginaLiveBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout modelLiveLayer;

    private ModelPaginaLiveBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout modelLiveLayer) {
        this.rootView = rootView;
        this.modelLiveLayer = modelLiveLayer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModelPaginaLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModelPaginaLiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params, and attaching is left to the step below.
        // Because of that, attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.model_pagina_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModelPaginaLiveBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.model_live_layer;
            LinearLayout modelLiveLayer = ViewBindings.findChildViewById(rootView, id);
            if (modelLiveLayer == null) {
                break missingId;
            }

            return new ModelPaginaLiveBinding((ConstraintLayout) rootView, modelLiveLayer);
        }
        // Only reached through the break, so id still names the failed lookup, and its resource
        // name goes into the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
