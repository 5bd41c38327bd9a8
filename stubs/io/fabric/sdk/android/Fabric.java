// Stand-in for Fabric (io.fabric.sdk.android), the crash-report and analytics SDK, which cannot be
// had here: it only logs which kits the app starts.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

/**
 * Starts the given kits; here that only logs their names.
 */
public final class Fabric {

    private Fabric() {
    }

    public static void with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            Log.i("Fabric", "Started " + kit.getClass().getSimpleName()
                    + " (stand-in, sends nothing)");
        }
    }
}
