// Stand-in for Fabric's Kit (io.fabric.sdk.android), a service that cannot be had here.
package io.fabric.sdk.android;

/**
 * A service Fabric.with starts, such as Crashlytics.
 */
public abstract class Kit {
}
