// Stand-in for the desugaring runtime's throwable helper (obfuscated build name).
package com.google.a.a.a.a.a;

public class a_2 {

    /** Prints the stack trace of the throwable. */
    public static void a(Throwable throwable) {
        throwable.printStackTrace();
    }
}
