package com.ixrinex.utility;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

/**
 * Screen size check and drawable tinting.
 */
public class screenUtil {

    /**
     * A tablet has a smallest width of at least 600dp or a large or bigger screen layout.
     */
    public static boolean isTablet(Context context) {
        Configuration config = context.getResources().getConfiguration();
        int size = config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return config.smallestScreenWidthDp >= 600 || size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Returns a tinted wrapper of the drawable, to be set in its place.
     */
    public static Drawable tintMyDrawable(Drawable drawable, int color) {
        Drawable wrapped = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
