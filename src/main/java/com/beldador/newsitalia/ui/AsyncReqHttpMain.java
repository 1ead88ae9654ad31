package com.beldador.newsitalia.ui;

import java.util.ArrayList;

// AsyncReqMain for a plain http api
public class AsyncReqHttpMain extends AsyncReqMain {
    public AsyncReqHttpMain(String url, ArrayList<String[]> params, int state) {
        super(url, params, state);
    }
}
