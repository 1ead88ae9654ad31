package com.beldador.newsitalia.ui;

import java.util.ArrayList;

// AsyncReq for a plain http api
public class AsyncReqHttp extends AsyncReq {
    public AsyncReqHttp(String url, ArrayList<String[]> params, int state) {
        super(url, params, state);
    }
}
