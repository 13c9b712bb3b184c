// Stand-in for Retrofit's Callback, a plain interface.
package retrofit;

import retrofit.client.Response;

public interface Callback<T> {

    /** A 2xx answer, its body read into T. */
    void success(T result, Response response);

    /** No answer, a non-2xx answer, or a body that could not be read. */
    void failure(RetrofitError error);
}
