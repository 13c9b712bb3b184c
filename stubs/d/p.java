// Stand-in for the REST client's builder (obfuscated build name), written on HttpURLConnection and Gson.
package d;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import d.c.f;
import d.e.e;
import d.e.g;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes a working implementation of an interface whose methods carry {@link g}: each call POSTs its
 * {@link e} parameters form-encoded to the base address, with the headers the interceptor adds, and
 * reads a 2xx JSON answer with Gson into the callback's type. The callback hears on the main thread.
 * Use: {@code new d.p(address).a(interceptor).a(Api.class)}.
 */
public class p {
    private static final int TIMEOUT_MS = 15000;

    private final String address;
    private j interceptor;
    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The address every request is sent to. */
    public p(String address) {
        this.address = address;
    }

    /** The interceptor asked for headers before each request. */
    public p a(j interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /** The implementation of the interface. */
    @SuppressWarnings("unchecked")
    public <T> T a(final Class<T> api) {
        return (T) Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[] {api},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        call(method, args);
                        return null;
                    }
                });
    }

    @SuppressWarnings("unchecked")
    private void call(Method method, Object[] args) throws IOException {
        if (!method.isAnnotationPresent(g.class) || method.getReturnType() != void.class) {
            throw new UnsupportedOperationException(method + ": only void form-encoded methods are supported");
        }
        Class<?>[] types = method.getParameterTypes();
        Type[] genericTypes = method.getGenericParameterTypes();
        Annotation[][] annotations = method.getParameterAnnotations();
        StringBuilder form = new StringBuilder();
        a_2<Object> callback = null;
        Type resultType = Object.class;
        for (int i = 0; i < types.length; i++) {
            if (types[i] == a_2.class) {
                callback = (a_2<Object>) args[i];
                if (genericTypes[i] instanceof ParameterizedType) {
                    resultType = ((ParameterizedType) genericTypes[i]).getActualTypeArguments()[0];
                }
                continue;
            }
            for (Annotation annotation : annotations[i]) {
                // A null value sends no field.
                if (annotation instanceof e && args[i] != null) {
                    if (form.length() > 0) {
                        form.append('&');
                    }
                    form.append(URLEncoder.encode(((e) annotation).a(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(args[i]), "UTF-8"));
                }
            }
        }
        final List<String[]> headers = new ArrayList<>();
        if (interceptor != null) {
            interceptor.a(new j.a_2() {
                @Override
                public void a(String name, String value) {
                    headers.add(new String[] {name, value});
                }
            });
        }
        final byte[] body = form.toString().getBytes("UTF-8");
        final a_2<Object> target = callback;
        final Type type = resultType;
        new Thread(new Runnable() {
            @Override
            public void run() {
                post(body, headers, type, target);
            }
        }, "rest-call").start();
    }

    /** Runs on the background thread. */
    private void post(byte[] body, List<String[]> headers, Type type, final a_2<Object> callback) {
        f response;
        Object result = null;
        o error = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            for (String[] header : headers) {
                connection.addRequestProperty(header[0], header[1]);
            }
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            response = new f(status, readAll(in));
        } catch (IOException exc) {
            response = new f(0, "");
            error = new o(String.valueOf(exc.getMessage()), response, exc);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (error == null) {
            if (response.b() < 200 || response.b() >= 300) {
                error = new o("HTTP " + response.b(), response, null);
            } else {
                try {
                    result = gson.fromJson(response.e(), type);
                    if (result == null) {
                        error = new o("Empty body", response, null);
                    }
                } catch (JsonParseException exc) {
                    error = new o("Unreadable body: " + exc.getMessage(), response, exc);
                }
            }
        }
        if (callback == null) {
            return;
        }
        final f answer = response;
        final Object value = result;
        final o failure = error;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (failure != null) {
                    callback.a(failure);
                } else {
                    callback.a(value, answer);
                }
            }
        });
    }

    private static String readAll(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            return new String(stream.readAllBytes(), "UTF-8");
        }
    }
}
