/*
 * Hands each finished request's result to MainActivity.async_after, with state replaced by 0 when
 * the result is null.
 */
package com.beldador.newsitalia.ui;

import com.beldador.newsitalia.MainActivity;

import java.util.ArrayList;

// AsyncReq answering MainActivity.async_after
public class AsyncReqMain extends AsyncReq {
    public AsyncReqMain(String url, ArrayList<String[]> params, int state) {
        super(url, params, state);
    }

    @Override
    protected void onPostExecute(String result) {
        MainActivity.async_after(result == null ? 0 : state, result);
    }
}
