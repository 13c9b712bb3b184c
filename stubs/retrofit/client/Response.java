// Stand-in for Retrofit's Response, a plain class.
package retrofit.client;

public class Response {
    private final int status;
    private final String body;

    public Response(int status, String body) {
        this.status = status;
        this.body = body;
    }

    /** HTTP status; 0 when no answer came. */
    public int getStatus() {
        return status;
    }

    /** The body as text (the real one has a TypedInput). */
    public String getBody() {
        return body;
    }
}
