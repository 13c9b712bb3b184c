// Stand-in for Retrofit's RetrofitError, built on RuntimeException.
package retrofit;

import retrofit.client.Response;

public class RetrofitError extends RuntimeException {
    private final Response response;

    RetrofitError(String message, Response response, Throwable cause) {
        super(message, cause);
        this.response = response;
    }

    /** The answer; status 0 and an empty body when none came (the real one has none then). */
    public Response getResponse() {
        return response;
    }
}
