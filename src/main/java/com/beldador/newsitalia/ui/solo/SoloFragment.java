/*
 * Shows the news list of one selected source. It fetches that source's RSS or Atom feed over HTTP
 * on a background task and parses it into feed models. Those models are stored in the activity's
 * per-source map and laid out in a freshly built RecyclerView, with native ad placeholder rows
 * mixed in. When no items come back, it can retry the source's backup address, send an automatic
 * error report at most once per interval, and show an error panel with contact, report and
 * settings buttons. Views, context, activity and preferences live in static fields that
 * onCreateView sets, so the static helpers only work after a view has been created.
 */
package com.beldador.newsitalia.ui.solo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.transition.TransitionInflater;
import android.util.DisplayMetrics;
import android.util.Xml;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beldador.newsitalia.CustomSwipeToRefresh;
import com.beldador.newsitalia.MainActivity;
import com.beldador.newsitalia.NewsAdapter;
import com.beldador.newsitalia.R;
import com.beldador.newsitalia.RecyclerTouchListener;
import com.beldador.newsitalia.RssFeedModel;
import com.beldador.newsitalia.databinding.FragmentSoloBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Every onCreateView overwrites the static view references, so the task, handlers and helpers
 * always act on the most recently created view.
 */
public class SoloFragment extends Fragment {
    /**
     * Rebuilt from scratch on every display: one row per feed item plus the inserted ad
     * placeholder rows.
     */
    private static List<RssFeedModel> newsList; // list adapter
    private static List<RssFeedModel> xmlitems; // xml parse
    private FragmentSoloBinding binding;
    /**
     * Feed address of the current source. Each FetchFeedTask decodes it once in its constructor,
     * and a failed fetch can swap it to the source's backup address before retrying.
     */
    public static String cur_url = null;
    public static LinearProgressIndicator line_progress;
    /**
     * Read from the "v_on_livemode" preference each time the view is created; it defaults to true.
     */
    public static boolean livemode = true;
    // variabile status cache si echo
    public static long cfost_er = 0;
    /**
     * cacum_er holds the current time in seconds at the last failure check, and cfost_er holds the
     * time of the last automatic report. A new automatic report goes out only when the gap between
     * them exceeds MainActivity.v_on_interval_er.
     */
    public static long cacum_er = 0;
    /**
     * Seconds that must pass between two manual reports; the report button compares this against
     * the "last_er_manual" preference.
     */
    private static long interval_last_er = 10; // intervalde retra pt user manula
    /**
     * Name of the source last reported by hand; a second manual report for the same name is
     * dropped without any request.
     */
    private static String last_error = "";
    /**
     * Null until the first onCreateView; both preference writers below silently do nothing while
     * it is null.
     */
    private static SharedPreferences preferences = null;
    /**
     * Used by the static helpers for views, toasts, dialogs and the error panel. The click
     * handlers cast it to MainActivity.
     */
    public static Context context = null;
    /**
     * spinner_off posts to this activity's UI thread, which lets the background fetch hide the
     * progress views.
     */
    private static FragmentActivity activity = null;

    private static LinearLayout solo_lottie;
    private static LinearLayout solo_main;
    private static CustomSwipeToRefresh swipeLayout;
    /**
     * Replaced with a new adapter every time the list is rebuilt.
     */
    private static NewsAdapter recycleAdapter;

    /**
     * Builds the view and, when a source is selected, starts fetching its feed. With no selected
     * source it calls super_ecrancurent(1) on the activity instead.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        TransitionInflater inflater_trans = TransitionInflater.from(requireContext());
        setEnterTransition(inflater_trans.inflateTransition(R.transition.fade));
        setExitTransition(inflater_trans.inflateTransition(R.transition.fade));

        // Inflated without attaching; the returned root is what the fragment manager attaches.
        binding = FragmentSoloBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // These statics must be set before get_frag_prefs and before the fetch task starts,
        // because both read them.
        activity = getActivity();
        context = getContext();

        MainActivity.static_spinner_off();

        get_frag_prefs();

        MainActivity.inter_actions++;

        solo_lottie = binding.soloLottie;
        line_progress = binding.soloLinear;
        solo_main = binding.soloMain;

        swipeLayout = binding.swipeContainerSolo;
        // Pull to refresh reloads the feed from the network. The scroll listeners further down
        // enable the gesture only while the content is at its top.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh_solo();
            }
        });

        boolean afost_solo = false;
        // cur_zsb holds the selected source as one value per column, indexed by the MainActivity
        // column constants such as z_name, z_url and z_id.
        if(MainActivity.cur_zsb != null && MainActivity.cur_zsb.size() > 0){

            ((MainActivity)getActivity()).toolbar_title(MainActivity.cur_zsb.get(MainActivity.z_name));
            cur_url = MainActivity.cur_zsb.get(MainActivity.z_url);

            MainActivity.solo_din_cache = false;

            if(MainActivity.solo_din_cache) {
                if(MainActivity.list_sources != null && MainActivity.list_sources.containsKey(MainActivity.cur_zsb.get(MainActivity.z_id))) {
                    List<RssFeedModel> cache_list = MainActivity.list_sources.get(MainActivity.cur_zsb.get(MainActivity.z_id));
                    if(cache_list != null) {
                        try {
                            afiseaza_xmlstiri(context, cache_list, true);
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        spinner_off();
                    }
                }
            }else{
                // The feed is loaded from the network; FetchFeedTask later puts the items in
                // list_sources and shows them.
                new FetchFeedTask().execute((Void) null);
            }

            afost_solo = true;
        }

        if(!afost_solo){
            ((MainActivity) getActivity()).super_ecrancurent(1);
        }
        return root;
    }

    /**
     * Clears the saved scroll so the reloaded list starts at the top, then starts a new fetch. The
     * swipe indicator stops at once because the progress bar shown by the task signals the loading
     * instead.
     */
    public static void refresh_solo() {
        MainActivity.scroll = 0;
        MainActivity.scrollOffset = 0;

        new FetchFeedTask().execute((Void) null);
        swipeLayout.setRefreshing(false);
    }

    /**
     * Needs the static context set first. Because live mode is read here, a changed setting takes
     * effect the next time the view is created.
     */
    void get_frag_prefs(){
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        livemode = preferences.getBoolean("v_on_livemode", true);
    }

    /**
     * Turns raw feed items into display rows and replaces whatever solo_main showed before. A
     * non-empty list produces a RecyclerView; an empty list, a null list or no selected source
     * produces the error panel. With ignore_spinner false the progress views are hidden at the
     * end; with true, hiding is left to the caller and to the delayed scroll. It changes views
     * directly, so it must run on the UI thread.
     */
    private static void afiseaza_xmlstiri(Context parametru, List<RssFeedModel> items, boolean ignore_spinner) throws IOException, JSONException {
        spinner_on();
        boolean eroare = false;

        // Drops the earlier list or error panel so repeated fetches don't stack content.
        solo_main.removeAllViews();

        newsList = new ArrayList<>();
        RssFeedModel modelData;

        if(MainActivity.cur_zsb != null && items != null){

            if(items != null && items.size() > 0){
                // so we have good stuff to show

                for(int i = 0; i < items.size(); i++){
                    RssFeedModel item = items.get(i);

                    // Titles lose their HTML markup, and a null title becomes an empty string.
                    String titlu = (String) stripHtml(item.title != null ? item.title : "");
                    String data = item.date != null ? item.date : "";

                    String descriere = item.description != null ? item.description : "";
                    // Traced: "<b>Roma</b> oggi piove molto forte" is over 20 characters and has
                    // five space-separated words, so it is stripped to "Roma oggi piove molto
                    // forte" and kept. Text over 20 characters with three words or fewer is
                    // emptied, as is any result under 20 characters. Text of exactly 20 characters
                    // passes both checks unstripped.
                    if(descriere.length() > 20){
                        descriere = descriere.split(" ").length > 3 ? (String) stripHtml(descriere) : "";
                    }
                    if(descriere.length() < 20) descriere = "";
                    // Long descriptions are cut to MainActivity.max_desc characters.
                    if(descriere.length() > MainActivity.max_desc) descriere = descriere.substring(0, MainActivity.max_desc);

                    // Every row carries the source name from cur_zsb. The last argument is false
                    // here and true only on the placeholder rows inserted below.
                    modelData = new RssFeedModel(titlu, item.link, descriere, data, item.image,
                            MainActivity.cur_zsb.get(MainActivity.z_name), "", "", true, "", false);

                    newsList.add(modelData);

                }

            }

            // An empty item list counts as an error, so the error panel is shown instead of an
            // empty list.
            if(items != null && items.size() == 0) eroare = true;

        }else{
            eroare = true;
        }

        // Set up the RecyclerView
        if(newsList != null && !eroare){

            // Ad rows are inserted only when the activity allows ads and today_rew_state() returns
            // false.
            if(MainActivity.arata_ads & !MainActivity.today_rew_state()){
                if(MainActivity.native_ads_loaded != null)
                    Collections.shuffle(MainActivity.native_ads_loaded); // super shake amestecam de-alea din teancul de ads pe care s-a lansat

                // Raises the interval to at least the minimum, which also keeps the modulo below
                // from dividing by zero as long as that minimum is above zero.
                if (MainActivity.v_on_interval_native < MainActivity.min_interval_native)
                    MainActivity.v_on_interval_native = MainActivity.min_interval_native;

                // Lists of four rows or fewer get no ad rows.
                if(newsList != null && newsList.size() > 4){
                    int max_ads = 0;
                    // The loop re-reads the size on each pass, so inserted rows extend the range.
                    // Trace with 12 feed items and an interval of 5: i=5 inserts a row (size 13),
                    // i=10 inserts another (size 14), and the loop ends at i=13 with two ad rows.
                    // Indices that are multiples of three intervals, such as 15, get a row whose
                    // ninth argument is true; the others get false.
                    for (int i = 4; i < newsList.size(); i++) { // after 4
                        try {
                            if (i % (MainActivity.v_on_interval_native * 3) == 0) {
                                modelData = new RssFeedModel("", "", "", "", "", "", "", "", true, "", true);

                                newsList.add(i, modelData);

                                max_ads++;
                            }else if (i % (MainActivity.v_on_interval_native) == 0) {
                                modelData = new RssFeedModel("", "", "", "", "", "", "", "", false, "", true);

                                newsList.add(i, modelData);

                                max_ads++;
                            }
                        } catch (Exception e) {
                        }
                    }

                    // The activity's ad total drops to the number of placeholders only when that
                    // number is at least 3 and below the current total.
                    if(max_ads < MainActivity.total_native_ads && max_ads > 2) MainActivity.total_native_ads = max_ads;
                }

                // Called whenever ads are enabled, even when no placeholder rows were inserted.
                MainActivity.add_natives();
            }

            show_recycler_items(solo_main, newsList, !ignore_spinner);

        }else if(eroare){

            // The error panel fills solo_main in place of the list.
            LinearLayout model_emptylist = add_error_msg(parametru);
            solo_main.addView(model_emptylist);

        }

        if(!ignore_spinner){
            spinner_off();
        }

    }

    /**
     * Reads a "yyyy-MM-dd HH:mm:ss" string as UTC and writes it back in the same pattern in the
     * device's time zone. For example, 12:00:00 UTC becomes 14:00:00 in a zone two hours ahead.
     * Text that does not parse is returned unchanged.
     */
    private static String local_date(String inputDate) {
        // converts a UTC date string to the local time zone
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = format.parse(inputDate);
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            formatter.setTimeZone(TimeZone.getDefault());
            return formatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return inputDate;
    }

    /**
     * Builds a new RecyclerView inside contain_layout and wires up clicks, swipe toggling driven
     * by scrolling, and a custom-speed smooth scroll. It then restores the position saved in
     * MainActivity.scroll and MainActivity.scrollOffset.
     */
    private static void show_recycler_items(LinearLayout contain_layout, List<RssFeedModel> itemsList, boolean final_spinner) {
        RecyclerView recyclerView = new RecyclerView(context);

        contain_layout.addView(recyclerView);

        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        recyclerView.setVerticalScrollBarEnabled(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    private static final float MILLISECONDS_PER_INCH = 25f;

                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        return super.computeScrollVectorForPosition(targetPosition);
                    }

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // The scroller's time per pixel is 25 ms per inch divided by the screen
                        // density. At 420 dpi that is about 0.06 ms per pixel, so each inch takes
                        // the same 25 ms on any screen.
                        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                    }
                };

                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        });

        recyclerView.setVisibility(View.VISIBLE);
        // recycler_get_scroll finds the list through this tag.
        recyclerView.setTag("recycler");

        recyclerView.addOnItemTouchListener(
                new RecyclerTouchListener(context, recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                boolean verificare_ad = false;
                // A row reacts to taps only when its view carries a non-empty unic_ad tag together
                // with link and source tags; other rows ignore taps.
                try{verificare_ad = (view.getTag(R.string.unic_ad) != null && (view.getTag(R.string.unic_ad).toString().length() > 0));
                }catch (Exception e){e.printStackTrace();}
                if(verificare_ad && view.getTag(R.string.unic_link) != null && view.getTag(R.string.unic_sursa) != null) {
                    MainActivity.cur_link = view.getTag(R.string.unic_link).toString();
                    String cur_sursa = view.getTag(R.string.unic_sursa).toString();

                    if (cur_sursa != "") {
                        // get news url by clicked zsb id
                        ArrayList<String> this_zsb = get_zsb_by_id(cur_sursa, MainActivity.zsb_local);
                        // get_zsb_by_id returns an empty list when the id is not found, so this
                        // size check keeps the current source in that case.
                        if (this_zsb != null && this_zsb.size() > 1) {
                            MainActivity.cur_zsb = this_zsb;
                        }
                    }


                    // The scroll position is read only after the screen-change call; if that call
                    // throws, the saved scroll stays as it was.
                    try {
                        ((MainActivity) context).super_ecrancurent(3);
                        MainActivity.scroll = recycler_get_scroll(); // fa asta DOAR CAND MERGI LA ARTICOL
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onLongClick(View view, int position) {
            }

        }));

        // Initialize the assets adapter
        recycleAdapter = new NewsAdapter(context, itemsList);


        recyclerView.setItemAnimator(null); // no animations at all

        recyclerView.setAdapter(recycleAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!recyclerView.canScrollVertically(-1)){
                        swipeLayout.setEnabled(true);
                    }else{
                        // is scrolling
                        swipeLayout.setEnabled(true);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull to refresh is allowed only while the list cannot scroll further up; any
                // scroll away from the top disables it.
                if (!recyclerView.canScrollVertically(-1)) {
                    swipeLayout.setEnabled(true);
                } else {
                    // is scrolling
                    swipeLayout.setEnabled(false);
                }
            }
        });

        // Restores where the user was before opening an article. After refresh_solo both values
        // are zero, which means the top.
        recycler_scroll_to(recyclerView, MainActivity.scroll, MainActivity.scrollOffset);

    }

    /**
     * Posting with a 10 ms delay runs the scroll after the current setup returns, once adapter and
     * layout manager are attached. It then hides the progress views, so a freshly shown list ends
     * the loading indicator here.
     */
    public static void recycler_scroll_to(final RecyclerView recyclerView, final int scrollPosition, final int scrollOffset) {
        if(recyclerView != null){
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Get the layout manager of the RecyclerView
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                    // Scroll the RecyclerView to the desired position and offset
                    if (layoutManager instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(scrollPosition, scrollOffset);
                    } else if (layoutManager instanceof GridLayoutManager) {
                        ((GridLayoutManager) layoutManager).scrollToPositionWithOffset(scrollPosition, scrollOffset);
                    }

                    // spinner off again
                    spinner_off();

                }
            }, 10); // delay of 10 milliseconds
        }
    }

    /**
     * Returns the adapter position of the first visible row and, as a side effect, stores the top
     * of the first attached child in MainActivity.scrollOffset. Example: if row 7 is first and 40
     * pixels of it are above the list's top, it returns 7 and stores -40.
     * scrollToPositionWithOffset(7, -40) then restores the same view. With no list, the offset is
     * reset to 0 and 0 is returned.
     */
    public static int recycler_get_scroll() {
        int scrollPosition = 0;
        MainActivity.scrollOffset = 0;

        if(solo_main != null){
            RecyclerView recyclerView = (RecyclerView) solo_main.findViewWithTag("recycler"); // issue here when not using tag to find
            if (recyclerView != null) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                if (layoutManager instanceof LinearLayoutManager) {
                    scrollPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                } else if (layoutManager instanceof GridLayoutManager) {
                    scrollPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
                }

                View firstVisibleView = recyclerView.getChildAt(0);
                if (firstVisibleView != null) {
                    MainActivity.scrollOffset = firstVisibleView.getTop();
                }
            }
        }
        return scrollPosition;
    }

    /**
     * Writes synchronously with commit; does nothing before onCreateView has set preferences.
     */
    public static void save_pref_string(String keyname, String value) {
        if(preferences != null){
            SharedPreferences.Editor preferencesEditor = preferences.edit();
            preferencesEditor.putString(keyname, value);
            preferencesEditor.commit();
        }

    }

    /**
     * Builds the panel shown when a source yields no items. Its buttons email the team, send a
     * manual broken-feed report rate-limited by interval_last_er, or call super_ecrancurent(0) on
     * the activity.
     */
    private static LinearLayout add_error_msg(Context parametru) {
        LinearLayout model_emptylist = new LinearLayout(parametru);
        model_emptylist.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflaterError = LayoutInflater.from(parametru);
        View layoutErrorView = inflaterError.inflate(R.layout.model_no_sources_list, null);
        // main layout add it
        layoutErrorView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        model_emptylist.addView(layoutErrorView);
        Button er_report;
        ScrollView scrollView = null;

        if(layoutErrorView != null){

            Button er_button = layoutErrorView.findViewById(R.id.nosources_list_contact);
            er_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        MainActivity.email_us();
                    } catch (Exception e) {
                    }
                }
            });

            er_report = layoutErrorView.findViewById(R.id.nosources_report);
            er_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        long acum = System.currentTimeMillis() / 1000L;
                        // When no manual report was ever saved, the default lies twice the
                        // interval in the past, so the first press passes: with an interval of 10,
                        // now - (now - 20) = 20 > 10.
                        long ultima = preferences.getLong("last_er_manual", (acum - interval_last_er - interval_last_er));
                        // A press within 10 seconds of an accepted report only shows the
                        // not_report message. The time is saved only after the server has accepted
                        // a report.
                        if((acum - ultima) > interval_last_er) {
                            notifica_er(parametru, true);
                        }else{
                            mesaj_scurt(parametru.getResources().getString(R.string.not_report));
                        }

                    } catch (Exception e) {
                    }
                }
            });

            er_button = layoutErrorView.findViewById(R.id.nosources_list_setfeed);
            er_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ((MainActivity)parametru).super_ecrancurent(0);
                    } catch (Exception e) {
                    }
                }
            });

            scrollView = layoutErrorView.findViewById(R.id.scroll_er_list);
            if(scrollView != null){
                // Same swipe rule as the list: pull to refresh works only while the panel is
                // scrolled to its top.
                scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {

                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        if (v.getScrollY() <= 0){
                            swipeLayout.setEnabled(true);
                        }else{
                            // is scrolling
                            swipeLayout.setEnabled(false);
                        }
                    }
                });
            }
        }

        return model_emptylist;
    }

    /**
     * Asks for confirmation, then opens a chooser for a mailto message to MainActivity.mainemail
     * that names the current source in the title and body. Without a selected source the name part
     * is empty.
     */
    public static void preport() {
        String artext = "";
        if(MainActivity.cur_zsb != null && MainActivity.cur_zsb.size() > 0) artext = MainActivity.cur_zsb.get(MainActivity.z_name);
        String artitlu = artext + " - " + context.getResources().getString(R.string.areusurereport);

        String artextda = context.getResources().getString(R.string.yes);
        String artextnu = context.getResources().getString(R.string.no);
        String arsubject = MainActivity.appname + " - " + context.getResources().getString(R.string.probleme);
        String armsg = context.getResources().getString(R.string.checkhi) + ", "
                + context.getResources().getString(R.string.problememore) + ": "
                + artext + ".";

        new MaterialAlertDialogBuilder(context)
                .setTitle(artitlu)
                .setPositiveButton(artextda, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent(Intent.ACTION_SENDTO);
                        // Subject and body are percent-encoded so spaces and punctuation survive
                        // inside the mailto URI.
                        i.setData(Uri.parse("mailto:" + MainActivity.mainemail +
                                "?subject=" + Uri.encode(arsubject) +
                                "&body=" + Uri.encode(armsg)));

                        try {
                            context.startActivity(Intent.createChooser(i, "Send email using"));
                        } catch (ActivityNotFoundException ex) {
                            // Shown when no installed app can handle the mailto intent.
                            mesaj_scurt("No email clients!");
                        }
                    }
                })
                .setNegativeButton(artextnu, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    /**
     * arraydata is column-major: each array element is one column, and index i across all columns
     * is one source. The method finds the first row whose id column equals needle_id and returns
     * that row's value from every column, in order. Example: if row 3 holds the id, the result is
     * arraydata[0].get(3), arraydata[1].get(3), and so on. Null input or no match gives an empty
     * list. Every column must be at least as long as the id column.
     */
    private static ArrayList<String> get_zsb_by_id(String needle_id, ArrayList<String>[] arraydata) {
        // collects the values of every column for the zsb with the given id
        ArrayList<String> result_zsb = new ArrayList<String>();
        if(needle_id == null || arraydata == null || arraydata[MainActivity.z_id] == null) return result_zsb;

        for(int i = 0; i < arraydata[MainActivity.z_id].size(); i++){
            if(needle_id.equals(arraydata[MainActivity.z_id].get(i))) {
                for (int j = 0; j < arraydata.length; j++) {
                    result_zsb.add(arraydata[j].get(i));
                }
                break;
            }
        }
        return result_zsb;
    }

    /**
     * Renders the HTML to text, then replaces newlines, non-breaking spaces and the object
     * replacement character left by images with plain spaces, and trims. For example,
     * "<p>Ciao&nbsp;mondo</p>" becomes "Ciao mondo".
     */
    public static CharSequence stripHtml(String htmlText) {

        Spanned spanned = Html.fromHtml(htmlText);
        return spanned.toString().replace('\n', ' ').replace('\u00A0', ' ').replace('\uFFFC', ' ').trim();

    }

    /**
     * True only when there is an active network that reports itself connected.
     */
    private static boolean eInternet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Sends a broken-feed report for the current source on a background task. It needs a
     * z_actualizat value longer than three characters, a source name and a connection; otherwise
     * it returns without a request. Manual reports add "&manual=1", are skipped when the same
     * source name was the last manual report, and record their time once accepted. Automatic
     * reports are rate-limited by the caller.
     */
    private static void notifica_er(Context parametru, boolean aprobare_manual) throws UnsupportedEncodingException {
        if(MainActivity.cur_zsb != null && MainActivity.cur_zsb.get(MainActivity.z_actualizat) != null && MainActivity.cur_zsb.get(MainActivity.z_actualizat).length() > 3){

            if(MainActivity.cur_zsb != null && MainActivity.cur_zsb.get(MainActivity.z_name) != null && eInternet(parametru)) {
                final String report_url;
                boolean already_reported = false;
                if(aprobare_manual){
                    // last_error changes before the request runs, so a manual report that then
                    // fails still blocks another manual report for the same source.
                    if(last_error.equals(MainActivity.cur_zsb.get(MainActivity.z_name))){
                        already_reported = true;
                    }else{
                        last_error = MainActivity.cur_zsb.get(MainActivity.z_name);
                    }

                }
                if(!already_reported){
                    String param_de_manual = "";
                    if(aprobare_manual) param_de_manual = "&manual=1";

                    // The source name is URL-encoded as UTF-8 so spaces and accents stay inside
                    // the s parameter.
                    report_url = MainActivity.error_api + "broken?key=999999999&q=" + MainActivity.zsb_host + "&s=" + URLEncoder.encode(MainActivity.cur_zsb.get(MainActivity.z_name),"utf-8") + "&callback=no&vonapi=" + MainActivity.v_on_api + param_de_manual;

                    AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
                        boolean sent; // only a report the server took counts as sent
                        @Override
                        protected Void doInBackground(Void... voids) {
                            try{

                                URL url = new URL(report_url);

                                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                                conn.setRequestMethod("GET");

                                // Both timeouts are five seconds, so a silent server ends the
                                // attempt quickly instead of holding the task.
                                conn.setReadTimeout(5000);
                                conn.setConnectTimeout(5000);

                                conn.setDoOutput(true);
                                conn.connect();

                                // Opening and closing the stream without an exception is what sets
                                // sent; any exception leaves it false.
                                BufferedReader br = new BufferedReader(new InputStreamReader(url.openStream()));
                                br.close();
                                sent = true;
                            }catch (Exception e) {
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void result) {
                            // Runs on the UI thread. A failed report ends silently, with no toast
                            // and no saved time.
                            if (!sent) return;

                            if(aprobare_manual){
                                long acum = System.currentTimeMillis() / 1000L;
                                save_pref_long_context(parametru, "last_er_manual", acum);
                            }

                            mesaj_scurt( parametru.getResources().getString(R.string.error_send_team));
                        }
                    };

                    task.execute();
                }

            }
        }
    }

    /**
     * Stores a long through the shared preferences with a synchronous commit; skipped while
     * preferences is null.
     */
    static void save_pref_long_context(Context context, String keyname, long value) {
        if(preferences != null){
            SharedPreferences.Editor preferencesEditor = preferences.edit();
            preferencesEditor.putLong(keyname, value);
            preferencesEditor.commit();
        }
    }

    /**
     * Shows a short toast anchored bottom-right, using the static context.
     */
    private static void mesaj_scurt(String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        toast.show();
    }

    /**
     * Loads the current source's feed off the UI thread and, back on it, chooses what to show.
     * Each task reads cur_url once in its constructor, so a later change to cur_url only affects
     * tasks created afterwards.
     */
    private static class FetchFeedTask extends AsyncTask<Void, Void, Boolean> {

        private String urlLink;
        private List<RssFeedModel> xmlitems; // this fetch's own items: a refresh starting meanwhile can't null them

        private FetchFeedTask() {
            try {
                // When cur_url is null, urlLink stays null and doInBackground returns false at
                // once.
                if (cur_url != null) urlLink = URLDecoder.decode(cur_url, "UTF-8");
            } catch (UnsupportedEncodingException e) {}
        }

        @Override
        protected void onPreExecute() {
            spinner_on();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // An empty URL yields no items, which onPostExecute treats like any other failed
            // fetch.
            if (TextUtils.isEmpty(urlLink))
                return false;

            try {
                xmlitems = null;

                String urlBun = urlLink;

                // An invalid URL skips the network entirely and still returns true with no items.
                // onPostExecute looks only at the items, not at this flag.
                if(URLUtil.isValidUrl(urlBun) && urlLink != null) {

                    int redirect_count = 0;
                    do {
                        redirect_count = redirect_count + 1;

                        URL url = new URL(urlBun);
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        connection.setConnectTimeout(15000);
                        connection.setReadTimeout(15000);
                        // Redirects are followed by hand so relative Location headers can be
                        // resolved. Only 301 and 302 count; other codes go straight to parsing.
                        connection.setInstanceFollowRedirects(false);
                        connection.setRequestProperty("User-Agent", "Mozilla/5.0...");

                        int status = connection.getResponseCode();

                        // Check if the response code indicates a redirect
                        if (status == HttpURLConnection.HTTP_MOVED_PERM || status == HttpURLConnection.HTTP_MOVED_TEMP) {
                            String location = connection.getHeaderField("Location");

                            if (location == null) return false; // a redirect with nowhere to go fails like any other status

                            URL base = new URL(urlBun);
                            URL next = new URL(base, location); // Deal with relative URLs
                            urlBun = next.toExternalForm();

                            // On the seventh redirect response the loop stops following and parses
                            // that response's body instead. Trace: counts 1 to 6 each resolve a
                            // new Location and continue; at count 7 the body is read.
                            if (redirect_count > 6) {
                                xmlitems = parseFeed(connection.getInputStream());
                                break;
                            }
                            connection.disconnect();
                            continue;
                        }

                        // Every status other than 301 or 302 reaches this parse. An error status
                        // makes getInputStream throw an IOException, which the catch below
                        // handles.
                        xmlitems = parseFeed(connection.getInputStream());
                        break;

                    } while (true);
                }

                return true;
            } catch (IOException | XmlPullParserException e) {
                // spinner_off posts to the UI thread, so it can be called from this background
                // method.
                spinner_off();
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {

            // Hides the progress views first; afiseaza_xmlstiri shows them again while it
            // rebuilds.
            spinner_off();

            boolean da_items = false;
            if(xmlitems != null && xmlitems.size() > 0) da_items = true;

            // rest to return list of items
            if(da_items){
                try {
                    // Items from a successful fetch are stored under the source id, replacing any
                    // earlier entry for that source.
                    if(MainActivity.cur_zsb != null && MainActivity.cur_zsb.size() > 0 && MainActivity.list_sources != null) MainActivity.list_sources.put(MainActivity.cur_zsb.get(MainActivity.z_id), xmlitems);
                    afiseaza_xmlstiri(context, xmlitems, false);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else{
                // With no selected source, the display call produces the error panel.
                if(MainActivity.cur_zsb == null){
                    try {
                        afiseaza_xmlstiri(context, xmlitems, false);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else if(cur_url == MainActivity.cur_zsb.get(MainActivity.z_url)){

                    // On a failure while cur_url still holds the source's z_url value, cur_url
                    // switches to the z_buurl backup and a fresh task starts. What is shown then
                    // depends on that task's outcome.
                    cur_url = MainActivity.cur_zsb.get(MainActivity.z_buurl);

                    new FetchFeedTask().execute((Void) null);
                }else{

                    // Automatic reports are rate-limited across fetches. Example with
                    // v_on_interval_er of 600: a last report at 1000 s and a failure at 1300 s
                    // gives 1300 > 1600, which is false, so nothing is sent. A failure at 1700 s
                    // sends a report and moves cfost_er to 1700.
                    cacum_er = System.currentTimeMillis() / 1000L;
                    if(cacum_er > (cfost_er + MainActivity.v_on_interval_er)){
                        try {
                            notifica_er(context, false);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // The time is stamped even when notifica_er returns without sending, for
                        // example when offline, so the interval restarts either way.
                        cfost_er = System.currentTimeMillis() / 1000L;
                    }

                    try {
                        // With no items, this ends in the error panel.
                        afiseaza_xmlstiri(context, xmlitems, false);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    /**
     * Pull-parses an RSS or Atom stream into models with title, link, description, date and image.
     * Element names are matched case-insensitively with namespace processing off, so prefixed
     * names such as media:content arrive with their prefix. Parse and read errors are printed and
     * the items found so far are returned; the stream is closed in every case.
     */
    public static List<RssFeedModel> parseFeed(InputStream inputStream) throws XmlPullParserException,
            IOException {
        String title = null;
        String link = null;
        String description = null;
        String date = null;
        String image = null;
        boolean isItem = false;
        List<RssFeedModel> items = new ArrayList<>();
        boolean this_is_image = false;
        boolean this_is_m_url = false;
        boolean this_is_title = false;
        boolean this_is_description = false;
        boolean this_is_date = false;
        boolean this_is_link = false;

        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            xmlPullParser.setInput(inputStream, null);

            // Moves to the root start tag. If the input doesn't begin with one, the exception is
            // caught below and an empty list is returned.
            xmlPullParser.nextTag();
            while (xmlPullParser.next() != XmlPullParser.END_DOCUMENT) {
                int eventType = xmlPullParser.getEventType();

                String name = xmlPullParser.getName();
                if(eventType == XmlPullParser.START_TAG) {
                    // The start of each item or entry clears every "inside element" flag but not
                    // the collected values; those are cleared only when an item is saved.
                    if(name.equalsIgnoreCase("item") || name.equalsIgnoreCase("entry")){
                        isItem = true;
                        this_is_image = false;
                        this_is_m_url = false;
                        this_is_title = false;
                        this_is_description = false;
                        this_is_date = false;
                        this_is_link = false;
                        // daca nu-i atunci vechiile valori raman
                    }

                    if(isItem){
                        // The first url attribute seen among image, enclosure, thumbnail,
                        // media:thumbnail and media:content is kept for the whole item.
                        if(name.equalsIgnoreCase("image")){
                            if(image == null){
                                image = xmlPullParser.getAttributeValue(null, "url");
                            }
                            this_is_image = true;
                        }else if(name.equalsIgnoreCase("enclosure")){
                            if(image == null){
                                image = xmlPullParser.getAttributeValue(null, "url");
                            }
                            this_is_image = true;
                        }else if(name.equalsIgnoreCase("thumbnail")){
                            if(image == null){
                                image = xmlPullParser.getAttributeValue(null, "url");
                            }
                            this_is_image = true;
                        }else if(name.equalsIgnoreCase("media:thumbnail")){
                            if(image == null){
                                image = xmlPullParser.getAttributeValue(null, "url");
                            }
                            this_is_image = true;
                        }else if(name.equalsIgnoreCase("media:content")){
                            if(image == null){
                                image = xmlPullParser.getAttributeValue(null, "url");
                            }
                            this_is_image = true;
                        }else if(name.equalsIgnoreCase("title")){
                            this_is_title = true;
                        }else if(name.equalsIgnoreCase("description")){
                            this_is_description = true;
                        }else if(name.equalsIgnoreCase("pubDate")){
                            this_is_date = true;
                        }else if(name.equalsIgnoreCase("link")){
                            // RSS links come from the text inside link. Atom links come from the
                            // href of the first link element, since later ones no longer read the
                            // attribute once link is set.
                            if(link == null){
                                link = xmlPullParser.getAttributeValue(null, "href");
                                this_is_link = true;
                            } else {
                                this_is_link = true;
                            }

                        }else if(name.equalsIgnoreCase("url")){
                            this_is_m_url = true;
                        }else if(name.equalsIgnoreCase("content") & !this_is_description){
                            this_is_description = true;
                        }
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    if(name.equalsIgnoreCase("item")){
                        // An item with neither title nor description is not saved, and its link,
                        // date and image carry over into the next item.
                        if(title != null || description != null) {
                            RssFeedModel item = new RssFeedModel(title, link, description, date, image, "", "", "", true, "", false);
                            items.add(item);
                            title = null;
                            link = null;
                            description = null;
                            date = null;
                            image = null;
                        }
                        isItem = false;
                    }else if(name.equalsIgnoreCase("entry")){
                        if(title != null || description != null) {
                            RssFeedModel item = new RssFeedModel(title, link, description, date, image, "", "", "", true, "", false);
                            items.add(item);
                            title = null;
                            link = null;
                            description = null;
                            date = null;
                            image = null;
                        }
                        isItem = false;
                    }else if(name.equalsIgnoreCase("image")){
                        this_is_image = false;
                    }else if(name.equalsIgnoreCase("enclosure")){
                        this_is_image = false;
                    }else if(name.equalsIgnoreCase("thumbnail")){
                        this_is_image = false;
                    }else if(name.equalsIgnoreCase("media:thumbnail")){
                        this_is_image = false;
                    }else if(name.equalsIgnoreCase("media:content")){
                        this_is_image = false;
                    }else if(name.equalsIgnoreCase("title")){
                        this_is_title = false;
                    }else if(name.equalsIgnoreCase("description")){
                        this_is_description = false;
                    }else if(name.equalsIgnoreCase("pubDate")){
                        this_is_date = false;
                    }else if(name.equalsIgnoreCase("link")){
                        this_is_link = false;
                    }else if(name.equalsIgnoreCase("url")){
                        this_is_m_url = false;
                    }else if(name.equalsIgnoreCase("content")){
                        this_is_description = false;
                    }
                } else if (eventType == XmlPullParser.TEXT) {
                    // Text outside items, such as the channel title, is ignored. Inside an item,
                    // the last text event of an open element wins.
                    if(isItem){
                        String text = xmlPullParser.getText();
                        if(this_is_title)title = text;
                        if(this_is_link)link = text;
                        if(this_is_description)description = text;
                        if(this_is_date)date = text;
                        // While an image-type element is open and no url attribute was found, the
                        // first text event inside it becomes the image.
                        if(image == null && this_is_image)image = text;
                        if(image == null && this_is_image && this_is_m_url)image = text;
                    }
                }

                // The check runs after every event and trips above 50, so parsing stops with at
                // most 51 items.
                if(items.size() > 50){
                    // limit it
                    break;
                }
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            inputStream.close();
        }

        return items;
    }

    /**
     * Changes visibility directly, so it must run on the UI thread; both views come from the
     * binding set in onCreateView.
     */
    public static void spinner_on() {
        solo_lottie.setVisibility(View.VISIBLE);
        line_progress.setVisibility(View.VISIBLE);
    }

    /**
     * Posts the change through the stored activity so background code can call it. It throws if no
     * view has been created yet, because activity is still null.
     */
    public static void spinner_off() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                solo_lottie.setVisibility(View.GONE);
                line_progress.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the binding is dropped; the static view fields keep pointing at the old views until
        // the next onCreateView.
        binding = null;
    }

}
