/*
 * Hides its ImageView with GONE, so it takes no layout space, when a Glide load fails. It returns
 * false so Glide still runs its own failure handling on the target. Successful loads pass through
 * unchanged.
 */
package com.beldador.newsitalia;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.Random;

public class CustomGlideListenerHide implements RequestListener<Drawable> {
    private ImageView image_view = null;
    public CustomGlideListenerHide(ImageView imageView) {
        image_view = imageView;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        image_view.setVisibility(View.GONE);
        // False leaves the failure to Glide, which can still set the request's error drawable on
        // the view while the view stays gone.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }

    /**
     * Same pick as in CustomGlideListener: nextInt(5) gives 0 to 4, mapped to error_1 through
     * error_5 with equal chance.
     */
    static int get_er_image() {
        int er_image = R.drawable.error_1;
        int pick = new Random().nextInt(5);
        if (pick == 1) er_image = R.drawable.error_2;
        else if (pick == 2) er_image = R.drawable.error_3;
        else if (pick == 3) er_image = R.drawable.error_4;
        else if (pick == 4) er_image = R.drawable.error_5;
        return er_image;
    }
}
