// Stand-in for FontReplacer's Replacer (com.sylversky.fontreplacer), which no registry serves.
package com.sylversky.fontreplacer;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Holds the asset paths of the app's fonts and, on applyFont(), makes them the default typefaces:
 * the regular font replaces Typeface.DEFAULT, SANS_SERIF and SERIF and the "sans-serif" family, the
 * bold one DEFAULT_BOLD, the thin and light ones the "sans-serif-thin" and "sans-serif-light"
 * families. Whatever the platform does not let it replace is logged and left as it was.
 */
public class Replacer {
    private static final String TAG = "FontReplacer";

    private final Context context;
    private String defaultFont;
    private String boldFont;
    private String thinFont;
    private String lightFont;

    Replacer(Context context) {
        this.context = context;
    }

    public void setDefaultFont(String assetPath) {
        defaultFont = assetPath;
    }

    public void setBoldFont(String assetPath) {
        boldFont = assetPath;
    }

    public void setThinFont(String assetPath) {
        thinFont = assetPath;
    }

    public void setLightFont(String assetPath) {
        lightFont = assetPath;
    }

    public void applyFont() {
        Typeface regular = load(defaultFont);
        if (regular != null) {
            replaceStatic("DEFAULT", regular);
            replaceStatic("SANS_SERIF", regular);
            replaceStatic("SERIF", regular);
            replaceDefault(Typeface.NORMAL, regular);
            replaceFamily("sans-serif", regular);
        }
        Typeface bold = load(boldFont);
        if (bold != null) {
            replaceStatic("DEFAULT_BOLD", bold);
            replaceDefault(Typeface.BOLD, bold);
        }
        Typeface thin = load(thinFont);
        if (thin != null) {
            replaceFamily("sans-serif-thin", thin);
        }
        Typeface light = load(lightFont);
        if (light != null) {
            replaceFamily("sans-serif-light", light);
        }
    }

    private Typeface load(String assetPath) {
        if (assetPath == null) {
            return null;
        }
        try {
            return Typeface.createFromAsset(context.getAssets(), assetPath);
        } catch (RuntimeException e) {
            Log.w(TAG, "Cannot load font " + assetPath, e);
            return null;
        }
    }

    private static Field typefaceField(String name) throws NoSuchFieldException {
        Field field = Typeface.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** One of the public constants such as Typeface.DEFAULT. */
    private static void replaceStatic(String name, Typeface typeface) {
        try {
            typefaceField(name).set(null, typeface);
        } catch (Exception e) {
            Log.w(TAG, "Cannot replace Typeface." + name + ": " + e);
        }
    }

    /** The table behind Typeface.defaultFromStyle. */
    private static void replaceDefault(int style, Typeface typeface) {
        try {
            Typeface[] defaults = (Typeface[]) typefaceField("sDefaults").get(null);
            if (defaults != null && style < defaults.length) {
                defaults[style] = typeface;
            }
        } catch (Exception e) {
            Log.w(TAG, "Cannot replace the default of style " + style + ": " + e);
        }
    }

    /** A system font family, as found by Typeface.create(familyName, style) and font XML. */
    @SuppressWarnings("unchecked")
    private static void replaceFamily(String family, Typeface typeface) {
        try {
            Map<String, Typeface> fonts =
                    (Map<String, Typeface>) typefaceField("sSystemFontMap").get(null);
            if (fonts != null) {
                fonts.put(family, typeface);
            }
        } catch (Exception e) {
            Log.w(TAG, "Cannot replace the font family " + family + ": " + e);
        }
    }
}
