/*
 * Hosts the whole app as one activity: onCreate inflates the layout, reads display metrics and
 * saved preferences into static fields, applies night mode, starts consent and ads, creates the
 * billing processor and wires the drawer and toolbar to the NavController. Fragments and helper
 * classes reach it through the static context and activity references and call its static helpers
 * to navigate (ecrancurent), show the in-layout toast, toggle the spinner and save preferences.
 * Source entries are kept as column arrays of string lists indexed by the z_* constants and saved
 * as JSON in preferences. On each resume a server copy is requested; async_after receives it, and
 * fusion_zsb_upd with update_zsb_by_id overwrites newer rows, while the id "0" row feeds app
 * settings. Interstitial, rewarded, banner and native ads share throttling timestamps counted in
 * seconds, and a subscription reported by the billing callbacks turns arata_ads off.
 */
package com.beldador.newsitalia;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.NotificationManager;
import android.app.UiModeManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.beldador.newsitalia.databinding.ActivityMainBinding;
import com.beldador.newsitalia.ui.AsyncReqHttpMain;
import com.beldador.newsitalia.ui.AsyncReqMain;
import com.beldador.newsitalia.ui.TheWebview.TheWebviewFragment;
import com.beldador.newsitalia.ui.farareclame.FarareclameFragment;
import com.beldador.newsitalia.ui.home.HomeFragment;
import com.beldador.newsitalia.ui.setfeeds.SetariFeeds;
import com.beldador.newsitalia.ui.solo.SoloFragment;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.vungle.ads.VunglePrivacySettings;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements MyDrawerController so fragments can drive the toolbar, drawer, toast and navigation
 * through one interface, and IBillingHandler so the billing processor can report initialization,
 * purchases and restored history back here. Almost all state is static so that static helpers and
 * other classes can use it without holding an instance. That state keeps pointing at the last
 * created activity.
 */
public class MainActivity extends AppCompatActivity implements MyDrawerController, BillingProcessor.IBillingHandler {
    /**
     * Both activity and context are set to this at the very start of onCreate. Nearly every static
     * helper either checks context for null or dereferences it directly, so none of them may run
     * before onCreate.
     */
    public static MainActivity activity;
    private static TextView ad_hoc_toast_textview;
    /**
     * Timestamps in seconds since the epoch; get_prefs seeds the *_fost values twenty seconds in
     * the past, so any check against min_request passes at once.
     */
    private static long adm_acum, adm_fost;
    /**
     * Loaded once in start_static_settings and shared by every screen; a shared Animation object
     * holds a single running state at a time.
     */
    public static Animation animShake, anim_appear, anim_fadeIn, anim_fadeOut, anim_from_bottom, anim_from_left, anim_from_right, anim_from_top;
    public static RelativeLayout anim_loading_simple;
    public static Animation anim_max, anim_shake_longer, anim_shake_up, anim_slide_down, anim_slide_in;
    public static String appname;
    private static long banner_acum;
    public static AdView banner_ads_empty;
    public static AdView banner_ads_loaded;
    private static long banner_req;
    private static ActivityMainBinding binding;
    static String blank_html;
    private static BillingProcessor bp;
    private static LinearLayout button_no_ads;
    protected static long cacum_er;
    public static String cat_custom;
    protected static long cfost_er;
    private static int col_bg;
    public static int col_bgB, col_black;
    private static int col_black_light, col_black_overlay;
    public static int col_brand, col_brandB;
    private static int col_brandD, col_brandE;
    public static int col_dkgray, col_green, col_ltgray, col_mdgray, col_white, col_white_always;
    private static int col_white_overlay;
    public static MainActivity context;
    /**
     * One source row read by position; contact_us takes its element at index z_name as the entry
     * name for the mail subject.
     */
    public static ArrayList<String> cur_zsb;
    public static float density;
    private static DrawableCrossFadeFactory factory;
    private static long fb_acum, fb_fost;
    private static EditText feed_name, feed_url;
    static String glink;
    public static int h_font_size, ic_size;
    public static long inter_acum;
    /**
     * inter_fost is when the last interstitial was shown, persisted under "inter_fost"; inter_req
     * is when a load was last requested; inter_resume is when onResume last ran. All three are in
     * seconds and are compared in show_inter and requestNewInterstitial.
     */
    static long inter_fost, inter_req, inter_resume;
    private static String json_zsb_custom;
    static String json_zsb_saved;
    /**
     * Starts as an empty map in start_resources and is filled by code that uses it elsewhere.
     */
    public static HashMap<String, List<RssFeedModel>> list_sources;
    public static ArrayList<String> lista_cats;
    static ArrayList<String> lista_cats_cate;
    public static boolean live_available = true;
    private static long[] live_time;
    public static String local_glink;
    static ValueAnimator mAnimator;
    private static InterstitialAd mInterstitialAd;
    /**
     * ma is half of hpad and mb a quarter, both computed with integer division in start_resources.
     */
    public static int ma, mb;
    public static ArrayList<NativeAd> native_ads_loaded;
    public static NavController navController;
    private static NavigationView navigationView;
    private static NotificationCompat.Builder notibuilder;
    private static NotificationManager notificationManager;
    private static Button popup_ok;
    public static SharedPreferences preferences;
    public static int px_im_size_h, px_im_size_w;
    private static ActivityResultLauncher<String> requestPermissionLauncher;
    public static boolean resume_after;
    public static RewardedAd rewardedAd;
    static Random rnd;
    public static int s_font_size;
    public static float scdi;
    static TextView scr_header_text;
    /**
     * sw and sh hold the same pixel sizes as screen_width and screen_height and are refreshed
     * again on every resume by actual_text_sizes.
     */
    public static int screen_height, screen_width, sh;
    public static boolean start_tip_livebutton = true;
    public static int sw, t_font_size;
    public static boolean tablet;
    private static TextView textViewEr;
    private static RelativeLayout toast_container;
    /**
     * Holds the local date (yyyy-MM-dd) of the last rewarded ad the user finished, or the default
     * marker string when none was recorded; today_rew_state compares it with today.
     */
    public static String today_rew;
    private static String today_rew_shown;
    public static boolean v_on_desc, v_on_images;
    public static int v_on_layout;
    static boolean v_on_mobil;
    public static boolean v_on_night, v_on_sim;
    public static int v_on_sort;
    public static boolean v_on_textsize;
    static boolean v_on_vpd;
    public static int w_font;
    public static String webview_url;
    public static final String workTag = "notificationWork";
    /**
     * Both tables use the same layout: an array of cate_coloane columns, where row i of every
     * column together describes one entry and z_id, z_name and the other z_* constants pick the
     * column.
     */
    public static ArrayList<String>[] zsb_custom;
    public static String zsb_host;
    /**
     * Rebuilt by zsb_live_selected after every load or update of zsb_local; it holds the ids that
     * are live and selected.
     */
    public static ArrayList<String> zsb_live_selected;
    public static ArrayList<String>[] zsb_local;
    private static JSONArray zsbfeeds;
    /**
     * True from the start of startScrolling until its animator ends or is cancelled.
     */
    static AtomicBoolean mIsScrolling = new AtomicBoolean(false);
    public static String cur_link = "";
    public static boolean mod_edit = false;
    /**
     * schimba_api only triggers a refetch while api_retried is below api_retry, so with these
     * values only the first endpoint switch requests the sources again.
     */
    private static int api_retry = 1, api_retried = 0;
    public static int v_on_api = 0;
    public static String api_east = "https://api-east.example/";
    public static String api_west = "http://api-west.example/";
    /**
     * Replaced in get_prefs and schimba_api by api_east or api_west, depending on v_on_api.
     */
    public static String current_api = "https://api-east.example/";
    public static String error_api = "https://api-east.example/";
    public static String live_api = "https://news-feed.example/";
    public static int v_im_size = 35;
    public static boolean v_on_noti = true, v_on_java = true;
    public static int v_on_default_layout = 0;
    static String eroare_net = "";
    private static int o_id = 0;
    /**
     * Column indices read at row 0 of zsb_local by update_app_settings; they coincide with
     * ordinary z_* columns (1 is z_name, 2 z_url, 3 z_buurl, 5 z_position, 6 z_mobile, 7
     * z_category).
     */
    public static int o_api = 1, o_glink = 2, o_interval_ad = 3;
    private static int o_selected = 4;
    public static int o_limita_api = 6;
    public static int o_anunt = 7;
    public static int o_interval_native = 5;
    private static int min_im_size = 25;
    /**
     * cate_coloane must stay equal to the count of z_* columns (z_live is 9, the last), since
     * every table is created with exactly this many lists.
     */
    public static int zsb_retry = 3;
    public static int cate_coloane = 10;
    /**
     * Seconds. requestNewInterstitial needs strictly more than min_request seconds since the
     * previous request.
     */
    private static long min_request = 10L, min_request_banner = 5L;
    static long native_fost = 0L, min_native_request = 1L;
    private static String default_today_rew = "def_today_rew", default_today_rew_shown = "def_today_rew_shown";
    private static String pref_today_rew = "pref_today_rew", pref_today_rew_shown = "pref_today_rew_shown";
    public static int limita_stiri_live = 80;
    /**
     * Seconds. When the last interstitial was shown less than this long ago, get_prefs sets
     * resume_after and restores the saved scroll.
     */
    public static long interval_resume_inter = 300L;
    public static boolean v_on_tooltip_inceput = false, v_on_tooltip_inceput_init = false;
    public static int v_on_live = 1;
    private static int default_v_on_live = 1;
    static int header_height = 65;
    private static int imageradius = 36;
    public static boolean refresh_adapter = false;
    private static boolean live_sub_active = false;
    public static int inter_actions = 0;
    /**
     * show_inter compares with a strict greater-than, so seven counted actions are needed before
     * an interstitial can show.
     */
    static int inter_actions_limit = 6;
    private static long popup_delay = 500L;
    public static String mainemail = "contact@newsapp.example";
    public static String CHANNEL_ID = "printcenter_notification";
    private static int notificationOne = 1;
    public static String pref_noti_open_comanda = "noti_open_comanda", pref_noti_open_oferta = "noti_open_oferta";
    public static boolean loggedIn = false, arata_ads = true, consentads = true;
    public static int cur_tab = 0, cate_categorii = 1, grid_columns = 1;
    public static String username = "", password = "";
    private static String user_token = "";
    public static String pref_notif_run = "notif_run";
    static String pref_firma = "firma_logat", pref_user = "user_logat", pref_sedii = "pref_sedii", pref_adrese = "pref_adrese", pref_judete = "pref_judete";
    public static String pref_user_token = "user_token", pref_user_username = "user_username", pref_user_password = "user_password";
    public static String pref_notif_comenzi_i = "notif_comenzi_i", pref_notif_comenzi_e = "notif_comenzi_e", pref_notif_comenzi_x = "notif_comenzi_x", pref_notif_oferte = "notif_oferte", pref_notif_cerere = "notif_cerere", pref_notif_general = "notif_general", pref_notif_sound = "notif_sound";
    public static boolean solo_din_cache = false, v_on_privacy = false;
    public static int hpad = 10, app_text = 15, normal_text = 14, app_text_d = 10;
    public static boolean v_on_date = true;
    public static int app_text_p = 5;
    public static boolean freshdata = false;
    public static int scroll = 0, scrollSurse = 0, scrollOffset = 0;
    public static boolean livemode = false;
    public static String client_token = "";
    public static long interval_refresh_pauza = 120L;
    public static int ecrancurent = 1;
    /**
     * Column indices into every source table; json_to_array fills them from the server keys id,
     * Name, Url, buUrl, Selected, Position, mobile, category, actualizat, with z_live added
     * locally.
     */
    public static int z_id = 0, z_name = 1, z_url = 2, z_buurl = 3, z_selected = 4, z_position = 5, z_mobile = 6, z_category = 7, z_actualizat = 8, z_live = 9;
    private static boolean did_back = false;
    public static Integer max_surse = 100;
    public static int v_on_interval_ad = 120;
    static int v_on_interval_ad_min = 10;
    public static int v_on_interval_native = 5, min_interval_native = 5, v_on_interval_er = 60, v_on_limita_api = 2, max_desc = 140;
    public static String pref_last_natives = "last_natives";
    /**
     * Seconds for which a full native pool counts as fresh in valid_cached_natives.
     */
    private static long interval_reget_natives = 30L;
    public static int max_titlu = 140, total_native_ads = 6;
    private static String pref_saved_natives = "pref_saved_natives";
    private static int ad_retryAttempt = 0;
    /**
     * admob_initialised turns true only in the Mobile Ads initialization callback; init_natives
     * and add_natives load nothing before that.
     */
    public static boolean admob_initialised = false, default_privacy = true, rewarded_loaded = false;
    /**
     * Seconds; set when back is pressed on the webview screen and read by exitByBackKey.
     */
    public static long last_back_key = 0L;
    private int col_brandC;
    private ConsentInformation consentInformation;
    private DrawerLayout drawer;
    private AppBarConfiguration mAppBarConfiguration;
    private int maxtext;
    private int mintext;
    private String scfeeds;
    private Button toast_ok;
    private MaterialToolbar toolbar;
    private int init_im_size = 35;
    private boolean old_vpd_set = false;
    /**
     * Per instance, so each new activity instance may call MobileAds.initialize once.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    private int adCurrentPosition = 0;

    /**
     * Opens the consent library's privacy options form so the user can change an earlier choice;
     * any form error is ignored.
     */
    public static void show_consent_form() {
        if (context != null) {
            UserMessagingPlatform.showPrivacyOptionsForm(context, formError -> {
            });
        }
    }

    /**
     * Loads one rewarded ad into the static rewardedAd. On failure it retries with exponential
     * backoff, and on success it tells FarareclameFragment when that screen is showing so it can
     * offer the ad. Only main-thread callers should use it directly; others go through
     * init_rew_safe.
     */
    private static void init_rew() {
        if (context != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(context, context.getResources().getString(R.string.ad_rewarded),
                    adRequest, new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Handle the error.
                            rewardedAd = null;
                            ad_retryAttempt++;
                            // The exponent is capped at 6: attempts 1, 2 and 3 wait 2, 4 and 8 s,
                            // and attempt 6 and every later one waits 64 s.
                            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, ad_retryAttempt)));
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The retry goes through init_rew_safe so the next load is
                                    // issued on the main thread.
                                    init_rew_safe();
                                }
                            }, delayMillis);
                        }

                        @Override
                        public void onAdLoaded(@NonNull RewardedAd ad) {
                            rewardedAd = ad;
                            if (navController != null) {
                                // rewarded_loaded is only raised while the ad-free screen is
                                // current, because that screen is the one that checks it.
                                if (navController.getCurrentDestination().getId() == R.id.nav_farareclame) {
                                    rewarded_loaded = true;
                                    try {
                                        FarareclameFragment.check_rew();
                                    } catch (Exception e) {
                                    }
                                }
                            }

                            // Resetting the counter makes the next failure start again from a 2 s
                            // wait.
                            ad_retryAttempt = 0;
                            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when ad is shown.
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                    // Called when ad fails to show.
                                    rewardedAd = null;
                                }

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when ad is dismissed.
                                    // Set the ad reference to null so you don't show the ad a second time.
                                    rewardedAd = null;
                                }
                            });
                        }
                    });
        }
    }

    // Show Rewarded Ad
    public static void show_rewarded() {
        /* Shows the ad if one is loaded. */
        if (rewardedAd != null) {
            // Nothing happens when no ad is loaded. When the user earns the reward, today is
            // stored as watched, which makes show_inter skip interstitials for the rest of the
            // local day, and the app returns to screen 1.
            rewardedAd.show(context, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    // Handle the reward.
                    set_watched_daily_ad();
                    rewarded_loaded = false;
                    try {
                        // Screen 1 resolves through go_do_alege_live to the home list.
                        ecrancurent(1);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * Throttled by min_request: with inter_req 1000, a call at 1008 does nothing, while a call at
     * 1011 resets the action counter, records 1011 and schedules a load. Resetting inter_actions
     * means the user must again pass the action limit before show_inter will show the new ad.
     */
    private static void requestNewInterstitial() {
        inter_acum = System.currentTimeMillis() / 1000;
        if (inter_acum - inter_req > min_request) {
            inter_actions = 0;
            inter_req = inter_acum;
            init_inter_safe();
        }
    }

    public static void init_inter_safe() {
        // Worked through with v_on_interval_ad_min 10: 20000 ms before the adjustment below.
        int delay = (v_on_interval_ad_min * 2) * 1000;// 20 sec.
        // 20000 - 4000 gives 16000 ms; a v_on_interval_ad_min of 3 or less would give 4000 ms or
        // less, so the floor keeps the wait at least 4 s.
        int actual_delay = delay - 4000;
        if (actual_delay < 4000) {
            actual_delay = 4000;
        }
        if (context != null) {
            // A plain new Handler() needs a looper on the calling thread, so off the main thread
            // the handler is bound to the main looper explicitly; both branches end up running
            // init_inter on the main thread.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        init_inter();
                    }
                }, actual_delay);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        init_inter();
                    }
                }, actual_delay);
            }
        }
    }

    /**
     * Lets background callers, such as the backoff retry, start a rewarded load on the UI thread;
     * on the main thread it runs at once.
     */
    public static void init_rew_safe() {
        if (context != null) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        init_rew();
                    }
                });
            } else {
                init_rew();
            }
        }
    }

    /**
     * Loads one interstitial into mInterstitialAd and attaches callbacks that chain the next load.
     * Showing stamps inter_fost; dismissal, failure to show and failure to load each clear the
     * reference and call requestNewInterstitial, which does nothing when the last request was
     * within min_request seconds.
     */
    public static void init_inter() {
        if (context != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(context, context.getResources().getString(R.string.admob_inter), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Persisting the show time keeps the v_on_interval_ad cooldown
                                    // across restarts and lets get_prefs decide whether to restore
                                    // the scroll position.
                                    inter_acum = System.currentTimeMillis() / 1000;
                                    inter_fost = inter_acum;
                                    save_pref_long_context(context, "inter_fost", inter_fost);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                    mInterstitialAd = null;
                                    requestNewInterstitial();
                                }

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    mInterstitialAd = null;
                                    requestNewInterstitial();
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            mInterstitialAd = null;
                            requestNewInterstitial();
                        }
                    });
        }
    }

    /**
     * Formats the current local date as yyyy-MM-dd, giving an empty string if formatting throws;
     * only equality between two such strings is used.
     */
    private static String get_today_date() {
        String today = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            today = format.format(new Date());
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return today;
    }

    /**
     * True only when the stored reward date equals today; the default marker string never matches
     * a formatted date. today_rew must already be loaded by get_prefs, otherwise equals is called
     * on null.
     */
    public static boolean today_rew_state() {
        String today_rew_date = get_today_date();
        if (today_rew.equals(today_rew_date)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Records the reward for today both in memory and in preferences, then thanks the user with a
     * long toast.
     */
    private static void set_watched_daily_ad() {
        today_rew = get_today_date();
        save_pref_string(pref_today_rew, today_rew);
        short_toast_plus(choose_thanks());
    }

    /**
     * nextInt(3) yields 0, 1 or 2, which pick thanks_two, thanks_three or thanks_four
     * respectively.
     */
    private static String choose_thanks() {
        rnd = new Random();
        String thank_message = context.getResources().getString(R.string.thanks_one);
        int tindex = rnd.nextInt(3);
        if (tindex == 0) {
            thank_message = context.getResources().getString(R.string.thanks_two);
        } else if (tindex == 1) {
            thank_message = context.getResources().getString(R.string.thanks_three);
        } else if (tindex == 2) {
            thank_message = context.getResources().getString(R.string.thanks_four);
        }
        return thank_message;
    }

    /**
     * True exactly when a rewarded ad is loaded and has not yet been shown or failed.
     */
    private static boolean is_rew_ready() {
        if (rewardedAd != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Every guard must pass: ads allowed, no reward watched today, not in edit mode, and more than
     * inter_actions_limit actions. With v_on_interval_ad_min 10 and v_on_interval_ad 120, a resume
     * at 1000 and a last show at 900, a check at 1015 fails because 115 is not above 120. Without
     * a loaded ad it asks for one instead of showing.
     */
    private void show_inter() {
        // only without a daily reward, outside edit mode and after enough actions
        if (arata_ads) {
            if (!today_rew_state()) {
                if (!mod_edit) {
                    if (inter_actions > inter_actions_limit) {
                        inter_acum = System.currentTimeMillis() / 1000;
                        if (inter_acum - inter_resume > v_on_interval_ad_min && inter_acum - inter_fost > v_on_interval_ad) {
                            if (activity != null) {
                                if (mInterstitialAd != null) {
                                    mInterstitialAd.show(activity);
                                } else {
                                    requestNewInterstitial();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Tints every toolbar icon with col_black so they follow the night palette; col_black is
     * loaded in onCreate by start_static_settings before any menu is created.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //inflate top appbar menu -> outside navhost
        getMenuInflater().inflate(R.menu.top_app_bar, menu);
        //change color of items
        if (menu != null) {
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).getIcon().setColorFilter(new PorterDuffColorFilter(col_black, PorterDuff.Mode.SRC_IN));
            }
        }
        return true;
    }

    /**
     * Clears the saved list position so the next screen built from it starts at the top.
     */
    void reset_scrolls() {
        scroll = 0;
        scrollOffset = 0;
    }

    /**
     * Connects the toolbar, drawer and NavController. The navigation icon opens the drawer on
     * top-level screens and goes up elsewhere; menu actions are chosen by the current destination;
     * a destination listener hides the toolbar on home and refreshes item visibility. It needs
     * setContentView to have run, because it reads the binding and looks up the nav host.
     */
    void set_navigation_drawer() {
        //get top bar
        setSupportActionBar(binding.appBarMain.toolbar);
        //set nav click and behaviour
        binding.appBarMain.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navController != null) {
                    // These four destinations show the drawer icon, so a tap opens the drawer;
                    // home never reaches here because its toolbar is hidden.
                    if (navController.getCurrentDestination().getId() == R.id.nav_help || navController.getCurrentDestination().getId() == R.id.nav_setari || navController.getCurrentDestination().getId() == R.id.nav_farareclame || navController.getCurrentDestination().getId() == R.id.nav_abonament) {//left DRAWER menu items
                        try {
                            if (drawer != null) {
                                drawer.openDrawer(Gravity.START);
                            }
                        } catch (Exception e) {
                        }
                    } else {//go back items
                        try {
                            navController.navigateUp();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
        //topbar menu set item click
        binding.appBarMain.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // The open action only acts on the webview screen, where the fragment knows the
                // current page.
                if (menuItem.getItemId() == R.id.toolbar_ope) {
                    if (navController != null) {
                        if (navController.getCurrentDestination().getId() == R.id.nav_webview) {
                            try {
                                TheWebviewFragment.open_ope();
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                if (menuItem.getItemId() == R.id.toolbar_share) {
                    try {
                        shareaction();
                    } catch (Exception e) {
                    }
                }
                // This item is visible while JavaScript is on, so tapping it switches the setting
                // off, saves it and reloads screen 3 so the page is rebuilt with the new setting.
                if (menuItem.getItemId() == R.id.toolbar_java_on) {
                    try {
                        if (navController != null) {
                            if (navController.getCurrentDestination().getId() == R.id.nav_webview) {
                                v_on_java = false;
                                save_pref_bool("v_on_java", v_on_java);
                                mesaj_scurt(context.getResources().getString(R.string.java_off));
                                //reset web anyway with java off
                                super_ecrancurent(3);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                // Mirror of the item above: shown while JavaScript is off, tapping it turns the
                // setting back on and reloads the page.
                if (menuItem.getItemId() == R.id.toolbar_java_off) {
                    try {
                        if (navController != null) {
                            if (navController.getCurrentDestination().getId() == R.id.nav_webview) {
                                v_on_java = true;
                                save_pref_bool("v_on_java", v_on_java);
                                mesaj_scurt(context.getResources().getString(R.string.java_on));
                                //reset web anyway with java on
                                super_ecrancurent(3);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                // Reload is routed to whichever fragment is showing, so one toolbar item serves
                // both the single list and the sources screen.
                if (menuItem.getItemId() == R.id.toolbar_reload) {
                    if (navController != null) {
                        if (navController.getCurrentDestination().getId() == R.id.nav_solo) {
                            try {
                                SoloFragment.refresh_solo();
                            } catch (Exception e) {
                            }
                        } else if (navController.getCurrentDestination().getId() == R.id.nav_surse) {
                            try {
                                SetariFeeds.refresh_sources();
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                // On settings the confirm action leaves through check_back, which sends every
                // screen other than webview and home back to the home list.
                if (menuItem.getItemId() == R.id.toolbar_ok) {
                    if (navController != null) {
                        if (navController.getCurrentDestination().getId() == R.id.nav_setari) {
                            try {
                                //reset scroll before confirmation edit !!!
                                reset_scrolls();
                                check_back();
                            } catch (Exception e) {
                            }
                        } else if (navController.getCurrentDestination().getId() == R.id.nav_surse) {
                            try {
                                SetariFeeds.save_feeds();
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                // Returning false marks the click as not consumed; the matching action above has
                // already run.
                return false;
            }
        });
        //set drawer
        drawer = binding.drawerLayout;
        navigationView = binding.navView;
        //set top level destinations
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home, R.id.nav_help, R.id.nav_setari, R.id.nav_farareclame, R.id.nav_abonament)
                .setOpenableLayout(drawer)
                .build();
        //set remaining nav destinations
        navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        // From here on the toolbar title and up arrow follow the NavController automatically.
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        //set navigation view
        NavigationUI.setupWithNavController(navigationView, navController);
        //set top appbar lock unlock
        navController.addOnDestinationChangedListener((controller, destination, arguments) ->
        {
            // On home the toolbar is removed from the layout entirely; on every other destination
            // it is shown again, and the visible items are recalculated for the new destination.
            if (destination.getId() == R.id.nav_home) {
                setDrawer_Locked();
                set_topbar_items();
            } else {
                setDrawer_UnLocked();
                set_topbar_items();
            }
        });
        //navigate top drawer menu click
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                // Being offline only shows a warning; the selected destination is still opened.
                if (!isNetworkAvailable()) {
                    main_activity_toast(context.getResources().getString(R.string.error_internet));
                }
                int id = menuItem.getItemId();
                spinner_off();
                boolean handled = true;
                if (id == R.id.nav_home) {
                    go_do_lista(false);
                } else if (id == R.id.nav_privacy) {
                    drawer.closeDrawer(Gravity.START);
                    if (context != null) {
                        show_privacy();
                    }
                } else if (id == R.id.nav_contact) {
                    drawer.closeDrawer(Gravity.START);
                    email_us();
                } else if (id == R.id.nav_surse_live) {
                    // Leaves live mode and enters edit mode, which also holds back interstitials
                    // in show_inter, then persists livemode and opens home.
                    livemode = false;
                    mod_edit = true;
                    save_pref_bool("v_on_livemode", livemode);
                    go_do_lista(false);
                } else if (id == R.id.nav_help) {
                    navController.navigate(R.id.nav_help);
                } else if (id == R.id.nav_setari) {
                    navController.navigate(R.id.nav_setari);
                } else if (id == R.id.nav_surse) {
                    navController.navigate(R.id.nav_surse);
                } else if (id == R.id.nav_help) {
                    navController.navigate(R.id.nav_help);
                } else if (id == R.id.nav_share) {
                    shareaction();
                } else if (id == R.id.nav_nota) {
                    rate_app();
                } else if (id == R.id.nav_ads) {
                    navController.navigate(R.id.nav_farareclame);
                } else if (id == R.id.nav_subs) {
                    navController.navigate(R.id.nav_abonament);
                } else {
                    handled = false;
                }
                // The drawer closes for every item, including unhandled ones.
                drawer.closeDrawer(Gravity.START);
                return handled;
            }
        });
        // Raises the navigation view to the top of its parent's drawing and touch order.
        navigationView.bringToFront();
    }

    /**
     * The order of setup steps matters: metrics, then resources derived from them, then cached
     * views, then preferences, then night mode, ads, billing and navigation. Nothing may use the
     * static context before it is assigned as the first step.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        //SET LAYOUT VIEW
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // get_the_metrics sets sw and scdi, which start_resources needs for hpad, maxtext and
        // header_height.
        get_the_metrics();
        start_resources();
        // start_static_settings saves a scroll of 0 before get_prefs reads it, so a restore at
        // cold start always yields 0.
        start_static_settings();
        // get_prefs supplies v_on_night and arata_ads, which the next steps read.
        get_prefs(context);
        //SET DarkMode
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            UiModeManager manager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
            if (v_on_night) {
                manager.setApplicationNightMode(UiModeManager.MODE_NIGHT_YES);
            } else {
                manager.setApplicationNightMode(UiModeManager.MODE_NIGHT_NO);
            }
        } else {
            if (v_on_night) {
                AppCompatDelegate.setDefaultNightMode(
                        AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                AppCompatDelegate.setDefaultNightMode(
                        AppCompatDelegate.MODE_NIGHT_NO);
            }
        }
        //START
        start_the_ads();
        toolbar = binding.appBarMain.toolbar;
        // Keeps order identifiers from a notification that launched the activity.
        handleIntent(getIntent());
        //START BILLING AFTER EVERYTHING
        bp = new BillingProcessor(this, getResources().getString(R.string.gp_license), this);
        bp.initialize();
        set_navigation_drawer();
        // Needs app_text and v_im_size from get_prefs and sw from the metrics.
        actual_text_sizes();
        start_the_app();
    }

    /**
     * Runs only while ads are allowed. The consent info is refreshed, the form is shown when
     * required, and the SDK is initialized once consent allows requests. The SDK is also
     * initialized immediately in parallel; the atomic flag in initializeMobileAdsSdk makes the
     * second call a no-op.
     */
    public void start_the_ads() {
        if (arata_ads) {
            ConsentRequestParameters params = new ConsentRequestParameters
                    .Builder()
                    .build();
            consentInformation = UserMessagingPlatform.getConsentInformation(this);
            consentInformation.requestConsentInfoUpdate(this, params,
                    () -> {
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, formError -> {
                            if (consentInformation.canRequestAds()) {
                                initializeMobileAdsSdk();
                            }
                        });
                    },
                    formError -> {
                        // Handle the error.
                    });

            // Initialize the Google Mobile Ads SDK in parallel with the consent update.
            initializeMobileAdsSdk();
        }
    }

    /**
     * getAndSet returns the old value, so only the first call per activity instance continues past
     * this check.
     */
    private void initializeMobileAdsSdk() {
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        // Passes consent flags to the Vungle mediation SDK before Mobile Ads starts its adapters.
        VunglePrivacySettings.setGDPRStatus(true, "v1.0.0");
        VunglePrivacySettings.setCCPAStatus(true);
        // Initialize the Google Mobile Ads SDK on a background thread.
        new Thread(() -> MobileAds.initialize(this, initializationStatus -> {
            // Must be set before init_natives, which refuses to load until this flag is true;
            // banners and the interstitial start from the same callback.
            admob_initialised = true;
            //start adds
            init_natives();
            init_banners();
            init_inter_safe();
        })).start();
    }

    /**
     * Fills the static preferences and string fields and the padding sizes derived from screen
     * width. It must run after get_the_metrics, because sw and scdi feed the sizes computed here.
     */
    void start_resources() {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        list_sources = new HashMap<>();
        local_glink = "https://googleweblight.com/i?f=1&source=wax-wax&u=";
        // A value saved by update_app_settings wins over the built-in local link.
        glink = preferences.getString("glink", local_glink);
        zsb_host = getResources().getString(R.string.p_zsb_host);
        cat_custom = getResources().getString(R.string.p_cat_custom);
        appname = (String) getApplicationInfo().loadLabel(getPackageManager());
        eroare_net = getResources().getString(R.string.error_internet);
        blank_html = "about:blank";
        //text resources normal text always half
        mintext = 12;
        // Integer division: for sw 1080 this is 270.
        maxtext = sw / 4;
        app_text = normal_text;
        // Converted with the current scaledDensity, so header_height is in pixels, not sp.
        header_height = sp_to_px(40);
        //hpad is normal padding -default 17
        hpad = 17;
        // For sw 1080, 1080 / 23 is 46, which beats 16, so hpad becomes 46; for sw 320 the result
        // is 13 and hpad stays 17.
        if (sw / 23 > 16) {
            hpad = Math.round(sw / 23);
        }
        // The divisions are integer divisions before rounding, so hpad 46 gives ma 23 and mb 11,
        // and hpad 17 gives 8 and 4.
        ma = Math.round(hpad / 2);//half padding
        mb = Math.round(hpad / 4); //quater padding
    }

    void start_the_app() {
    }

    /**
     * Caches views, animations and colors in static fields for static helpers. It must follow
     * setContentView, since the views come from findViewById. Colors resolve against the current
     * night mode, so they match the theme only for the activity instance that loaded them.
     */
    void start_static_settings() {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        anim_loading_simple = (RelativeLayout) findViewById(R.id.anim_loading_simple);
        toast_container = (RelativeLayout) findViewById(R.id.popup_toast);
        ad_hoc_toast_textview = (TextView) findViewById(R.id.toast_text);
        popup_ok = (Button) findViewById(R.id.popup_ok);
        anim_from_left = AnimationUtils.loadAnimation(this, R.anim.from_left);
        anim_from_right = AnimationUtils.loadAnimation(this, R.anim.from_right);
        anim_from_top = AnimationUtils.loadAnimation(this, R.anim.from_top);
        anim_from_bottom = AnimationUtils.loadAnimation(this, R.anim.from_bottom);
        anim_fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        anim_fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        anim_max = AnimationUtils.loadAnimation(this, R.anim.maximize);
        anim_appear = AnimationUtils.loadAnimation(this, R.anim.appear);
        anim_slide_in = AnimationUtils.loadAnimation(this, R.anim.slide_in);
        anim_slide_down = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        anim_shake_up = AnimationUtils.loadAnimation(this, R.anim.shake_up);
        anim_shake_longer = AnimationUtils.loadAnimation(this, R.anim.shake_longer);
        col_white = ContextCompat.getColor(this, R.color.colorWhite);
        col_white_always = ContextCompat.getColor(this, R.color.colorWhiteAlways);
        col_green = ContextCompat.getColor(this, R.color.colorGreenb);
        col_dkgray = ContextCompat.getColor(this, R.color.colorDkGray);
        col_ltgray = ContextCompat.getColor(this, R.color.colorLtGray);
        col_mdgray = ContextCompat.getColor(this, R.color.colorMdGray);
        col_bg = ContextCompat.getColor(this, R.color.colorBg);
        col_bgB = ContextCompat.getColor(this, R.color.colorBgb);
        col_brand = ContextCompat.getColor(this, R.color.colorBrand);
        col_black = ContextCompat.getColor(this, R.color.colorBlack);
        col_black_overlay = ContextCompat.getColor(this, R.color.colorBlackOverlay);
        col_white_overlay = ContextCompat.getColor(this, R.color.colorWhiteOverlay);
        col_black_light = ContextCompat.getColor(this, R.color.colorBlackLight);
        col_brandB = ContextCompat.getColor(this, R.color.colorBrandb);
        col_brandC = ContextCompat.getColor(this, R.color.colorBrandc);
        col_brandD = ContextCompat.getColor(this, R.color.colorBrandd);
        col_brandE = ContextCompat.getColor(this, R.color.colorBrande);
        animShake = AnimationUtils.loadAnimation(this, R.anim.shake);
        //values for reset return
        scroll = 0;
        // The saved scroll is overwritten with 0 here; later restores read what onPause writes.
        save_pref_int_context(context, "scroll", scroll);
    }

    /**
     * Opens the store app through the market scheme and falls back to the web listing when no
     * activity handles it; a failure of the fallback is not caught.
     */
    private void rate_app() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY with NEW_DOCUMENT and MULTIPLE_TASK opens the store as a separate task that
        // is not kept when the user leaves it.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * Recomputes text and image sizes from app_text, v_im_size and the window metrics; onResume
     * calls it again so changes to those take effect. An exception leaves fields computed before
     * the failure updated and the rest unchanged.
     */
    private void actual_text_sizes() {
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            density = metrics.density;
            scdi = metrics.scaledDensity;
            sw = metrics.widthPixels;
            sh = metrics.heightPixels;
            // With app_text 14 these are 7 and 3, since the divisions happen on ints before
            // rounding.
            app_text_d = Math.round(app_text / 2);
            app_text_p = Math.round(app_text / 4);
            // With app_text 14: 42 / 2 gives 21, so header, subheader and title fonts become 21,
            // 20 and 17.
            int mys = Math.round((app_text * 3) / 2);
            h_font_size = mys;
            s_font_size = mys - 1;
            t_font_size = mys - 4;
            //for images - str
            px_im_size_w = Math.round(sw * v_im_size / 100);
            get_px_im_size_h();
            // Scales a base of 110 by the chosen size against the default: app_text 14 gives 110,
            // app_text 16 gives 1760 / 14, which is 125.
            w_font = Math.round(110 * app_text / normal_text); //works for webwiew too!!!!
            // Twice the converted text size, so icons grow with the chosen text size.
            ic_size = sp_to_px(app_text) * 2;
        } catch (Exception e) {
        }
    }

    /**
     * Animates the vertical scroll of view from one offset to another, with a duration in ms equal
     * to the distance in px, so 600 px takes 600 ms. The overshoot interpolator passes the target
     * and settles back. Calls are ignored while an animation runs or when the offsets are equal.
     */
    static void startScrolling(ViewGroup view, int from, int to) {
        if (from != to && mAnimator == null) {
            mIsScrolling.set(true);
            mAnimator = new ValueAnimator();
            mAnimator.setInterpolator(new OvershootInterpolator());
            mAnimator.setDuration(Math.abs(to - from));
            mAnimator.setIntValues(from, to);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    view.scrollTo(0, (Integer) animation.getAnimatedValue());
                }
            });
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Clearing mAnimator on end is what allows the next startScrolling call to
                    // run.
                    mIsScrolling.set(false);
                    mAnimator = null;
                }
            });
            mAnimator.start();
        }
    }

    /**
     * ValueAnimator.cancel also delivers onAnimationEnd, so the end listener clears the flag and
     * the animator.
     */
    static void stopScrolling() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    /**
     * Opens the drawer when closed and closes it when open, always on the start side.
     */
    @Override
    public void toggleDrawer() {
        if (drawer != null) {
            if (drawer.isDrawerOpen(Gravity.START)) {
                drawer.closeDrawer(Gravity.START);
            } else {
                drawer.openDrawer(Gravity.START);
            }
        }
    }

    @Override
    public void toolbar_title(String title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    /**
     * Only hides the toolbar; the drawer lock mode itself is not changed.
     */
    @Override
    public void setDrawer_Locked() {
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDrawer_UnLocked() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies a fixed visibility table per destination: home shows nothing; webview shows open,
     * share and one JavaScript toggle; the single list shows reload; settings shows confirm;
     * sources shows reload and confirm; any other destination shows nothing. findItem returns null
     * for missing items, so each lookup is checked.
     */
    @Override
    public void set_topbar_items() {
        if (navController != null) {
            if (binding.appBarMain.toolbar != null) {
                Menu menu = binding.appBarMain.toolbar.getMenu();
                if (menu != null) {
                    if (navController.getCurrentDestination().getId() == R.id.nav_home) {
                        MenuItem toolbar_ope = menu.findItem(R.id.toolbar_ope);
                        if (toolbar_ope != null) {
                            toolbar_ope.setVisible(false);
                        }
                        MenuItem toolbar_reload = menu.findItem(R.id.toolbar_reload);
                        if (toolbar_reload != null) {
                            toolbar_reload.setVisible(false);
                        }
                        MenuItem toolbar_share = menu.findItem(R.id.toolbar_share);
                        if (toolbar_share != null) {
                            toolbar_share.setVisible(false);
                        }
                        MenuItem toolbar_ok = menu.findItem(R.id.toolbar_ok);
                        if (toolbar_ok != null) {
                            toolbar_ok.setVisible(false);
                        }
                        MenuItem toolbar_java_on = menu.findItem(R.id.toolbar_java_on);
                        if (toolbar_java_on != null) {
                            toolbar_java_on.setVisible(false);
                        }
                        MenuItem toolbar_java_off = menu.findItem(R.id.toolbar_java_off);
                        if (toolbar_java_off != null) {
                            toolbar_java_off.setVisible(false);
                        }
                    } else if (navController.getCurrentDestination().getId() == R.id.nav_webview) {
                        MenuItem toolbar_ope = menu.findItem(R.id.toolbar_ope);
                        if (toolbar_ope != null) {
                            toolbar_ope.setVisible(true);
                        }
                        MenuItem toolbar_share = menu.findItem(R.id.toolbar_share);
                        if (toolbar_share != null) {
                            toolbar_share.setVisible(true);
                        }
                        MenuItem toolbar_reload = menu.findItem(R.id.toolbar_reload);
                        if (toolbar_reload != null) {
                            toolbar_reload.setVisible(false);
                        }
                        MenuItem toolbar_ok = menu.findItem(R.id.toolbar_ok);
                        if (toolbar_ok != null) {
                            toolbar_ok.setVisible(false);
                        }
                        // The "on" item represents the current enabled state and is the one tapped
                        // to disable, which is why exactly one of the pair is visible.
                        if (v_on_java) {
                            MenuItem toolbar_java_on = menu.findItem(R.id.toolbar_java_on);
                            if (toolbar_java_on != null) {
                                toolbar_java_on.setVisible(true);
                            }
                            MenuItem toolbar_java_off = menu.findItem(R.id.toolbar_java_off);
                            if (toolbar_java_off != null) {
                                toolbar_java_off.setVisible(false);
                            }
                        } else {
                            MenuItem toolbar_java_on = menu.findItem(R.id.toolbar_java_on);
                            if (toolbar_java_on != null) {
                                toolbar_java_on.setVisible(false);
                            }
                            MenuItem toolbar_java_off = menu.findItem(R.id.toolbar_java_off);
                            if (toolbar_java_off != null) {
                                toolbar_java_off.setVisible(true);
                            }
                        }
                    } else if (navController.getCurrentDestination().getId() == R.id.nav_solo) {
                        MenuItem toolbar_ope = menu.findItem(R.id.toolbar_ope);
                        if (toolbar_ope != null) {
                            toolbar_ope.setVisible(false);
                        }
                        MenuItem toolbar_share = menu.findItem(R.id.toolbar_share);
                        if (toolbar_share != null) {
                            toolbar_share.setVisible(false);
                        }
                        MenuItem toolbar_reload = menu.findItem(R.id.toolbar_reload);
                        if (toolbar_reload != null) {
                            toolbar_reload.setVisible(true);
                        }
                        MenuItem toolbar_ok = menu.findItem(R.id.toolbar_ok);
                        if (toolbar_ok != null) {
                            toolbar_ok.setVisible(false);
                        }
                        MenuItem toolbar_java_on = menu.findItem(R.id.toolbar_java_on);
                        if (toolbar_java_on != null) {
                            toolbar_java_on.setVisible(false);
                        }
                        MenuItem toolbar_java_off = menu.findItem(R.id.toolbar_java_off);
                        if (toolbar_java_off != null) {
                            toolbar_java_off.setVisible(false);
                        }
                    } else if (navController.getCurrentDestination().getId() == R.id.nav_setari) {
                        MenuItem toolbar_ope = menu.findItem(R.id.toolbar_ope);
                        if (toolbar_ope != null) {
                            toolbar_ope.setVisible(false);
                        }
                        MenuItem toolbar_share = menu.findItem(R.id.toolbar_share);
                        if (toolbar_share != null) {
                            toolbar_share.setVisible(false);
                        }
                        MenuItem toolbar_reload = menu.findItem(R.id.toolbar_reload);
                        if (toolbar_reload != null) {
                            toolbar_reload.setVisible(false);
                        }
                        MenuItem toolbar_ok = menu.findItem(R.id.toolbar_ok);
                        if (toolbar_ok != null) {
                            toolbar_ok.setVisible(true);
                        }
                        MenuItem toolbar_java_on = menu.findItem(R.id.toolbar_java_on);
                        if (toolbar_java_on != null) {
                            toolbar_java_on.setVisible(false);
                        }
                        MenuItem toolbar_java_off = menu.findItem(R.id.toolbar_java_off);
                        if (toolbar_java_off != null) {
                            toolbar_java_off.setVisible(false);
                        }
                    } else if (navController.getCurrentDestination().getId() == R.id.nav_surse) {
                        MenuItem toolbar_ope = menu.findItem(R.id.toolbar_ope);
                        if (toolbar_ope != null) {
                            toolbar_ope.setVisible(false);
                        }
                        MenuItem toolbar_share = menu.findItem(R.id.toolbar_share);
                        if (toolbar_share != null) {
                            toolbar_share.setVisible(false);
                        }
                        MenuItem toolbar_reload = menu.findItem(R.id.toolbar_reload);
                        if (toolbar_reload != null) {
                            toolbar_reload.setVisible(true);
                        }
                        MenuItem toolbar_ok = menu.findItem(R.id.toolbar_ok);
                        if (toolbar_ok != null) {
                            toolbar_ok.setVisible(true);
                        }
                        MenuItem toolbar_java_on = menu.findItem(R.id.toolbar_java_on);
                        if (toolbar_java_on != null) {
                            toolbar_java_on.setVisible(false);
                        }
                        MenuItem toolbar_java_off = menu.findItem(R.id.toolbar_java_off);
                        if (toolbar_java_off != null) {
                            toolbar_java_off.setVisible(false);
                        }
                    } else {
                        MenuItem toolbar_ope = menu.findItem(R.id.toolbar_ope);
                        if (toolbar_ope != null) {
                            toolbar_ope.setVisible(false);
                        }
                        MenuItem toolbar_reload = menu.findItem(R.id.toolbar_reload);
                        if (toolbar_reload != null) {
                            toolbar_reload.setVisible(false);
                        }
                        MenuItem toolbar_share = menu.findItem(R.id.toolbar_share);
                        if (toolbar_share != null) {
                            toolbar_share.setVisible(false);
                        }
                        MenuItem toolbar_ok = menu.findItem(R.id.toolbar_ok);
                        if (toolbar_ok != null) {
                            toolbar_ok.setVisible(false);
                        }
                        MenuItem toolbar_java_on = menu.findItem(R.id.toolbar_java_on);
                        if (toolbar_java_on != null) {
                            toolbar_java_on.setVisible(false);
                        }
                        MenuItem toolbar_java_off = menu.findItem(R.id.toolbar_java_off);
                        if (toolbar_java_off != null) {
                            toolbar_java_off.setVisible(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the in-layout message box rather than a system Toast; it stays until OK is tapped,
     * unlike main_activity_toast, which hides itself. ad_hoc_toast_textview is found together with
     * toast_container, so checking the container covers both.
     */
    @Override
    public void toast(String msg) {
        if (toast_container != null) {
            ad_hoc_toast_textview.setText(msg);
            toast_container.setVisibility(View.VISIBLE);
            //wire basic button
            if (popup_ok != null) {
                popup_ok.startAnimation(anim_appear);
                popup_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hide_ad_hoc_toast();
                    }
                });
            }
        }
    }

    /**
     * Like toast, but tapping OK also switches to screen newec. ecrancurent already falls back to
     * home on errors, so the rethrow only happens when that fallback itself fails.
     */
    @Override
    public void toast_go(String msg, int newec) {
        if (toast_container != null) {
            ad_hoc_toast_textview.setText(msg);
            toast_container.setVisibility(View.VISIBLE);
            //wire basic button
            if (popup_ok != null) {
                popup_ok.startAnimation(anim_appear);
                popup_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hide_ad_hoc_toast();
                        try {
                            ecrancurent(newec);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
            }
        }
    }

    /**
     * Counts rows of zsb_local whose selected flag is "1" plus every row of zsb_custom; either
     * table may be null and then contributes nothing.
     */
    private int cate_surse_total() {
        int total = 0;
        if (zsb_local != null && zsb_local[z_id] != null) {
            for (int i = 0; i < zsb_local[z_id].size(); i++) {
                if (zsb_local[z_selected].get(i).equals("1")) {
                    total++;
                }
            }
        }
        if (zsb_custom != null) {
            for (int i = 0; i < zsb_custom[z_id].size(); i++) {
                total++;
            }
        }
        return total;
    }

    /**
     * Instance entry point for MyDrawerController users; it wraps the static ecrancurent, whose
     * exception becomes unchecked.
     */
    @Override
    public void super_ecrancurent(int newec) {
        try {
            ecrancurent(newec);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Needs start_static_settings to have found the container.
     */
    private static void hide_ad_hoc_toast() {
        toast_container.setVisibility(View.GONE);
    }

    /**
     * Fades the message in over 200 ms; when the fade ends a 4250 ms timer hides it, and OK hides
     * it earlier. The 1 ms tick interval does no work, since onTick is empty.
     */
    public static void main_activity_toast(String msg) {
        if (toast_container != null) {
            final AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(200);
            fadeIn.setFillAfter(true);
            fadeIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    new CountDownTimer(4250, 1) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            hide_ad_hoc_toast();
                        }
                    }.start();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            ad_hoc_toast_textview.setText(msg);
            toast_container.setVisibility(View.VISIBLE);
            ad_hoc_toast_textview.startAnimation(fadeIn);
            if (popup_ok != null) {
                popup_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hide_ad_hoc_toast();
                    }
                });
            }
        }
    }

    /**
     * Same behaviour as main_activity_toast, kept as a separate entry point for static callers.
     */
    public static void static_main_activity_toast(String msg) {
        if (toast_container != null) {
            final AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(200);
            fadeIn.setFillAfter(true);
            fadeIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    new CountDownTimer(4250, 1) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            hide_ad_hoc_toast();
                        }
                    }.start();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            ad_hoc_toast_textview.setText(msg);
            toast_container.setVisibility(View.VISIBLE);
            ad_hoc_toast_textview.startAnimation(fadeIn);
            if (popup_ok != null) {
                popup_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hide_ad_hoc_toast();
                    }
                });
            }
        }
    }

    /**
     * Shows the stored offline message only when no connection is active.
     */
    public static void eroare_internet() {
        if (!isNetworkAvailable()) {
            main_activity_toast(eroare_net);
        }
    }

    /**
     * Changes visibility directly, so it must be called on the UI thread.
     */
    @Override
    public void spinner_on() {
        if (anim_loading_simple != null) {
            anim_loading_simple.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Can be called from any thread: runOnUiThread runs the change at once on the UI thread and
     * posts it from elsewhere. It needs the static activity to be set.
     */
    @Override
    public void spinner_off() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (anim_loading_simple != null) {
                    anim_loading_simple.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Static twin of spinner_on, with the same UI thread requirement.
     */
    public static void static_spinner_on() {
        if (anim_loading_simple != null) {
            anim_loading_simple.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static twin of spinner_off, usable from background callbacks.
     */
    public static void static_spinner_off() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (anim_loading_simple != null) {
                    anim_loading_simple.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * commit writes synchronously; nothing is saved when preferences is still null.
     */
    public static void save_pref_string(String key, String value) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            editor.commit();
        }
    }

    /**
     * Unlike save_pref_string there is no null check: preferences must already be set, and a null
     * value fails when it is unboxed.
     */
    public static void save_pref_bool(String key, Boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Maps status codes -1, 0, 1 and 2 to fixed labels and anything else to an empty string;
     * status must not be null.
     */
    public static String get_status_text(String status) {
        if (status.equals("-1")) {
            return "Anulat\u0103";
        } else if (status.equals("0")) {
            return "Nou\u0103";
        } else if (status.equals("1")) {
            return "Efectuat\u0103";
        } else if (status.equals("2")) {
            return "Expediat\u0103";
        }
        return "";
    }

    /**
     * Needs at least eight elements; a "1" at index 7 wins over index 6, which then decides
     * between the "0" and "1" labels, and any other input yields an empty string.
     */
    public static String get_factura_status_text(String[] factura) {
        if (factura != null && factura.length > 7) {
            if (factura[7].equals("1")) {
                return "Anulat\u0103";
            }
            if (factura[6].equals("0")) {
                return "Neachitat\u0103";
            }
            if (factura[6].equals("1")) {
                return "Pl\u0103tit\u0103";
            }
        }
        return "";
    }

    /**
     * Same codes as the array form, with "-" for anything unknown.
     */
    public static String get_factura_status_simple(String status) {
        if (status.equals("-1")) {
            return "Anulat\u0103";
        } else if (status.equals("0")) {
            return "Neachitat\u0103";
        } else if (status.equals("1")) {
            return "Pl\u0103tit\u0103";
        }
        return "-";
    }

    /**
     * Reloads every setting from preferences and resets the ad timing baselines; onCreate and
     * every onResume call it, so values written by other screens are picked up on return. The
     * source tables load first because they set preferences if it is still null.
     */
    void get_prefs(Context lc) {
        get_zsb_local(lc);
        get_zsb_custom(lc);
        preferences = PreferenceManager.getDefaultSharedPreferences(lc);
        v_on_privacy = preferences.getBoolean("v_on_privacy", false);
        arata_ads = preferences.getBoolean("v_on_arata_ads", true);
        preferences = PreferenceManager.getDefaultSharedPreferences(lc);
        local_glink = "https://googleweblight.com/i?f=1&source=wax-wax&u=";
        glink = preferences.getString("glink", local_glink);
        app_text = preferences.getInt("app_text", normal_text);
        v_on_interval_ad = preferences.getInt("v_on_interval_ad", 120);
        v_on_interval_native = preferences.getInt("v_on_interval_native", min_interval_native);
        v_on_limita_api = preferences.getInt("v_on_limita_api", v_on_limita_api);
        v_on_api = preferences.getInt("v_on_api", 0);
        v_on_live = preferences.getInt("v_on_live", default_v_on_live);
        // live_available simply mirrors whether v_on_live is exactly 1.
        if (v_on_live == 1) {
            live_available = true;
        } else {
            live_available = false;
        }
        // Values above 1 are clamped, so a stored 2 selects api_west like 1 does; 0 or a negative
        // value selects api_east.
        if (v_on_api > 1) {
            v_on_api = 1;
        }
        if (v_on_api == 1) {
            current_api = api_west;
        } else {
            current_api = api_east;
        }
        v_on_sort = preferences.getInt("v_on_sort", 0);
        v_on_images = preferences.getBoolean("v_on_images", true);
        v_im_size = preferences.getInt("v_im_size", init_im_size);
        v_on_desc = preferences.getBoolean("v_on_desc", true);
        v_on_noti = preferences.getBoolean("v_on_noti", true);
        v_on_java = preferences.getBoolean("v_on_java", true);
        // The date setting is forced on regardless of what was stored.
        v_on_date = true;
        v_on_sim = preferences.getBoolean("v_on_sim", true);
        v_on_mobil = preferences.getBoolean("v_on_mobil", false);
        v_on_layout = preferences.getInt("v_on_layout", v_on_default_layout);
        v_on_night = preferences.getBoolean("v_on_night", false);
        v_on_textsize = preferences.getBoolean("v_on_textsize", true);
        v_on_vpd = preferences.getBoolean("v_on_vpd", false);
        livemode = preferences.getBoolean("v_on_livemode", true);
        arata_ads = preferences.getBoolean("v_on_arata_ads", true);
        consentads = preferences.getBoolean("consentads", true);
        scfeeds = preferences.getString("newcfeeds", "");
        today_rew = preferences.getString(pref_today_rew, default_today_rew);
        today_rew_shown = preferences.getString(pref_today_rew_shown, default_today_rew_shown);
        start_tip_livebutton = preferences.getBoolean("start_tip_livebutton", true);
        old_vpd_set = preferences.getBoolean("old_vpd_set", false);
        // One-time migration: the first run with this code turns off v_on_mobil and v_on_vpd if
        // mobile was on, and in either case marks old_vpd_set so it never runs again.
        if (!old_vpd_set) {
            if (v_on_mobil) {
                save_pref_bool("old_vpd_set", true);
                v_on_mobil = false;
                save_pref_bool("v_on_mobil", v_on_mobil);
                v_on_vpd = false;
                save_pref_bool("v_on_vpd", v_on_vpd);
            } else {
                save_pref_bool("old_vpd_set", true);
            }
        }
        v_on_tooltip_inceput = preferences.getBoolean("v_on_tooltip_inceput", v_on_tooltip_inceput_init);
        // The facebook and admob baselines are placed 2 × min_request (20 s) in the past so their
        // throttles pass immediately.
        fb_acum = System.currentTimeMillis() / 1000;
        fb_fost = fb_acum - min_request * 2;
        adm_acum = System.currentTimeMillis() / 1000;
        adm_fost = (adm_acum - min_request * 2);
        inter_acum = System.currentTimeMillis() / 1000;
        banner_acum = System.currentTimeMillis() / 1000;
        // inter_req becomes now, so requestNewInterstitial does nothing for min_request seconds
        // after each start or resume, while banner_req is 20 s in the past.
        inter_req = inter_acum;
        banner_req = inter_acum - min_request * 2;
        long now_s = System.currentTimeMillis() / 1000;
        resume_after = false;
        // With a stored inter_fost of 1000 and now 1200, 200 is below 300, so resume_after is set
        // and the saved scroll is restored.
        inter_fost = preferences.getLong("inter_fost", now_s);
        if (inter_acum - inter_fost < interval_resume_inter) {
            resume_after = true;
            scroll = preferences.getInt("scroll", 0);
        }
        // Equality with now_s means the key was missing and the default was used, so the current
        // time is stored as the first show time; a first interstitial then waits a full
        // v_on_interval_ad after first launch.
        if (inter_fost == now_s) {
            //not set yet (inital)
            save_pref_long_context(lc, "inter_fost", inter_fost);
        }
    }

    /**
     * Opens the default preferences from the given context, so it works even before the static
     * preferences field is set.
     */
    static void save_pref_int_context(Context lc, String name, int cvalue) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(lc);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(name, cvalue);
        editor.commit();
    }

    static void save_pref_long_context(Context lc, String name, long cvalue) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(lc);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putLong(name, cvalue);
        editor.commit();
    }

    /**
     * Relies on the static preferences being set.
     */
    private static void save_pref_int(String name, int cvalue) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(name, cvalue);
        editor.commit();
    }

    /**
     * Short system toast in the bottom-right corner; it does nothing when context is null.
     */
    private static void mesaj_scurt(String cmsg) {
        if (context != null) {
            Toast t = Toast.makeText(context, cmsg, Toast.LENGTH_SHORT);
            t.setGravity(Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
            t.show();
        }
    }

    /**
     * Long system toast placed 10 sp from the right and 60 sp from the bottom. Below Android 11
     * the default toast view is restyled with the brand color and padding; from Android 11 getView
     * returns null for text toasts, which is why the styling is limited to older versions.
     */
    private static void short_toast_plus(String cmsg) {
        Toast t = Toast.makeText(context, cmsg, Toast.LENGTH_LONG);
        int margin = sp_to_px(60);
        int mh = sp_to_px(10);
        int mv = sp_to_px(5);
        t.setGravity(Gravity.BOTTOM | Gravity.RIGHT, mh, margin);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            ViewGroup group = (ViewGroup) t.getView();
            group.setBackgroundColor(col_brandB);
            group.setPadding(mv * 2, mv, mv * 2, mv);
        }
        t.show();
    }

    static void save_zsb_custom() {
        //save custom faved feeds
        Boolean isempty = true;
        // A non-empty table is serialized with Gson into the same column-of-lists JSON that
        // get_zsb_custom parses.
        if (!zsb_custom_empty()) {
            isempty = false;
            JsonArray array_zsbsave = array_to_json(zsb_custom);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("json_zsb_custom", array_zsbsave.toString());
            editor.commit();
        }
        if (isempty) {
            SharedPreferences.Editor editor = preferences.edit();
            // Putting null removes the key from preferences; get_zsb_custom is then called to read
            // the table back.
            editor.putString("json_zsb_custom", null);
            editor.commit();
            //reload from preferences
            get_zsb_custom(context);
        }
    }

    /**
     * Gson renders the array of string lists as a JSON array of string arrays, one inner array per
     * column.
     */
    static JsonArray array_to_json(ArrayList<String>[] array) {
        Gson gson = new GsonBuilder().create();
        return gson.toJsonTree(array).getAsJsonArray();
    }

    public static boolean isHttp(String url) {
        if (url.matches("^(http)://.*$")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Always opens the home destination; the destination listener then hides the toolbar.
     */
    static void go_do_lista(boolean from_start) {
        if (navController != null) {
            navController.navigate(R.id.nav_home);
        }
    }

    /**
     * Links with plain http open in an external browser, and a failure there is ignored; any other
     * link opens the in-app webview destination.
     */
    static void go_do_stire() {
        if (isHttp(cur_link)) {
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(cur_link));
                activity.startActivity(browserIntent);
            } catch (Exception e) {
            }
        } else {
            if (navController != null) {
                navController.navigate(R.id.nav_webview);
            }
        }
    }

    /**
     * Returns the MD5 digest as lowercase hex; the format width is digest length × 2, so the 16
     * byte digest is always padded to 32 characters. US-ASCII encodes each character to one byte,
     * so for ASCII input s.length() equals the byte count.
     */
    public static String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes(StandardCharsets.US_ASCII), 0, s.length());
            byte[] magnitude = digest.digest();
            BigInteger bi = new BigInteger(1, magnitude);
            return String.format("%0" + (magnitude.length << 1) + "x", bi);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Adds each element read as a string; an element that throws JSONException is logged and
     * skipped, so the result can be shorter than the input. A null array gives an empty list.
     */
    public static ArrayList<String> getJsonSimple(JSONArray jsonArray) {
        ArrayList<String> values = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    if (jsonArray.getString(i) != null) {
                        values.add(jsonArray.getString(i));
                    } else if (jsonArray.getInt(i) > 0) {
                        values.add("" + jsonArray.getInt(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return values;
    }

    /**
     * Opens the settings destination when navigation is ready.
     */
    static void go_do_setari() {
        if (navController != null) {
            navController.navigate(R.id.nav_setari);
        }
    }

    /**
     * Alias that opens home.
     */
    static void go_do_alege_live() {
        if (navController != null) {
            go_do_lista(false);
        }
    }

    /**
     * Opens the sources editing destination.
     */
    static void go_do_setfeeds() {
        if (navController != null) {
            navController.navigate(R.id.nav_surse);
        }
    }

    /**
     * Opens the single-list destination; both flags are accepted by the signature without
     * affecting where it goes.
     */
    static void go_lista_stiri(boolean fromnew, boolean fromstart) {
        if (navController != null) {
            navController.navigate(R.id.nav_solo);
        }
    }

    /**
     * Opens the subscription destination.
     */
    static void go_do_show_subs() {
        if (navController != null) {
            navController.navigate(R.id.nav_abonament);
        }
    }

    /**
     * Rebuilds a table from saved JSON: outer index i is the column and inner index j the row.
     * More than cate_coloane outer arrays throws ArrayIndexOutOfBoundsException, and a non-array
     * element throws JSONException to the caller.
     */
    public static ArrayList<String>[] local_json_to_array(JSONArray local) throws JSONException {
        //create new var
        ArrayList<String>[] zsb = new ArrayList[cate_coloane];
        for (int i = 0; i < cate_coloane; i++) {
            zsb[i] = new ArrayList<>();
        }
        if (local != null) {
            for (int i = 0; i < local.length(); i++) {
                JSONArray jsonZsb = local.getJSONArray(i);
                if (jsonZsb != null) {
                    for (int j = 0; j < jsonZsb.length(); j++) {
                        zsb[i].add("" + jsonZsb.getString(j));
                    }
                }
            }
        }
        // Tables saved without a live column get "1" for every row, so a saved table with ids
        // ["0","12","15"] gains z_live ["1","1","1"] and every entry counts as live.
        if (zsb[z_id] != null) {
            if (zsb[z_id].size() > 0) {
                if (zsb[z_live].size() <= 0) {
                    //missing live flags default to 1
                    zsb[z_live] = new ArrayList<>();
                    for (int i = 0; i < zsb[z_id].size(); i++) {
                        zsb[z_live].add("1");
                    }
                }
            }
        }
        return zsb;
    }

    /**
     * Same parsing and live default as local_json_to_array, used for the custom table.
     */
    public static ArrayList<String>[] local_custom_json_to_array(JSONArray local) throws JSONException {
        //create new var
        ArrayList<String>[] zsb = new ArrayList[cate_coloane];
        for (int i = 0; i < cate_coloane; i++) {
            zsb[i] = new ArrayList<>();
        }
        if (local != null) {
            for (int i = 0; i < local.length(); i++) {
                JSONArray jsonZsb = local.getJSONArray(i);
                if (jsonZsb != null) {
                    for (int j = 0; j < jsonZsb.length(); j++) {
                        zsb[i].add("" + jsonZsb.getString(j));
                    }
                }
            }
        }
        if (zsb[z_id] != null) {
            if (zsb[z_id].size() > 0) {
                if (zsb[z_live].size() <= 0) {
                    //missing live flags default to 1
                    zsb[z_live] = new ArrayList<>();
                    for (int i = 0; i < zsb[z_id].size(); i++) {
                        zsb[z_live].add("1");
                    }
                }
            }
        }
        return zsb;
    }

    /**
     * Converts a live news JSON array into eight parallel columns: title, description, pubDate,
     * link, source, source_id, image ("" when absent) and a "0" flag. At most limita_stiri_live
     * items (80) are read. getString throws when a required key is missing, and the catch then
     * stops processing, returning the rows collected so far.
     */
    public static ArrayList<String>[] json_to_array_live(JSONArray external) {
        //create new var
        ArrayList<String>[] xml_live = new ArrayList[8];
        for (int i = 0; i < 8; i++) {
            xml_live[i] = new ArrayList<>();
        }
        String title = null, desc = null, datum = null, link = null, sursa = null, sursa_id = null, image = null;
        if (external != null) {
            try {
                int total_stiri = external.length();
                if (total_stiri > limita_stiri_live) {
                    total_stiri = limita_stiri_live;
                }
                for (int i = 0; i < total_stiri; i++) {
                    title = external.getJSONObject(i).getString("title");
                    if (title != null) {
                        xml_live[0].add("" + title);
                    } else {
                        xml_live[0].add("");
                    }
                    desc = external.getJSONObject(i).getString("description");
                    if (desc != null) {
                        xml_live[1].add("" + desc);
                    } else {
                        xml_live[1].add("");
                    }
                    datum = external.getJSONObject(i).getString("pubDate");
                    if (datum != null) {
                        xml_live[2].add("" + datum);
                    } else {
                        xml_live[2].add("");
                    }
                    link = external.getJSONObject(i).getString("link");
                    if (link != null) {
                        xml_live[3].add("" + link);
                    } else {
                        xml_live[3].add("");
                    }
                    sursa = external.getJSONObject(i).getString("source");
                    if (sursa != null) {
                        xml_live[4].add("" + sursa);
                    } else {
                        xml_live[4].add("");
                    }
                    sursa_id = external.getJSONObject(i).getString("source_id");
                    if (sursa_id != null) {
                        xml_live[5].add("" + sursa_id);
                    } else {
                        xml_live[5].add("");
                    }
                    if (external.getJSONObject(i).has("image")) {
                        image = external.getJSONObject(i).getString("image");
                    } else {
                        image = null;
                    }
                    if (image != null) {
                        xml_live[6].add("" + image);
                    } else {
                        xml_live[6].add("");
                    }
                    xml_live[7].add("0");
                }
            } catch (Exception e) {
            }
        }
        return xml_live;
    }

    /**
     * Parses the server format: the first object of the array holds one parallel JSON array per
     * key, and each is copied into its z_* column. A missing key throws inside the try, so the
     * table comes back with only the columns filled before it.
     */
    public static ArrayList<String>[] json_to_array(JSONArray external, boolean new_added) {
        //create new var
        ArrayList<String>[] zsb = new ArrayList[cate_coloane];
        for (int i = 0; i < cate_coloane; i++) {
            zsb[i] = new ArrayList<>();
        }
        try {
            if (external != null) {
                JSONArray jsonZsb = external.getJSONObject(0).getJSONArray("id");
                for (int j = 0; j < jsonZsb.length(); j++) {
                    if (jsonZsb != null) {
                        zsb[z_id].add("" + jsonZsb.getString(j));
                    }
                }
                jsonZsb = external.getJSONObject(0).getJSONArray("Name");
                for (int j = 0; j < jsonZsb.length(); j++) {
                    if (jsonZsb != null) {
                        zsb[z_name].add("" + jsonZsb.getString(j));
                    }
                }
                jsonZsb = external.getJSONObject(0).getJSONArray("Url");
                for (int j = 0; j < jsonZsb.length(); j++) {
                    if (jsonZsb != null) {
                        zsb[z_url].add("" + jsonZsb.getString(j));
                    }
                }
                jsonZsb = external.getJSONObject(0).getJSONArray("buUrl");
                for (int j = 0; j < jsonZsb.length(); j++) {
                    if (jsonZsb != null) {
                        zsb[z_buurl].add("" + jsonZsb.getString(j));
                    }
                }
                jsonZsb = external.getJSONObject(0).getJSONArray("Selected");
                for (int j = 0; j < jsonZsb.length(); j++) {
                    if (jsonZsb != null) {
                        zsb[z_selected].add("" + jsonZsb.getString(j));
                    }
                }
                jsonZsb = external.getJSONObject(0).getJSONArray("Position");
                for (int j = 0; j < jsonZsb.length(); j++) {
                    String position_suffix = "";
                    //preserve new sources as last one added
                    if (new_added && j > 0) {
                        position_suffix = "." + System.currentTimeMillis();
                    }
                    if (jsonZsb != null) {
                        zsb[z_position].add("" + jsonZsb.getString(j) + position_suffix);
                    }
                }
                jsonZsb = external.getJSONObject(0).getJSONArray("mobile");
                for (int j = 0; j < jsonZsb.length(); j++) {
                    if (jsonZsb != null) {
                        zsb[z_mobile].add("" + jsonZsb.getString(j));
                    }
                }
                jsonZsb = external.getJSONObject(0).getJSONArray("category");
                for (int j = 0; j < jsonZsb.length(); j++) {
                    if (jsonZsb != null) {
                        //except first - name is all upp - minus
                        if (j > 0) {
                            // Every category after the first is lowercased with the English
                            // locale; the first keeps its case.
                            zsb[z_category].add("" + jsonZsb.getString(j).toLowerCase(Locale.ENGLISH));
                        } else {
                            zsb[z_category].add("" + jsonZsb.getString(j));
                        }
                    }
                }
                jsonZsb = external.getJSONObject(0).getJSONArray("actualizat");
                for (int j = 0; j < jsonZsb.length(); j++) {
                    if (jsonZsb != null) {
                        zsb[z_actualizat].add("" + jsonZsb.getString(j));
                    }
                }
            }
            // Server data has no live column, so each row is marked live with "1".
            if (zsb[z_id] != null) {
                if (zsb[z_id].size() > 0) {
                    for (int i = 0; i < zsb[z_id].size(); i++) {
                        zsb[z_live].add("1");
                    }
                }
            }
        } catch (Exception e) {
        }
        return zsb;
    }

    /**
     * Returns null for a null or malformed string, with the parse error logged.
     */
    private static JSONArray json_saved_to_jsonarray(String json) {
        JSONArray response = null;
        if (json != null) {
            try {
                response = new JSONArray(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return response;
    }

    /**
     * True when the custom table, its id column or any row is missing.
     */
    public static Boolean zsb_custom_empty() {
        Boolean response_custom = true;
        if (zsb_custom != null) {
            if (zsb_custom[z_id] != null) {
                if (zsb_custom[z_id].size() > 0) {
                    response_custom = false;
                }
            }
        }
        return response_custom;
    }

    /**
     * Clears zsb_local before parsing, so a missing or malformed saved string leaves it null; the
     * live selection is rebuilt in every case.
     */
    public static void get_zsb_local(Context lc) {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(lc);
        }
        if (preferences != null) {
            json_zsb_saved = preferences.getString("json_zsb_saved", null);
            JSONArray zsbup = null;
            zsb_local = null;
            if (json_zsb_saved != null) {
                try {
                    zsbup = new JSONArray(json_zsb_saved);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (zsbup != null) {
                try {
                    zsb_local = local_json_to_array(zsbup);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            zsb_live_selected();
        }
    }

    /**
     * Collects ids whose row is not "0", whose live flag is "1" and whose selected flag is "1".
     * With ids ["0","12","15"], live ["1","1","0"] and selected ["1","1","1"], the result is
     * ["12"]. Any exception, such as a shorter column, is logged and leaves the ids gathered up to
     * that point.
     */
    private static void zsb_live_selected() {
        try {
            zsb_live_selected = new ArrayList<String>();
            if (zsb_local != null) {
                if (zsb_local[z_id] != null) {
                    if (zsb_local[z_id].size() > 0) {
                        for (int i = 0; i < zsb_local[z_id].size(); i++) {
                            if (!zsb_local[z_id].get(i).equals("0")) {
                                if (zsb_local[z_live] != null) {
                                    //live must be available and selected
                                    if (zsb_local[z_live].get(i) != null) {
                                        if (zsb_local[z_live].get(i).equals("1")) {
                                            if (zsb_local[z_selected].get(i).equals("1")) {
                                                zsb_live_selected.add(zsb_local[z_id].get(i));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike get_zsb_local, this keeps the previous zsb_custom when the saved string is missing or
     * does not parse.
     */
    public static void get_zsb_custom(Context lc) {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(lc);
        }
        if (preferences != null) {
            json_zsb_custom = preferences.getString("json_zsb_custom", null);
            JSONArray zsbup = null;
            if (json_zsb_custom != null) {
                try {
                    zsbup = new JSONArray(json_zsb_custom);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (zsbup != null) {
                try {
                    zsb_custom = local_custom_json_to_array(zsbup);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes zsb_local under the key get_zsb_local reads, using the given context rather than the
     * static preferences.
     */
    static void save_zsb_saved(Context lc) {
        //custom feeds save to saved
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(lc);
        JsonArray array_zsbsave = array_to_json(zsb_local);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("json_zsb_saved", array_zsbsave.toString());
        editor.commit();
    }

    /**
     * Moves entry cid to the place of tid in position order and returns zsb modified in place.
     * Sorted copies of id, position and name are built; the ids between the two slots are shifted
     * while the positions stay, then each id takes the position of its new slot. Sorted ids
     * [0,A,B,C] with positions [p0,p1,p2,p3], moving A onto C, give B p1, C p2 and A p3.
     */
    protected static ArrayList<String>[] switch_source(String cid, String tid, ArrayList<String>[] zsb, int dir) {
        ArrayList<String>[] switched = new ArrayList[3];
        for (int init = 0; init < 3; init++) {
            switched[init] = new ArrayList<>();
        }
        //will first sort them
        ArrayList<Integer> idx = sort_sources_position(zsb, true);
        // idx lists row indexes in ascending position order, so switched holds the table in sorted
        // order.
        for (int ind = 0; ind < zsb[z_id].size(); ind++) {
            switched[0].add(zsb[z_id].get(idx.get(ind)));
            switched[1].add(zsb[z_position].get(idx.get(ind)));
            switched[2].add(zsb[z_name].get(idx.get(ind)));
        }
        //move the source id to the target's place
        if (switched != null) {
            if (switched[0] != null) {
                if (switched[1] != null) {
                    if (switched[0].size() > 0 && switched[1].size() > 0) {
                        int findex = -1, toindex = -1;
                        // The search starts at sorted index 1, so the entry first in position
                        // order is never moved or used as a target.
                        for (int in = 1; in < idx.size(); in++) {
                            if (switched[0].get(in).equals(cid)) {
                                findex = in;
                                break;
                            }
                        }
                        if (findex >= 0) {
                            for (int in = 1; in < idx.size(); in++) {
                                if (switched[0].get(in).equals(tid)) {
                                    toindex = in;
                                    break;
                                }
                            }
                        }
                        if ((findex >= 0) & (toindex >= 0)) {
                            if (toindex != findex) {
                                // Moving down the list: the entries between shift one slot toward
                                // findex and the moved id lands on toindex.
                                if (toindex > findex) {
                                    String toid = switched[0].get(findex);
                                    for (int fi = findex; fi < toindex; fi++) {
                                        switched[0].set(fi, switched[0].get(fi + 1));
                                    }
                                    switched[0].set(toindex, toid);
                                } else {
                                    //set old to new
                                    String toid = switched[0].get(findex);
                                    // Moving up the list: the entries between shift one slot
                                    // toward findex and the moved id lands on toindex.
                                    for (int fi = findex; fi > toindex; fi--) {
                                        switched[0].set(fi, switched[0].get(fi - 1));
                                    }
                                    switched[0].set(toindex, toid);
                                }
                            }
                        }
                    }
                }
            }
        }
        //put back in original
        for (int init_raw = 0; init_raw < switched[0].size(); init_raw++) {
            // Each id receives the position value of the sorted slot it now occupies; position is
            // the only column rewritten.
            for (int ini = 0; ini < zsb[z_id].size(); ini++) {
                if (switched[0].get(init_raw).equals(zsb[z_id].get(ini))) {
                    zsb[z_position].set(ini, switched[1].get(init_raw));
                    break;
                }
            }
        }
        return zsb;
    }

    /**
     * Returns row indexes ordered by the position column; positions compare as strings, so "10"
     * sorts before "9". A copy of the column is passed because sort_int_by_string reorders the
     * values list in place.
     */
    private static ArrayList<Integer> sort_sources_position(ArrayList<String>[] local, boolean ascending) {
        ArrayList<Integer> response = new ArrayList<>();
        ArrayList<String> position = new ArrayList<>();
        for (int i = 0; i < local[z_id].size(); i++) {
            response.add(i);
        }
        for (int i = 0; i < local[z_position].size(); i++) {
            position.add(local[z_position].get(i));
        }
        response = sort_int_by_string(response, position, ascending);
        return response;
    }

    // sorts the strings, then replays the recorded comparison results on the index list
    private static ArrayList<Integer> sort_int_by_string(ArrayList<Integer> indexes, ArrayList<String> values, boolean ascending) {
        // indexes and values must have the same length; otherwise the replay reads past the
        // recorded results and get throws, or it uses results recorded for other pairs.
        ArrayList<Integer> sortingMethodReturns = new ArrayList<Integer>();
        if (ascending) {
            Collections.sort(values, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    int compareR = o1.compareTo(o2);
                    sortingMethodReturns.add(compareR);
                    return compareR;
                }
            });
        } else {
            Collections.sort(values, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    int compareR = (o2).compareTo(o1);
                    sortingMethodReturns.add(compareR);
                    return compareR;
                }
            });
        }
        // Collections.sort makes the same sequence of comparisons when it gets the same outcomes
        // on a list of equal length, so replaying the recorded results applies the same
        // permutation to the indexes. A fresh comparator instance starts jj at 0.
        Collections.sort(indexes, new Comparator<Integer>() {
            int jj = 0;

            @Override
            public int compare(Integer o1, Integer o2) {
                int current_return = sortingMethodReturns.get(jj);
                jj++;
                return current_return;
            }
        });
        return indexes;
    }

    /**
     * Maps screen codes to destinations: 0 sources editor, 1 home, 2 single list, 3 article, 4
     * settings, 5 email and 13 subscription; every other code goes home. An exception in any
     * branch also falls back to home, and only a failure of that fallback propagates.
     */
    public static void ecrancurent(int cec) throws Exception {
        try {
            if (cec == 0) {
                go_do_setfeeds();
            } else if (cec == 1) {
                go_do_alege_live();
            } else if (cec == 2) {
                go_lista_stiri(false, true);
            } else if (cec == 3) {
                go_do_stire();
            } else if (cec == 4) {
                go_do_setari();
            } else if (cec == 5) {
                email_us();
            } else if (cec == 13) {
                go_do_show_subs();
            } else {
                go_do_lista(true);
            }
        } catch (Exception e) {
            go_do_lista(true);
        }
    }

    /**
     * Runs every time the activity returns to the foreground. It stamps inter_resume, which holds
     * interstitials back for v_on_interval_ad_min seconds, reloads preferences and warns when
     * offline. It also clears all of the app's notifications, requests the server sources, clears
     * notification markers, recomputes sizes and re-checks the subscription.
     */
    @Override
    public void onResume() {
        super.onResume();
        inter_resume = System.currentTimeMillis() / 1000;
        if (context != null) {
            get_prefs(context);
        }
        if (!isNetworkAvailable()) {
            main_activity_toast(context.getResources().getString(R.string.error_internet));
        }
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
        // The server response is applied later, in async_after, when the request started here
        // completes.
        check_sources_updated(context);
        check_noti_open();
        actual_text_sizes();
        //refresh subscriptions
        try {
            refresh_subs();
            check_sub_ads_status();
        } catch (Exception e) {
        }
    }

    /**
     * Starts the source request from a background task; the request runs as a separate task, and
     * its result is handled in async_after, not in onPostExecute.
     */
    private void check_sources_updated(Context lc) {
        new AsyncTask<Void, Void, Void>() {
            JSONArray zsbup = null;

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    getzsbfeeds(lc, zsb_host);
                } catch (Exception e) {
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                if (zsbup != null) {
                    try {
                        do_update_sources(zsbup);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * Saves the order identifiers carried by a notification intent; missing extras and the value
     * "0" are not stored.
     */
    private void handleIntent(Intent intent) {
        String nroferta = intent.getStringExtra("nroferta");
        String nrcomanda = intent.getStringExtra("nrcomanda");
        if (nrcomanda != null || nroferta != null) {
            if (preferences == null) {
                preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
            }
            if (preferences != null) {
                if (nrcomanda != null && !nrcomanda.equals("0")) {
                    save_pref_string(pref_noti_open_comanda, nrcomanda);
                }
                if (nroferta != null && !nroferta.equals("0")) {
                    save_pref_string(pref_noti_open_oferta, nroferta);
                }
            }
        }
    }

    /**
     * Intents delivered to the running activity are handled the same way as the launch intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Both notification markers are read and then cleared, so each stored identifier lasts only
     * until the next resume.
     */
    private void check_noti_open() {
        preferences.getString(pref_noti_open_comanda, "");
        preferences.getString(pref_noti_open_oferta, "");
        save_pref_string(pref_noti_open_comanda, "");
        save_pref_string(pref_noti_open_oferta, "");
    }

    /**
     * The AppBarConfiguration decides whether up closes to a top-level screen; otherwise the
     * default behaviour applies.
     */
    @Override
    public boolean onSupportNavigateUp() {
        return NavigationUI.navigateUp(navController, mAppBarConfiguration) || super.onSupportNavigateUp();
    }

    /**
     * Reloads owned purchases from the store so an expired or cancelled subscription is reflected
     * by later status checks.
     */
    private void refresh_subs() {
        //refresh purchases to check expire
        if (bp != null) {
            bp.loadOwnedPurchasesFromGoogle();
        }
    }

    @Override
    public void onBillingError(int i, Throwable throwable) {

    }

    /**
     * Only the no-ads subscription matters: ads are switched off, then the app opens the
     * subscription screen when the ecrancurent field is 13, and home otherwise.
     */
    @Override
    public void onProductPurchased(String s, TransactionDetails transactionDetails) {
        if (s.equals(getResources().getString(R.string.sub_noads))) {
            update_sub_ads(true);
            if (ecrancurent == 13) {
                try {
                    ecrancurent(13);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    ecrancurent(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Restored purchase history is reconciled with the local ads flag.
     */
    @Override
    public void onPurchaseHistoryRestored() {
        check_sub_ads_status();
    }

    /**
     * Reloads purchases and reports the outcome with a toast; on success it opens the subscription
     * screen.
     */
    public static void restore_subs() {
        if (bp != null) {
            boolean response = bp.loadOwnedPurchasesFromGoogle();
            try {
                if (response) {
                    if (context != null) {
                        main_activity_toast(context.getResources().getString(R.string.sub_restored));
                    }
                    ecrancurent(13);
                } else {
                    if (context != null) {
                        main_activity_toast(context.getResources().getString(R.string.activeq));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The billing processor gets the first chance at results from its purchase flow; anything it
     * does not handle goes to the default handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The first status check happens only after billing is ready, since transaction details are
     * not available before that.
     */
    @Override
    public void onBillingInitialized() {
        refresh_subs();
        check_sub_ads_status();
    }

    /**
     * Collects a free-text message in a dialog and hands it to an email app addressed to the
     * contact address. The subject combines the app name, the name at index z_name of cur_zsb and
     * a fixed label. Without an email client a toast is shown instead.
     */
    public static void contact_us() {
        String title = context.getResources().getString(R.string.mesaj_us);
        String submit = context.getResources().getString(R.string.send);
        String cancel = context.getResources().getString(R.string.cancel);
        EditText input = new EditText(context);
        String cstring = "";
        if (cur_zsb != null) {
            if (cur_zsb.size() > 0) {
                cstring = cur_zsb.get(z_name);
            }
        }
        final String ms = appname + " " + cstring + " - " + context.getResources().getString(R.string.mesaj);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        input.setLines(6);
        input.setMaxLines(8);
        input.setMinLines(4);
        input.setSingleLine(false);
        input.setGravity(Gravity.CENTER_HORIZONTAL);
        input.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        input.setVerticalScrollBarEnabled(true);
        input.setMovementMethod(ScrollingMovementMethod.getInstance());
        input.setScrollBarStyle(EditText.SCROLLBARS_INSIDE_INSET);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setView(input);
        builder.setPositiveButton(submit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String send_message = input.getText().toString();
                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                        emailIntent.setData(Uri.parse("mailto:" + mainemail));
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, ms);
                        emailIntent.putExtra(Intent.EXTRA_TEXT, send_message);
                        try {
                            context.startActivity(Intent.createChooser(emailIntent, "Send email using"));
                        } catch (ActivityNotFoundException exception) {
                            static_main_activity_toast("No email clients!");
                        }
                    }
                })
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                })
                .show();
    }

    /**
     * Opens the email chooser with the app name as subject, set both in the mailto URI and as an
     * extra.
     */
    public static void email_us() {
        String subj = appname;
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:" + mainemail + "?subject=" + MainActivity.appname));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subj);
        try {
            context.startActivity(Intent.createChooser(emailIntent, "Send email using"));
        } catch (ActivityNotFoundException exception) {
            static_main_activity_toast("No email clients!");
        }
    }

    /**
     * Saves the pause time and the list scroll so get_prefs can restore the position on return,
     * and sets the notification flag.
     */
    @Override
    public void onPause() {
        super.onPause();
        long now_s = System.currentTimeMillis() / 1000;
        save_pref_long_context(context, "last_pause", now_s);
        save_pref_int_context(context, "scroll", scroll);
        save_pref_bool(pref_notif_run, true);
    }

    /**
     * Back is always consumed and routed through check_back; other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean response = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            check_back();
            response = true;
        } else {
            response = super.onKeyDown(keyCode, event);
        }
        return response;
    }

    /**
     * Back on webview may show an interstitial and then lets the fragment go back; home lets
     * HomeFragment decide; every other screen returns to home. navController must be ready.
     */
    public void check_back() {
        final int current_destination = navController.getCurrentDestination().getId();
        if (current_destination == R.id.nav_webview) {
            // exitByBackKey ignores exit requests within a second of this, so a back press that
            // leaves the webview does not also close the app.
            last_back_key = System.currentTimeMillis() / 1000;
            show_inter();
            TheWebviewFragment.onKeyDown_web();
        } else if (current_destination == R.id.nav_home) {
            HomeFragment.onKeyDown_home();
        } else {
            //all go back to lista stiri
            go_do_lista(false);
        }
    }

    /**
     * Sends the task to the background instead of finishing it, only when more than 1 s has passed
     * since the last webview back press. A press at 100 followed by a request at 101 is ignored,
     * while one at 102 moves the task back.
     */
    @Override
    public void exitByBackKey() {
        long now_key = System.currentTimeMillis() / 1000;
        if (preferences != null) {
            if (now_key - last_back_key > 1) {
                try {
                    if (context != null) {
                        context.moveTaskToBack(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Deletes the app cache directory, including the directory itself; any exception is ignored.
     */
    public void trimCache() {
        try {
            File dir = getCacheDir();
            if (dir != null && dir.isDirectory()) {
                deleteDir(dir);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth-first and stops at the first child that cannot be deleted, returning false and
     * leaving the rest. File.list returns null on an I/O error, and the resulting exception
     * reaches trimCache's catch.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * The cache is trimmed and the billing processor released before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        try {
            trimCache();
            if (bp != null) {
                bp.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Starts the purchase flow for the no-ads subscription; the outcome comes back through
     * onActivityResult and onProductPurchased.
     */
    public static void subscribe_to() {
        if (context != null) {
            if (bp != null) {
                bp.subscribe(activity, context.getResources().getString(R.string.sub_noads));
            }
        }
    }

    /**
     * Returns the store listing of the no-ads subscription, or null when billing or context is not
     * ready.
     */
    public static SkuDetails get_sub_ads() {
        SkuDetails response = null;
        if (context != null) {
            if (bp != null) {
                response = bp.getSubscriptionListingDetails(context.getResources().getString(R.string.sub_noads));
            }
        }
        return response;
    }

    /**
     * Treats the subscription as active only while it is set to renew, so a subscription whose
     * renewal is off reads as false.
     */
    public static boolean get_sub_ads_status() {
        boolean status = false;
        if (context != null) {
            if (bp != null) {
                TransactionDetails transactionDetails = bp.getSubscriptionTransactionDetails(context.getResources().getString(R.string.sub_noads));
                if (transactionDetails != null) {
                    try {
                        status = transactionDetails.purchaseInfo.purchaseData.autoRenewing;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return status;
    }

    /**
     * False whenever billing is not ready.
     */
    public static boolean is_sub_allowed() {
        boolean state = false;
        if (bp != null) {
            state = bp.isSubscriptionUpdateSupported();
        }
        return state;
    }

    /**
     * Calls update_sub_ads only when the local flag disagrees with the store. Not renewing while
     * ads are hidden turns ads back on, and renewing while ads show hides them. Passing arata_ads
     * works because in each branch it already holds the state the other side needs.
     */
    private void check_sub_ads_status() {
        // if found that purchase were canceled -> save locally as false
        boolean subscribed = false;
        if (bp != null) {
            TransactionDetails transactionDetails = bp.getSubscriptionTransactionDetails(getResources().getString(R.string.sub_noads));
            if (transactionDetails != null) {
                try {
                    subscribed = transactionDetails.purchaseInfo.purchaseData.autoRenewing;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                //not owned yet
            }
        }
        if (!subscribed) {
            //not active should double check
            if (arata_ads == false) {
                update_sub_ads(arata_ads);
            }//else ads already shown
        } else {
            //active - just double check
            if (arata_ads == true) {
                update_sub_ads(arata_ads);
            }//else ads already hidden
        }
    }

    /**
     * Fresh means the pool was completed less than 30 s ago: completed at 1000, it counts as fresh
     * at 1020 and stale at 1031. A missing key defaults to 60 s in the past, so the pool counts as
     * stale.
     */
    private static boolean valid_cached_natives() {
        long now = System.currentTimeMillis() / 1000;
        return now - preferences.getLong(pref_last_natives, now - interval_reget_natives * 2) < interval_reget_natives;
    }

    /**
     * Restarts the native pool when the SDK is ready and the pool is stale or empty. The list is
     * replaced by a new empty one, and the load chain starts after 2 s on a background thread.
     * Returns whether a restart happened.
     */
    public static boolean init_natives() {
        boolean started = false;
        boolean no_natives = !(native_ads_loaded != null && native_ads_loaded.size() > 0);
        long now = System.currentTimeMillis() / 1000;
        preferences.getLong(pref_last_natives, now - interval_reget_natives * 2);
        if (admob_initialised && (!valid_cached_natives() || no_natives)) {
            native_ads_loaded = new ArrayList<>();
            new Thread(() -> {
                try {
                    Thread.sleep(2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                load_native_ads();
            }).start();
            started = true;
        }
        return started;
    }

    /**
     * Creates the banner view in the standard size on phones and leaderboard size on tablets, then
     * starts loading after 4 s. banner_ads_loaded stays null until a banner actually loads.
     */
    public void init_banners() {
        banner_ads_loaded = null;
        banner_ads_empty = new AdView(context);
        if (!tablet) {
            banner_ads_empty.setAdSize(AdSize.BANNER);
        } else {
            banner_ads_empty.setAdSize(AdSize.LEADERBOARD);
        }
        banner_ads_empty.setAdUnitId(context.getResources().getString(R.string.banner_id));
        new Thread(() -> {
            try {
                Thread.sleep(4000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadBannerAd();
        }).start();
    }

    /**
     * Tops up the pool when init_natives did not restart it, the SDK is ready and fewer than
     * total_native_ads are held; loading starts after 4 s.
     */
    public static void add_natives() {
        if (!init_natives() && admob_initialised) {
            if (native_ads_loaded != null && total_native_ads > native_ads_loaded.size()) {
                new Thread(() -> {
                    try {
                        Thread.sleep(4000);
                    } catch (Exception e) {
                    }
                    load_native_ads();
                }).start();
            }
        }
    }

    /**
     * Loads into the shared banner view; loadAd is posted to the main looper because this runs on
     * the background thread from init_banners. A failed load leaves banner_ads_loaded null.
     */
    public static void loadBannerAd() {
        final AdView adView = banner_ads_empty;
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                banner_ads_loaded = new AdView(context);
                // After a successful load both static fields point to the same view, so users only
                // need to check banner_ads_loaded for null.
                banner_ads_loaded = banner_ads_empty;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            }
        });
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                adView.loadAd(new AdRequest.Builder().build());
            }
        }, 100);
    }

    /**
     * Each call requests one native ad, and each success schedules the next call 6 s later. Once
     * total_native_ads (6) are held, the next call stamps pref_last_natives instead, which
     * valid_cached_natives reads. A failed load ends the chain until add_natives or init_natives
     * starts it again.
     */
    public static void load_native_ads() {
        int loaded = native_ads_loaded != null ? native_ads_loaded.size() : 0;
        if (loaded < total_native_ads) {
            if (context != null) {
                AdLoader adLoader = new AdLoader.Builder(context, context.getResources().getString(R.string.native_id))
                        .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                                // Ads arriving after the activity is destroyed are destroyed at
                                // once instead of entering the pool.
                                if (activity.isDestroyed()) {
                                    nativeAd.destroy();
                                    return;
                                }
                                try {
                                    native_ads_loaded.add(nativeAd);
                                    // load the next one until the pool is full
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            load_native_ads();
                                        }
                                    }, 6000);
                                } catch (IndexOutOfBoundsException e) {
                                }
                            }
                        })
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                            }

                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                            }

                            @Override
                            public void onAdClicked() {
                            }

                            @Override
                            public void onAdImpression() {
                            }
                        })
                        .build();
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        } else {
            long now = System.currentTimeMillis() / 1000;
            save_pref_long_context(context, pref_last_natives, now);
        }
    }

    /**
     * true hides ads and persists the choice. false shows ads, persists the choice and reruns the
     * consent and SDK start; arata_ads is set first because start_the_ads checks it, and the SDK
     * itself initializes at most once per activity instance.
     */
    private void update_sub_ads(boolean state) {
        if (state) {
            //subscribed -> hide ads
            arata_ads = false;
            save_pref_bool("v_on_arata_ads", arata_ads);
        } else {
            //not subscribed -> show ads again
            arata_ads = true;
            start_the_ads();
            save_pref_bool("v_on_arata_ads", arata_ads);
        }
    }

    /**
     * Keeps a 3:2 width to height ratio with integer math: a width of 378 gives 756 / 3, which is
     * 252.
     */
    public void get_px_im_size_h() {
        px_im_size_h = Math.round(px_im_size_w * 2 / 3);
    }

    /**
     * Requests cal_api plus "getsource" with the key, the query and callback "no". A base URL with
     * plain http uses AsyncReqHttpMain and any other uses AsyncReqMain. Both start with code 100
     * on the thread pool executor, so they do not wait behind other AsyncTasks on the default
     * serial executor.
     */
    public static void get_surse(String cal_api, String query) {
        String cget = cal_api + "getsource";
        ArrayList<String[]> params = new ArrayList<String[]>();
        String[] api = new String[]{"key", "API_KEY_PLACEHOLDER"};
        String[] qu = new String[]{"q", query};
        String[] cl = new String[]{"callback", "no"};
        params.add(api);
        params.add(qu);
        params.add(cl);
        if (isHttp(cal_api)) {
            AsyncReqHttpMain retservice = new AsyncReqHttpMain(cget, params, 100);
            retservice.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            AsyncReqMain retservice = new AsyncReqMain(cget, params, 100);
            retservice.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * State 100 with a result is parsed as the server table and merged; a parse error is ignored.
     * State 0 switches to the other endpoint, and any other state only hides the spinner.
     */
    public static void async_after(Integer state, String result) {
        static_spinner_off();
        if (state == 100) {
            if (result != null) {
                try {
                    zsbfeeds = new JSONArray(result);
                    do_update_sources(zsbfeeds);
                } catch (JSONException e) {
                }
            }
        } else if (state == 0) {
            schimba_api(context);
        }
    }

    /**
     * Swaps between the east and west endpoints only when online and persists the choice. Only the
     * first switch refetches, because api_retried grows on every switch and nothing in this class
     * resets it: with api_retry 1, the second and later failures still swap the endpoint but
     * request nothing.
     */
    public static void schimba_api(Context lc) {
        if (isNetworkAvailable()) {
            if (v_on_api == 0) {
                v_on_api = 1;
                current_api = api_west;
            } else {
                v_on_api = 0;
                current_api = api_east;
            }
            save_pref_int_context(lc, "v_on_api", v_on_api);
            if (api_retried < api_retry) {
                getzsbfeeds(lc, zsb_host);
            }
            api_retried++;
        }
    }

    /**
     * Warns when offline, then requests the sources from the endpoint in use.
     */
    private static void getzsbfeeds(Context lc, String query) {
        eroare_internet();
        get_surse(current_api, query);
    }

    /**
     * The server table is merged into zsb_local; a bad timestamp aborts the merge and is only
     * logged.
     */
    private static void do_update_sources(JSONArray zsbup) throws JSONException {
        ArrayList<String>[] server_zsb = json_to_array(zsbup, false);
        if (server_zsb != null) {
            if (server_zsb[z_id] != null) {
                try {
                    fusion_zsb_upd(server_zsb, zsb_local);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * For each server row that exists in zsb_local, timestamps are compared. A newer server row
     * overwrites the local one and its name is queued for the notice, except id "0", which is
     * overwritten even when not newer. Rows missing locally are ignored. A timestamp that fails to
     * parse throws ParseException and stops the loop.
     */
    private static ArrayList<String>[] fusion_zsb_upd(ArrayList<String>[] server_zsb, ArrayList<String>[] local_zsb) throws ParseException {
        ArrayList<String>[] response = server_zsb;
        if ((server_zsb != null) & (local_zsb != null)) {
            //MM months, mm minutes, HH the 24-hour clock
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            ArrayList<String> fusion_zsb, update_server;
            ArrayList<String> notify = new ArrayList<>();
            if (server_zsb[z_id] != null) {
                if ((server_zsb[z_actualizat] != null) & (local_zsb[z_actualizat] != null)) {
                    for (int i = 0; i < server_zsb[z_actualizat].size(); i++) {
                        //if this selected
                        fusion_zsb = get_zsb_by_id(server_zsb[z_id].get(i), zsb_local);
                        if (fusion_zsb != null) {
                            if (fusion_zsb.size() > 0) {
                                update_server = get_zsb_by_id(server_zsb[z_id].get(i), server_zsb);
                                // Both timestamps must match yyyy-MM-dd HH:mm:ss; the later time
                                // wins, and an equal time counts as not newer.
                                Date updateDate = sdf.parse(server_zsb[z_actualizat].get(i));
                                Date localDate = sdf.parse(fusion_zsb.get(z_actualizat));
                                if (updateDate.getTime() > localDate.getTime()) {
                                    //actualizare -> only if data
                                    if (update_server != null) {
                                        if (update_server.size() > 0) {
                                            update_zsb_by_id(server_zsb[z_id].get(i), update_server);
                                            if (!server_zsb[z_id].get(i).equals("0")) {
                                                notify.add(server_zsb[z_name].get(i));
                                            }
                                        }
                                    }
                                } else {
                                    if (update_server != null) {
                                        if (update_server.size() > 0) {
                                            // The id "0" row carries app settings, so it is
                                            // applied on every fetch regardless of its timestamp.
                                            if (server_zsb[z_id].get(i).equals("0")) {
                                                update_zsb_by_id(server_zsb[z_id].get(i), update_server);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            //show notifications
            if (refresh_adapter) {
                // refresh_adapter is set by update_zsb_by_id only for non-zero rows, so the notice
                // and list reload happen only when a real source changed.
                refresh_adapter = false;
                String cname = "";
                if (notify.size() > 0) {
                    // Names joined as "A, B, C." for three updated sources.
                    for (int i = 0, ccat = notify.size(); i < ccat; i++) {
                        cname = cname + notify.get(i);
                        if (i < (ccat - 1)) {
                            cname = cname + ", ";
                        } else {
                            cname = cname + ".";
                        }
                    }
                }
                if (!cname.isEmpty()) {
                    mesaj_scurt(context.getResources().getString(R.string.updated) + " " + cname);
                }
                //refresh list local
                if (current_screen(1)) {
                    go_do_lista(true);
                }
            }
            response = server_zsb;
        } else if (server_zsb != null) {
            response = server_zsb;
        } else if (local_zsb != null) {
            response = local_zsb;
        }
        return response;
    }

    /**
     * Copies the server values of one entry into the matching zsb_local row, keeping its id and
     * selected flag so the user's selection survives updates, and saves the table at once. For id
     * "0" a changed value in column o_anunt (the category column) is toasted first; it is read at
     * row 0, which the code takes as the id "0" entry. Afterwards the live selection is rebuilt.
     */
    private static void update_zsb_by_id(String cid, ArrayList<String> props) {
        Boolean found = false;
        if (zsb_local != null & (props != null)) {
            if (cid.equals("0")) {
                String anunt_old = zsb_local[o_anunt].get(0);
                String anunt_new = props.get(o_anunt);
                if (!anunt_old.equals(anunt_new)) {
                    mesaj_scurt(anunt_new);
                }
            }
            if (zsb_local[z_id] != null) {
                for (int i = 0, lz = zsb_local[z_id].size(); i < lz; i++) {
                    if (cid.equals(zsb_local[z_id].get(i))) {
                        zsb_local[z_name].set(i, props.get(z_name));
                        zsb_local[z_url].set(i, props.get(z_url));
                        zsb_local[z_buurl].set(i, props.get(z_buurl));
                        zsb_local[z_position].set(i, props.get(z_position));
                        zsb_local[z_mobile].set(i, props.get(z_mobile));
                        zsb_local[z_actualizat].set(i, props.get(z_actualizat));
                        //if cate replace
                        zsb_local[z_category].set(i, props.get(z_category));
                        // The live value is copied only when the local column reaches this row and
                        // the server value is not null.
                        if (zsb_local[z_live] != null) {
                            if (zsb_local[z_live].size() > i) {
                                if (props.get(z_live) != null) {
                                    zsb_local[z_live].set(i, props.get(z_live));
                                }
                            }
                        }

                        found = true;
                        save_zsb_saved(context);
                        break;
                    }
                }
            }
            // A changed source marks the list for refresh; the id "0" row instead reapplies app
            // settings.
            if (found) {
                if (!cid.equals("0")) {
                    refresh_adapter = true;
                } else {
                    update_app_settings();
                }
            }
        }
        zsb_live_selected();
    }

    /**
     * Reads settings from row 0 of zsb_local, where each o_* index shares a column with a z_*
     * index. Each numeric value falls back to its current or default value when it does not parse,
     * and every result is persisted. The glink value is URL-decoded and applied only when not
     * empty.
     */
    private static void update_app_settings() {
        String str_value;
        str_value = zsb_local[o_api].get(0);
        int value = default_v_on_live;
        try {
            value = Integer.parseInt(str_value);
        } catch (Exception e) {
        }
        v_on_live = value;
        save_pref_int("v_on_live", v_on_live);//save locally
        // live_available follows the value just read, mirroring get_prefs.
        if (v_on_live == 1) {
            live_available = true;
        } else {
            live_available = false;
        }

        //glink - keep the local one if the received value can't be decoded
        String url = local_glink;
        try {
            url = URLDecoder.decode(zsb_local[o_glink].get(0), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (!url.isEmpty()) {
            glink = url;
            save_pref_string("glink", url);
        }
        //interstitial ad interval
        str_value = zsb_local[o_interval_ad].get(0);
        value = v_on_interval_ad;
        try {
            value = Integer.parseInt(str_value);
        } catch (Exception e) {
        }
        v_on_interval_ad = value;
        save_pref_int("v_on_interval_ad", v_on_interval_ad);
        //interval_native
        str_value = zsb_local[o_interval_native].get(0);
        v_on_interval_native = min_interval_native;
        try {
            int interval = Integer.parseInt(str_value);
            // Offset from the minimum: a server value of 4 gives 5 + 4 - 2 = 7, a value of 0 gives
            // 3, which the check below raises to 5, and an unparsable value leaves 5.
            v_on_interval_native = min_interval_native + interval - 2;
        } catch (Exception e) {
        }
        if (v_on_interval_native < min_interval_native) {
            v_on_interval_native = min_interval_native;
        }
        save_pref_int("v_on_interval_native", v_on_interval_native);
        //limita top stiri de pe surse
        str_value = zsb_local[o_limita_api].get(0);
        value = v_on_limita_api;
        try {
            value = Integer.parseInt(str_value);
        } catch (Exception e) {
        }
        v_on_limita_api = value;
        save_pref_int("v_on_limita_api", v_on_limita_api);
    }

    /**
     * Returns the row of entry cid as a list in column order, or an empty list when the id is not
     * found or an input is null. A column shorter than the matching row throws
     * IndexOutOfBoundsException to the caller.
     */
    private static ArrayList<String> get_zsb_by_id(String cid, ArrayList<String>[] local) {
        ArrayList<String> values = new ArrayList<>();
        if (cid != null && local != null) {
            if (local[z_id] != null) {
                for (int i = 0; i < local[z_id].size(); i++) {
                    if (cid.equals(local[z_id].get(i))) {
                        for (int j = 0; j < local.length; j++) {
                            values.add(local[j].get(i));
                        }
                        //break & return
                        break;
                    }
                }
            }
        }
        return values;
    }

    /**
     * Uses the same screen codes as ecrancurent for 0 to 4; any other code, or a missing
     * controller, returns false.
     */
    public static boolean current_screen(int cecran) {
        boolean current = false;
        if (navController != null) {
            if (cecran == 0) {
                if (navController.getCurrentDestination().getId() == R.id.nav_surse) {
                    current = true;
                }
            } else if (cecran == 1) {
                if (navController.getCurrentDestination().getId() == R.id.nav_home) {
                    current = true;
                }
            } else if (cecran == 2) {
                if (navController.getCurrentDestination().getId() == R.id.nav_solo) {
                    current = true;
                }
            } else if (cecran == 3) {
                if (navController.getCurrentDestination().getId() == R.id.nav_webview) {
                    current = true;
                }
            } else if (cecran == 4) {
                if (navController.getCurrentDestination().getId() == R.id.nav_setari) {
                    current = true;
                }
            }
        }
        return current;
    }

    /**
     * On the webview screen the current article link is shared; on any other screen the store
     * listing of the app is shared.
     */
    private void shareaction() {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
        String checkout = getResources().getString(R.string.checkout);
        String checkouttwo = getResources().getString(R.string.checkoutapp);
        String checkhi = getResources().getString(R.string.checkhi);
        if (current_screen(3)) {
            //webview
            if (cur_link != null) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = cur_link + "";
                intent.putExtra(Intent.EXTRA_SUBJECT, appname);
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, "Share via"));
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            String shareBody = uri + "";
            intent.putExtra(Intent.EXTRA_SUBJECT, appname);
            intent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(intent, "Share via"));
        }
    }

    /**
     * Builds the privacy dialog but shows it only after its WebView finishes loading, so the user
     * never sees an empty page. The online page is loaded when connected and the bundled local
     * page otherwise. The spinner covers the loading time.
     */
    public static void show_privacy() {
        if (context != null) {
            String url = context.getResources().getString(R.string.privacy_link);
            String local = context.getResources().getString(R.string.privacy_local);
            String ok = context.getResources().getString(R.string.ok);
            String subj = context.getResources().getString(R.string.privacy_title);
            View view = LayoutInflater.from(context).inflate(R.layout.model_privacy, null);
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(subj);
            builder.setView(view);
            builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            //change color button
            final AlertDialog dialog = builder.create();
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(context.getColor(R.color.colorPrimary));
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getColor(R.color.colorWhite));
                }
            });
            WebView model_web = (WebView) view.findViewById(R.id.model_web);
            //show the dialog once the page has loaded
            model_web.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    static_spinner_on();
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loading clicked links inside the same WebView keeps navigation within the
                    // dialog.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Pages that finish while the dialog is already open, such as after a link
                    // click, do not show it again.
                    if (!dialog.isShowing()) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // A remote page is shown only if the connection is still up; a
                                // local page is always shown.
                                if (isNetworkAvailable() || !url.startsWith("http")) {
                                    dialog.show();
                                    // The full-screen size is applied after show, because the
                                    // dialog window is set up by then.
                                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                    static_spinner_off();
                                }
                            }
                        }, 150);
                    }
                    super.onPageFinished(view, url);
                }
            });
            if (isNetworkAvailable()) {
                model_web.loadUrl(url);
            } else {
                model_web.loadUrl(local);
            }

        }
    }

    /**
     * Reports whether an active network is connected; as a side effect it hides the spinner when
     * offline, so loading indicators do not stay up without a connection.
     */
    private static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        if (!isConnected) {
            static_spinner_off();
        }
        return isConnected;
    }

    /**
     * Reads the window metrics, decides whether the device is a tablet and picks the base text
     * size (16 on tablets, 14 otherwise). It runs before start_resources and actual_text_sizes,
     * which depend on these values.
     */
    public void get_the_metrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        scdi = metrics.scaledDensity;
        screen_width = metrics.widthPixels;
        screen_height = metrics.heightPixels;
        scdi = metrics.scaledDensity;
        sw = screen_width;
        sh = screen_height;
        tablet = false;
        normal_text = 14;
        check_tablet(context);
        if (tablet) {
            normal_text = 16;
        }
        //responsive imgs
        imageradius = sp_to_px(10);
    }

    /**
     * Computes the physical diagonal from pixel size and dpi. 1200 × 1920 px at 224 dpi is about
     * 5.36 × 8.57 inches, roughly 10.1 diagonal, so it returns true; 1080 × 2400 at 400 dpi is 2.7
     * × 6.0, about 6.6, so it returns false. An exception returns false.
     */
    private static boolean getDevice7Inch(Context context) {
        boolean is7inch = false;
        try {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int widthPixels = metrics.widthPixels;
            int heightPixels = metrics.heightPixels;

            float widthDpi = metrics.xdpi;
            float heightDpi = metrics.ydpi;

            float widthInches = widthPixels / widthDpi;
            float heightInches = heightPixels / heightDpi;

            double screenDiagonal = Math.sqrt((widthInches * widthInches) + (heightInches * heightInches));
            if (screenDiagonal >= 7) {
                is7inch = true;
            }
        } catch (Exception e) {

        }
        return is7inch;
    }

    private static void check_tablet(Context context) {
        // Verify that all screen size bits are set to LARGE or XLARGE
        boolean large_screen_bits = (context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;

        // Reset first so a device that fails either test is treated as a phone.
        tablet = false;
        //needs both (screen diagonal >= 7 inch + large screen layout)
        if (large_screen_bits && getDevice7Inch(context)) {
            tablet = true;
        }
    }

    /**
     * Converts sp to px with the scaled density saved by get_the_metrics, adding 0.5 before
     * rounding: 14 sp at 3.0 gives 42.5, which rounds to 43. Zero or negative input returns 0, and
     * before the metrics are read scdi is 0, so every positive input returns 1.
     */
    public static int sp_to_px(float sp) {
        //for size values like sp from xmldimens
        int px = 0;
        if (sp > 0) {
            px = Math.round(sp * scdi + 0.5f);
        }
        return px;
    }
}
