// Stand-in for the remote-config HTTP client (library not identified: descriptive names): a plain GET on a background thread.
package com.g.a.a.a;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fetches the keyword list from the address in the system property "keyword.server.url"
 * (default http://127.0.0.1:8765/keywords); the handler delivers the answer on the thread that made it.
 */
public class KeywordApiClient {
    private static final String URL_PROPERTY = "keyword.server.url";
    private static final String DEFAULT_URL = "http://127.0.0.1:8765/keywords";
    private static final int TIMEOUT_MS = 15000;

    public KeywordApiClient(Context context) {
    }

    /** Starts the request; the handler hears the result on the main thread. */
    public void fetchKeywords(Context context, final AsyncHttpResponseHandler handler) {
        final String address = System.getProperty(URL_PROPERTY, DEFAULT_URL);
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetch(address, handler);
            }
        }, "keyword-fetch").start();
    }

    private void fetch(String address, AsyncHttpResponseHandler handler) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            int status = connection.getResponseCode();
            Header[] headers = headersOf(connection);
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] body = readAll(in);
            if (status >= 200 && status < 300) {
                handler.sendSuccessMessage(status, headers, body);
            } else {
                handler.sendFailureMessage(status, headers, body, new IOException("HTTP " + status + " from " + address));
            }
        } catch (IOException e) {
            handler.sendFailureMessage(0, null, null, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static Header[] headersOf(HttpURLConnection connection) {
        List<Header> headers = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
            // The status line comes under a null name.
            if (entry.getKey() == null) {
                continue;
            }
            for (String value : entry.getValue()) {
                headers.add(new BasicHeader(entry.getKey(), value));
            }
        }
        return headers.toArray(new Header[0]);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        if (in == null) {
            return new byte[0];
        }
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }
}
