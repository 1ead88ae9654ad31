/*
 * Builds the help screen: a random Lottie animation, the logo sliding in, two views that both call
 * MainActivity.email_us, and a Play Store image. The image opens this app's store listing.
 * go_to_app first tries a market: URI built from the package name. If no activity handles it,
 * go_to_app retries with the Play Store web address.
 */
package com.beldador.newsitalia.ui.help;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.beldador.newsitalia.MainActivity;
import com.beldador.newsitalia.R;
import com.beldador.newsitalia.databinding.FragmentHelpBinding;

import java.util.Random;

public class HelpFragment extends Fragment {

    private FragmentHelpBinding binding;
    private Context context;

    private LottieAnimationView dyn_anim;

    private Animation anim1;

    private Button help_contact;

    private ImageView help_playstore;

    private LinearLayout help_jos;

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        TransitionInflater inflater_trans = TransitionInflater.from(requireContext());

        setEnterTransition(inflater_trans.inflateTransition(R.transition.fade));
        setExitTransition(inflater_trans.inflateTransition(R.transition.fade));

        binding = FragmentHelpBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // Kept for go_to_app, which reads the package name when the image is tapped.
        context = getContext();

        dyn_anim = binding.helpDynAnim;

        CardView help_logo = binding.helpLogo;

        help_playstore = binding.helpPlaystore;
        help_playstore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go_to_app();
            }
        });

        // Uses MainActivity's shared animation object rather than loading a new one, unlike anim1
        // below.
        help_logo.startAnimation(MainActivity.anim_from_top);

        help_contact = binding.helpContact;
        help_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.email_us();
            }
        });

        anim1 = AnimationUtils.loadAnimation(context, R.anim.appear);
        anim1.setDuration(40);
        // The contact button appears after 300 ms, while the mail layout below relies on the
        // timing of MainActivity's shared appear animation.
        anim1.setStartOffset(300);

        help_contact.startAnimation(anim1);

        help_jos = binding.helpMailJos;
        help_jos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.email_us();
            }
        });

        help_jos.startAnimation(MainActivity.anim_appear);

        rand_dyn_anim(dyn_anim);

        return root;
    }

    private void rand_dyn_anim(LottieAnimationView anim_view) {

        final int def_anim = R.raw.splash_rotate;

        if (anim_view != null) {
            int the_anim = def_anim;
            Random rand = new Random();
            // Values 0 to 4 are equally likely; 0 keeps the rotating default.
            int rnd = rand.nextInt(5);

            if (rnd == 1) {
                the_anim = R.raw.splash_pulse;
            }
            else if (rnd == 2) {
                the_anim = R.raw.loading_forms;
            }
            else if (rnd == 3) {
                the_anim = R.raw.splash_grid;
            }
            else if (rnd == 4) {
                the_anim = R.raw.splash_slow;
            }

            // Failures while loading or starting the animation are ignored, so the help screen
            // still opens.
            try {
                anim_view.setAnimation(the_anim);

                anim_view.playAnimation();
            }
            catch (Exception ex) {

            }
        }
    }

    private void go_to_app() {

        String playstore_url = "market://details?id=" + context.getPackageName();

        final Uri market_uri = Uri.parse(playstore_url);

        final Intent playstore_intent = new Intent(Intent.ACTION_VIEW, market_uri);

        // NO_HISTORY keeps the store screen out of the back stack once the user leaves it, and
        // NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task.
        playstore_intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        try {
            startActivity(playstore_intent);

        } catch (ActivityNotFoundException e) {

            // no Play Store app installed, open the store page in a browser
            playstore_url = "https://play.google.com/store/apps/details?id=" + context.getPackageName();

            // The fallback intent carries none of the flags set above.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playstore_url)));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is released after the view is destroyed and reassigned on the next
        // onCreateView.
        binding = null;
    }
}
