// Stand-in for FontReplacer (com.sylversky.fontreplacer), an app-wide font switcher that no
// registry serves.
package com.sylversky.fontreplacer;

import android.content.Context;

/**
 * Entry point: FontReplacer.Build(context) gives a Replacer to set the fonts on.
 */
public final class FontReplacer {

    private FontReplacer() {
    }

    public static Replacer Build(Context context) {
        Context app = context.getApplicationContext();
        return new Replacer(app != null ? app : context);
    }
}
