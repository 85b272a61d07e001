package com.lanrovan.lib.wacvolley.toolbox;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The HttpURLConnection stack of the heavy-traffic queue: bodies are streamed in chunks instead of
 * being buffered whole by the connection.
 */
public class HeavyTrafficHurlStack extends HurlStack {
    private static final int CHUNK_BYTES = 64 * 1024;

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        HttpURLConnection connection = super.createConnection(url);
        connection.setChunkedStreamingMode(CHUNK_BYTES);
        return connection;
    }
}
