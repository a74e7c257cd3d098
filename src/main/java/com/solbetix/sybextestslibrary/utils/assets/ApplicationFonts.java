/*
 * Lists the fonts the app offers and maps the user's saved font choice back to a position in that
 * list. Each FontInfo pairs a display name with a path key, and the saved preference stores that
 * path key. getIndexCurrentFontSelected rebuilds the list and searches it for the stored key.
 * isFontAvailable checks whether a key has a matching .ttf file in the fonts assets folder,
 * treating "Default" as always present.
 */
package com.solbetix.sybextestslibrary.utils.assets;

import android.content.Context;

import com.solbetix.sybextestslibrary.utils.preferences.AppPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ApplicationFonts {

    private final Context mContext;

    public ApplicationFonts(Context context) {
        mContext = context;
    }

    /**
     * Builds a new list on every call. The insertion order sets the indices that
     * getIndexCurrentFontSelected returns, so reordering entries changes which index a saved font
     * maps to.
     */
    public List<FontInfo> getAllFontsAvailable() {

        List<FontInfo> fonts = new ArrayList<FontInfo>();

        /* Special cases Default Usually keep it on first positino */
        fonts.add(new FontInfo("Default Application", "Default"));

        /* Other fonts */
        fonts.add(new FontInfo("Source Code Pro", "source_code_pro"));
        fonts.add(new FontInfo("Bubbler One", "bubbler_one"));
        fonts.add(new FontInfo("Inconsolata", "inconsolata"));

        fonts.add(new FontInfo("Open Sans Condensate", "open_sans_condensate_light"));
        fonts.add(new FontInfo("Oxygen", "oxygen"));
        fonts.add(new FontInfo("Quicksand", "quicksand"));
        fonts.add(new FontInfo("Roboto Condensate", "roboto_condensate"));
        fonts.add(new FontInfo("Abel", "abel_regular"));
        fonts.add(new FontInfo("Cabin", "cabin_regular"));
        fonts.add(new FontInfo("Fira Sans", "fira_sans_regular"));
        fonts.add(new FontInfo("Lato", "lato_regular"));
        fonts.add(new FontInfo("PT Sans Narrow", "pt_sans_narrow"));
        fonts.add(new FontInfo("Yanone Kaffeesatz", "yanone_kaffeesatz"));
        fonts.add(new FontInfo("Satisfy", "satisfy"));
        return fonts;
    }

    public int getIndexCurrentFontSelected() {
        // The stored value is compared against path keys, not display names.
        String selectedFont = AppPreferences.INSTANCE.getUserSelectedFont(mContext);
        List<FontInfo> fontsAvailable = getAllFontsAvailable();
        for (int i = 0; i < fontsAvailable.size(); i++) {
            // Returns the first match, so the stored "inconsolata" gives 3. Any value that matches
            // no path, including null, falls through to index 0.
            if (fontsAvailable.get(i).getFontPath().equals(selectedFont)) {
                return i;
            }
        }

        // Index 0 is the "Default" entry, which serves as the fallback selection.
        return 0;
    }

    /**
     * Checks whether the font file exists in the "fonts" assets folder.
     */
    public boolean isFontAvailable(String fontPath) {
        // "Default" has no asset file, so it is accepted before the assets are listed.
        if (fontPath.equals("Default")) {
            return true;
        }
        try {
            final String[] assets = mContext.getAssets().list("fonts");
            if (assets != null)
                return Arrays.asList(assets).contains(fontPath + ".ttf");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

}
