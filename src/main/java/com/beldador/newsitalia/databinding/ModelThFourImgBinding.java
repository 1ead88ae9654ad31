/*
 * Binds the model_th_four_img layout, a LinearLayout root holding four TextViews with ids five,
 * four, three and two. inflate builds the tree and optionally adds it to a parent. bind then
 * resolves each TextView in turn and builds the object only when all four are present.
 */
package com.beldador.newsitalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldador.newsitalia.R;

public final class ModelThFourImgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView five;

    @NonNull
    public final TextView four;

    @NonNull
    public final TextView three;

    @NonNull
    public final TextView two;

    /**
     * Takes views already checked by bind; the constructor is private, so bind is the only place
     * instances come from.
     */
    private ModelThFourImgBinding(@NonNull LinearLayout rootView, @NonNull TextView five,
            @NonNull TextView four, @NonNull TextView three, @NonNull TextView two) {
        this.rootView = rootView;
        this.five = five;
        this.four = four;
        this.three = three;
        this.two = two;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModelThFourImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModelThFourImgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.model_th_four_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModelThFourImgBinding bind(@NonNull View rootView) {
        // Each lookup sets id before searching, which keeps the failed id available after a break
        // out of the labelled block.
        int id;
        missingId: {
            // Lookups run in field order, so only the first missing view is reported. If five and
            // four exist but three does not, id is left at R.id.three, two is never searched, and
            // the message names the three resource.
            id = R.id.five;
            TextView five = ViewBindings.findChildViewById(rootView, id);
            if (five == null) {
                break missingId;
            }

            id = R.id.four;
            TextView four = ViewBindings.findChildViewById(rootView, id);
            if (four == null) {
                break missingId;
            }

            id = R.id.three;
            TextView three = ViewBindings.findChildViewById(rootView, id);
            if (three == null) {
                break missingId;
            }

            id = R.id.two;
            TextView two = ViewBindings.findChildViewById(rootView, id);
            if (two == null) {
                break missingId;
            }

            return new ModelThFourImgBinding((LinearLayout) rootView, five, four, three, two);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
