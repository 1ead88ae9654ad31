/*
 * Binds the news_ad layout, a CardView root containing a LinearLayout with id main_layer.
 * Inflating builds the tree and may attach it to a parent. bind then finds main_layer beneath the
 * root, and when it is absent it fails with a NullPointerException naming the id.
 */
package com.beldador.newsitalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldador.newsitalia.R;

public final class NewsAdBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final LinearLayout mainLayer;

    private NewsAdBinding(@NonNull CardView rootView, @NonNull LinearLayout mainLayer) {
        this.rootView = rootView;
        this.mainLayer = mainLayer;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.news_ad, parent, false);
        // Only taken when the caller asked to attach, and parent must then be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsAdBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.main_layer;
            LinearLayout mainLayer = ViewBindings.findChildViewById(rootView, id);
            if (mainLayer == null) {
                break missingId;
            }

            // The root must itself be a CardView, since it is cast rather than looked up.
            return new NewsAdBinding((CardView) rootView, mainLayer);
        }
        // id still holds R.id.main_layer here, so getResourceName turns it into the readable name
        // used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
