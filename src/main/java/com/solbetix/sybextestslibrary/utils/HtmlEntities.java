package com.solbetix.sybextestslibrary.utils;

public class HtmlEntities {
    /**
     * Decodes only "&amp;"; other entities stay unchanged.
     */
    public static String decode(String str) {
        return str.replaceAll("&amp;", "&");
    }
}
