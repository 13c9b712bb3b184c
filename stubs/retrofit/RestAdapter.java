// Stand-in for Retrofit's RestAdapter, built on HttpURLConnection and Gson.
package retrofit;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;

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
 * Makes a working implementation of an interface whose methods carry {@link FormUrlEncoded}: each call
 * POSTs its {@link Field} parameters form-encoded to the endpoint, with the headers the interceptor adds,
 * and reads a 2xx JSON answer with Gson into the callback's type. The callback hears on the main thread.
 * Use: {@code new RestAdapter.Builder().setEndpoint(address).setRequestInterceptor(interceptor).build()
 * .create(Api.class)}. Unlike the real one, the endpoint is the whole address (no {@code @POST} path),
 * and a call that got no answer still fails with a response: status 0, an empty body.
 */
public class RestAdapter {
    private static final int TIMEOUT_MS = 15000;

    private final String address;
    private final RequestInterceptor interceptor;
    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private RestAdapter(String address, RequestInterceptor interceptor) {
        this.address = address;
        this.interceptor = interceptor;
    }

    public static class Builder {
        private String endpoint;
        private RequestInterceptor requestInterceptor;

        /** The address every request is sent to. */
        public Builder setEndpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        /** The interceptor asked for headers before each request. */
        public Builder setRequestInterceptor(RequestInterceptor requestInterceptor) {
            this.requestInterceptor = requestInterceptor;
            return this;
        }

        public RestAdapter build() {
            // No check here: a null endpoint still builds, and the first call fails when new
            // URL(null) throws MalformedURLException, which reaches the callback's failure.
            // Retrofit's build() throws when no endpoint was set.
            return new RestAdapter(endpoint, requestInterceptor);
        }
    }

    /** The implementation of the interface. */
    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> api) {
        return (T) Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[] {api},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // Every method, even toString, equals or hashCode, goes to call() and so
                        // throws; Retrofit's proxy hands Object's methods to normal invocation.
                        call(method, args);
                        return null;
                    }
                });
    }

    @SuppressWarnings("unchecked")
    private void call(Method method, Object[] args) throws IOException {
        if (!method.isAnnotationPresent(FormUrlEncoded.class) || method.getReturnType() != void.class) {
            throw new UnsupportedOperationException(method + ": only void form-encoded methods are supported");
        }
        Class<?>[] types = method.getParameterTypes();
        Type[] genericTypes = method.getGenericParameterTypes();
        Annotation[][] annotations = method.getParameterAnnotations();
        StringBuilder form = new StringBuilder();
        Callback<Object> callback = null;
        Type resultType = Object.class;
        // The Callback may sit at any position or be missing, and a missing one drops the answer
        // in post(); Retrofit requires a void method to take a Callback<X> as its last parameter.
        for (int i = 0; i < types.length; i++) {
            if (types[i] == Callback.class) {
                callback = (Callback<Object>) args[i];
                if (genericTypes[i] instanceof ParameterizedType) {
                    resultType = ((ParameterizedType) genericTypes[i]).getActualTypeArguments()[0];
                }
                continue;
            }
            for (Annotation annotation : annotations[i]) {
                // A null value sends no field.
                if (annotation instanceof Field && args[i] != null) {
                    if (form.length() > 0) {
                        form.append('&');
                    }
                    form.append(URLEncoder.encode(((Field) annotation).value(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(args[i]), "UTF-8"));
                }
            }
        }
        final List<String[]> headers = new ArrayList<>();
        if (interceptor != null) {
            interceptor.intercept(new RequestInterceptor.RequestFacade() {
                @Override
                public void addHeader(String name, String value) {
                    headers.add(new String[] {name, value});
                }
            });
        }
        final byte[] body = form.toString().getBytes("UTF-8");
        final Callback<Object> target = callback;
        final Type type = resultType;
        new Thread(new Runnable() {
            @Override
            public void run() {
                post(body, headers, type, target);
            }
        }, "rest-call").start();
    }

    /** Runs on the background thread. */
    private void post(byte[] body, List<String[]> headers, Type type, final Callback<Object> callback) {
        Response response;
        Object result = null;
        RetrofitError error = null;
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
            response = new Response(status, readAll(in));
        } catch (IOException exc) {
            response = new Response(0, "");
            error = new RetrofitError(String.valueOf(exc.getMessage()), response, exc);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (error == null) {
            if (response.getStatus() < 200 || response.getStatus() >= 300) {
                error = new RetrofitError("HTTP " + response.getStatus(), response, null);
            } else {
                try {
                    result = gson.fromJson(response.getBody(), type);
                    if (result == null) {
                        error = new RetrofitError("Empty body", response, null);
                    }
                } catch (JsonParseException exc) {
                    error = new RetrofitError("Unreadable body: " + exc.getMessage(), response, exc);
                }
            }
        }
        if (callback == null) {
            return;
        }
        final Response answer = response;
        final Object value = result;
        final RetrofitError failure = error;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (failure != null) {
                    callback.failure(failure);
                } else {
                    callback.success(value, answer);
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
