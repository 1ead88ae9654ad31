/*
 * Shows the subscription offer that MainActivity supplies. onCreateView reads the SkuDetails and
 * copies its title, description, price, billing period and free-trial period into the layout. It
 * then shows one of three views: the buy button, the not-allowed notice or the active notice. When
 * no details are available, only the error zone is shown. Periods arrive as ISO-8601 strings such
 * as P1M or P7D. sub_format turns them into localized labels, and get_cancel_text turns the trial
 * length into the date and time it ends, counted from now.
 */
package com.beldador.newsitalia.ui.abonament;

import android.content.Context;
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
import com.anjlab.android.iab.v3.SkuDetails;
import com.beldador.newsitalia.MainActivity;
import com.beldador.newsitalia.R;
import com.beldador.newsitalia.databinding.FragmentAbonamentBinding;

import java.text.SimpleDateFormat;
import java.time.Period;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class AbonamentFragment extends Fragment {

    private FragmentAbonamentBinding binding;
    private static Context context;

    private Animation anim_from_top;
    private Animation anim1;
    private Animation anim2;

    private Button button_buy;
    private Button button_restore;

    private LottieAnimationView dyn_anim;

    private TextView sub_title;
    private TextView sub_desc;
    private TextView sub_price;
    private TextView sub_period;
    private TextView sub_price_after;
    private TextView sub_price_after_every;
    private TextView sub_free;
    private TextView sub_free_exp;

    private LinearLayout sub_zone;
    private LinearLayout sub_zone_er;
    private LinearLayout sub_not;
    private LinearLayout sub_activ;

    /**
     * Read once in onCreateView from MainActivity.get_sub_ads; when it is null the offer fields
     * are never filled and only the error zone is visible.
     */
    private SkuDetails the_sub;

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        TransitionInflater inflater_trans = TransitionInflater.from(requireContext());

        setEnterTransition(inflater_trans.inflateTransition(R.transition.fade));
        setExitTransition(inflater_trans.inflateTransition(R.transition.fade));

        binding = FragmentAbonamentBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        context = getContext();

        anim_from_top = AnimationUtils.loadAnimation(context, R.anim.from_top);

        binding.farareclameLogo.startAnimation(anim_from_top);

        dyn_anim = binding.farareclameDynAnim;

        rand_dyn_anim(dyn_anim);

        sub_zone = binding.subZone;
        sub_zone_er = binding.subZoneEr;
        sub_not = binding.subNotAllowed;
        sub_activ =  binding.subActive;

        sub_title = binding.subTitle;
        sub_desc = binding.subDesc;
        sub_price = binding.subPrice;
        sub_period = binding.subPeriod;
        sub_price_after = binding.subPriceAfter;
        sub_price_after_every = binding.subPriceAfterEvery;
        sub_free = binding.subFree;
        sub_free_exp = binding.subFreeExp;

        button_buy = binding.subButton;
        button_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.subscribe_to();
            }
        });

        button_restore = binding.subRestore;
        button_restore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.restore_subs();
            }
        });

        anim1 = AnimationUtils.loadAnimation(context, R.anim.appear);
        // The appear animation is cut to 40 ms and held back 250 ms, so the buy button pops in
        // shortly after the logo starts sliding from the top.
        anim1.setDuration(40);
        anim1.setStartOffset(250);

        button_buy.startAnimation(anim1);

        the_sub = MainActivity.get_sub_ads();

        if (the_sub != null) {

            sub_zone.setVisibility(View.VISIBLE);
            sub_zone_er.setVisibility(View.GONE);

            // Each field is checked on its own, so a missing value leaves the text the layout
            // already holds.
            if (the_sub.title != null) {
                sub_title.setText(the_sub.title);
            }

            if (the_sub.description != null) {

                sub_desc.setText(the_sub.description);
            }

            if (the_sub.priceText != null) {
                sub_price.setText(the_sub.priceText);
                sub_price_after.setText(the_sub.priceText);
            }

            if (the_sub.subscriptionPeriod != null) {
                sub_period.setText(sub_format(the_sub.subscriptionPeriod));
                sub_price_after_every.setText(sub_format(the_sub.subscriptionPeriod));
            }

            if (the_sub.subscriptionFreeTrialPeriod  != null) {
                sub_free.setText(sub_format(the_sub.subscriptionFreeTrialPeriod));
                // The trial length becomes the moment the trial ends; for P7D that is seven days
                // from the time the view is created.
                sub_free_exp.setText(get_cancel_text(the_sub.subscriptionFreeTrialPeriod));
            }

            boolean sub_status = MainActivity.get_sub_ads_status();

            // All three status views are hidden first, so the branches below make exactly one of
            // them visible, whatever state the layout started in.
            sub_activ.setVisibility(View.GONE);
            sub_not.setVisibility(View.GONE);
            button_buy.setVisibility(View.GONE);

            // An active subscription shows the active notice; otherwise the buy button appears
            // only when MainActivity allows subscribing, and the not-allowed notice appears in its
            // place when it does not.
            if (!sub_status) {
                if (MainActivity.is_sub_allowed()) {
                    button_buy.setVisibility(View.VISIBLE);
                } else {
                    sub_not.setVisibility(View.VISIBLE);
                }
            }
            else {
                sub_activ.setVisibility(View.VISIBLE);
            }

        }
        else {
            sub_zone_er.setVisibility(View.VISIBLE);
            sub_zone.setVisibility(View.GONE);
        }

        return root;
    }

    /**
     * Uses only the months when there are any, else only the days; for P1M3D the result is one
     * month from now. A null period, or one with only years, gives an empty string. Period.parse
     * throws DateTimeParseException on text it cannot parse, and nothing here catches it.
     */
    private String get_cancel_text(String period) {

        String result = "";

        if (period != null) {
            Period period_obj = Period.parse(period);

            if (period_obj.getMonths() > 0) {
                result = local_date_in_month(period_obj.getMonths());
            }
            else if (period_obj.getDays() > 0) {
                result = local_date_in(period_obj.getDays());
            }
        }

        return result;
    }

    private static String local_date_in_month(int value) {

        Calendar cal = Calendar.getInstance();

        // Calendar clamps to the last valid day, so adding one month on January 31 lands on the
        // last day of February.
        cal.add(Calendar.MONTH, value);

        Date date2 = cal.getTime();

        // Formatted in the device's default locale and time zone, with a 24-hour clock.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date2);
    }

    private static String local_date_in(int value) {

        Calendar cal = Calendar.getInstance();

        cal.add(Calendar.DAY_OF_MONTH, value);

        Date date2 = cal.getTime();

        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date2);
    }


    /**
     * A count of one uses the singular resource alone, and a larger count is prefixed with the
     * number: P1M gives the month string, and P3D gives "3 " plus the days string. Months win over
     * days. Period.parse stores weeks as days, so P1W yields 7 days.
     */
    private String sub_format(String period) {

        String result = "";

        if (period != null) {

            Period period_obj = Period.parse(period);

            if (period_obj.getMonths() > 0) {

                String sub_long = "" + period_obj.getMonths();

                if (period_obj.getMonths() == 1) {
                    result = getResources().getString(R.string.month);
                }
                else {
                    result = sub_long + " " + getResources().getString(R.string.months);
                }
            }
            else if (period_obj.getDays() > 0) {

                String sub_long = "" + period_obj.getDays();

                if (period_obj.getDays() == 1) {
                    result = getResources().getString(R.string.day);
                }
                else {
                    result = sub_long + " " + getResources().getString(R.string.days);
                }
            }
        }

        return result;
    }

    private void rand_dyn_anim(LottieAnimationView anim_view) {

        final int def_anim = R.raw.splash_rotate;

        if (anim_view != null) {
            int the_anim = def_anim;
            Random rand = new Random();
            // nextInt(5) returns 0 to 4, each about one time in five; 0 keeps the rotating default
            // and 1 to 4 pick the other four animations.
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

            // Any failure while loading or starting the animation is ignored, so the rest of the
            // screen still builds.
            try {
                anim_view.setAnimation(the_anim);

                anim_view.playAnimation();
            }
            catch (Exception ex) {

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding keeps the fragment from holding the destroyed view hierarchy
        // through it; it is reassigned on the next onCreateView.
        binding = null;
    }
}
