/*
 * Builds a settings screen whose controls read and write app-wide options kept as static fields on
 * MainActivity, saving each change to the default SharedPreferences. onCreateView sets fade
 * transitions, inflates the binding, fetches the preferences and then calls start_statics, which
 * attaches listeners and shows the current values. Three tile groups (layout, sort, source) go
 * through set_*_selected, which highlights one tile, updates the MainActivity field and stores an
 * int; the switches store booleans. The preferences must be assigned before start_statics runs,
 * because the first sync of layout and sort already saves values.
 */
package com.beldador.newsitalia.ui.setari;

import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.beldador.newsitalia.MainActivity;
import com.beldador.newsitalia.R;
import com.beldador.newsitalia.databinding.FragmentSetariBinding;

public class SetariFragment extends Fragment {
    /**
     * Valid only between onCreateView and onDestroyView, which sets it back to null.
     */
    private FragmentSetariBinding binding;
    private String TAG = "TAG";

    private LinearLayout pref_layout_mixed, pref_layout_compact, pref_layout_social, pref_sort_default, pref_sort_asc, pref_sort_desc;
    private LinearLayout pref_api_east, pref_api_west;
    private Context context;
    /**
     * Static so the static save helpers can reach it; every onCreateView assigns it again, so all
     * instances share the latest one.
     */
    private static SharedPreferences preferences;
    private AutoCompleteTextView pref_layout_drop;
    private Animation anim_appear;
    private Button pref_noads, pref_ads_consent, pref_privacy;
    private TextView pref_noads_title;
    private Switch pref_images, pref_desc, pref_group_news, setJava, setNight;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final TransitionInflater transitionInflater = TransitionInflater.from(requireContext());
        setEnterTransition(transitionInflater.inflateTransition(R.transition.fade));
        setExitTransition(transitionInflater.inflateTransition(R.transition.fade));

        context = getContext();
        binding = FragmentSetariBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // Must come before start_statics, because the initial set_layout_selected and
        // set_sort_selected calls save through this object, and save_pref_bool has no null check.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);

        start_statics();

        return root;
    }
    /**
     * Accepts 0, 1 or 2 and ignores anything else without saving. For example, 1 gives the compact
     * tile the brand background, turns the other two dark gray, animates compact, sets
     * MainActivity.v_on_layout to 1 and stores 1 under "v_on_layout".
     */
    private void set_layout_selected(int v_on_layout) {
        if (v_on_layout < 0 || v_on_layout > 2) return;
        // The non-short-circuit | still tests all three, and any null view stops the method before
        // it changes state.
        if (pref_layout_mixed == null | pref_layout_compact == null | pref_layout_social == null) return;
        if (v_on_layout == 0) {
            pref_layout_mixed.setBackground(context.getDrawable(R.drawable.bg_icon_brand_corners));
            pref_layout_compact.setBackground(context.getDrawable(R.drawable.bg_icon_dkgray_corners));
            pref_layout_social.setBackground(context.getDrawable(R.drawable.bg_icon_dkgray_corners));
            pref_layout_mixed.startAnimation(anim_appear);
        } else if (v_on_layout == 1){
            pref_layout_mixed.setBackground(context.getDrawable(R.drawable.bg_icon_dkgray_corners));
            pref_layout_compact.setBackground(context.getDrawable(R.drawable.bg_icon_brand_corners));
            pref_layout_social.setBackground(context.getDrawable(R.drawable.bg_icon_dkgray_corners));
            pref_layout_compact.startAnimation(anim_appear);
        } else if (v_on_layout == 2){
            pref_layout_mixed.setBackground(context.getDrawable(R.drawable.bg_icon_dkgray_corners));
            pref_layout_compact.setBackground(context.getDrawable(R.drawable.bg_icon_dkgray_corners));
            pref_layout_social.setBackground(context.getDrawable(R.drawable.bg_icon_brand_corners));
            pref_layout_social.startAnimation(anim_appear);
        }

        MainActivity.v_on_layout = v_on_layout;
        save_pref_int("v_on_layout", v_on_layout);
    }
    /**
     * Same scheme as set_layout_selected: 0 is default, 1 is asc and 2 is desc. It writes
     * MainActivity.v_on_sort and "v_on_sort" only for values in range.
     */
    private void set_sort_selected(int v_on_sort) {
        if (v_on_sort < 0 || v_on_sort > 2) return;
        if (pref_sort_default == null | pref_sort_asc == null | pref_sort_desc == null) return;
        if (v_on_sort == 0) {
            pref_sort_default.setBackground(context.getDrawable(R.drawable.bg_icon_brand_corners));
            pref_sort_asc.setBackground(context.getDrawable(R.drawable.bg_icon_dkgray_corners));
            pref_sort_desc.setBackground(context.getDrawable(R.drawable.bg_icon_dkgray_corners));
            pref_sort_default.startAnimation(anim_appear);
        } else if (v_on_sort == 1){
            pref_sort_default.setBackground(context.getDrawable(R.drawable.bg_icon_dkgray_corners));
            pref_sort_asc.setBackground(context.getDrawable(R.drawable.bg_icon_brand_corners));
            pref_sort_desc.setBackground(context.getDrawable(R.drawable.bg_icon_dkgray_corners));
            pref_sort_asc.startAnimation(anim_appear);
        } else if (v_on_sort == 2){
            pref_sort_default.setBackground(context.getDrawable(R.drawable.bg_icon_dkgray_corners));
            pref_sort_asc.setBackground(context.getDrawable(R.drawable.bg_icon_dkgray_corners));
            pref_sort_desc.setBackground(context.getDrawable(R.drawable.bg_icon_brand_corners));
            pref_sort_desc.startAnimation(anim_appear);
        }

        MainActivity.v_on_sort = v_on_sort;
        save_pref_int("v_on_sort", v_on_sort);
    }
    /**
     * Only two choices: 0 highlights the east tile, and 1 highlights the west tile. Values outside
     * 0 to 1 are dropped without saving.
     */
    private void set_api_selected(int v_on_api) {
        if (v_on_api < 0 || v_on_api > 1) return;
        if (pref_api_east == null | pref_sort_asc == null | pref_api_west == null) return;
        if (v_on_api == 0) {
            pref_api_east.setBackground(context.getDrawable(R.drawable.bg_icon_brand_corners));
            pref_api_west.setBackground(context.getDrawable(R.drawable.bg_icon_dkgray_corners));
            pref_api_east.startAnimation(anim_appear);
        } else {
            pref_api_east.setBackground(context.getDrawable(R.drawable.bg_icon_dkgray_corners));
            pref_api_west.setBackground(context.getDrawable(R.drawable.bg_icon_brand_corners));
            pref_api_west.startAnimation(anim_appear);
        }

        MainActivity.v_on_api = v_on_api;
        save_pref_int("v_on_api", v_on_api);
    }
    /**
     * commit writes synchronously and its boolean result is ignored; when preferences is null, the
     * value stays only in memory.
     */
    private static void save_pref_int(String key_sett, int value) {
        if (preferences != null){
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(key_sett, value);
            editor.commit();
        }
    }
    private void start_statics() {
        // Loaded first because every set_*_selected call below starts this animation on the chosen
        // tile.
        anim_appear = AnimationUtils.loadAnimation(context, R.anim.appear);

        //layout type
        pref_layout_mixed = binding.prefLayoutMixed;
        pref_layout_compact = binding.prefLayoutCompact;
        pref_layout_social = binding.prefLayoutSocial;
        pref_layout_mixed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_layout_selected(0);
            }
        });
        pref_layout_compact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_layout_selected(1);
            }
        });
        pref_layout_social.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_layout_selected(2);
            }
        });
        // Shows the value held in MainActivity. Because this goes through set_layout_selected, it
        // also writes that same value back to the preferences.
        set_layout_selected(MainActivity.v_on_layout);


        //imagini pe card
        pref_images = binding.prefImages;
        // The listener is attached before setChecked below, so the initial sync fires it whenever
        // the state changes from the default and saves the same value again.
        pref_images.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MainActivity.v_on_images = isChecked;
                save_pref_bool("v_on_images", MainActivity.v_on_images);
            }
        });
        // Makes the switch match MainActivity.v_on_images, which drives the listener above.
        if (MainActivity.v_on_images) pref_images.setChecked(true);
        else pref_images.setChecked(false);

        //descriere pe card
        pref_desc = binding.prefDesc;
        pref_desc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MainActivity.v_on_desc = isChecked;
                save_pref_bool("v_on_desc", MainActivity.v_on_desc);
            }
        });
        if (MainActivity.v_on_desc) pref_desc.setChecked(true);
        else pref_desc.setChecked(false);

        // Bound to MainActivity.v_on_sim and stored under "v_on_sim", using the same
        // listener-then-sync order as the image and description switches.
        pref_group_news = binding.prefGroupNews;
        pref_group_news.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MainActivity.v_on_sim = isChecked;
                save_pref_bool("v_on_sim", MainActivity.v_on_sim);
            }
        });
        if (MainActivity.v_on_sim) pref_group_news.setChecked(true);
        else pref_group_news.setChecked(false);

        //fara reclame
        pref_noads = binding.prefNoadsBuy;
        // When the status is true the title shows the "activ" string; otherwise it shows the
        // ads_remove prompt.
        boolean ads_act = MainActivity.get_sub_ads_status();
        pref_noads_title = binding.noadsTitle;
        String text;
        if (!ads_act) text = getResources().getString(R.string.ads_remove);
        else text = getResources().getString(R.string.activ);
        pref_noads_title.setText(text);

        pref_noads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the host activity to be MainActivity; the button passes 13 to
                // super_ecrancurent.
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.super_ecrancurent(13);
            }
        });

        pref_ads_consent = binding.prefAdsPers;
        pref_ads_consent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the consent and privacy buttons only delegate to static methods on
                // MainActivity and keep no state here.
                MainActivity.show_consent_form();
            }
        });

        pref_privacy = binding.prefPrivacy;
        pref_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.show_privacy();
            }
        });

        //sort selection
        pref_sort_default = binding.prefSortDefault;
        pref_sort_asc = binding.prefSortAsc;
        pref_sort_desc = binding.prefSortDesc;
        pref_sort_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_sort_selected(0);
            }
        });
        pref_sort_asc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_sort_selected(1);
            }
        });
        pref_sort_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_sort_selected(2);
            }
        });
        // Like the layout sync, this highlights the current sort tile and saves
        // MainActivity.v_on_sort again.
        set_sort_selected(MainActivity.v_on_sort);

        setJava = binding.setJava;
        // Unlike the earlier switches, this state is set before the listener exists, so the
        // initial sync writes nothing to the preferences.
        if (MainActivity.v_on_java) this.setJava.setChecked(true);
        else this.setJava.setChecked(false);

        this.setJava.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MainActivity.v_on_java = isChecked;
                save_pref_bool("v_on_java", MainActivity.v_on_java);
            }
        });

        setNight = binding.setNotifTheme;
        // Same order as setJava: the check state is synced first and the listener is attached
        // afterwards.
        if (MainActivity.v_on_night) this.setNight.setChecked(true);
        else this.setNight.setChecked(false);

        this.setNight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MainActivity.v_on_night = isChecked;
                // On Android 12 (API 31) and later, UiModeManager.setApplicationNightMode sets the
                // app's night mode through the system. Older versions use AppCompatDelegate's
                // process-wide default, which applies to AppCompat activities.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                    UiModeManager uiManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
                    if (MainActivity.v_on_night) uiManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_YES);
                    else uiManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_NO);
                } else{
                    if (MainActivity.v_on_night) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    else AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                }
                // Saved only after the mode is applied, using the same flag value that chose the
                // mode.
                save_pref_bool("v_on_night", MainActivity.v_on_night);
            }
        });

        //selectare sursa inregistrarilor
        pref_api_east = binding.prefApiEast;
        pref_api_west = binding.prefApiWest;
        pref_api_east.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_api_selected(0);
            }
        });
        pref_api_west.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_api_selected(1);
            }
        });
        // Unlike layout and sort, the source is read from the stored "v_on_api" rather than from
        // MainActivity. It defaults to 0 when the key is absent, and set_api_selected then copies
        // it into MainActivity.v_on_api.
        if (preferences != null) {
            int saved_api = preferences.getInt("v_on_api", 0);
            set_api_selected(saved_api);
        }
    }

    /**
     * Calls preferences without a null check, so it relies on onCreateView having assigned it.
     * commit writes synchronously.
     */
    private static void save_pref_bool(String key_sett, boolean stat_on) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key_sett, stat_on);
        editor.commit();
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding because the fragment can outlive its view; code that uses binding only
        // runs from onCreateView onward.
        binding = null;
    }
}
