// Stand-in for Crashlytics (com.crashlytics.android), a crash-report service that cannot be had
// here; it reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * The crash-report kit handed to Fabric.with.
 */
public class Crashlytics extends Kit {
}
