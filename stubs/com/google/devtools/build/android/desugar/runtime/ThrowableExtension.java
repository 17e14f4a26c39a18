// Stand-in for desugar's ThrowableExtension (injected by Android's desugar step, no artifact): hands on to the throwable.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
