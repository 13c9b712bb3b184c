// Stand-in for Retrofit's RequestInterceptor, a plain interface.
package retrofit;

public interface RequestInterceptor {

    /** Called before each request. */
    void intercept(RequestFacade request);

    /**
     * Only addHeader here; Retrofit's facade also adds path and query parameters.
     */
    interface RequestFacade {

        /** Adds a header to the request. */
        void addHeader(String name, String value);
    }
}
