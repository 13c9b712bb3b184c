// Stand-in for the REST client's response (obfuscated build name).
package d.c;

public class f {
    private final int status;
    private final String body;

    public f(int status, String body) {
        this.status = status;
        this.body = body;
    }

    /** HTTP status; 0 when no answer came. */
    public int b() {
        return status;
    }

    /** The body as text. */
    public String e() {
        return body;
    }
}
