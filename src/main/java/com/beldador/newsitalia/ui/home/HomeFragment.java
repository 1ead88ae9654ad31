package com.beldador.newsitalia.ui.home;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.transition.TransitionInflater;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beldador.newsitalia.CustomSwipeToRefresh;
import com.beldador.newsitalia.MainActivity;
import com.beldador.newsitalia.NewsAdapter;
import com.beldador.newsitalia.R;
import com.beldador.newsitalia.RecyclerTouchListener;
import com.beldador.newsitalia.RssFeedModel;
import com.beldador.newsitalia.SourcesDragListener;
import com.beldador.newsitalia.databinding.FragmentHomeBinding;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;

public class HomeFragment extends Fragment
{

    protected static GridLayout gv;
    /**
     * Holds the array that do_lista_p_live last read back from preferences. The fetch task in
     * get_asynk_live declares its own field of the same name, so a finishing fetch never writes
     * into this one.
     */
    JSONArray zsbfeeds_live;
    private  ImageView home_menu_button;
    /**
     * Static so the static helpers and onKeyDown_home can reach the pages; each page is found
     * through its tag "pagina" plus its position, which pagina_live_sau_list sets.
     */
    public static ViewPager mPager;
    private static TabLayout mTabLayout;
    /**
     * Title of the extra tab that get_categories appends when custom entries exist; the page
     * builders compare tab names with it to pick the custom branch. It is set from resources in
     * set_statics, before start_main computes the tabs.
     */
    public static String cat_custom;
    public static int default_cat;
    public static Animation anim_slide_in, anim_fadeIn ,anim_fadeOut, anim_max, anim_shake_up, anim_shake_longer, anim_appear, anim_from_left, anim_from_right, anim_from_top, anim_from_bottom, anim_slide_down;
    private static CustomSwipeToRefresh swipeLayout;
    private static boolean live_available = true;
    /**
     * Assigned in every onCreateView; static helpers such as date_difference, mesaj_scurt and
     * isNetworkAvailable read it instead of taking a parameter.
     */
    private static Context context;
    /**
     * One-shot flag: pagina_live_sau_list clears it and passes it on as a forced refresh to the
     * next live page it builds.
     */
    private static boolean force_refresh;
    private static LinearLayout zsb_source_c;
    public static LinearLayout zsb_source_m;
    public static int ic_size;

    public static RelativeLayout anim_loading_simple;

    static boolean v_on_images, v_on_date, v_on_desc;
    private LinearLayout main, home_top_title;
    private static LinearLayout scr_main;
    static LinearLayout scr_recycler;
    private static LinearLayout livebutton, listbutton;
    private static boolean start_tip_livebutton = true;
    /**
     * True while the first-run dialog from tooltip_start is open, cleared by its OK button.
     */
    private static boolean dialog_activ;

    /**
     * alert_no_live keeps show_no_live from opening a second dialog while one is showing.
     */
    private boolean hasfeeds, alert_no_live = false;
    private String scfeeds;
    /**
     * Set by update_app_settings from the settings column when the decoded value is non-empty, and
     * mirrored to the "glink" preference.
     */
    static String glink;
    /**
     * Name of the tab being built: instantiateItem stores it just before calling
     * pagina_live_sau_list, and do_lista_p_list reads it to choose which rows go on the page.
     */
    public static String fr_cat;
    /**
     * lista_cats holds the tab names in tab order, so a pager position, MainActivity.cur_tab and
     * an index into this list all name the same tab; set_categories replaces it.
     */
    static ArrayList<String> lista_cats, lista_cats_cate;

    public static String global_er;
    /**
     * Default shared preferences, assigned in get_frag_prefs; every save_pref_* helper returns
     * without writing while it is still null.
     */
    private static SharedPreferences preferences;
    private CustomPageAdapter mPagerAdapter;
    public static int grid_columns = 1;
    static TextView zsb_selected;
    private static ImageView listbuttonicon, livebuttonicon;
    static ImageButton refresh;
    private static ImageButton aminus, aplus;
    private FragmentHomeBinding binding;
    private ImageView save_live_feeds;
    private boolean allowRefresh = true;
    /**
     * Items behind the most recently built live page; afiseaza_xmlstiri_live replaces the list for
     * each page it builds.
     */
    private static List<RssFeedModel> newsList;
    private static NewsAdapter recycleAdapter;
    /**
     * Separator placed between live source ids in the filters query parameter.
     */
    private static String char_filters = "~";
    /**
     * Progress bar shown by spinner_on and hidden by spinner_off.
     */
    static LinearProgressIndicator linear_loading;
    /**
     * Hosting activity cached for static helpers: spinner_off posts to its UI thread and
     * open_browser starts intents from it.
     */
    private static FragmentActivity activity;
    private static long[] live_time;
    /**
     * Eight parallel columns of a live page's news as json_to_array_live builds them: title,
     * description, date, link, source, source id, image and group flag.
     */
    public static ArrayList<String>[] xmlitems_live;
    private static long banner_req, banner_acum;

    static ValueAnimator mAnimator;

    public static Animation animShake;

    static Random rnd;

    /**
     * Raised by update_zsb_by_id after a source row other than the settings row changes;
     * start_main clears it and, in list mode only, asks the adapter to rebuild its pages.
     */
    public static boolean refresh_adapter;
    public static boolean resume_after;


    static void showAdmobInter() {

    }


    /**
     * Fade transitions are set both ways, then the activity and context go into static fields for
     * the static helpers. The order of the three calls matters: get_frag_prefs sets preferences,
     * which set_statics reads for the tip flag, and start_main needs the buttons that set_statics
     * binds.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        TransitionInflater transitionInflater = TransitionInflater.from(requireContext());
        setEnterTransition(transitionInflater.inflateTransition(R.transition.fade));
        setExitTransition(transitionInflater.inflateTransition(R.transition.fade));

        activity = getActivity();
        context = getContext();
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        get_frag_prefs();

        set_statics();

        start_main();

        return root;

    }

    /**
     * Chooses between the welcome screen and the tabbed pager. In the pager case it wires the
     * pager, its tabs and pull-to-refresh, restores the saved tab and, once the pager has laid
     * out, either refreshes a stale live page or restores the saved scroll.
     */
    private void start_main() {

        // hasfeeds becomes true when cate_surse_total counts at least one selected local row or
        // any custom row. With none, the pager is never set up and the welcome screen takes over.
        hasfeeds = false;
        if (cate_surse_total()>0) hasfeeds=true;
        // Runs before the branch so the live and list buttons match the mode even on the welcome
        // screen.
        afiseaza_livemode();
        if (!hasfeeds) no_feeds_screen_alert();
        else {
            // Clears a welcome view left by an earlier pass with no sources, so it does not cover
            // the pager.
            if (binding.welcomeScreen.getChildCount()>0) binding.welcomeScreen.removeAllViews();
            binding.welcomeScreen.setVisibility(View.GONE);
            binding.homeMenuButton.setVisibility(View.VISIBLE);
            binding.pagerHeader.setVisibility(View.VISIBLE);
            // Computing the tabs also sets MainActivity.cate_categorii, which
            // CustomPageAdapter.getCount returns, so it must happen before the adapter is
            // attached.
            set_categories(MainActivity.zsb_local);
            // Default tab; it is replaced below by the tab saved in onPause when that is still in
            // range.
            MainActivity.cur_tab = default_cat;
            check_refresh_init();

            MainActivity.inter_actions++;
            showAdmobInter();

            // Shows the first-run dialog in list mode; its OK button then chains to the live
            // button tip.
            tooltip_start();
            afiseaza_livemode();
            swipeLayout = binding.swipeContainer;
            // Pull-to-refresh goes through refresh_sources, which refetches the current live page
            // or, in list mode, only hides the spinner.
            swipeLayout.setOnRefreshListener(      new SwipeRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh() {
                    refresh_sources();
                }
            });
            mTabLayout = binding.pagerHeader;
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            mPager = binding.pager;

            mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int state) {
                    boolean prog_to_do = false;
                    // Pull-to-refresh stays off while the pager is dragging or settling, so a
                    // sideways swipe cannot start a vertical refresh; it comes back once the pager
                    // is idle.
                    enableDisableSwipeRefresh( state == ViewPager.SCROLL_STATE_IDLE );
                    if (state == ViewPager.SCROLL_STATE_IDLE) {

                        if (MainActivity.livemode) {
                            if (context != null) {
                                long now = System.currentTimeMillis()/1000;
                                // Backdates last_pause by twice interval_refresh_pauza so that
                                // time_for_refresh below does not apply the doubled window after a
                                // tab switch. For example, with interval_refresh_pauza at 60 the
                                // stored value is now minus 120; the 120 s gap is not under 60, so
                                // recent_pause stays 0.
                                save_pref_long_context(context,"last_pause", now-MainActivity.interval_refresh_pauza-MainActivity.interval_refresh_pauza);
                            }
                            // Checks whether the newly shown tab's stored news are old enough to
                            // refetch; when they are, time_for_refresh also zeroes
                            // MainActivity.scroll.
                            prog_to_do = time_for_refresh(MainActivity.cur_tab);
                            if (prog_to_do) {
                                // Waits half a second before refetching so the page settles after
                                // the swipe; the saved scroll and offset are cleared so the
                                // rebuilt list opens at its top.
                                final Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        MainActivity.scroll = 0;
                                        MainActivity.scrollOffset = 0;
                                        refresh_current_page(true);
                                    }
                                }, 500);
                            }
                            else{
                                // Fresh enough: the page keeps its list and only the first row of
                                // its recycler is redrawn.
                                ViewGroup vgp =  (ViewGroup) mPager.findViewWithTag("pagina" + mPager.getCurrentItem());
                                if (vgp != null) {
                                    RecyclerView recycler = (RecyclerView) vgp.findViewWithTag("recycler");
                                    if (recycler != null) {
                                        recycler.getAdapter().notifyItemChanged(0);
                                    }
                                }
                            }
                        }
                        else {
                            // In list mode and edit mode the newly shown page's ScrollView is put
                            // back to the top; pull-to-refresh is always turned off, since list
                            // pages have nothing to refetch.
                            if (MainActivity.mod_edit) {
                                ViewGroup vgp =  (ViewGroup) mPager.findViewWithTag("pagina" + mPager.getCurrentItem());
                                if (vgp != null) {
                                    ScrollView v = vgp.findViewById(R.id.subscroll);
                                    if (v != null) {
                                        v.scrollTo(0, 0);
                                    }
                                }
                            }
                            swipeLayout.setEnabled(false);
                        }
                    }
                }

                @Override
                public void onPageSelected(int tab) {
                    // Keeps MainActivity.cur_tab in step with the pager; the other methods find
                    // the visible page by this index.
                    MainActivity.cur_tab = tab;
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
            });

            // Recomputes the tabs a second time; any exception here is swallowed so the pager is
            // still set up.
            try {
                set_categories(MainActivity.zsb_local);
            } catch (Exception e) {
            }

            // The pager's old child views are removed before the new adapter is attached, so
            // lookups by the "pagina" tag only find pages the new adapter creates.
            mPagerAdapter = new CustomPageAdapter(context);
            mPager.setVisibility(View.VISIBLE);
            mPager.removeAllViews();
            mPager.setAdapter(mPagerAdapter);
            // The tab strip takes its titles from CustomPageAdapter.getPageTitle, that is, from
            // lista_cats.
            mTabLayout.setupWithViewPager(mPager);

            // A pending change from update_zsb_by_id rebuilds list pages, because getItemPosition
            // returns POSITION_NONE; in live mode the flag is only cleared.
            if (refresh_adapter) {
                if (!MainActivity.livemode) {
                    mPagerAdapter.notifyDataSetChanged();
                }
                refresh_adapter = false;
            }

            // Restores the tab saved by onPause only while it is still a valid index. For example,
            // a saved tab 5 with only four tabs now keeps default_cat.
            int pref_cat_tab = preferences.getInt("cur_tab", default_cat);
            if (pref_cat_tab < MainActivity.cate_categorii) {
                MainActivity.cur_tab = pref_cat_tab;
            }

            mPager.setCurrentItem(MainActivity.cur_tab, true);

            if (mTabLayout.getTabAt(MainActivity.cur_tab)!=null) mTabLayout.setScrollPosition(MainActivity.cur_tab, 0f, true);

            final Handler handler = new Handler();
            // Posted, even with no delay, so it runs after the current message, by which time the
            // pager can have created the current page; if the page does not exist yet, nothing
            // happens.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mPager.findViewWithTag("pagina" + MainActivity.cur_tab) != null) {
                        if (MainActivity.livemode) {
                            // Stale live news are refetched after 10 ms with the saved position
                            // cleared. Otherwise the page is scrolled back to MainActivity.scroll,
                            // and a failure there is ignored.
                            boolean prog_to_do = time_for_refresh(MainActivity.cur_tab);
                            if (prog_to_do) {
                                MainActivity.scroll = 0;
                                MainActivity.scrollOffset = 0;
                                final Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        refresh_current_page(true);
                                    }
                                }, 10);
                            }
                            else{
                                int lastnews = MainActivity.scroll;
                                try {
                                    ViewGroup vgp = (ViewGroup) mPager.findViewWithTag("pagina" + MainActivity.cur_tab);
                                    vgp.scrollTo(0, lastnews);
                                }
                                catch (Exception e){}
                            }
                        }

                        // In list mode the page's ScrollView returns to scrollSurse, the position
                        // that get_mscroll saved before leaving for a source.
                        if (!MainActivity.livemode) {
                            try {
                                ViewGroup vgp = (ViewGroup) mPager.findViewWithTag("pagina" + MainActivity.cur_tab);
                                if (vgp != null) {
                                    ScrollView v = vgp.findViewById(R.id.subscroll);
                                    if (v != null) {
                                        v.smoothScrollTo(0, MainActivity.scrollSurse);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }, 0);
        }
    }

    /**
     * Returns true when the tab's stored news are older than MainActivity.interval_resume_inter
     * seconds, or twice that if the fragment was paused within the last interval_refresh_pauza
     * seconds. It returns false when lista_cats is null or the index is out of range. A due
     * refresh also zeroes MainActivity.scroll so the rebuilt list starts at its top.
     */
    private boolean time_for_refresh(int cur_tab) {
        boolean prog_to_do = false;
        int recent_pause = 0;
        if (MainActivity.livemode) {
            long now = System.currentTimeMillis() / 1000;
            // When no pause is stored, the default is now, giving a difference of 0, so the check
            // counts as a recent pause whenever interval_refresh_pauza is positive.
            long last_pause = preferences.getLong("last_pause", now);
            if (((now - last_pause) < MainActivity.interval_refresh_pauza)) {
                recent_pause = 1;
            }
        }
        if (lista_cats != null && lista_cats.size() > cur_tab) {
            String cat_nume = lista_cats.get(cur_tab);
            // Timestamp written by get_asynk_live after a successful fetch; the default 0 makes a
            // category that was never fetched always due.
            long live_time = preferences.getLong("json_zsb_live_time_" + cat_nume, 0);
            long actual = System.currentTimeMillis() / 1000;
            // For example, with interval_resume_inter at 300, news 400 s old are due; after a
            // recent pause they must pass 600 s instead, so the same 400 s old news stay.
            prog_to_do = ((actual - live_time) > MainActivity.interval_resume_inter);
            // after a recent pause the data may be twice as old before it is reloaded
            if (prog_to_do && recent_pause == 1) {
                prog_to_do = ((actual - live_time) > MainActivity.interval_resume_inter * 2);
            }
        }
        if (prog_to_do) {
            MainActivity.scroll = 0;
        }
        return prog_to_do;
    }


    /**
     * Fills the welcome container with the welcome layout. Its button and a 3 s timer both ask
     * MainActivity to show screen 0, and any exception from that call is rethrown unchecked.
     */
    private void no_feeds_screen_alert() {
        View myView = LayoutInflater.from(context).inflate(R.layout.welcome, null, false);
        myView.setLayoutParams(new ConstraintLayout.LayoutParams( ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT ) );

        Button setfeeds = (Button) myView.findViewById(R.id.welcome_setfeeds);
        setfeeds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    MainActivity.ecrancurent(0);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });

        binding.welcomeScreen.removeAllViews();
        binding.welcomeScreen.addView(myView);
        binding.welcomeScreen.setVisibility(View.VISIBLE);

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    MainActivity.ecrancurent(0);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }, 3000);


    }

    /**
     * Adds the empty-state layout to the main container, animates its two buttons and routes them
     * to activity screens 0 and 5.
     */
    private void no_feeds_screen(){
        View myView = getLayoutInflater().inflate(R.layout.model_empty, null);
        myView.setLayoutParams(new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        main.addView(myView);

        Button bset_feed = (Button) myView.findViewById(R.id.nosources_setfeed);
        Button bcontact = (Button) myView.findViewById(R.id.nosources_contact);
        if (bset_feed != null) bset_feed.startAnimation(anim_appear);
        if (bcontact != null) bcontact.startAnimation(anim_from_right);

        bset_feed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity mActivity = (MainActivity) getActivity();
                mActivity.super_ecrancurent(0);
            }
        });

        bcontact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity mActivity = (MainActivity) getActivity();
                mActivity.super_ecrancurent(5);
            }
        });
    }



    /**
     * Binds the views and static widgets the other methods use, wires the live, list and menu
     * buttons, and loads the shared animations. It reads preferences, so get_frag_prefs must run
     * first.
     */
    private void set_statics() {


        linear_loading = binding.mainLinear;
        main = binding.mainHome;
        home_menu_button = binding.homeMenuButton;
        home_top_title = binding.homeTopTitle;

        save_live_feeds = binding.saveLiveFeeds;
        // Both this button and the live button switch to live mode through livemode_on.
        save_live_feeds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(anim_appear);
                livemode_on();
            }
        });

        cat_custom = getResources().getString(R.string.p_cat_custom);
        // The title strip shows only in edit mode; onResume repeats this check.
        if (MainActivity.mod_edit) {
            home_top_title.setVisibility(View.VISIBLE);
        } else {
            home_top_title.setVisibility(View.GONE);
        }

        livebuttonicon = binding.livebuttonicon;
        livebutton = binding.livebutton;
        livebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                livemode_on();
            }
        });

        listbuttonicon = binding.listbuttonicon;
        listbutton = binding.listbutton;
        listbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                livemode_off(true);
            }
        });

        // Opens or closes the activity's drawer.
        home_menu_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity mActivity = (MainActivity) getActivity();
                mActivity.toggleDrawer();
            }
        });

        anim_from_left = AnimationUtils.loadAnimation(context, R.anim.from_left);
        anim_from_right = AnimationUtils.loadAnimation(context,R.anim.from_right);
        anim_from_top = AnimationUtils.loadAnimation(context, R.anim.from_top);
        anim_from_bottom = AnimationUtils.loadAnimation(context, R.anim.from_bottom);
        anim_fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        anim_fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        anim_max = AnimationUtils.loadAnimation(context,R.anim.maximize);
        anim_appear = AnimationUtils.loadAnimation(context,R.anim.appear);
        anim_slide_in = AnimationUtils.loadAnimation(context, R.anim.slide_in);
        anim_slide_down = AnimationUtils.loadAnimation(context,R.anim.slide_down);
        anim_shake_up = AnimationUtils.loadAnimation(context,R.anim.shake_up);
        anim_shake_longer = AnimationUtils.loadAnimation(context,R.anim.shake_longer);
        start_tip_livebutton = preferences.getBoolean("start_tip_livebutton", true);
        anim_loading_simple = binding.homeLoading;

        animShake = AnimationUtils.loadAnimation(context,R.anim.shake);

        scr_recycler = binding.scrRecycler;

        anim_appear = AnimationUtils.loadAnimation(getContext(),R.anim.appear);
        anim_shake_up = AnimationUtils.loadAnimation(getContext(),R.anim.shake_up);
        anim_from_right = AnimationUtils.loadAnimation(getContext(),R.anim.from_right);
    }



    /**
     * Recomputes lista_cats and MainActivity.cate_categorii, the page count that CustomPageAdapter
     * reports; with a null list the count falls back to 1.
     */
    public static void set_categories(ArrayList<String>[] zsb_local) {
        lista_cats = get_categories (zsb_local, true);
        if (lista_cats!= null) {
            MainActivity.cate_categorii = lista_cats.size();
        }
        else MainActivity.cate_categorii=1;
    }




    /**
     * Builds the tab names from the category column of zsb_local. With fullsources false it
     * returns every distinct non-empty category in row order. With true it keeps only categories
     * of selected rows (in live mode, rows that are also live), appends cat_custom when custom
     * entries exist, and orders the tabs by how many selected rows each has, with the first
     * category found always leading.
     */
    public static ArrayList<String> get_categories(ArrayList<String>[] zsb_local, Boolean fullsources) {
        ArrayList<String> local = new ArrayList<String>();
        ArrayList<String> local_final = new ArrayList<String>();
        int zsb_custom_nr = 0;

        // Number of custom entries, used as the custom tab's weight when the tabs are ordered.
        if (!MainActivity.zsb_custom_empty()){
            if (MainActivity.zsb_custom[MainActivity.z_id]!=null)  zsb_custom_nr=MainActivity.zsb_custom[MainActivity.z_id].size();
        }

        if ((zsb_local != null) && (zsb_local[MainActivity.z_category]!=null)) {
            for (int i = 0; i < zsb_local[MainActivity.z_id].size(); i++) {
                if (!zsb_local[MainActivity.z_id].get(i).equals("0"))   { //to avoid first line
                    boolean sursa_selected = false;
                    // Category of row i. An empty one never becomes a tab, and the page builders
                    // show such rows on every tab.
                    String cat_nume = zsb_local[MainActivity.z_category].get(i);

                    //populate all categories
                    if (!fullsources) {
                        boolean cat_exists = cat_nume.isEmpty(); // skip empty categories
                        for (int t2 = 0; t2 < local.size(); t2++) {
                            if (local.get(t2).equals(cat_nume)) cat_exists = true;
                        }
                        if (!cat_exists)  local.add(cat_nume);
                    }

                    //populate only the selected categories
                    else   {
                        // In live mode a row counts only when both its selected and live columns
                        // are "1"; in list mode the selected flag is enough.
                        if (MainActivity.livemode){
                            sursa_selected=zsb_local[MainActivity.z_selected].get(i).equals("1") && zsb_local[MainActivity.z_live].get(i).equals("1");
                        }
                        else sursa_selected=zsb_local[MainActivity.z_selected].get(i).equals("1");

                        if (sursa_selected){
                            boolean cat_exists = cat_nume.isEmpty(); // skip empty categories
                            for (int t2 = 0; t2 < local.size(); t2++) {
                                if ((local.get(t2)!=null) && (local.get(t2).equals(cat_nume))) cat_exists = true;
                            }
                            if (!cat_exists)  local.add(cat_nume);
                        }
                    }
                }
            }
        }

        // Counts the selected rows of each found category, whatever their live flag; the first
        // category's count is then overridden below.
        ArrayList<Integer> local_nr_surse = new ArrayList<Integer>();
        for (int i = 0; i < local.size(); i++) {
            local_nr_surse.add(0);
            if (zsb_local != null)
            for (int q = 0; q < zsb_local[MainActivity.z_id].size(); q++) {
                if (local.get(i)!=null && local.get(i).equals(zsb_local[MainActivity.z_category].get(q)) && (zsb_local[MainActivity.z_selected].get(q)).equals("1")) {
                    int curent = local_nr_surse.get(i);
                    local_nr_surse.set(i, curent+1); // nr surse pe categorie
                }
            }
        }

        if (local.size()>0) local_nr_surse.set(0,MainActivity.max_surse);   // keeps the first category on top
        // The custom tab joins last, with the custom entry count as its weight.
        if (fullsources && (!MainActivity.zsb_custom_empty())){     //add custom stuff
            local.add(cat_custom);
            local_nr_surse.add(zsb_custom_nr);
        }


        // For example, tabs A, B and C with counts 2, 3 and 5, plus custom with 4: A is forced to
        // max_surse, so the order becomes A, C, custom, B when max_surse is at least 5. A single
        // tab is left as it is.
        if (fullsources && (local.size()>1)) local_final = sort_string_by_int(local, local_nr_surse);
        else local_final = local;

        return local_final;
    }

    // sorts nr_surse descending, then reorders data by replaying the recorded comparison results
    private static ArrayList<String> sort_string_by_int(ArrayList<String> data, ArrayList<Integer> nr_surse) {
        // Replaying works because both lists have the same length: the sort then asks for its
        // comparisons in the same sequence, each recorded answer is given back, and data ends in
        // the same permutation as nr_surse. Both lists are sorted in place, and the returned list
        // is data itself. Because the first sort is stable, tabs with equal counts keep their
        // discovery order.
        ArrayList<Integer> score_aux = new ArrayList<Integer>();
        Collections.sort(nr_surse, new Comparator<Integer>() {
            public int compare(Integer o1, Integer o2) {
                int sc = o2.compareTo(o1);
                score_aux.add(sc);
                return sc;
            }
        });

        Collections.sort(data, new Comparator<String>() {
            int jj=0;
            public int compare(String o1, String o2) {
                int sc = score_aux.get(jj);
                jj++;
                return sc;
            }
        });

        return data;
    }


    /**
     * Refetches the visible live page when time_for_refresh says it is due, and otherwise only
     * redraws its first row; it does nothing without a pager or outside live mode.
     */
    public void refresh_current_page(boolean forced){
        if (mPager == null || !MainActivity.livemode) return;
        ViewGroup vgp = (ViewGroup) mPager.findViewWithTag("pagina" + MainActivity.cur_tab);
        boolean timpul_refresh = time_for_refresh(MainActivity.cur_tab);
        boolean page_refreshed = false;
        // Due and forced: starts the fetch and sends the current recycler back to its first item;
        // the fetch rebuilds the page on its own when it completes.
        if (timpul_refresh && forced) {
            try {
                get_asynk_live(context, MainActivity.cur_tab);
            } catch (Exception e) {
            }
            recycler_scroll_to_zero(vgp);
            page_refreshed = true;
        }
        else {
            //refresh only if enough time has passed
            try {
                // Not forced: checks again and, when due, fetches and scrolls the page view to its
                // top; an exception here only prints.
                if (time_for_refresh(MainActivity.cur_tab)) {
                    try {
                        get_asynk_live(context, MainActivity.cur_tab);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    vgp.scrollTo(0, 0);
                    page_refreshed = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // When nothing was fetched, the first row is redrawn after a short delay.
        if (!page_refreshed){
            refresh_time_lapsed(vgp);
        }
    }

    /**
     * Redraws row 0 of the page's recycler 10 ms later, only in live mode and only when the page
     * and its recycler exist.
     */
    private static void refresh_time_lapsed(ViewGroup vgp) {
        final RecyclerView rv;
        if (vgp == null || !MainActivity.livemode) return;
        rv = vgp.findViewWithTag("recycler");
        if (rv!= null){
            vgp.postDelayed(new Runnable() {
                public void run() {
                    rv.getAdapter().notifyItemChanged(0);
                }
            }, 10);
        }
    }

    /**
     * With a page given, it works only in live mode, on that page's recycler; with null it uses
     * the list-mode container scr_recycler. Scrolling to 0 and redrawing row 0 are both posted 10
     * ms later.
     */
    public static void recycler_scroll_to_zero(ViewGroup vgp) {
        final RecyclerView rv;
        if (vgp == null) rv =  scr_recycler.findViewWithTag("recycler");
        else {
            if (!MainActivity.livemode) return;
            rv = vgp.findViewWithTag("recycler");
        }
        if (rv!= null){
            View host = (vgp != null) ? vgp : rv;
            host.postDelayed(new Runnable() {
                public void run() {
                        rv.scrollToPosition(0);
                        rv.getAdapter().notifyItemChanged(0);
                }
            }, 10);
        }
    }
    /**
     * Handler for pull-to-refresh. After 10 ms it clears the saved scroll, then refetches the
     * current tab in live mode (index -1 means the pager's current item) or hides the spinner in
     * list mode, and in both cases stops the refresh indicator.
     */
    public void refresh_sources() {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.scroll = 0;
                MainActivity.scrollOffset = 0;
                if (MainActivity.livemode) {

                    try {
                        get_asynk_live(context,-1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                else {
                    spinner_off();
                }
                swipeLayout.setRefreshing(false);
            }
        }, 10);
    }

    private void enableDisableSwipeRefresh(boolean enable) {
        if (swipeLayout != null) {
            swipeLayout.setEnabled(enable);
        }
    }

    /**
     * Loads preferences and the source rows, then the saved scroll and the mode; it must run
     * before set_statics and start_main, which read what it sets.
     */
    void get_frag_prefs(){
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        MainActivity.scroll = preferences.getInt("scroll", 0);
        // Fills MainActivity.zsb_local and zsb_custom before start_main counts their rows.
        MainActivity.get_zsb_local(context);
        MainActivity.get_zsb_custom(context);

        // Record of fetch times for this view, keyed by tab index.
        refreshed = new HashMap<Integer, Long>();

        // On first run the privacy notice is shown once and the flag is saved, so it does not
        // appear again.
        MainActivity.v_on_privacy=preferences.getBoolean("v_on_privacy", MainActivity.default_privacy);
        if (!MainActivity.v_on_privacy) {
            MainActivity.show_privacy();
            MainActivity.v_on_privacy=true;
            save_pref_bool("v_on_privacy", MainActivity.v_on_privacy);
        }

        // Live mode is the default when nothing has been saved.
        MainActivity.livemode=preferences.getBoolean("v_on_livemode", true);
    }

    private HashMap<Integer, Long> refreshed;
    /**
     * Fetches live news for one tab on a background thread; when the reply has items, it saves
     * them per category and rebuilds the page from the saved copy. The index is cat_idx when that
     * is 0 or more, and otherwise the pager's current item; for example, refresh_sources passes -1
     * and so refetches the visible tab.
     */
    public void get_asynk_live(Context c, int cat_idx) throws IOException, JSONException {
        int isel = 0;
        if (mPager != null) isel = mPager.getCurrentItem();
        if (cat_idx > -1) isel = cat_idx;
        if (isel<0) isel = 0;
        final int finalIsel = isel;
        // An index past the last tab fetches nothing and hides the spinner.
        if (lista_cats == null || lista_cats.size() <= isel) { spinner_off(); return; } // no live category to fetch

        final String cat_nume = lista_cats.get(isel);
        // The custom tab is never fetched; only the spinner is hidden.
        if (cat_nume != cat_custom) {
            spinner_on();
            new AsyncTask<Void, Void, Void>() {
                JSONArray zsbfeeds_live; // each fetch keeps its own reply for its own category

                @Override
                protected Void doInBackground(Void... params) {
                    try {
                        zsbfeeds_live = getzsbfeeds_live(c, MainActivity.zsb_host, cat_nume);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                // Runs on the main thread, so it may touch views.
                protected void onPostExecute(Void v) {
                    // A null reply comes from a failed request and falls to the final branch,
                    // where er_live runs if live_er is set.
                    if (zsbfeeds_live != null) {
                        // An empty reply shows a toast and rebuilds the page with the fullload
                        // flag, which afiseaza_xmlstiri_live turns into the live error screen.
                        if (zsbfeeds_live.length() == 0) {
                            MainActivity mActivity = (MainActivity) getActivity();
                            if (mActivity != null) {
                                if (!MainActivity.livemode) {
                                    MainActivity.main_activity_toast(getResources().getString(R.string.no_list));
                                }
                                else {
                                    MainActivity.main_activity_toast(getResources().getString(R.string.no_live));
                                }
                                refresh_live_page(finalIsel, true);
                            }
                        }
                        else {

                            // The JSON and its time are stored before the page is rebuilt, because
                            // do_lista_p_live reads the page data back from these two keys; the
                            // time also feeds time_for_refresh.
                            long now = System.currentTimeMillis()/1000;
                            refreshed.put(finalIsel, now);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("json_zsb_live_saved_" + cat_nume, zsbfeeds_live.toString()).apply();
                            editor.putLong("json_zsb_live_time_"+ cat_nume, now).apply();
                            editor.commit();

                            refresh_live_page(finalIsel, false);
                        }
                    }
                    else if (live_er) er_live();
                }
            }.execute();
        }
        else spinner_off();
    }



    /**
     * Set true at the start of each request and false only when getjson_live returns an array;
     * get_asynk_live reads it after the fetch.
     */
    private boolean live_er;
    /**
     * Builds the live query for one category and returns its JSON array, or null when the host or
     * category is empty or the request fails.
     */
    private JSONArray getzsbfeeds_live(Context c, String zsb_host, String cat_nume) throws IOException, JSONException {

        live_er= true;
        JSONArray json_live = null;
        if ((zsb_host != "") && (cat_nume != "")) {

            try {

                String my_filters_string = get_zsb_live_selected_string();
                String final_query_filters = "";
                // The filters parameter is added only when at least one row is marked both live
                // and selected.
                if (my_filters_string != "") {
                    final_query_filters = "&filters=" + my_filters_string;
                }
                // The category name is URL-encoded as UTF-8 so spaces and other special characters
                // survive in the query.
                json_live = getjson_live(c, MainActivity.live_api + "live?q=" + zsb_host + "&cat=" + URLEncoder.encode(cat_nume, "utf-8") + "&key=YOUR_API_KEY" + final_query_filters);

                if (json_live != null) {
                    live_er=false;
                }
            }
            catch(Exception e){}
        }
        return json_live;
    }


    /**
     * Joins the ids in MainActivity.zsb_live_selected with char_filters; for example, ids 12 and
     * 40 give "12~40", and an empty or null list gives an empty string.
     */
    private String get_zsb_live_selected_string() {
        String all_items = "";
        if (MainActivity.zsb_live_selected != null)
        if (MainActivity.zsb_live_selected.size()>0){
            int dim = MainActivity.zsb_live_selected.size();
            for (int i=0; i<dim; i++){
                all_items+=MainActivity.zsb_live_selected.get(i);
                if (i<dim-1) all_items+=char_filters;
            }
        }
        return all_items;
    }



    /**
     * Issues a GET with 5 s connect and read timeouts and reads the body line by line. Any failure
     * leaves the body null, and the method returns null. A body that does not start with '['
     * returns an empty array, which callers treat as no news.
     */
    public static JSONArray getjson_live(Context c, String link) throws IOException, JSONException {
        JSONArray json_live = null;
        StringBuilder sb = new StringBuilder();
        String line = null ;
        String json = null;

        try {
            URL url = new URL(link);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("GET");
            con.setReadTimeout(5000);
            con.setConnectTimeout(5000);
            con.setDoOutput(true);
            con.connect();

            // Each line gets its newline back, since readLine strips it; the reader and the
            // connection are closed even when reading fails.
            BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
            try {
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
            } finally {
                reader.close();
                con.disconnect();
            }
            json = sb.toString();
        }
        catch (Exception e) {}

        if (json != null) {
            if (is_jsonarray(json)) {
                json_live = new JSONArray(json);
            }
            else{
                json_live = new JSONArray();
            }
        }
        return json_live;
    }

    /**
     * Checks only the first non-blank character; the string must not be blank, because charAt(0)
     * on an empty string throws.
     */
    private static boolean is_jsonarray(String json) {
        return  (json.trim().charAt(0) == '[');
    }

    /**
     * Replaces the content of an existing live page with a freshly built list. Pages not yet
     * created are left to the adapter, and nothing happens in list mode.
     */
    public void refresh_live_page(int cat_idx, boolean fullload) {
        if (MainActivity.livemode) {
            int cpag = mPager.getCurrentItem();
            if (cat_idx > -1) cpag = cat_idx;
            if (cpag >= 0) {
                final ViewGroup vg = (ViewGroup) mPager.findViewWithTag("pagina" + cpag);
                if (vg != null) {
                    vg.removeAllViews();
                    vg.addView(do_lista_p_live(context, cpag, false, true, fullload));
                }
            }
        }
    }

    /**
     * Builds a live page from stored data only, never from the network. With fullload it returns
     * the live error screen. For a normal tab it reads the category's saved JSON, turns it into
     * columns, optionally groups similar titles and shows them. For the custom tab it lists the
     * custom entries; anything else gets an empty container.
     */
    private LinearLayout do_lista_p_live(Context context, int cat_idx, boolean forced_refresh, boolean scroller, boolean fullload) {
        boolean arest = false;

        String cat_nume = null;

        cat_nume = lista_cats.get(cat_idx);
        if (cat_nume != null) {
            if (fullload) {
                try {
                    return afiseaza_xmlstiri_live(context, xmlitems_live, cat_nume, scroller, fullload);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Saved news are shown only when some selected row belongs to this category or has no
            // category.
            if (((!cat_nume.equals(cat_custom)) && (MainActivity.zsb_local != null)) && (MainActivity.zsb_local[MainActivity.z_id] != null) && (MainActivity.zsb_local[MainActivity.z_id].size() > 0)) {
                ArrayList<Integer> sursele_sorted = new ArrayList<Integer>();

                if (MainActivity.v_on_sort == 1) {
                    sursele_sorted = sort_sources_list(MainActivity.zsb_local, true);
                } else if (MainActivity.v_on_sort == 2) {
                    sursele_sorted = sort_sources_list(MainActivity.zsb_local, false);
                } else sursele_sorted = sort_default(MainActivity.zsb_local, true);

                boolean vacategory = false;

                // Walks the rows in display order; only whether a match exists matters here, not
                // which row it is.
                for (int i = 0; i < MainActivity.zsb_local[MainActivity.z_id].size(); i++) {
                    if (MainActivity.zsb_local[MainActivity.z_selected].get(sursele_sorted.get(i)).equals("1")) {
                        if (MainActivity.zsb_local[MainActivity.z_category].get(sursele_sorted.get(i)).equals(cat_nume))
                            vacategory = true;
                        if (MainActivity.zsb_local[MainActivity.z_category].get(sursele_sorted.get(i)).isEmpty())
                            vacategory = true;
                    }
                }

                if (vacategory) {
                    // A category that was never fetched has no saved string; this gives null, and
                    // the page ends as the empty container below.
                    zsbfeeds_live = json_saved_to_jsonarray(preferences.getString("json_zsb_live_saved_" + cat_nume, null));
                    if (zsbfeeds_live != null) {
                        xmlitems_live = json_to_array_live(zsbfeeds_live);
                        if (xmlitems_live != null) {
                            // When grouping is on, similar titles are moved next to each other
                            // with their group flags set.
                            if (MainActivity.v_on_sim) {
                                xmlitems_live = group_similar_news(xmlitems_live);
                            }

                            try {
                                return afiseaza_xmlstiri_live(context, xmlitems_live, cat_nume, scroller, fullload);
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Reached only if showing the news failed; the container then stays
                            // empty, with no message.
                            arest = true;
                        }
                    }
                }
            }


            //CUSTOM FEEDS SECTION
            if (cat_nume.equals(cat_custom)) {
                LinearLayout lda_layout;
                // Custom tab in live mode: a header, then one card per custom entry, ordered like
                // the local ones by name or by position.
                LinearLayout linearLayout_live = new LinearLayout(context);
                linearLayout_live.setOrientation(LinearLayout.VERTICAL);
                if ((MainActivity.zsb_custom != null) && (MainActivity.zsb_custom[MainActivity.z_id] != null)) {
                    ArrayList<Integer> sursele_sorted = new ArrayList<Integer>();

                     if (MainActivity.v_on_sort==1){
                        sursele_sorted = sort_sources_list(MainActivity.zsb_custom, true);
                    }
                     else if (MainActivity.v_on_sort == 2) {
                        sursele_sorted = sort_sources_list(MainActivity.zsb_custom, false);
                    }
                    else sursele_sorted = sort_default(MainActivity.zsb_custom, true);

                    View view = LayoutInflater.from(context).inflate(R.layout.item_mesaj_info, linearLayout_live, false);
                    TextView setfeeds_section_title = (TextView) view.findViewById(R.id.setfeeds_section_title);
                    setfeeds_section_title.setText(context.getResources().getString(R.string.livemode_special));
                    linearLayout_live.addView(view);

                    // Each card carries its entry as a record, the value of every custom column at
                    // that entry; columns too short to have it are skipped.
                    for (int x = 0; x < MainActivity.zsb_custom[MainActivity.z_id].size(); x++) {
                        ArrayList<String> custom_items = new ArrayList<String>();
                        for (int ii=0; ii<MainActivity.zsb_custom.length; ii++){
                            if (MainActivity.zsb_custom[ii].size()>sursele_sorted.get(x)) custom_items.add(MainActivity.zsb_custom[ii].get(sursele_sorted.get(x)));
                        }

                        lda_layout = (LinearLayout) getLayoutInflater().inflate(R.layout.model_list_sursa, null);
                        lda_layout.setLayoutParams(new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT ) );

                        CardView lda_sursa_item = (CardView) lda_layout.findViewById(R.id.model_sursa_card);
                        TextView lda_sursa_title = (TextView) lda_layout.findViewById(R.id.model_sursa_titlu);
                        TextView lda_sursa_icon = (TextView) lda_layout.findViewById(R.id.model_sursa_icon);
                        Switch lda_select_live = (Switch) lda_layout.findViewById(R.id.model_sursa_set_live);
                        ImageView lda_drag = (ImageView) lda_layout.findViewById(R.id.model_sursa_drag);
                        lda_drag.setVisibility(View.GONE);
                        lda_select_live.setVisibility(View.GONE);

                        lda_sursa_title.setText(MainActivity.zsb_custom[MainActivity.z_name].get(sursele_sorted.get(x)));
                        lda_layout.setTag(custom_items);

                        lda_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Taps are ignored in edit mode. Otherwise the entry becomes
                                // MainActivity.cur_zsb, the list scroll is saved, and screen 2 is
                                // requested 10 ms after the spinner appears.
                                if (view.getTag() != null && !MainActivity.mod_edit) {
                                    MainActivity.cur_zsb = ((ArrayList<String>) view.getTag());
                                    get_mscroll();
                                    MainActivity.scroll = 0;
                                    MainActivity.scrollOffset = 0;
                                    spinner_on();
                                    final Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            MainActivity mActivity = (MainActivity) getActivity();
                                            mActivity.super_ecrancurent(2);
                                            spinner_off();
                                        }
                                    }, 10);

                                }
                            }
                        });
                        linearLayout_live.addView(lda_layout);

                        // The entry opened last is highlighted by name for 2.5 s.
                        if (MainActivity.cur_zsb != null) {
                            if (MainActivity.zsb_custom[MainActivity.z_name].get(sursele_sorted.get(x)).equals(MainActivity.cur_zsb.get(MainActivity.z_name))) {
                                small_anim_text(lda_sursa_title);
                            }
                        }

                    }

                }

                return linearLayout_live;
            }
        }

        // Fallback page: the empty-state layout, left out only when showing saved news failed.
        LinearLayout model_emptylist = new LinearLayout(context);
        model_emptylist.setOrientation(LinearLayout.VERTICAL);
        if (!arest) model_emptylist.addView(get_er_no_sources(context));
        return model_emptylist;
    }


    /**
     * Turns the eight columns into RssFeedModel items, inserts ad placeholders and puts everything
     * in a new recycler. With fullload it skips all that and returns only the live error screen.
     * With no titles it shows an empty recycler followed by the list error screen.
     */
    private LinearLayout afiseaza_xmlstiri_live(Context context, ArrayList<String>[] xml_live, String cat_nume, boolean scroller, boolean fullload) throws IOException, JSONException {

        boolean arest;
        LinearLayout reslayout = new LinearLayout(context);
        reslayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        reslayout.setOrientation(LinearLayout.VERTICAL);

        if (!fullload) {
            if (xml_live[0] == null || xml_live[0].size() == 0) arest = true;
            else arest = fullload;
            newsList = new ArrayList<RssFeedModel>();

            if (xml_live[0] != null && xml_live[0].size() > 0) {
                for (int i = 0; i < xml_live[0].size(); i++) {
                    String titlu = "";
                    // Titles are stripped of HTML and cut at max_titlu characters plus "..."; for
                    // example, with max_titlu at 80, a 100-character title keeps 80 characters and
                    // gains the dots.
                    if (xml_live[0] != null)  if (xml_live[0].get(i) != null) titlu = xml_live[0].get(i);
                    titlu = stripHtml(titlu).toString();
                    if (titlu.length() > MainActivity.max_titlu)
                        titlu = titlu.substring(0, MainActivity.max_titlu) + "...";
                    String data = "";
                    // Dates become a relative age, or the local time, through local_date.
                    if (xml_live[2] != null)
                        if (xml_live[2].get(i) != null)
                            data = local_date(xml_live[2].get(i));
                    String sursa = "";
                    if (xml_live[4] != null)
                        if (xml_live[4].get(i) != null) sursa = xml_live[4].get(i);
                    String desc = "";
                    if (xml_live[1] != null)
                        if (xml_live[1].get(i) != null) desc = xml_live[1].get(i);
                    // A description of more than 20 characters is kept only when it has more than
                    // three space-separated words, and then loses its HTML. Anything under 20
                    // characters is dropped, and the rest is cut at max_desc. For example, "Read
                    // more" is dropped, and so is a long link with no spaces.
                    if (desc.length() > 20) {
                        if (desc.split(" ").length > 3) {
                            desc = (String) stripHtml(desc);
                        } else desc = "";
                    }

                    if (desc.length() < 20) desc = "";
                    if (desc.length() > MainActivity.max_desc) {
                        desc = desc.substring(0, MainActivity.max_desc);
                    }

                    String imgUrl = null;
                    if (xml_live[6] != null)
                        if (xml_live[6].get(i) != null) imgUrl = xml_live[6].get(i);

                    // Group flag from group_similar_news: "0" when ungrouped, "2" for the head of
                    // a group and "1" for the other members.
                    String capcoada = "0";
                    if (xml_live[7] != null)
                        if (xml_live[7].get(i) != null) capcoada = xml_live[7].get(i);

                    String feed_link = "";
                    if (xml_live[3] != null)
                        if (xml_live[3].get(i) != null) feed_link = xml_live[3].get(i);
                    String sursa_id = "";
                    if (xml_live[5] != null)
                        if (xml_live[5].get(i) != null) sursa_id = xml_live[5].get(i);

                    RssFeedModel rssfeedmodel = new RssFeedModel(titlu, feed_link, desc, data, imgUrl, sursa, sursa_id, capcoada, true, cat_nume, false);
                    newsList.add(rssfeedmodel);
                }
            }

            // Ad placeholders are added only when MainActivity.arata_ads is true and
            // MainActivity.today_rew_state() is false.
            if (MainActivity.arata_ads & !MainActivity.today_rew_state()) {
                int total_natives=0;

                // Loaded native ads are shuffled, so their order varies between page builds.
                if (MainActivity.native_ads_loaded != null)  Collections.shuffle(MainActivity.native_ads_loaded);
                // The native interval never drops below min_interval_native.
                if (MainActivity.v_on_interval_native<MainActivity.min_interval_native) {
                    MainActivity.v_on_interval_native = MainActivity.min_interval_native;
                }

                // insert native ad placeholders between the news items
                if ((newsList!=null) && (newsList.size() > 4)) {
                    // Inserts an empty item at each index that is a multiple of the interval,
                    // starting from index 4 and counting earlier inserts, so later news shift
                    // down; multiples of three intervals get the ninth argument true. For example,
                    // 12 news with interval 5 get placeholders at 5 and 10, ending with 14 items,
                    // because the loop bound grows with each insert.
                    for (int nat = 4; nat < newsList.size(); nat++) {
                        if (nat % (MainActivity.v_on_interval_native * 3) == 0) {
                            try {
                                RssFeedModel rssfeedmodel = new RssFeedModel("", "", "", "", "", "", "", "", true, "", true);
                                newsList.add(nat, rssfeedmodel);
                                total_natives++;
                            } catch (Exception e) {
                            }
                        }
                        else if (nat % (MainActivity.v_on_interval_native) == 0) {
                            try {
                                RssFeedModel rssfeedmodel = new RssFeedModel("", "", "", "", "", "", "", "", false, "", true);
                                newsList.add(nat, rssfeedmodel);
                                total_natives++;
                            } catch (Exception e) {
                            }
                        }
                    }
                    // MainActivity.total_native_ads is lowered to the number inserted, but only
                    // when more than two were inserted.
                    if ((total_natives < MainActivity.total_native_ads) && (total_natives > 2)){
                        MainActivity.total_native_ads = total_natives;
                    }
                }
                MainActivity.add_natives();
            }

            // The recycler is built even for an empty list, so the error view added below sits
            // under it.
            show_recycler_items(reslayout, newsList, true);
        }
        else arest = fullload;
        if (arest) {
            spinner_off();
            if (fullload) reslayout.addView(add_error_msg_live(context));
            else reslayout.addView(add_error_msg(context));
        }

        return reslayout;
    }

    /**
     * Returns the row whose id column equals sursa_id as a record, one value per column in column
     * order, so record.get(z_name) is its name. An unknown id or missing data give an empty list.
     */
    private static ArrayList<String> get_zsb_by_id(String sursa_id, ArrayList<String>[] zsb) {
        ArrayList<String> result_zsb = new ArrayList<String>();
        if ((sursa_id == null) || (zsb == null) || (zsb[MainActivity.z_id] == null)) return result_zsb;
        for (int i=0; i<zsb[MainActivity.z_id].size(); i++){
            if (sursa_id.equals(zsb[MainActivity.z_id].get(i))){
                for (int st = 0; st< zsb.length; st++){
                    result_zsb.add(zsb[st].get(i));
                }
                return result_zsb;
            }
        }
        return result_zsb;
    }

    /**
     * Puts a new recycler tagged "recycler" into the frame, wires taps to open a news item, adds a
     * bottom spacer, attaches a NewsAdapter over the list and restores the saved position.
     */
    private void show_recycler_items(LinearLayout item_frame, List<RssFeedModel> newsList, boolean clamp) {
        RecyclerView recycler = new RecyclerView(context);
        item_frame.addView(recycler);
        recycler.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        recycler.setVerticalScrollBarEnabled(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);

        recycler.setLayoutManager(mLayoutManager);
        recycler.setVisibility(View.VISIBLE);
        recycler.setTag("recycler");


        recycler.addOnItemTouchListener(new RecyclerTouchListener(context, recycler, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // Only rows whose unic_ad tag is a non-empty string open anything; other rows,
                // including those with no such tag, return here.
                int start = 1;
                try{
                    if (view.getTag(R.string.unic_ad) != null){
                        String unic_ad = view.getTag(R.string.unic_ad).toString();
                        if (unic_ad.length()>0) start = 0;
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                if (start!=0) return;
                ArrayList<String> sursa;
                if (MainActivity.livemode){
                    if ((view.getTag(R.string.unic_link) == null) || (view.getTag(R.string.unic_sursa) == null)) return;
                    MainActivity.cur_link = view.getTag(R.string.unic_link).toString();
                    String cur_sursa = view.getTag(R.string.unic_sursa).toString();
                    if (cur_sursa!="") {
                        // The tapped item's source becomes MainActivity.cur_zsb only when its id
                        // matches a row; an unmatched id yields an empty record, which is ignored.
                        sursa = get_zsb_by_id(cur_sursa, MainActivity.zsb_local);
                        if (sursa!=null) if (sursa.size()>1) MainActivity.cur_zsb = sursa;
                    }

                    try {
                        do_stire(context);
                        // The first visible position and its offset are saved so the list can
                        // return to them; in live mode they are read from the pager's current
                        // page.
                        ViewGroup vgc = (ViewGroup) mPager.findViewWithTag("pagina" + mPager.getCurrentItem());
                        MainActivity.scroll = recycler_get_scroll(vgc);
                    } catch (Exception e) {
                    }
                }
                else {
                    if ((view.getTag(R.string.unic_link) == null) || (view.getTag(R.string.unic_sursa) == null)) return;
                    MainActivity.cur_link = view.getTag(R.string.unic_link).toString();
                    String cur_sursa = view.getTag(R.string.unic_sursa).toString();
                    if (cur_sursa!="") {
                        sursa = get_zsb_by_id(cur_sursa, MainActivity.zsb_local);
                        if (sursa!=null) if (sursa.size()>1) MainActivity.cur_zsb = sursa;
                    }
                    try {
                        do_stire(context);
                        // In list mode the position is read from the scr_recycler container.
                        if (scr_recycler != null) {
                            MainActivity.scroll = recycler_get_scroll(scr_recycler);
                        }
                    } catch (Exception e) {
                    }
                }
            }
            @Override
            public void onLongClick(View view, int position) {
            }
        }));


        tab_bottom(context, item_frame);

        spinner_off();
        // The spinner is hidden before the adapter is attached.
        recycleAdapter = new NewsAdapter(context, newsList);
        recycler.setItemAnimator(null);
        recycler.setAdapter(recycleAdapter);
        // Pull-to-refresh is turned back on whenever scrolling stops or the list reaches its top;
        // at the top the current page's first row is also redrawn.
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!recyclerView.canScrollVertically(-1)) {
                        ViewGroup vgp = (ViewGroup) mPager.findViewWithTag("pagina" + mPager.getCurrentItem());
                        if (vgp != null) {
                            RecyclerView rv = (RecyclerView) vgp.findViewWithTag("recycler");
                            if (rv != null)
                                rv.getAdapter().notifyItemChanged(0);
                        }
                        swipeLayout.setEnabled(true);
                    } else {
                        swipeLayout.setEnabled(true);
                   }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!recyclerView.canScrollVertically(-1)){
                    swipeLayout.setEnabled(true);
                }
            }
        });

        // A saved position above 0 is restored, with its pixel offset, after layout.
        if (MainActivity.scroll > 0) {
            recycler_scroll_to(recycler, MainActivity.scroll, MainActivity.scrollOffset);
        }
    }

    /**
     * True when MainActivity.today_rew holds today's date as yyyy-MM-dd in the device time zone.
     */
    private static boolean today_rew_state() {
        String today = get_today_date();
        return (MainActivity.today_rew.equals(today));
    }
    /**
     * Formats the current date as yyyy-MM-dd, or returns an empty string on failure.
     */
    private static String get_today_date() {
        String today = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date today_date = new Date();
            today = dateFormat.format(today_date);
        }
        catch (Exception e) {e.printStackTrace();}
        return today;
    }

    /**
     * Posts the scroll so it runs after the recycler has laid out, then hides the spinner; a null
     * recycler does nothing.
     */
    public static void recycler_scroll_to(RecyclerView rv, int index, int offset) {
        if (rv!= null){
            rv.postDelayed(new Runnable() {
                public void run() {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(index,offset);
                    spinner_off();
                }
            }, 0);}
    }

    private static ArrayList<View> getAllChildren(View v) {

        if (!(v instanceof ViewGroup)) {
            ArrayList<View> viewArrayList = new ArrayList<View>();
            viewArrayList.add(v);
            return viewArrayList;
        }

        ArrayList<View> result = new ArrayList<View>();

        ViewGroup vg = (ViewGroup) v;
        for (int i = 0; i < vg.getChildCount(); i++) {

            View child = vg.getChildAt(i);

            ArrayList<View> viewArrayList = new ArrayList<View>();
            viewArrayList.add(v);
            viewArrayList.addAll(getAllChildren(child));

            result.addAll(viewArrayList);
        }
        return result;
    }

    /**
     * Returns the first visible position of the page's recycler and stores the top pixel of its
     * first child in MainActivity.scrollOffset, which is 0 or negative when that row is partly
     * scrolled off. For example, position 0 with offset -40 is still treated as scrolled by
     * onKeyDown_home. Without a page it returns 0 with the offset reset; in list mode it reads
     * scr_recycler instead of the page.
     */
    public static int recycler_get_scroll(ViewGroup vgp) {
        int lastview = 0;
        MainActivity.scrollOffset = 0;
        if (vgp != null) {
            if (MainActivity.livemode) {
                final RecyclerView rv = vgp.findViewWithTag("recycler");
                if (rv != null) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
                    lastview = layoutManager.findFirstVisibleItemPosition();
                    View v = rv.getChildAt(0);
                    if (v != null) {
                        MainActivity.scrollOffset = v.getTop(); // scrollOffset is the pixel offset of the top of the view
                    }
                }
            } else {
                final RecyclerView rv = scr_recycler.findViewWithTag("recycler");
                if (rv != null) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
                    lastview = layoutManager.findFirstVisibleItemPosition();
                    View v = rv.getChildAt(0);
                    if (v != null) {
                        MainActivity.scrollOffset = v.getTop(); // scrollOffset is the pixel offset of the top of the view
                    }
                }
            }
        }
        return lastview;
    }

    public static boolean isHttp(String cur_link) {
        if (cur_link.matches("^(http)://.*$")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Counts the action, shows the spinner and, when MainActivity.cur_link is set, asks the
     * activity for screen 3 10 ms later; exceptions only print.
     */
    private void do_stire(Context c) {
        MainActivity.inter_actions++;
        spinner_on();
        if (MainActivity.cur_link!=null) {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        MainActivity mActivity = (MainActivity) getActivity();
                        mActivity.super_ecrancurent(3);
                    }
                    catch(Exception e){e.printStackTrace();}
                }
            }, 10);
        }
    }

    /**
     * commit writes synchronously, so the value is stored when this returns; nothing is written
     * before get_frag_prefs has run.
     */
    public static void save_pref_string(String pref, String value) {
        SharedPreferences.Editor eprefs;
        if (preferences == null) return;
        eprefs = preferences.edit();
        eprefs.putString(pref,value);
        eprefs.commit();
    }


    /**
     * Opens a valid URL in another app one second later; an invalid link does nothing, and any
     * failure to start the intent is ignored.
     */
    private static void open_browser(String link) {
        if (URLUtil.isValidUrl(link)) {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(link));
                       activity.startActivity(i);
                   }
                    catch (Exception e) {
                    }
                }
            }, 1000);
        }
    }




    /**
     * Live error screen with two buttons: the contact button calls MainActivity.email_us, and the
     * other asks the activity for screen 0.
     */
    private LinearLayout add_error_msg_live(Context context) {
        LinearLayout model_emptylist = new LinearLayout(context);
        model_emptylist.setOrientation(LinearLayout.VERTICAL);
        View myView = getLayoutInflater().inflate(R.layout.model_no_sources_live, null);
        myView.setLayoutParams(new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        model_emptylist.addView(myView);

        if (myView != null) {

            Button bcontact = (Button) myView.findViewById(R.id.nosources_live_contact);
            bcontact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        MainActivity.email_us();
                    } catch (Exception e) {
                    }
                }
            });

            Button bset_feed = (Button) myView.findViewById(R.id.nosources_live_setfeed);
            bset_feed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        MainActivity mActivity = (MainActivity) getActivity();
                        mActivity.super_ecrancurent(0);
                    } catch (Exception e) {}
                }
            });

            ScrollView sv = (ScrollView) myView.findViewById(R.id.scroll_er_live);
            if (sv != null) {
                // Pull-to-refresh is allowed only while the error text is scrolled to its top, so
                // scrolling the text back up does not start a refresh.
                sv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        if (view.getScrollY() <= 0) {
                            swipeLayout.setEnabled(true);
                        } else {
                            swipeLayout.setEnabled(false);
                        }
                    }
                });
            }
        }

        return model_emptylist;
    }

    /**
     * List error screen, wired the same way as the live one but with the list layout and ids.
     */
    private LinearLayout add_error_msg(Context context) {
        LinearLayout model_emptylist = new LinearLayout(context);
        model_emptylist.setOrientation(LinearLayout.VERTICAL);

        View myView = getLayoutInflater().inflate(R.layout.model_no_sources_list, null);
        myView.setLayoutParams(new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        model_emptylist.addView(myView);

        if (myView != null) {

            Button bcontact = (Button) myView.findViewById(R.id.nosources_list_contact);
            bcontact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        MainActivity.email_us();
                    } catch (Exception e) {
                    }
                }
            });

            Button bset_feed = (Button) myView.findViewById(R.id.nosources_list_setfeed);
            bset_feed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        MainActivity mActivity = (MainActivity) getActivity();
                        mActivity.super_ecrancurent(0);
                    } catch (Exception e) {}
                }
            });

            ScrollView sv = (ScrollView) myView.findViewById(R.id.scroll_er_list);
            if (sv != null) {
                sv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        if (view.getScrollY() <= 0) {
                            swipeLayout.setEnabled(true);
                        } else {
                            swipeLayout.setEnabled(false);
                        }
                    }
                });
            }
        }

        return model_emptylist;
    }

    /**
     * Reads a UTC time as yyyy-MM-dd HH:mm:ss and returns its relative age from date_difference,
     * or the same time in the device zone when the age is empty. A string that does not parse
     * comes back unchanged.
     */
    private static String local_date(String s){
        String tempDate = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = format.parse(s);
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdf.setTimeZone(TimeZone.getDefault());
            s = sdf.format(date);
            tempDate = date_difference(date, new Date());
            if (!tempDate.equals("")) s = tempDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return s;
    }

    /**
     * Splits d2 minus d1 into whole days, hours, minutes and seconds and reports only the largest
     * non-zero unit, with days capped at "+30". For example, 3 days 4 hours gives " 3" plus
     * days_letter, 45 minutes 10 seconds gives " 45" plus minutes_letter, and 40 days gives "
     * +30". The seconds case has no leading space. A d1 in the future, or a null context, gives an
     * empty string.
     */
    public static String date_difference(Date d1, Date d2) {
        long diffSeconds, diffMinutes, diffHours, diffDays;
        String res = "";
        if (context != null) {
            long diff = d2.getTime() - d1.getTime();
            diffDays = diff / (24 * 60 * 60 * 1000);
            diff -= diffDays * (24 * 60 * 60 * 1000);
            diffHours = diff / (60 * 60 * 1000);
            diff -= diffHours * (60 * 60 * 1000);
            diffMinutes = diff / (60 * 1000);
            diff -= diffMinutes * (60 * 1000);
            diffSeconds = diff / 1000;

            if (diffDays > 0) {
                String daily = "" + diffDays;
                if (diffDays > 30) daily = "+30";
                res += " " + daily + context.getResources().getString(R.string.days_letter);
            }

            if ((diffHours > 0) && (diffDays <= 0)) {
                res += " " + diffHours + context.getResources().getString(R.string.hours_letter);
            }
            if ((diffMinutes > 0) && (diffHours <= 0) & (diffDays <= 0)) {
                res += " " + diffMinutes + context.getResources().getString(R.string.minutes_letter);
            }
            if ((diffSeconds > 0) && (diffMinutes <= 0) & (diffHours <= 0) & (diffDays <= 0)) {
                res += diffSeconds + context.getResources().getString(R.string.seconds_letter);
            }
        }
        return res;
    }

    // groups items with similar titles; the first one of a group is flagged "2", the rest "1"
    private static ArrayList<String>[] group_similar_news(ArrayList<String>[] xmlitems) {

        // Builds a new set of eight columns in which each group of similar titles sits together:
        // the group's first title, flagged "2", followed by every later match, flagged "1".
        // Ungrouped items keep their order. The input's title and flag columns are changed in
        // place, and the input may have at most eight columns.
        ArrayList<String>[] xmlitems_istorie = new ArrayList[8];
        for (int i = 0; i < 8; i++) {
            xmlitems_istorie[i] = new ArrayList<String>();
        }
        boolean afisat_deja =false;
        if ((xmlitems[0] != null) && (xmlitems[0].size()>0)) {
            for (int i = 0; i < xmlitems[0].size(); i++)   {
                boolean compare;
                String first_title="";
                if (xmlitems[0].get(i)!=null) first_title=xmlitems[0].get(i);
                first_title=stripHtml(first_title).toString();
                afisat_deja=false;
                // Compares item i with every later item; the pass where q equals i is skipped.
                for (int q = i; q < xmlitems[0].size(); q++)   {
                    String comp_title="";
                    if (q != i) {
                        if (xmlitems[0].get(q) != null) comp_title = xmlitems[0].get(q);
                        // Titles already blanked by an earlier group are not compared.
                        if (comp_title != "") compare = compare_texts(first_title, comp_title);
                        else compare = false;

                        if (compare) {
                            if (!afisat_deja) {
                                afisat_deja = true;
                                // On the first match the head is flagged "2" and copied out before
                                // its title is blanked, so the output keeps the real title while
                                // later passes skip it.
                                xmlitems[7].set(i, "2");
                                for (int m = 0; m < xmlitems.length; m++) {
                                    xmlitems_istorie[m].add(xmlitems[m].get(i));
                                }
                                xmlitems[0].set(i, "");
                            }
                            compare = false;
                            // Each match is flagged "1", copied out, then blanked so it is neither
                            // grouped nor listed again.
                            xmlitems[7].set(q, "1");
                            for (int m = 0; m < xmlitems.length; m++) {
                                xmlitems_istorie[m].add(xmlitems[m].get(q));
                            }
                            xmlitems[0].set(q, "");
                        }
                    }
                }
                // Items with no match are copied as they are, except those blanked earlier as
                // members of a group.
                if (!afisat_deja) {
                    if (xmlitems[0].get(i)== "") continue; // goes to next element if this is empty
                    for (int m = 0; m < xmlitems.length; m++) {
                        xmlitems_istorie[m].add(xmlitems[m].get(i));
                    }
                }
            }
        }

        return xmlitems_istorie;
    }


    /**
     * Converts HTML to plain text, replaces newlines, non-breaking spaces and the
     * object-replacement character that fromHtml leaves for images with spaces, then trims.
     */
    public static CharSequence stripHtml(String s) {
        CharSequence output = Html.fromHtml(s).toString().replace('\n', ' ').replace('\u00a0', ' ').replace('\ufffc', ' ').trim();
        return output;
    }

    // two titles match when the share of common words (longer than 2 chars) passes the threshold for both
    private static boolean compare_texts(String first_title, String comp_title) {
        // Only words longer than two characters are counted, the second title must split into more
        // than three words, and both percentages use integer division. For example, 6 long words
        // against 8 with 4 in common give 66 against a threshold of 40 and 50 against 40, so the
        // titles match.
        boolean gasit=false;
        if ((first_title == null) || (comp_title == null)) return gasit;
        first_title=first_title.toLowerCase();
        comp_title=comp_title.toLowerCase();
        List<String> list = Arrays.asList(comp_title.split(" "));

        String[] strlist1 = first_title.split(" ");
        int total_words1=0;
        for (String temp:strlist1){
            if (temp.length()>2) total_words1++;
        }

        String[] strlist2 = comp_title.split(" ");
        int total_words2_f=0;
        for (String temp:strlist2){
            if (temp.length()>2) total_words2_f++;
        }

        if ((total_words1>0) && (total_words2_f>0)) {
            int prag = get_prag(total_words1);
            int prag_f = get_prag(total_words2_f);

            if (list.size()>3) {
                int common = 0;
                for (String temp : strlist1) {
                    if (temp.length() > 2)
                        if (list.contains(temp)) {
                            common++;
                        }
                }
                int procent  = Math.round((common*100)/total_words1);
                int procent_f  = Math.round((common*100)/total_words2_f);
                if ((procent>prag) && (procent_f>prag_f)){
                    gasit=true;
                }
            }
        }

        return gasit;
    }

    /**
     * Threshold in percent, higher for shorter titles. Under 5 words it is 74, so 3 of 4 words
     * (75) pass; 5 to 9 words give 40, 10 to 19 give 30, and 20 or more give 20.
     */
    private static int get_prag(int total_words) {
        int prag = 40;
        if (total_words < 5) {
            prag = 74;
        } else if ((total_words >= 5) & (total_words < 10)) {
            prag = 40;
        } else if ((total_words >= 10) & (total_words < 20)) {
            prag = 30;
        } else if (total_words >= 20) {
            prag = 20;
        }
        return prag;
    }

    /**
     * Styles a row: full width, mb margins on the sides and top, hpad padding and a grey border.
     */
    static void layer_sursa(LinearLayout item) {
        LinearLayout.LayoutParams plinear = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );
        plinear.setMargins(MainActivity.mb, MainActivity.mb, MainActivity.mb, 0);
        item.setLayoutParams(plinear);
        item.setGravity(Gravity.START);
        item.setBackgroundResource(R.drawable.border_all_gray);
        item.setPadding(MainActivity.hpad, MainActivity.hpad, MainActivity.hpad, MainActivity.hpad);
        item.setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Returns row indexes ordered by the name column, ascending or descending.
     */
    private static ArrayList<Integer> sort_sources_list(ArrayList<String>[] zsb, boolean ascending) {
        ArrayList<Integer> index_zsb = new ArrayList<Integer>();
        ArrayList<String> name_zsb = new ArrayList<String>();
        for (int i = 0; i< zsb[MainActivity.z_id].size(); i++) index_zsb.add(i);
        for (int i = 0; i< zsb[MainActivity.z_name].size(); i++) name_zsb.add(zsb[MainActivity.z_name].get(i));
        index_zsb = sort_int_by_string(index_zsb, name_zsb, ascending);
        return index_zsb;
    }

    static void text_refresh_data(TextView textView) {
        int p2 = Math.round(MainActivity.hpad / 2);
        LinearLayout.LayoutParams llayout = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );
        llayout.gravity=Gravity.START;
        textView.setLayoutParams(llayout);
        textView.setTextColor(MainActivity.col_dkgray);
        textView.setTextSize(MainActivity.app_text_d + MainActivity.app_text_p);
        textView.setPadding(MainActivity.hpad, MainActivity.app_text_d + p2, 0, p2);
        textView.setLineSpacing(0f, 1.14f);
        textView.setBackgroundColor(MainActivity.col_mdgray);
    }

    /**
     * Returns row indexes ordered by the position column, compared as strings in ascending order.
     */
    private ArrayList<Integer> sort_default(ArrayList<String>[] zsb, boolean ascending) {
        ArrayList<Integer> index_zsb = new ArrayList<Integer>();
        ArrayList<String> position_zsb = new ArrayList<String>();
        for (int i = 0; i< zsb[MainActivity.z_id].size(); i++) index_zsb.add(i);
        for (int i = 0; i< zsb[MainActivity.z_position].size(); i++) position_zsb.add(zsb[MainActivity.z_position].get(i));
        index_zsb = sort_int_by_string(index_zsb, position_zsb, ascending);
        return index_zsb;
    }


    static void text_sursa(TextView textView) {
        textView.setTextColor(MainActivity.col_dkgray);
        textView.setTextSize(MainActivity.s_font_size);
        textView.setTypeface(Typeface.create("sans-serif-condensed", Typeface.BOLD));
        textView.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams llayout = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT );
        llayout.gravity=Gravity.CENTER;
        textView.setLayoutParams(llayout);
    }

    /**
     * Saves the current list page's ScrollView y into MainActivity.scrollSurse, which start_main
     * restores when the home screen returns.
     */
    public void get_mscroll() {
        if (mPager != null) {
            View vgp = mPager.findViewWithTag("pagina" + MainActivity.cur_tab);
            if (vgp != null) {
                ScrollView sv = vgp.findViewById(R.id.subscroll);
                if (sv != null) {
                    MainActivity.scrollSurse = sv.getScrollY();
                }
            }
        }
    }

    // sorts keys, then reorders data by replaying the recorded comparison results
    private static ArrayList<Integer> sort_int_by_string(ArrayList<Integer> data, ArrayList<String> keys, boolean ascending) {
        // Same replay as in sort_string_by_int: keys and data must have equal length, both are
        // sorted in place, and equal keys keep their order.
        ArrayList<Integer> score_aux = new ArrayList<Integer>();
        if (ascending) Collections.sort(keys, new Comparator<String>() {
            public int compare(String o1, String o2) {
                int sc = o1.compareTo(o2);
                score_aux.add(sc);
                return sc;
            }
        });
        else Collections.sort(keys, new Comparator<String>() {
            public int compare(String o1, String o2) {
                int sc = o2.compareTo(o1);
                score_aux.add(sc);
                return sc;
            }
        });
        Collections.sort(data, new Comparator<Integer>() {
            int jj=0;
            public int compare(Integer o1, Integer o2) {
                int sc = score_aux.get(jj);
                jj++;
                return sc;
            }
        });

        return data;
    }

    /**
     * Wraps the empty-state layout in a vertical container.
     */
    private LinearLayout get_er_no_sources(Context context) {

        LinearLayout model_emptylist = new LinearLayout(context);
        model_emptylist.setOrientation(LinearLayout.VERTICAL);

        View myView = getLayoutInflater().inflate(R.layout.model_empty, null);
        myView.setLayoutParams(new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        model_emptylist.addView(myView);
        return model_emptylist;
    }

    private static void text_rotund_brand(TextView textView) {
        textView.setBackgroundResource(R.drawable.buton_rotund_brand);
        textView.setTextColor(MainActivity.col_white);
    }

    static void layer_pref(LinearLayout item) {
        LinearLayout.LayoutParams plinear = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );
        plinear.setMargins(0, 0, 0, 0);
        item.setLayoutParams(plinear);
        item.setGravity(Gravity.START);
        item.setPadding(0, MainActivity.mb, 0, MainActivity.mb);
    }

    /**
     * Adds a rounded card with one line of title-styled text, in the brand colour when action is
     * true and light grey otherwise.
     */
    private static void add_info_box(LinearLayout frame, String info, String title, Context context, boolean action) {
        LinearLayout auxform = new LinearLayout(context);
        auxform.setOrientation(LinearLayout.VERTICAL);
        layer_p(auxform);
        frame.addView(auxform);

        LinearLayout auxform2 = new LinearLayout(context);
        auxform2.setOrientation(LinearLayout.HORIZONTAL);
        layer_s_nob(auxform2);
        auxform.addView(auxform2);

        TextView info_text = new TextView(context);
        info_text.setText(info);
        text_titlu(info_text);
        if (action) info_text.setTextColor(MainActivity.col_brandB);
        else info_text.setTextColor(MainActivity.col_ltgray);
        auxform2.addView(info_text);
    }



    private static void text_titlu(TextView textView) {
        textView.setTextColor(MainActivity.col_dkgray);
        textView.setTextSize(MainActivity.h_font_size);
        textView.setTypeface(Typeface.create("sans-serif-black", Typeface.NORMAL));

    }

    public static void add_icon(LinearLayout frame, Context c){
        ImageView info_icon = new ImageView(c);
        icon(info_icon);
        info_icon.setImageResource(R.drawable.icon_info_gray);
        frame.addView(info_icon);
    }


    /**
     * Square icon ic_size pixels wide, centred, with hpad space on its right.
     */
    static void icon(ImageView icon){
        LinearLayout.LayoutParams iparams = new LinearLayout.LayoutParams(ic_size, ic_size);
        iparams.gravity= Gravity.CENTER;
        iparams.setMargins(0,0,MainActivity.hpad, 0);
        icon.setLayoutParams(iparams);
    }

    private static void text_text(TextView textView) {
        textView.setTextColor(MainActivity.col_dkgray);
        textView.setTextSize(MainActivity.app_text);
        LinearLayout.LayoutParams llayout = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT );
        llayout.gravity=Gravity.CENTER;
        textView.setLayoutParams(llayout);
    }

    static void layer_s_nob(LinearLayout item) {
        LinearLayout.LayoutParams plinear = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );
        plinear.setMargins(MainActivity.mb, 0, MainActivity.mb, 0);

        item.setLayoutParams(plinear);
        item.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        item.setPadding(MainActivity.hpad, MainActivity.mb, MainActivity.hpad, MainActivity.mb);
    }

    /**
     * Rounded white card layout; the top margin is ma on phones and mb on tablets.
     */
    static void layer_p(LinearLayout item) {
        LinearLayout.LayoutParams plinear = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );
        if (!MainActivity.tablet) plinear.setMargins(MainActivity.mb, MainActivity.ma, MainActivity.mb, 0);
        else plinear.setMargins(MainActivity.mb, MainActivity.mb, MainActivity.mb, 0);
        item.setLayoutParams(plinear);
        item.setGravity(Gravity.CENTER);
        item.setBackgroundResource(R.drawable.border_round_white);
        item.setPadding(MainActivity.hpad, MainActivity.hpad, MainActivity.hpad, MainActivity.hpad);
    }

    /**
     * Shows the text in the brand colour, then sets it back to dark grey after 2.5 s.
     */
    private static void small_anim_text(final TextView v) {
        v.setTextColor(MainActivity.col_brand);
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setTextColor(MainActivity.col_dkgray);
            }
        }, 2500);
    }

    /**
     * Adds an empty strip 2 × hpad high at the end of the frame.
     */
    private static void tab_bottom(Context context, LinearLayout frame) {
        LinearLayout.LayoutParams bparams;
        LinearLayout spacer = new LinearLayout(context);
        spacer.setOrientation(LinearLayout.HORIZONTAL);
        bparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MainActivity.hpad*2);
        spacer.setLayoutParams(bparams);
        frame.addView(spacer);
    }



    /**
     * Switches to live mode, saves the choice and swaps the mode buttons; after 10 ms it asks the
     * activity to show screen 1 again and shows a short toast.
     */
    private void livemode_on() {
        MainActivity.livemode=true;

        // livemode is set first because refresh_current_page returns at once outside live mode.
        if (MainActivity.mod_edit) {
            refresh_current_page(true);
        }
        MainActivity.mod_edit = false;
        home_top_title.setVisibility(View.GONE);

        save_pref_bool("v_on_livemode", MainActivity.livemode);
        livebutton.setVisibility(View.GONE);
        listbutton.setVisibility(View.VISIBLE);

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean switched = false;
                try {
                    // Saved positions are cleared so the rebuilt screen starts at the top.
                    MainActivity.scroll = 0;
                    MainActivity.scrollOffset = 0;
                    MainActivity.scrollSurse = 0;
                    MainActivity mainActivity = (MainActivity) getActivity();

                    mainActivity.super_ecrancurent(1);
                    String mesaj = getResources().getString(R.string.switched_live);
                    mesaj_scurt(mesaj);
                    switched = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // If the switch failed, the activity's spinner is hidden so it does not stay up.
                if (!switched) MainActivity.static_spinner_off();
            }
        }, 10);
    }

    public static void reset_scrolls() {
        MainActivity.scroll = 0;
        MainActivity.scrollOffset = 0;
        MainActivity.scrollSurse = 0;
    }

    /**
     * Switches to list mode in the same order as livemode_on, but shows the toast only when mes is
     * true and leaves scrollOffset as it is.
     */
    private void livemode_off(boolean mes) {
        MainActivity.scroll=0;
        MainActivity.scrollSurse = 0;
        MainActivity.livemode=false;
        save_pref_bool("v_on_livemode", MainActivity.livemode);
        listbutton.setVisibility(View.GONE);
        livebutton.setVisibility(View.VISIBLE);

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean switched = false;
                try {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    mainActivity.super_ecrancurent(1);
                    String mesaj =  context.getResources().getString(R.string.switched_list);
                    if (mes) mesaj_scurt(mesaj);
                    switched = true;
                }   catch (Exception e) {
                    e.printStackTrace();
                }
                if (!switched) MainActivity.static_spinner_off();
            }
        }, 10);
    }


    /**
     * When live is available, only the button for the other mode is shown; when it is not, neither
     * button is.
     */
    private static void afiseaza_livemode() {
        if (MainActivity.live_available) {
            if (MainActivity.livemode) {
                livebutton.setVisibility(View.GONE);
                listbutton.setVisibility(View.VISIBLE);

            } else {
                livebutton.setVisibility(View.VISIBLE);
                listbutton.setVisibility(View.GONE);
            }
        }
        else{
            livebutton.setVisibility(View.GONE);
            listbutton.setVisibility(View.GONE);
        }
    }


    /**
     * Runs once, and only in list mode outside edit mode with the live button visible: after 2 s
     * the button shakes, a tip toast appears, and the flag is saved as false.
     */
    private void show_start_tip_livebutton() {
        if (MainActivity.start_tip_livebutton && !MainActivity.mod_edit && !MainActivity.livemode) {
            if (livebutton != null && livebutton.getVisibility() == View.VISIBLE) {
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        livebutton.startAnimation(animShake);
                        MainActivity.main_activity_toast(context.getResources().getString(R.string.start_tip_livebutton));
                        MainActivity.start_tip_livebutton = false;
                        save_pref_bool("start_tip_livebutton", false);
                    }
                }, 2000);
            }
        }

    }
    /**
     * On first run in list mode the flag is cleared and saved before the dialog opens, so the
     * dialog appears once even if it is dismissed without OK; OK then offers the live button tip.
     */
    private void tooltip_start() {
        if (MainActivity.v_on_tooltip_inceput && !MainActivity.livemode) {
            dialog_activ = true;
            MainActivity.v_on_tooltip_inceput=false;
            save_pref_bool("v_on_tooltip_inceput", false);
            final Dialog dialog = new Dialog(activity);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.tooltip);
            TextView tooltitlu = (TextView) dialog.findViewById(R.id.tooltitlu);
            tooltitlu.setText(R.string.pref_live);
            TextView tooltext = (TextView) dialog.findViewById(R.id.tooltext);
            tooltext.setText(R.string.pref_set_live_expl);
            LinearLayout dialogButtonOK = (LinearLayout) dialog.findViewById(R.id.dialogButtonOK);
            dialogButtonOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog_activ = false;
                    show_start_tip_livebutton();
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    private void check_refresh_init() {
    }


    /**
     * Drops the binding once the view is destroyed; onCreateView inflates a new one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    public static void save_pref_bool(String pref, Boolean value) {
        SharedPreferences.Editor eprefs;
        if (preferences == null) return;
        eprefs = preferences.edit();
        eprefs.putBoolean(pref,value);
        eprefs.commit();
    }

    /**
     * Short toast at the bottom right, using the static context.
     */
    private static void mesaj_scurt(String mesaj) {
        Toast toast = Toast.makeText(context, mesaj, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        toast.show();
    }

    static void save_pref_long_context(Context context, String pref, long value) {
        SharedPreferences.Editor eprefs;
        if (preferences == null) return;
        eprefs = preferences.edit();
        eprefs.putLong(pref,value);
        eprefs.commit();
    }

    /**
     * With a network connection the server error dialog is shown; without one the activity shows
     * its internet error. The guard is reset first so the dialog can appear.
     */
    public void er_live() {
        if (isNetworkAvailable()) {
            alert_no_live = false;
            show_no_live();
        } else {
            MainActivity.eroare_internet();
        }
    }

    private static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The guard is set before anything else, so a second call returns at once while the dialog is
     * open; OK clears it.
     */
    public void show_no_live() {
        if (alert_no_live) return;
        alert_no_live = true;
        if (context == null) return;
        String ok = getResources().getString(R.string.ok);
        String titlu = getResources().getString(R.string.er_live_one);
        String mesaj = getResources().getString(R.string.er_live_two);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(titlu)
                .setMessage(mesaj)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        alert_no_live = false;
                    }
                }).create();
        // Button colours are set once the dialog is showing, because getButton has no button
        // before then.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundColor(context.getColor(R.color.colorPrimary));
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getColor(R.color.colorWhite));
            }
        });
        dialog.show();
    }

    /**
     * Parses a stored JSON string; null or invalid JSON give null.
     */
    private static JSONArray json_saved_to_jsonarray(String json) {
        if (json != null) {
            try {
                return new JSONArray(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Converts at most limita_stiri_live objects into eight parallel columns: title, description,
     * pubDate, link, source, source_id, image, and a group flag that starts at "0". Missing text
     * fields become empty strings, since optString returns "" for them. A bad element stops the
     * loop and keeps the rows read so far.
     */
    public static ArrayList<String>[] json_to_array_live(JSONArray jsonarray) {
        ArrayList<String>[] xml_live = new ArrayList[8];
        for (int i = 0; i < 8; i++) {
            xml_live[i] = new ArrayList<String>();
        }
        if (jsonarray != null) {
            try {
                int total = jsonarray.length();
                if (total > MainActivity.limita_stiri_live) total = MainActivity.limita_stiri_live;
                for (int i = 0; i < total; i++) {
                    String titlu = jsonarray.getJSONObject(i).optString("title");
                    if (titlu != null) xml_live[0].add("" + titlu);
                    else xml_live[0].add("");

                    String desc = jsonarray.getJSONObject(i).optString("description");
                    if (desc != null) xml_live[1].add("" + desc);
                    else xml_live[1].add("");

                    String data = jsonarray.getJSONObject(i).optString("pubDate");
                    if (data != null) xml_live[2].add("" + data);
                    else xml_live[2].add("");

                    String feed_link = jsonarray.getJSONObject(i).optString("link");
                    if (feed_link != null) xml_live[3].add("" + feed_link);
                    else xml_live[3].add("");

                    String sursa = jsonarray.getJSONObject(i).optString("source");
                    if (sursa != null) xml_live[4].add("" + sursa);
                    else xml_live[4].add("");

                    String sursa_id = jsonarray.getJSONObject(i).optString("source_id");
                    if (sursa_id != null) xml_live[5].add("" + sursa_id);
                    else xml_live[5].add("");

                    String imgUrl = null;
                    // The image is read only when the key exists, so items without one get an
                    // empty string.
                    if (jsonarray.getJSONObject(i).has("image")) imgUrl = jsonarray.getJSONObject(i).getString("image");
                    if (imgUrl != null) xml_live[6].add("" + imgUrl);
                    else xml_live[6].add("");

                    xml_live[7].add("0");
                }
            } catch (Exception e) {
            }
        }
        return xml_live;
    }


    private void lista_stiri(Context c, boolean load_images, boolean load_surse_categ) {}

    private static void small_anim_sursa(View v) {
        v.setBackgroundColor(MainActivity.col_bgB);
    }


    /**
     * Adapter with one page per tab; each instantiateItem builds its page fresh through
     * pagina_live_sau_list.
     */
    public class CustomPageAdapter extends PagerAdapter {
        private Context context;
        public CustomPageAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // The page count is MainActivity.cate_categorii, which set_categories keeps equal to
            // the number of tabs.
            return MainActivity.cate_categorii;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // fr_cat must be set before the page is built, because do_lista_p_list reads it rather
            // than using the position.
            if (lista_cats != null) fr_cat = lista_cats.get(position);

            LinearLayout lda_layout;
            lda_layout = pagina_live_sau_list(context, position, false);
            container.addView(lda_layout);

            return lda_layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            if (lista_cats!=null) return lista_cats.get(position);
            return "";
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page.
            return POSITION_NONE;
        }
    }

    /**
     * Builds a live or list page for a position and tags it "pagina" plus the position, the tag
     * that every lookup uses.
     */
    private LinearLayout pagina_live_sau_list(Context context, int pozitie, boolean forced_refresh) {
        if (MainActivity.livemode) {
            // Consumes the one-shot force_refresh flag.
            if (force_refresh) { force_refresh = false; forced_refresh = true; }

            LinearLayout reslayout  = do_lista_p_live(context, pozitie, forced_refresh, false, false);
            reslayout.setTag("pagina" + pozitie);
            return reslayout;
        }
        else {
                 LinearLayout reslayout = do_lista_p_list(context, pozitie);
                 reslayout.setTag("pagina" + pozitie);
                 return reslayout;
        }
    }

    /**
     * List page: a scrollable grid of cards, one per selected row whose category is the tab's or
     * empty, or one per custom entry on the custom tab. Cards open a source on tap, can be dragged
     * when the default order is used, and carry a live switch in edit mode.
     */
    private LinearLayout do_lista_p_list(Context context, int pozitie) {
        // Building a list page turns pull-to-refresh off.
        swipeLayout.setEnabled(false);
        ScrollView sv;
        LinearLayout lda_layout;
        LinearLayout lda_grid_container;
        LinearLayout linearLayout_list = null;
        get_er_no_sources(context);
        linearLayout_list = (LinearLayout) getLayoutInflater().inflate(R.layout.model_pagina_list, null);
        linearLayout_list.setLayoutParams(new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT ) );

        lda_grid_container = (LinearLayout) linearLayout_list.findViewById(R.id.subscroll_linear);
        sv = (ScrollView) linearLayout_list.findViewById(R.id.subscroll);
        if (sv != null) {
            sv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    view.getScrollY();
                }
            });
        }

        // In edit mode the custom tab gets a header message first.
        if (MainActivity.mod_edit && fr_cat.equals(cat_custom)){
            View view = LayoutInflater.from(context).inflate(R.layout.item_mesaj_info, lda_grid_container, false);
            TextView setfeeds_section_title = (TextView) view.findViewById(R.id.setfeeds_section_title);
            setfeeds_section_title.setText(context.getResources().getString(R.string.livemode_special));
            lda_grid_container.addView(view);
        }


        View grid_sources_layout = LayoutInflater.from(context).inflate(R.layout.grid_sources, lda_grid_container, false);
        lda_grid_container.addView(grid_sources_layout);
        gv = grid_sources_layout.findViewById(R.id.gv);

        // The grid's column count comes from grid_columns, and the grid starts empty.
        gv.setColumnCount(grid_columns);
        gv.removeAllViews();

        // The grid's drag events go to SourcesDragListener; the tag set below, "local" or
        // "custom", marks which data the grid holds.
        gv.setOnDragListener(new SourcesDragListener());

        if (fr_cat!=null) {
            if ((!fr_cat.equals(cat_custom)) && (MainActivity.zsb_local != null) && (MainActivity.zsb_local[MainActivity.z_id] != null) && (MainActivity.zsb_local[MainActivity.z_id].size() > 0)) {
                gv.setTag("local");
                ArrayList<Integer> sursele_sorted = new ArrayList<Integer>();
                // Order by name ascending (1), by name descending (2), and otherwise by the
                // position column.
                if (MainActivity.v_on_sort==1) sursele_sorted =  sort_sources_list(MainActivity.zsb_local, true);
                else if (MainActivity.v_on_sort==2)sursele_sorted =  sort_sources_list(MainActivity.zsb_local, false);
                else sursele_sorted = sort_default(MainActivity.zsb_local, true);

                for (int i = 0; i < MainActivity.zsb_local[MainActivity.z_id].size(); i++) {
                    boolean add_source = false;
                    if (MainActivity.zsb_local[MainActivity.z_selected].get(sursele_sorted.get(i)).equals("1")) {
                        // Rows without a category appear on every tab.
                        if (MainActivity.zsb_local[MainActivity.z_category].get(sursele_sorted.get(i)).equals(fr_cat))   add_source = true;
                        if (MainActivity.zsb_local[MainActivity.z_category].get(sursele_sorted.get(i)).isEmpty())  add_source = true;
                        if  (add_source) {
                            lda_layout = (LinearLayout) getLayoutInflater().inflate(R.layout.model_list_sursa, null);
                            lda_layout.setLayoutParams(new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT ) );
                            CardView lda_sursa_item = (CardView) lda_layout.findViewById(R.id.model_sursa_card);
                            TextView lda_sursa_title = (TextView) lda_layout.findViewById(R.id.model_sursa_titlu);
                            TextView lda_sursa_icon = (TextView) lda_layout.findViewById(R.id.model_sursa_icon);
                            Switch lda_select_live = (Switch) lda_layout.findViewById(R.id.model_sursa_set_live);
                            ImageView lda_drag = (ImageView) lda_layout.findViewById(R.id.model_sursa_drag);
                            lda_drag.setVisibility(View.GONE);
                            lda_select_live.setVisibility(View.GONE);

                            // The card's tag is its record, one value per zsb_local column at this
                            // row, so a tap hands the whole row to MainActivity.cur_zsb.
                            ArrayList<String> sursa_sir = new ArrayList<String>();
                            for (int p = 0; p < MainActivity.zsb_local.length; p++) {
                                sursa_sir.add(MainActivity.zsb_local[p].get(sursele_sorted.get(i)));
                            }

                            lda_layout.setTag(sursa_sir);
                            lda_sursa_title.setText(MainActivity.zsb_local[MainActivity.z_name].get(sursele_sorted.get(i)));
                            lda_sursa_icon.setText(get_sursa_first(MainActivity.zsb_local[MainActivity.z_name].get(sursele_sorted.get(i))));
                            lda_layout.setOnLongClickListener(new LongPressListener());
                            lda_layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if (view.getTag() != null) {
                                        MainActivity.cur_zsb = ((ArrayList<String>) view.getTag());
                                        // Outside edit mode a tap also saves the list scroll,
                                        // clears the live scroll and asks for screen 2; in edit
                                        // mode it only selects the source.
                                        if (!MainActivity.mod_edit) {
                                            view.startAnimation(anim_shake_up);
                                            get_mscroll();
                                            MainActivity.scroll = 0;
                                            MainActivity.scrollOffset = 0;
                                            MainActivity mActivity = (MainActivity) getActivity();
                                            mActivity.super_ecrancurent(2);
                                        }
                                    }
                                }
                            });
                            gv.addView(lda_layout);

                            // Edit mode shows the live switch. Outside it, the drag handle appears
                            // only in default order, which LongPressListener also requires.
                            if (MainActivity.mod_edit) {
                                lda_select_live.setVisibility(View.VISIBLE);
                                // The switch is checked when there is no live column or the row's
                                // value is anything but "0".
                                if ((MainActivity.zsb_local[MainActivity.z_live] == null) || (MainActivity.zsb_local[MainActivity.z_live].size() <= 0) || (!MainActivity.zsb_local[MainActivity.z_live].get(sursele_sorted.get(i)).equals("0"))) {
                                    lda_select_live.setChecked(true);
                                } else lda_select_live.setChecked(false);
                                lda_select_live.setTag(sursa_sir);
                                lda_select_live.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                        // Toggling writes "1" or "0" into the card's record and
                                        // copies the record back into zsb_local through
                                        // update_zsb_by_id, which also saves it.
                                        String live_val = isChecked ? "1" : "0";
                                        if ((compoundButton.getTag() != null)) {
                                            ArrayList<String> zsb_items = (ArrayList<String>) compoundButton.getTag();
                                            if (MainActivity.mod_edit) {
                                                zsb_items.set(MainActivity.z_live, live_val);
                                                update_zsb_by_id(zsb_items.get(MainActivity.z_id), zsb_items);
                                            }
                                        }
                                    }
                                });
                            } else if (MainActivity.v_on_sort==0) lda_drag.setVisibility(View.VISIBLE);

                            // The source opened last is highlighted by name.
                            if (MainActivity.cur_zsb != null) {
                                if (MainActivity.zsb_local[MainActivity.z_name].get(sursele_sorted.get(i)).equals(MainActivity.cur_zsb.get(MainActivity.z_name))) {
                                    if (lda_sursa_title!= null) small_anim_text(lda_sursa_title);
                                }
                            }

                        }
                    }
                }

            }

            // Custom tab: one card per custom entry, ordered like the local ones; taps open an
            // entry even in edit mode.
            if (fr_cat.equals(cat_custom)) if ((MainActivity.zsb_custom != null) && (MainActivity.zsb_custom[MainActivity.z_id] != null)) {
                ArrayList<Integer> sursele_sorted = new ArrayList<Integer>();
                if (MainActivity.v_on_sort==1) sursele_sorted =  sort_sources_list(MainActivity.zsb_custom, true);
                else if (MainActivity.v_on_sort==2)  sursele_sorted =  sort_sources_list(MainActivity.zsb_custom, false);
                else sursele_sorted = sort_default(MainActivity.zsb_custom, true);


                gv.setTag("custom");

                for (int x=0; x<MainActivity.zsb_custom[MainActivity.z_id].size(); x++) {
                    ArrayList<String> custom_items = new ArrayList<String>();
                    // Record of the entry: each custom column's value at this index, so every
                    // custom column must be long enough to have it.
                    for (int ii=0; ii<MainActivity.zsb_custom.length; ii++){
                        custom_items.add(MainActivity.zsb_custom[ii].get(sursele_sorted.get(x)));
                    }
                    lda_layout = (LinearLayout) getLayoutInflater().inflate(R.layout.model_list_sursa, null);
                    lda_layout.setLayoutParams(new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT ) );

                    CardView lda_sursa_item = (CardView) lda_layout.findViewById(R.id.model_sursa_card);
                    TextView lda_sursa_title = (TextView) lda_layout.findViewById(R.id.model_sursa_titlu);
                    TextView lda_sursa_icon = (TextView) lda_layout.findViewById(R.id.model_sursa_icon);
                    Switch lda_select_live = (Switch) lda_layout.findViewById(R.id.model_sursa_set_live);
                    ImageView lda_drag = (ImageView) lda_layout.findViewById(R.id.model_sursa_drag);
                    lda_drag.setVisibility(View.GONE);
                    lda_select_live.setVisibility(View.GONE);
                    lda_layout.setTag(custom_items);

                    lda_sursa_title.setText(MainActivity.zsb_custom[MainActivity.z_name].get(sursele_sorted.get(x)));
                    lda_layout.setOnLongClickListener(new LongPressListener());

                    lda_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (view.getTag() != null) {
                                MainActivity.cur_zsb = ((ArrayList<String>) view.getTag());
                                small_anim_sursa(view);
                                get_mscroll();
                                MainActivity.scroll = 0;
                                MainActivity.scrollOffset = 0;
                                MainActivity mActivity = (MainActivity) getActivity();
                                mActivity.super_ecrancurent(2);
                            }
                        }
                    });
                    gv.addView(lda_layout);

                    if (MainActivity.cur_zsb != null) {
                        if (MainActivity.zsb_custom[MainActivity.z_name].get(sursele_sorted.get(x)).equals(MainActivity.cur_zsb.get(MainActivity.z_name))) {
                            small_anim_text(lda_sursa_title);
                        }
                    }
                }
            }

            tab_bottom(context, lda_grid_container);
        }
        return linearLayout_list;
    }



    /**
     * A long press starts a drag of the card when the default order is used outside edit mode,
     * passing the card itself as the drag's local state and hiding it. It always returns true, so
     * a long press is never also handled as a tap.
     */
    class LongPressListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {

            if ((MainActivity.v_on_sort==0) && !MainActivity.mod_edit) {
                ClipData dragData = ClipData.newPlainText("", "");
                View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
                v.startDrag(dragData, myShadow, v, 0);
                v.setVisibility(View.INVISIBLE);
            }
            return true;
        }
    }


    /**
     * First character of the name, shown as the card's letter; the name must not be empty.
     */
    public String get_sursa_first(String zsb_nume){
        String first_letter = zsb_nume.substring(0,1);
        return first_letter;
    }

    /**
     * Counts the selected local rows plus every custom entry; for example, 3 selected rows and 2
     * custom entries give 5. start_main only checks whether the count is above zero.
     */
    private int cate_surse_total(){
        int how_many = 0;
        if ((MainActivity.zsb_local != null) && (MainActivity.zsb_local[MainActivity.z_id] != null))
            for (int i = 0; i< MainActivity.zsb_local[MainActivity.z_id].size(); i++){
                if (MainActivity.zsb_local[MainActivity.z_selected].get(i).equals("1")) how_many++;
            }
        if (MainActivity.zsb_custom != null)
            for (int i = 0; i< MainActivity.zsb_custom[MainActivity.z_id].size(); i++){
                how_many++;
            }
        return how_many;
    }




    /**
     * Copies the record's values into the zsb_local row with the same id (the live column only
     * when both sides have a value), saves all rows, and then rebuilds the list of live filter
     * ids. A change to the row with id "0" reapplies the app settings instead of flagging an
     * adapter refresh.
     */
    private void update_zsb_by_id(String zsb_id, ArrayList<String> itemuri_active) {
        boolean modificat = false;
        if ((MainActivity.zsb_local != null) & (itemuri_active != null)) {
            // For the row with id "0", a changed value in the o_anunt column is shown as a toast.
            if (zsb_id.equals("0")) {
                String current = MainActivity.zsb_local[MainActivity.o_anunt].get(0);
                String next =  itemuri_active.get(MainActivity.o_anunt);
                if (!current.equals(next)) mesaj_scurt(next);

            }
            if (MainActivity.zsb_local[MainActivity.z_id] != null) {
                for (int i = 0; i < MainActivity.zsb_local[MainActivity.z_id].size(); i++) {
                    // Only the first row with a matching id is updated and saved.
                    if (zsb_id.equals(MainActivity.zsb_local[MainActivity.z_id].get(i))) {
                        MainActivity.zsb_local[MainActivity.z_name].set(i, itemuri_active.get(MainActivity.z_name));
                        MainActivity.zsb_local[MainActivity.z_url].set(i, itemuri_active.get(MainActivity.z_url));
                        MainActivity.zsb_local[MainActivity.z_buurl].set(i, itemuri_active.get(MainActivity.z_buurl));
                        MainActivity.zsb_local[MainActivity.z_position].set(i, itemuri_active.get(MainActivity.z_position));
                        MainActivity.zsb_local[MainActivity.z_mobile].set(i, itemuri_active.get(MainActivity.z_mobile));
                        MainActivity.zsb_local[MainActivity.z_actualizat].set(i, itemuri_active.get(MainActivity.z_actualizat));
                        MainActivity.zsb_local[MainActivity.z_category].set(i, itemuri_active.get(MainActivity.z_category));
                        if ((MainActivity.zsb_local[MainActivity.z_live]!=null) && (MainActivity.zsb_local[MainActivity.z_live].size()>i)
                                && (itemuri_active.get(MainActivity.z_live)!=null))  MainActivity.zsb_local[MainActivity.z_live].set(i, itemuri_active.get(MainActivity.z_live));
                        modificat = true;
                        save_zsb_saved(context);
                        break;
                    }
                }
            }
            if (modificat) {
                if (!zsb_id.equals("0"))  refresh_adapter=true;
                else {
                    update_app_settings();
                }
            }
        }
        // Runs even when nothing matched, so the filter list always follows zsb_local.
        zsb_live_selected();
    }

    /**
     * Reads the app settings from index 0 of the o_* columns of zsb_local, applies them to
     * MainActivity fields and saves each one as an int preference. For the ad interval and the API
     * limit, a value that does not parse keeps the current setting; v_on_live falls back to 1.
     */
    public static void update_app_settings() {
        String stringlive = MainActivity.zsb_local[MainActivity.o_api].get(0);
        try {
            MainActivity.v_on_live
            = Integer.parseInt(stringlive);
        } catch (Exception e) {
            MainActivity.v_on_live = 1;
        }
        save_pref_int("v_on_live", MainActivity.v_on_live);

        // Live mode is offered only when v_on_live is exactly 1.
        if (MainActivity.v_on_live==1) MainActivity.live_available=true;
        else   MainActivity.live_available=false;

        // If decoding throws, MainActivity.local_glink is used instead; glink and its preference
        // change only when the result is non-empty.
        String str_glink = MainActivity.local_glink;
        try {
            str_glink = URLDecoder.decode(MainActivity.zsb_local[MainActivity.o_glink].get(0), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (!str_glink.isEmpty())  {
            glink = str_glink;
            save_pref_string("glink", str_glink);
        }



        String stringinterval_ad = MainActivity.zsb_local[MainActivity.o_interval_ad].get(0);
        int aux_int = MainActivity.v_on_interval_ad;
        try {aux_int = Integer.parseInt(stringinterval_ad);} catch (Exception e) {}
        MainActivity.v_on_interval_ad=aux_int;

        save_pref_int("v_on_interval_ad", MainActivity.v_on_interval_ad);

        String stringinterval_native = MainActivity.zsb_local[MainActivity.o_interval_native].get(0);
        aux_int = MainActivity.v_on_interval_native;

        try {aux_int = Integer.parseInt(stringinterval_native);} catch (Exception e) {}
        // The native interval is offset from min_interval_native: a value n gives min + n - 2,
        // raised to at least min. For example, with min 5, n of 4 gives 7 and n of 1 gives 4,
        // which is raised to 5. A value that does not parse uses the current interval as n.
        MainActivity.v_on_interval_native = MainActivity.min_interval_native + aux_int - 2;
        if (MainActivity.v_on_interval_native<MainActivity.min_interval_native) {
            MainActivity.v_on_interval_native = MainActivity.min_interval_native;
        }
        save_pref_int("v_on_interval_native", MainActivity.v_on_interval_native);

        String stringlimita_api = MainActivity.zsb_local[MainActivity.o_limita_api].get(0);
        aux_int = MainActivity.v_on_limita_api;

        try {aux_int = Integer.parseInt(stringlimita_api);
        } catch (Exception e) {}
        MainActivity.v_on_limita_api = aux_int;
        save_pref_int("v_on_limita_api", MainActivity.v_on_limita_api );
    }

    /**
     * Rebuilds MainActivity.zsb_live_selected as the ids of rows other than id "0" whose live and
     * selected columns are both "1"; get_zsb_live_selected_string sends these ids as filters.
     */
    private void zsb_live_selected(){
        try {
            MainActivity.zsb_live_selected = new ArrayList<String>();
            if ((MainActivity.zsb_local != null) && (MainActivity.zsb_local[MainActivity.z_id] != null) && (MainActivity.zsb_local[MainActivity.z_id].size() > 0)) {
                for (int i = 0; i < MainActivity.zsb_local[MainActivity.z_id].size(); i++) {
                    if (!MainActivity.zsb_local[MainActivity.z_id].get(i).equals("0")) {
                        if (MainActivity.zsb_local[MainActivity.z_live]!=null)
                                if (MainActivity.zsb_local[MainActivity.z_live].get(i)!=null)
                                        if ((MainActivity.zsb_local[MainActivity.z_live].get(i).equals("1")) && (MainActivity.zsb_local[MainActivity.z_selected].get(i).equals("1")))
                                                MainActivity.zsb_live_selected.add(MainActivity.zsb_local[MainActivity.z_id].get(i));
                    }
                }
            }
        }
        catch (Exception e){e.printStackTrace();}
    }

    /**
     * Serialises all zsb_local columns with Gson into one JSON array of arrays under
     * "json_zsb_saved", committed synchronously.
     */
    static void save_zsb_saved(Context c) {
        SharedPreferences.Editor editor;
        if (preferences == null) return;
        JsonArray array_json =  array_to_json(MainActivity.zsb_local);
        editor = preferences.edit();
        editor.putString("json_zsb_saved", array_json.toString());
        editor.commit();
    }

    static void text_subtitlu(TextView textView) {
        textView.setTextColor(MainActivity.col_ltgray);
        textView.setTextSize(MainActivity.app_text-1);
        textView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        LinearLayout.LayoutParams llayout = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT );
        textView.setLayoutParams(llayout);
    }

    /**
     * Must be called on the main thread, unlike spinner_off.
     */
    public static void spinner_on() {
        linear_loading.setVisibility(View.VISIBLE);
    }

    /**
     * Posts to the activity's UI thread, so it can be called from any thread.
     */
    public static void spinner_off() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                linear_loading.setVisibility(View.GONE);
            }
        });
    }

    public static void text_hash(TextView textView) {
        int p2 = Math.round(MainActivity.hpad / 2);
        LinearLayout.LayoutParams llayout = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT );
        llayout.setMargins(p2, 0 , 0, 0);
        textView.setLayoutParams(llayout);
        textView.setTextSize(MainActivity.app_text);
        textView.setPadding(MainActivity.hpad, MainActivity.hpad, MainActivity.hpad, MainActivity.hpad);
        textView.setTypeface(Typeface.create("sans-serif-condensed", Typeface.BOLD));
    }


    static void save_pref_int_context(Context context, String pref, int value) {
        SharedPreferences.Editor eprefs;
        if (preferences == null) return;
        eprefs = preferences.edit();
        eprefs.putInt(pref,value);
        eprefs.commit();
    }


    private static void save_pref_int(String pref, int value) {
        SharedPreferences.Editor eprefs;
        if (preferences == null) return;
        eprefs = preferences.edit();
        eprefs.putInt(pref,value);
        eprefs.commit();
    }

    /**
     * These three helpers use Gson to turn nested arrays or lists into a JSON array of arrays.
     */
    static JsonArray array_to_json_int(int[][] data) {
        return new GsonBuilder().create().toJsonTree(data).getAsJsonArray();
    }

    public static JsonArray array_to_json(ArrayList<String>[] data) {
        return new GsonBuilder().create().toJsonTree(data).getAsJsonArray();
    }

    static JsonArray doublearray_to_json(ArrayList<String[]> data) {
        return new GsonBuilder().create().toJsonTree(data).getAsJsonArray();
    }

    /**
     * Reads a JSON array of arrays into String rows; an element that is not an array is skipped on
     * its own.
     */
    private static ArrayList<String[]> getJsonMulti(JSONArray jsonarray) {
        ArrayList<String[]> data = new ArrayList<String[]>();
        if (jsonarray!= null) for (int i = 0; i < jsonarray.length(); i++) {
            try {
                if (jsonarray.getJSONArray(i)!= null){
                    JSONArray row = jsonarray.getJSONArray(i);
                    String[] values = new String[row.length()];
                    for (int b=0; b<row.length(); b++) {
                        if (row.getString(b) != null) values[b] = row.getString(b);
                    }
                    data.add(values);
                }
            }
            catch (JSONException e) {
            }
        }
        return data;
    }


    /**
     * Half a second after resuming, the visible live page is refetched if its news are due, and
     * otherwise only redrawn.
     */
    @Override
    public void onResume(){
        super.onResume();
        if (MainActivity.mod_edit) {
            home_top_title.setVisibility(View.VISIBLE);
        } else {
            home_top_title.setVisibility(View.GONE);
        }
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh_current_page(true);
            }
        }, 500);
    }

    /**
     * Records when the pause happened, for time_for_refresh, together with the scroll position and
     * the tab, which start_main restores.
     */
    @Override
    public void onPause() {
        super.onPause();
        long now = System.currentTimeMillis()/1000;
        save_pref_long_context(context,"last_pause", now);
        save_pref_int_context(context,"scroll", MainActivity.scroll);
        save_pref_int_context(context,"cur_tab", MainActivity.cur_tab);
    }

    /**
     * Back key on the home screen. It first scrolls the current page to its top. If the page is
     * already there, it jumps to the first tab and scrolls that page to its top. On the first tab
     * at the top it leaves edit mode or, outside edit mode, lets the activity exit.
     */
    public static void onKeyDown_home() {
        boolean handled = false;
        if ((MainActivity.cur_tab>0) & (MainActivity.cate_categorii>1)) {
            if ((mTabLayout!=null) & (mPager!=null)) {
                ViewGroup vgp = null;
                if (MainActivity.livemode) {
                    int lastnews = 0;
                    try {
                        vgp = (ViewGroup) mPager.findViewWithTag("pagina" + MainActivity.cur_tab);
                        if (vgp != null) {
                            lastnews = recycler_get_scroll(vgp);
                            // A live page counts as scrolled when past the first item, or on it
                            // with a negative offset; for example, position 0 at -40 is scrolled.
                            if (lastnews > 0) {
                                recycler_scroll_to_zero(vgp);
                                handled = true;
                            }
                            else if (MainActivity.scrollOffset<0) {
                                recycler_scroll_to_zero(vgp);
                                handled = true;
                            }
                        }
                    }
                    catch (Exception e){}
                }
                else {
                    try {
                        vgp = (ViewGroup) mPager.findViewWithTag("pagina" + MainActivity.cur_tab);
                        if (vgp != null) {
                            ScrollView sv = vgp.findViewById(R.id.subscroll);
                            if ((sv != null) && (sv.getScrollY() > 0)) {
                                sv.smoothScrollTo(0,0);
                                handled = true;
                            }
                        }
                    } catch (Exception e){e.printStackTrace();}
                }

                // nothing left to scroll on this page: go back to the first tab
                if ((mTabLayout.getTabAt(0) != null) && (!handled)) {
                    // setCurrentItem(0) triggers the page listener's onPageSelected, which sets
                    // MainActivity.cur_tab to 0, so the lookups below target the first page.
                    mTabLayout.setScrollPosition(0, 0f, true);
                    if (mPager != null) {
                        mPager.setCurrentItem(0, true);
                        MainActivity.scrollSurse = 0;
                        vgp = (ViewGroup) mPager.findViewWithTag("pagina" + MainActivity.cur_tab);
                        if (vgp != null) {
                            // Scrolling waits 100 ms so the pager has begun its switch to the
                            // first tab.
                            vgp.postDelayed(new Runnable() {
                                public void run() {
                                    if (MainActivity.livemode) {
                                        final ViewGroup vgpb = (ViewGroup) mPager.findViewWithTag("pagina" + MainActivity.cur_tab);
                                        int lastnews = recycler_get_scroll(vgpb);
                                        if (vgpb != null) {
                                            if (lastnews > 0) {
                                                recycler_scroll_to_zero(vgpb);
                                            }
                                            else if (MainActivity.scrollOffset<0) {
                                                recycler_scroll_to_zero(vgpb);
                                            }
                                        }
                                    } else {
                                        try {
                                            ViewGroup vgp2 = (ViewGroup) mPager.findViewWithTag("pagina" + MainActivity.cur_tab);
                                            if (vgp2 != null) {
                                                ScrollView  sv = vgp2.findViewById(R.id.subscroll);
                                                if (sv != null)
                                                    sv.smoothScrollTo(0, 0);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }, 100);
                        }
                    }
                }
            }
        }
        else if (MainActivity.cur_tab == 0){
            // On the first tab the same scroll-to-top check runs first.
            if (mPager != null) {
                ViewGroup vgp = null;
                if (MainActivity.livemode) {
                    try {
                        vgp = (ViewGroup) mPager.findViewWithTag("pagina" + MainActivity.cur_tab);
                        if (vgp != null) {
                            int lastnews = recycler_get_scroll(vgp);
                            if (lastnews > 0) {
                                recycler_scroll_to_zero(vgp);
                                handled = true;
                            }
                            else if (MainActivity.scrollOffset<0) {
                                recycler_scroll_to_zero(vgp);
                                handled = true;
                            }
                        }
                    }
                    catch (Exception e){}
                }
                else {
                    try {
                        vgp = (ViewGroup) mPager.findViewWithTag("pagina" + MainActivity.cur_tab);
                        if (vgp != null) {
                            ScrollView sv = vgp.findViewById(R.id.subscroll);
                            if ((sv != null) && (sv.getScrollY() > 0)) {
                                sv.smoothScrollTo(0,0);
                                handled = true;
                            }
                        }
                    } catch (Exception e){e.printStackTrace();}
                }
            }
            // With nothing to scroll, outside edit mode the activity exits through exitByBackKey.
            // In edit mode, edit mode ends, all saved positions are cleared, and screen 1 is shown
            // again after 10 ms.
            if (!handled) {
                if (!MainActivity.mod_edit) {
                    if (context != null) {
                        MainActivity parent = (MainActivity) context;
                        parent.exitByBackKey();
                    }
                } else {
                    MainActivity.mod_edit = false;
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                MainActivity.scroll = 0;
                                MainActivity.scrollOffset = 0;
                                MainActivity.scrollSurse = 0;
                                MainActivity mainActivity = (MainActivity) activity;
                                mainActivity.super_ecrancurent(1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 10);
                }
            }
        }
    }


}
