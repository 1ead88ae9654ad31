/*
 * Provides typed references into the news_four layout: a ConstraintLayout root and eleven child
 * views, which are three LinearLayouts, three ImageViews and five TextViews. Inflation goes
 * through inflate, which may attach the tree to a parent, and then through bind. bind looks up
 * each child beneath the root in a fixed order and constructs the binding only when all eleven
 * exist. Otherwise it throws with the name of the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldador.newsitalia.R;

public final class NewsFourBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout adZone;

    @NonNull
    public final TextView data;

    @NonNull
    public final LinearLayout dateZone;

    @NonNull
    public final ImageView iDate;

    @NonNull
    public final ImageView imagine;

    @NonNull
    public final ImageView imagineOverlay;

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
     * All eleven arguments come from bind's checks. The order matters because several share a
     * type, so reordering would still compile but bind views to the wrong fields.
     */
    private NewsFourBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adZone,
            @NonNull TextView data, @NonNull LinearLayout dateZone, @NonNull ImageView iDate,
            @NonNull ImageView imagine, @NonNull ImageView imagineOverlay,
            @NonNull LinearLayout mainLayer, @NonNull TextView refreshText, @NonNull TextView sursa,
            @NonNull TextView sursaFirst, @NonNull TextView titlu) {
        this.rootView = rootView;
        this.adZone = adZone;
        this.data = data;
        this.dateZone = dateZone;
        this.iDate = iDate;
        this.imagine = imagine;
        this.imagineOverlay = imagineOverlay;
        this.mainLayer = mainLayer;
        this.refreshText = refreshText;
        this.sursa = sursa;
        this.sursaFirst = sursaFirst;
        this.titlu = titlu;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsFourBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root gets no parent-derived layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsFourBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here, so the inflater returns the new ConstraintLayout; adding it to
        // parent is done afterwards when asked.
        View root = inflater.inflate(R.layout.news_four, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsFourBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, which is what the error path reports.
        int id;
        missingId: {
            // Lookups stop at the first null. If ad_zone is missing, the block is left at once
            // with id equal to R.id.ad_zone, and none of the other ten views are searched.
            id = R.id.ad_zone;
            LinearLayout adZone = ViewBindings.findChildViewById(rootView, id);
            if (adZone == null) {
                break missingId;
            }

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

            id = R.id.i_date;
            ImageView iDate = ViewBindings.findChildViewById(rootView, id);
            if (iDate == null) {
                break missingId;
            }

            id = R.id.imagine;
            ImageView imagine = ViewBindings.findChildViewById(rootView, id);
            if (imagine == null) {
                break missingId;
            }

            id = R.id.imagine_overlay;
            ImageView imagineOverlay = ViewBindings.findChildViewById(rootView, id);
            if (imagineOverlay == null) {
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

            // Reached only when every lookup returned a view; the cast requires the layout root to
            // be a ConstraintLayout.
            return new NewsFourBinding((ConstraintLayout) rootView, adZone, data, dateZone, iDate,
                    imagine, imagineOverlay, mainLayer, refreshText, sursa, sursaFirst, titlu);
        }
        // getResourceName returns a string of the form package:id/entry for the failed id, which
        // is appended to the fixed message prefix so the error shows which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
