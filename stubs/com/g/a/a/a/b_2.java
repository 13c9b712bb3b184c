// Stand-in for the remote-config HTTP client (obfuscated build name): a plain GET on a background thread.
package com.g.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import a.a.a.a.e_2;
import com.g.a.a.a.a.a_2;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fetches the keyword list from the address in the system property "keyword.server.url"
 * (default http://127.0.0.1:8765/keywords) and hands the answer to the handler on the main thread.
 */
public class b_2 {
    private static final String URL_PROPERTY = "keyword.server.url";
    private static final String DEFAULT_URL = "http://127.0.0.1:8765/keywords";
    private static final int TIMEOUT_MS = 15000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public b_2(Context context) {
    }

    /** Starts the request; the handler hears the result on the main thread. */
    public void b(Context context, final a_2 handler) {
        final String address = System.getProperty(URL_PROPERTY, DEFAULT_URL);
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetch(address, handler);
            }
        }, "keyword-fetch").start();
    }

    private void fetch(String address, final a_2 handler) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            final int status = connection.getResponseCode();
            final e_2[] headers = headersOf(connection);
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            final byte[] body = readAll(in);
            if (status >= 200 && status < 300) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.a(status, headers, body);
                    }
                });
            } else {
                final IOException error = new IOException("HTTP " + status + " from " + address);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.a(status, headers, body, error);
                    }
                });
            }
        } catch (final IOException e) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handler.a(0, null, null, e);
                }
            });
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static e_2[] headersOf(HttpURLConnection connection) {
        List<e_2> headers = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
            // The status line comes under a null name.
            if (entry.getKey() == null) {
                continue;
            }
            for (String value : entry.getValue()) {
                headers.add(new e_2(entry.getKey(), value));
            }
        }
        return headers.toArray(new e_2[0]);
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
