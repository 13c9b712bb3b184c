// Stand-in for the REST client's request interceptor (obfuscated build name).
package d;

public interface j {

    /** Called before each request. */
    void a(a_2 request);

    interface a_2 {

        /** Adds a header to the request. */
        void a(String name, String value);
    }
}
