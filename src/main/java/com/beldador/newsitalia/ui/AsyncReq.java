/*
 * Runs one GET request on AsyncTask's background thread and builds the query from name/value
 * pairs. On the main thread it then passes the body, together with the caller's state code, to the
 * feed settings screen.
 */
package com.beldador.newsitalia.ui;

import android.os.AsyncTask;

import com.beldador.newsitalia.ui.setfeeds.SetariFeeds;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

// asks the api (https, or http for the Http pair) and hands the whole answer to SetariFeeds.async_after (state 0, null on failure)
public class AsyncReq extends AsyncTask<Void, Void, String> {
    String url;
    ArrayList<String[]> params;
    int state;

    public AsyncReq(String url, ArrayList<String[]> params, int state) {
        this.url = url;
        this.params = params;
        this.state = state;
    }

    @Override
    protected String doInBackground(Void... voids) {
        HttpURLConnection conn = null;
        try {
            StringBuilder query = new StringBuilder();
            // Names and values are each URL-encoded, and the first pair gets '?' while the rest
            // get '&'. For example, pairs a="1 2" and b="x" give ?a=1+2&b=x. An empty list leaves
            // the url unchanged.
            for (String[] param : params) {
                query.append(query.length() == 0 ? "?" : "&").append(URLEncoder.encode(param[0], "UTF-8"))
                        .append("=").append(URLEncoder.encode(param[1], "UTF-8"));
            }
            conn = (HttpURLConnection) new URL(url + query).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            // Any status outside 200–299 is treated like an exception and yields null.
            if (conn.getResponseCode() / 100 != 2) return null;
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads until read returns -1 at the end of the stream, buffering the whole body in
            // memory before decoding it as UTF-8.
            for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
            in.close();
            return body.toString("UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) conn.disconnect(); // closes the stream too when a read fails midway
        }
    }

    @Override
    protected void onPostExecute(String result) {
        SetariFeeds.async_after(result == null ? 0 : state, result);
    }
}
