// Stand-in for the remote-config client's response handler (obfuscated build name).
package com.g.a.a.a.a;

import a.a.a.a.e_2;

public abstract class a_2 {

    /** A 2xx answer. */
    public abstract void a(int status, e_2[] headers, byte[] body);

    /** Any other answer, or no answer at all (status 0, headers and body null). */
    public abstract void a(int status, e_2[] headers, byte[] body, Throwable error);
}
