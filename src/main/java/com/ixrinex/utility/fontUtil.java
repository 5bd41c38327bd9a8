/*
 * Sets app-wide fonts through two libraries. FontReplacer maps the default, bold, thin and light
 * styles to bundled asset fonts and applies them. Calligraphy then gets the same default font, and
 * reads per-view overrides from the fontPath attribute.
 */
package com.ixrinex.utility;

import android.content.Context;

import com.ixrinex.R;
import com.sylversky.fontreplacer.FontReplacer;
import com.sylversky.fontreplacer.Replacer;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class fontUtil {
    public static void setFont(Context context) {

        Replacer replacer = FontReplacer.Build(context);
        // Start set the default font.
        replacer.setDefaultFont("fonts/iransans.ttf");
        replacer.setBoldFont("fonts/iransans_bold.ttf");
        // The thin style uses the medium weight file, and light uses the ultralight file.
        replacer.setThinFont("fonts/iransans_medium.ttf");
        replacer.setLightFont("fonts/iransans_ultralight.ttf");
        replacer.applyFont();

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/iransans.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
    }
}
