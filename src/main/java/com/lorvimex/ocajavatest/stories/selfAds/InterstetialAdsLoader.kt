/*
 * Loads the interstitial ad set by parsing a JSON file in the app's private files directory with
 * Gson. It falls back to the bundled raw resource self_ads when no such file exists, when the file
 * cannot be opened, or when its JSON is malformed.
 */
package com.lorvimex.ocajavatest.stories.selfAds

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.stories.selfAds.models.InterstetialAds
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.InputStreamReader

object InterstetialAdsLoader {
    fun getAds(context: Context): InterstetialAds? {
        var ads: InterstetialAds? = null
        val files = context.filesDir.listFiles()
        var jsonFile: File? = null
        // Takes the first file whose name contains SelfAds.json, in listFiles order, so any name
        // that includes that text matches.
        for (file in files) {
            if (file.name.contains("SelfAds.json")) {
                jsonFile = file
                break
            }
        }
        if (jsonFile != null) {
            try {
                // The reader is closed after parsing. Gson returns null for an empty file, and that
                // null is passed on rather than replaced by the bundled ads.
                ads = BufferedReader(FileReader(jsonFile)).use { Gson().fromJson(it, InterstetialAds::class.java) }
            } catch (e: FileNotFoundException) {
                // Only a missing file and malformed JSON fall back to the bundled ads. Other IO
                // errors propagate to the caller.
                ads = getAdsFromBundle(context)
            } catch (e: JsonSyntaxException) {
                ads = getAdsFromBundle(context)
            }
        } else {
            ads = getAdsFromBundle(context)
        }

        return ads
    }

    private fun getAdsFromBundle(context: Context): InterstetialAds {
        val openRawResource = context.resources.openRawResource(R.raw.self_ads)
        // The reader is closed after parsing. Errors from parsing the bundled copy are not caught
        // here and reach the caller of getAds.
        return BufferedReader(InputStreamReader(openRawResource)).use { Gson().fromJson(it, InterstetialAds::class.java) }
    }
}
