// Stand-in for the REST client's callback (obfuscated build name).
package d;

import d.c.f;

public interface a_2<T> {

    /** A 2xx answer, its body read into T. */
    void a(T result, f response);

    /** No answer, a non-2xx answer, or a body that could not be read. */
    void a(o error);
}
