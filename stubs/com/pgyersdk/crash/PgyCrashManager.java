// Stand-in for Pgyer's PgyCrashManager (com.pgyersdk, not served): crash reporting to Pgyer. Does
// nothing: no handler is installed and nothing is uploaded.
package com.pgyersdk.crash;

import android.content.Context;

public class PgyCrashManager {
    public static void register(Context context) {
    }
}
