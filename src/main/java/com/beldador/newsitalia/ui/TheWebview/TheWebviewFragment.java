/*
 * Shows the link held in MainActivity.cur_link inside a WebView with pull-to-refresh, a loading
 * progress bar and a spinner overlay that can be tapped away. onCreateView wires all views and
 * settings, then loads the page or asks MainActivity to switch screens when no link is set. The
 * WebView, swipe layout, progress bar and context are kept in static fields. This lets the static
 * methods called from MainActivity, onKeyDown_web and open_ope, act on the most recently created
 * instance's views. A scroll listener registered during creation is removed again in onStop.
 */
package com.beldador.newsitalia.ui.TheWebview;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.beldador.newsitalia.CustomSwipeToRefresh;
import com.beldador.newsitalia.MainActivity;
import com.beldador.newsitalia.MainWeb;
import com.beldador.newsitalia.R;
import com.beldador.newsitalia.databinding.FragmentWebviewBinding;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public class TheWebviewFragment extends Fragment {

    /**
     * Set in each onCreateView and used by the static methods to reach MainActivity and start
     * activities. It stays null until the first view is created.
     */
    private static Context context;
    public static RelativeLayout webSpinner;
    private FragmentWebviewBinding binding;
    private SharedPreferences preferences;
    public static LinearProgressIndicator line_progress;
    public static int z_name = 1;
    private static WebView webView;
    private static CustomSwipeToRefresh swipeLayout;
    ViewTreeObserver.OnScrollChangedListener swipe_list;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        TransitionInflater inflater_trans = TransitionInflater.from(requireContext());
        setEnterTransition(inflater_trans.inflateTransition(R.transition.fade));
        setExitTransition(inflater_trans.inflateTransition(R.transition.fade));

        // Must be set before the preferences and Glide calls below, which use this context.
        context = getContext();
        binding = FragmentWebviewBinding.inflate(inflater, container, false);

        preferences = PreferenceManager.getDefaultSharedPreferences(context);

        View root = binding.getRoot();

        // Static calls into MainActivity hide its spinner, set the toolbar title and count this
        // visit in inter_actions.
        MainActivity.static_spinner_off();

        ((MainActivity) getActivity()).toolbar_title(get_cur_zsb_title());
        MainActivity.inter_actions++;

        line_progress = binding.webProgress;
        swipeLayout = binding.swipeWeb;

        webSpinner = binding.webSpinner;
        webSpinner.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (webSpinner!=null) {
                    webSpinner.setVisibility(View.GONE);
                }
            }
        });

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reload runs in the WebView's own progress. The swipe indicator is cleared at
                // once, so it does not wait for loading to finish.
                if (webView!=null){
                    webView.reload();
                }
                if (swipeLayout!=null) {
                    swipeLayout.setRefreshing(false);
                }
            }
        });

        // pull-to-refresh only while the page is scrolled to the top
        swipe_list = new ViewTreeObserver.OnScrollChangedListener() {
            // The swipe gesture is allowed only at scroll offset 0, so a downward drag inside a
            // scrolled page scrolls the page rather than reloading it.
            public void onScrollChanged() {
                if (webView != null) {
                    if (webView.getScrollY() == 0) {
                        swipeLayout.setEnabled(true);
                    } else {
                        swipeLayout.setEnabled(false);
                    }
                }
            }
        };
        // The listener is added on every onCreateView and removed in onStop, so each add must be
        // balanced by one stop.
        swipeLayout.getViewTreeObserver().addOnScrollChangedListener(swipe_list);


        webView = binding.fragWebview;

        // Passing true also drops cached files on disk, so each visit fetches the page again.
        webView.clearCache(true);
        webView.setWebViewClient(new MainWeb(MainActivity.context));

        webView.setWebChromeClient(new WebChromeClient()
        {
            public void onProgressChanged(WebView view, int progress)
            {
                if (line_progress!=null) {
                    line_progress.setProgress(progress);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult res) {
                // Returning true after cancel means no dialog is shown. An alert is dismissed, a
                // confirm yields false and a prompt yields null in the page's script.
                res.cancel();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult res) {
                res.cancel();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult res) {
                res.cancel();
                return true;
            }

        });

        // Script support follows the MainActivity.v_on_java flag, read once when the view is
        // created.
        if (MainActivity.v_on_java){
            webView.getSettings().setJavaScriptEnabled(true);
        } else {
            webView.getSettings().setJavaScriptEnabled(false);
        }

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        webView.setFocusable(true);
        webView.setClickable(true);

        // Only frees Glide's in-memory image cache; any exception here is ignored.
        try{
            Glide.get(context).clearMemory();
        } catch (Exception e){
        }

        // An empty link skips loading and asks MainActivity for screen 1.
        if (!MainActivity.cur_link.equals("")) {
            webView.loadUrl(MainActivity.cur_link);
        } else {
            ((MainActivity) getActivity()).super_ecrancurent(1);
        }

        return root;
    }

    private String get_cur_zsb_title(){
        String rezi = "";
        // The title is read only when cur_zsb has at least two entries. It is taken at
        // MainActivity.z_name, not at this class's own z_name field, and otherwise it is empty.
        if (MainActivity.cur_zsb!=null && MainActivity.cur_zsb.size()>1){
            rezi = MainActivity.cur_zsb.get(MainActivity.z_name);
        }
        return rezi;
    }

    /**
     * Back handling: the web history is stepped back first. Only when there is none, or no WebView
     * exists, is MainActivity asked for screen 1 in livemode or screen 2 otherwise. This needs
     * context to be a MainActivity.
     */
    public static void onKeyDown_web(){
        if (webView!=null) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                if (MainActivity.livemode){
                    ((MainActivity) context).super_ecrancurent(1);
                } else {
                    ((MainActivity) context).super_ecrancurent(2);
                }
            }
        } else {
            if (MainActivity.livemode){
                ((MainActivity) context).super_ecrancurent(1);
            } else {
                ((MainActivity) context).super_ecrancurent(2);
            }
        }
    }

    @Override
    public void onStop(){
        super.onStop();
        // Both checks are needed because onStop can run before any listener has been made.
        if (swipeLayout!=null && swipe_list!=null) {
            swipeLayout.getViewTreeObserver().removeOnScrollChangedListener(swipe_list);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view tree can be freed. The static view fields are
        // left as they are.
        binding = null;
    }

    /**
     * Hands the current page's address to whatever app handles ACTION_VIEW. Nothing happens when
     * there is no WebView, the address is null or invalid, or context is null.
     */
    public static void open_ope(){
        if (webView!=null)
        try {
            final String webUrl = webView.getUrl();
            if (webUrl != null && URLUtil.isValidUrl(webUrl)) {
                Intent intent_main = new Intent(Intent.ACTION_VIEW);
                intent_main.setData(Uri.parse(webUrl));
                if (context!=null) {
                    context.startActivity(intent_main);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void refresh_web(){
    }
}
