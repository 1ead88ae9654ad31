/*
 * Drives a WebView's page loading and the progress widgets stored as statics on
 * TheWebviewFragment. A page start shows the spinner and resets the line bar; a finish or an error
 * hides them. A static flag set by clearHistory() makes the next finished page wipe the back
 * history. Image requests are answered from Glide's disk cache, re-encoded into memory. Links are
 * routed: non-network schemes are dropped, YouTube links go to an external app, and all others
 * load in the same view.
 */
package com.beldador.newsitalia;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.beldador.newsitalia.ui.TheWebview.TheWebviewFragment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class MainWeb extends WebViewClient {

    /**
     * Static, so a clearHistory() call affects whichever MainWeb instance finishes a page next;
     * onPageFinished resets it.
     */
    private static boolean clear_history = false;

    public static void clearHistory() { clear_history = true; }

    private boolean loading = false;

    private boolean started = false;
    /**
     * Used only to start the external viewer for YouTube links.
     */
    Context context = null;
    private String tag;

    public MainWeb(Context appContext) {
        this.context = appContext;
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        started = true;
        loading = true;
        // The spinner is null-checked but line_progress is not, so the fragment's bar must exist
        // before any page load begins.
        if (TheWebviewFragment.webSpinner != null) {
            TheWebviewFragment.webSpinner.setVisibility(View.VISIBLE);
        }
        // Starting at 0 keeps a previous page's 100 from lingering on the bar.
        TheWebviewFragment.line_progress.setProgress(0);
        TheWebviewFragment.line_progress.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        if (TheWebviewFragment.webSpinner != null) {
            TheWebviewFragment.webSpinner.setVisibility(View.GONE);
        }

        TheWebviewFragment.line_progress.setProgress(100);
        TheWebviewFragment.line_progress.setVisibility(View.GONE);



        loading = false;
        // WebView's clearHistory keeps only the current entry, so doing it once the new page has
        // finished leaves that page as the only entry.
        if (clear_history) {
            clear_history = false;
            view.clearHistory();
        }

        started = false;
        super.onPageFinished(view, url);

        // Writes cookies held in memory to persistent storage so they outlast the process.
        CookieManager.getInstance().flush();
    }

    // serves jpg, png and webp images through Glide's disk cache
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // This callback runs off the UI thread, so the blocking Glide submit().get() is allowed
        // here. On any exception the trace is printed and the request falls through to the normal
        // network load.
        final String url = request.getUrl().toString();
        WebResourceResponse response;

        // contains() matches the extension anywhere in the URL; for example, photo.JPG?w=200
        // matches after lowercasing, and so would a query value holding ".jpg".
        if ((url.toLowerCase(Locale.ROOT).contains(".jpg")) || (url.toLowerCase(Locale.ROOT).contains(".jpeg"))) {
            try {
                Bitmap bitmap = Glide.with(view).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).load(url).submit().get();
                InputStream inputStream = getBitmapInputStream(bitmap, Bitmap.CompressFormat.JPEG);
                // The bitmap was decoded and is re-encoded, so the bytes served are not the
                // original file's bytes.
                response = new WebResourceResponse("image/jpg", "UTF-8", inputStream);
                return response;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.toLowerCase(Locale.ROOT).contains(".png")) {
            try {
                Bitmap bitmap = Glide.with(view).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).load(url).submit().get();
                InputStream inputStream = getBitmapInputStream(bitmap, Bitmap.CompressFormat.PNG);
                response = new WebResourceResponse("image/png", "UTF-8", inputStream);
                return response;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.toLowerCase(Locale.ROOT).contains(".webp") & Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                Bitmap bitmap = Glide.with(view).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).load(url).submit().get();
                InputStream inputStream = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ? getBitmapInputStream(bitmap, Bitmap.CompressFormat.WEBP_LOSSY) : null;
                response = new WebResourceResponse("image/webp", "UTF-8", inputStream);
                return response;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.shouldInterceptRequest(view, request);
    }

    /**
     * Compresses the whole bitmap into memory at quality 100 and wraps the bytes in a stream; for
     * PNG the quality value has no effect because that format is lossless.
     */
    private InputStream getBitmapInputStream(Bitmap bitmap, Bitmap.CompressFormat format) throws IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(format, 100, stream);
        byte[] bitmapdata = stream.toByteArray();

        return new ByteArrayInputStream(bitmapdata);
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Appending an empty string turns the Uri into its string form.
        String url = request.getUrl() + "";
        // Returning true stops WebView from loading the URL, so schemes other than http and https,
        // such as mailto, are silently ignored.
        if (!URLUtil.isNetworkUrl(url)) return true;
        else if (url.contains("youtube")) {
            // Any URL containing "youtube", even inside a query, is handed to an ACTION_VIEW
            // intent so the system picks an app.
            Uri webpage = Uri.parse(url);
            Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
            context.startActivity(myIntent);
            return true;
        } else {
            // Other network URLs are loaded explicitly into this view, and true is returned so
            // WebView does not load them a second time.
            view.loadUrl(url);
        }
        return true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // This callback also fires for failed subresources, so one failing image hides the
        // spinner; line_progress is left as it is.
        loading = false;
        if (TheWebviewFragment.webSpinner != null) {
            TheWebviewFragment.webSpinner.setVisibility(View.GONE);
        }
        return;
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        super.onRenderProcessGone(view, detail);
        // Detaching and destroying the crashed WebView, then returning true, tells the system the
        // app handled the renderer loss, so the app process is not killed.
        if (view != null) {
            ((ViewGroup) view.getParent()).removeView(view);
            view.destroy();
        }
        return true;
    }
}
