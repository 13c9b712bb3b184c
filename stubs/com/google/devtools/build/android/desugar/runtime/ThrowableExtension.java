// Stand-in for the desugaring runtime's ThrowableExtension.
package com.google.devtools.build.android.desugar.runtime;

public class ThrowableExtension {

    /** Prints the stack trace of the throwable. */
    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
