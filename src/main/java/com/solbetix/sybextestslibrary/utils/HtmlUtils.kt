/*
 * Turns stored question HTML into Spanned text. parseText rewrites code spans into font tags in
 * the theme's keyword colour and strips certain paragraph wrappers and inline styles. For
 * responses it also removes some span markup. Entities are decoded last. decodeHtml passes the
 * result to Html.fromHtml.
 */
package com.solbetix.sybextestslibrary.utils

import android.content.Context
import android.text.Html
import android.text.Spanned

import com.solbetix.sybextestslibrary.R

class HtmlUtils(context: Context) {

    /**
     * Resolved once per instance from the theme of the context passed in, and used as the colour
     * value in every generated font tag.
     */
    private val codeColor: String = StyleManager.stringFromAttribute(context, R.attr.hexTextColourKeywords)

    fun decodeHtml(data: String, isResponse: Boolean = false): Spanned {
        // These two exact inputs skip parseText; the second one only has its opening Option
        // paragraph tag removed.
        if (data == "B) for (int k=1; k &lt;= 5; k++) {}") {
            return Html.fromHtml(data)
        }
        if (data == "A) <p class=\"Option\"><span class=\"InlineCode\"><span lang=\"EN-US\">() -&gt; 1&lt;10 ? \"3\" : 4</span></span>") {
            return Html.fromHtml(data.replace("<p class=\"Option\">", ""))
        }
        val removedStyles = parseText(data, isResponse)
        return Html.fromHtml(removedStyles)
    }

    private fun removeParagraphAnswer(text: String): String = removeParagraph(text, "Option")

    private fun removeParagraphExplanation(text: String): String = removeParagraph(text, "Answer")

    private fun removeParagraphAnotherTypeOfExplanation(text: String): String = removeParagraph(text, "Explanation")

    private fun removeParagraph(text: String, className: String): String {
        var parsedText = text
        // The opening tag is removed only when the text has no closing p tag at all, so "<p
        // class=\"Option\">x" becomes "x" while "<p class=\"Option\">x</p>" is left unchanged.
        if (text.contains("<p class=\"$className\">") && !text.contains("</p>")) {
            parsedText = parsedText.replace(("<p class=\"$className\">").toRegex(), "")
        }
        return parsedText
    }

    private fun removeStylingParagraph(originalText: String): String {
        return originalText.replace("<p style=\"font-size: 13px;\">".toRegex(), "")
    }

    fun parseText(response: String?, isResponse: Boolean): String {
        if (response == null) {
            return ""
        }
        var responseModified = response

        // Presence of code is checked before the spans are rewritten. If any code span exists,
        // every closing span tag becomes a font close, including closers of spans that are not
        // code.
        val containsCode = responseModified.contains("<span class=\"dCode dNoWrap\">") || responseModified.contains("<span class=\"InlineCode\">")
        responseModified = responseModified.replace("<span class=\"dCode dNoWrap\">".toRegex(), "<font color='$codeColor'>")
        responseModified = responseModified.replace("<span class=\"InlineCode\">".toRegex(), "<font color='$codeColor'>")
        if (containsCode) {
            responseModified = responseModified.replace("</span>", "</font>")
        }
        responseModified = removeParagraphAnswer(responseModified)
        responseModified = removeParagraphExplanation(responseModified)
        responseModified = removeParagraphAnotherTypeOfExplanation(responseModified)
        responseModified = removeStylingParagraph(responseModified)

        // An outer paragraph is unwrapped by cutting the leading tag and the final four
        // characters, so "<p>abc</p>" becomes "abc". The endsWith check guarantees that the cut
        // removes exactly the closing tag.
        if (responseModified.startsWith("<p>") && responseModified.endsWith("</p>")) {
            responseModified = responseModified.replaceFirst("<p>".toRegex(), "")

            val closingTagIndex = responseModified.length - "</p>".length

            responseModified = responseModified.substring(0, closingTagIndex)
        } else if (responseModified.contains(") <p>") && responseModified.endsWith("</p>")) {
            // The parenthesis is escaped because it is a regex metacharacter. For example, "A)
            // <p>x</p>" becomes "A) x".
            responseModified = responseModified.replaceFirst("\\) <p>".toRegex(), ") ")

            val closingTagIndex = responseModified.length - "</p>".length

            responseModified = responseModified.substring(0, closingTagIndex)
        }

        if (isResponse) {
            // Only the first language span opening is removed, while every empty paragraph marker
            // followed by a span close is stripped.
            responseModified = responseModified.replaceFirst("<span lang=\"EN-US\">", "")
            responseModified = responseModified.replace("<o:p></o:p></span>", "")
        }

        // Entity decoding runs after all tag rewriting, so the replacements above match only
        // literal markup and never decoded entities.
        return HtmlEntities.decode(responseModified)
    }
}
