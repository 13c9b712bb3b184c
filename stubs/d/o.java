// Stand-in for the REST client's error (obfuscated build name).
package d;

import d.c.f;

public class o extends RuntimeException {
    private final f response;

    o(String message, f response, Throwable cause) {
        super(message, cause);
        this.response = response;
    }

    /** The answer; status 0 and an empty body when none came. */
    public f b() {
        return response;
    }
}
