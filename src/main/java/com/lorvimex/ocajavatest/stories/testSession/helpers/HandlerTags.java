/*
 * An Html tag handler that shows text inside span tags in monospace. An opening tag leaves a
 * zero-length TypefaceSpan marker at the current end of the output. The matching closing tag finds
 * the latest such marker and turns it into a span from the marker to the current end.
 */
package com.lorvimex.ocajavatest.stories.testSession.helpers;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.TypefaceSpan;

import org.xml.sax.XMLReader;

public class HandlerTags implements Html.TagHandler {

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase("span")) {
            if (opening) {
                setFont(output, "monospace");
            } else {
                int length = output.length();
                Object marker = getLast(output, TypefaceSpan.class);
                int startIndex = output.getSpanStart(marker);
                // The marker is removed and a new span covers start to current end, so the next
                // closing tag finds the marker of its own opening tag.
                output.removeSpan(marker);
                output.setSpan(new TypefaceSpan("monospace"), startIndex, length, 0);
            }
        }
    }

    private void setFont(Editable output, String fontFamily) {
        int length = output.length();
        // With SPAN_MARK_MARK, a zero-length span stays before text inserted at its position, so
        // the marker keeps the opening position while later text is appended after it.
        output.setSpan(new TypefaceSpan(fontFamily), length, length, Spannable.SPAN_MARK_MARK);
    }

    private Object getLast(Editable text, Class kind) {
        Object[] objs = text.getSpans(0, text.length(), kind);

        // Returns null when no marker is found.
        if (objs.length == 0) {
            return null;
        } else {
            // Walks backward so the latest marker wins; for nested spans the inner close uses the
            // inner marker. Finished spans carry flag 0 and are skipped.
            for (int i = objs.length; i > 0; i--) {
                if (text.getSpanFlags(objs[i - 1]) == Spannable.SPAN_MARK_MARK) {
                    return objs[i - 1];
                }
            }
            return null;
        }
    }
}
