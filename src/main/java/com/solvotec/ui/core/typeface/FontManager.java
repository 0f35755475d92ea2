/*
 * Loads every bundled font from assets once and serves them by enum. FontName ids index both the
 * path array and the cached Typeface array, which keep the same order.
 */
package com.solvotec.ui.core.typeface;

import android.content.Context;
import android.graphics.Typeface;

public class FontManager {
    public enum FontName {
        /**
         * Each id must equal the index of its file in fontPath; for example, PICTOS(5) selects
         * Pictos-2.otf.
         */
        GOTHAM_BOLD(0), GOTHAM_BOOK(1), GOTHAM_LIGHT(2), GOTHAM_MEDIUM(3), GOTHAM_BLACK(4), PICTOS(5), GOTHAM_ULTRA(6);

        private int id;

        private FontName(int id) {
            this.id = id;
        }

        public int getId() {
            return this.id;
        }
    }

    private static final String[] fontPath = {
            "fonts/Gotham-Bold.otf",
            "fonts/Gotham-Book.otf",
            "fonts/Gotham-Light.otf",
            "fonts/Gotham-Medium.otf",
            "fonts/Gotham-Black.otf",
            "fonts/Pictos-2.otf",
            "fonts/Gotham-Ultra.otf",
    };

    private static final Typeface[] fonts = new Typeface[fontPath.length];

    private static boolean fontsLoaded = false;

    public static Typeface getTypeface(final Context context, FontName fontName) {
        if (!fontsLoaded) {
            // The first call loads all fonts at once, and later calls read the cached array
            // without using the Context.
            loadFonts(context);
        }
        return fonts[fontName.getId()];
    }

    private static void loadFonts(final Context context) {
        for (int i = 0; i < fontPath.length; ++i) {
            try {
                fonts[i] = Typeface.createFromAsset(context.getAssets(), fontPath[i]);
            } catch (Exception e) {
                // A font that fails to load is replaced by the default typeface, so its slot is
                // still filled.
                fonts[i] = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
            }
        }

        fontsLoaded = true;
    }
}
