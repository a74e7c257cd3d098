/*
 * Holds a font's human-readable display name and the path key used to locate its asset file and to
 * store the user's choice. Both fields are mutable through setters.
 */
package com.solbetix.sybextestslibrary.utils.assets;

public class FontInfo {

    private String mFontName;
    private String mFontPath;

    public FontInfo(String fontName, String fontPath) {
        mFontName = fontName;
        mFontPath = fontPath;
    }

    public String getFontPath() {
        return mFontPath;
    }

    public void setFontPath(String fontPath) {
        mFontPath = fontPath;
    }

    public String getFontName() {
        return mFontName;
    }

    public void setFontName(String fontName) {
        mFontName = fontName;
    }
}
