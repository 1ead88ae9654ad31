/*
 * Offers a rewarded ad, or a jump to another screen through the buy button. onCreateView prepares
 * the rewarded ad through MainActivity when both its flags allow it and wires the two buttons. It
 * then staggers their entry animations and finally calls check_rew. check_rew, set_rew_idle and
 * set_rew_ready are static and work through static view and context fields. Other code can
 * therefore restyle the button without holding a fragment reference, but only after onCreateView
 * has assigned those fields.
 */
package com.beldador.newsitalia.ui.farareclame;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.beldador.newsitalia.MainActivity;
import com.beldador.newsitalia.R;
import com.beldador.newsitalia.databinding.FragmentFarareclameBinding;

import java.util.Random;

public class FarareclameFragment extends Fragment {

    private FragmentFarareclameBinding binding;
    private static Context context;

    private Animation anim_from_top;
    private Animation anim1;
    private Animation anim2;

    private static Button button_watch_ad;
    private static TextView button_watch_ad_desc;
    private Button button_buy_sub;

    private LottieAnimationView dyn_anim;

    private static LinearLayout watch_ad_zone;
    private static LinearLayout watch_ad_active;

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        TransitionInflater inflater_trans = TransitionInflater.from(requireContext());

        setEnterTransition(inflater_trans.inflateTransition(R.transition.fade));
        setExitTransition(inflater_trans.inflateTransition(R.transition.fade));

        binding = FragmentFarareclameBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        context = getContext();



        // Both MainActivity flags must be true before it is asked to prepare the rewarded ad.
        if (MainActivity.arata_ads && MainActivity.admob_initialised) {
            MainActivity.init_rew_safe();
        }

        anim_from_top = AnimationUtils.loadAnimation(context, R.anim.from_top);

        binding.farareclameLogo.startAnimation(anim_from_top);

        dyn_anim = binding.farareclameDynAnim;

        rand_dyn_anim(dyn_anim);

        watch_ad_zone = binding.watchAdZone;
        watch_ad_active =  binding.watchAdActive;

        button_watch_ad_desc = binding.buttonWatchAdDesc;

        button_watch_ad = binding.buttonWatchAdMain;
        button_watch_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.show_rewarded();
            }
        });

        button_buy_sub = binding.buttonBuySub;
        // getActivity() is cast to MainActivity, so this fragment must be hosted by that activity;
        // 13 is passed to super_ecrancurent as is.
        button_buy_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).super_ecrancurent(13);
            }
        });

        anim1 = AnimationUtils.loadAnimation(context, R.anim.appear);
        anim1.setDuration(40);
        anim1.setStartOffset(250);

        button_watch_ad.startAnimation(anim1);

        anim2 = AnimationUtils.loadAnimation(context, R.anim.appear);
        anim2.setDuration(40);
        // Start offsets of 250 ms and 500 ms make the watch button appear before the buy button.
        anim2.setStartOffset(500);

        button_buy_sub.startAnimation(anim2);

        // Must run after the static views above are assigned, because check_rew dereferences them
        // without null checks.
        check_rew();

        return root;
    }

    private void rand_dyn_anim(LottieAnimationView anim_view) {

        final int def_anim = R.raw.splash_rotate;

        if (anim_view != null) {
            int the_anim = def_anim;
            Random rand = new Random();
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

            try {
                anim_view.setAnimation(the_anim);

                anim_view.playAnimation();
            }
            catch (Exception ex) {

            }
        }
    }

    /**
     * When MainActivity.today_rew_state() is true, the watch zone is swapped for the active view.
     * Otherwise the watch zone is shown, and the button is styled ready if MainActivity.rewardedAd
     * is non-null, idle if not.
     */
    public static void check_rew() {

        if (MainActivity.today_rew_state()) {

            watch_ad_zone.setVisibility(View.GONE);
            watch_ad_active.setVisibility(View.VISIBLE);
        }
        else {

            watch_ad_zone.setVisibility(View.VISIBLE);
            watch_ad_active.setVisibility(View.GONE);

            if (MainActivity.rewardedAd != null) {
                set_rew_ready();
            }
            else {
                set_rew_idle();
            }
        }
    }

    /**
     * Grey tint plus the not-ready text; reads the static context, so onCreateView must have run
     * at least once.
     */
    public static void set_rew_idle() {

        button_watch_ad.setBackgroundTintList(ColorStateList.valueOf(MainActivity.col_dkgray));
        button_watch_ad_desc.setText(context.getResources().getString(R.string.watch_not_ready));
    }

    /**
     * Green tint plus the explanation text, the counterpart of set_rew_idle.
     */
    public static void set_rew_ready() {

        button_watch_ad.setBackgroundTintList(ColorStateList.valueOf(MainActivity.col_green));
        button_watch_ad_desc.setText(context.getResources().getString(R.string.watch_ad_expl));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is released after the view is destroyed and reassigned on the next
        // onCreateView.
        binding = null;
    }
}
