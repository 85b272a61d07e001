package com.lanrovan.lib.wacvolley.toolbox;

import com.android.volley.toolbox.HttpClientStack;

import org.apache.http.client.HttpClient;

/**
 * The HttpClient stack of the heavy-traffic queue (used below API 9 only).
 */
public class HeavyTrafficHttpClientStack extends HttpClientStack {

    public HeavyTrafficHttpClientStack(HttpClient client) {
        super(client);
    }
}
