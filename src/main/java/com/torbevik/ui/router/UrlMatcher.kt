package com.torbevik.ui.router

import android.text.TextUtils
import java.util.Locale

object UrlMatcher {
    /**
     * Method to indicate if the two URLs match, returning a flag indicating if both are matching
     * @param sourceUrl source URL to be compared
     * @param templateUrl template URL to compare with the source URL
     *
     * Example:
     * val tyto_url = "tyto://welcome?patient_id=25&is_patient=true";
     * val match_url = "tyto://welcome?patient_id={returned_patient_id}&is_patient={is_patient}";
     * UrlMatcher.isMatch(tyto_url, match_url)
     *
     * @return result True if the URLs match, False otherwise
     */
    fun isMatch(sourceUrl: String, templateUrl: String): Boolean {
        return processUrls(sourceUrl, templateUrl, null)
    }

    /**
     * Method to find a template URL that matches a given action URL
     * @param actionUrl the action URL to match
     * @param map a map of template URLs (keys) with their associated items (as Any values)
     *
     * Example:
     * val templateUrls = mapOf(
     *      "tyto://welcome?patient_id={returned_patient_id}&is_patient={is_patient}" to "welcomeModalFlow",
     *      "tyto://another_url?id={id}&type={type}" to someOtherValue
     * )
     *
     * val tyto_url = "tyto://welcome?patient_id=25&is_patient=true";
     *
     * val matchingKey = UrlMatcher.findTemplateUrl(tyto_url, templateUrls);
     *
     * @return key The action key/URL from the map that matches the given actionUrl,
     * or null if no match is found
     */
    fun findTemplateUrl(actionUrl: String, map: Map<String, Any?>): String? {
        for (key in map.keys) {
            if (UrlMatcher.isMatch(actionUrl, key)) {
                return key
            }
        }
        return null
    }

    /**
     * Method to extract keys from a source URL based on a template URL.
     * This method processes the URLs and extracts key-value pairs by comparing
     * the source URL against the template URL structure.
     *
     * @param sourceUrl The source URL containing actual values
     * @param templateUrl The template URL containing placeholders or parameter names
     * @param extractedKeys A mutable map to store the extracted key-value pairs
     * @return Boolean result True if the URLs match
     *
     * Example:
     * val templateUrl = "tyto://morpheus?url={url:encoded}&flow=welcome"
     * val sourceUrl = "tyto://morpheus?url=https%3A%2F%2Ftest1%3Ftest2%26test3%3Gtest4%3D111&flow=welcome&extra1=222&extra2=333"
     * val extractedKeys: MutableMap<String, String> = mutableMapOf()
     * UrlMatcher.extractKeys(sourceUrl, templateUrl, extractedKeys)
     *
     */
    fun extractKeys(sourceUrl: String, templateUrl: String, extractedKeys: MutableMap<String, String>?): Boolean {
        return UrlMatcher.processUrls(sourceUrl, templateUrl, extractedKeys)
    }

    // Path segments are compared case-insensitively; template segments in braces capture the source value.
    private fun processUrls(sourceUrl: String, templateUrl: String, extractedKeys: MutableMap<String, String>?): Boolean {
        if (TextUtils.isEmpty(sourceUrl) || TextUtils.isEmpty(templateUrl)) {
            return false
        } else {
            val sourceUrlParts = sourceUrl.split("\\?".toRegex(), 2).dropLastWhile { it.isEmpty() }.toTypedArray()
            val templateUrlParts = templateUrl.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val sourceUrlPath = sourceUrlParts[0].split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val templateUrlPath = templateUrlParts[0].split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (sourceUrlPath.size != templateUrlPath.size) {
                return false
            } else {
                for (i in templateUrlPath.indices) {
                    val templatePart = templateUrlPath[i]
                    val currentPart = sourceUrlPath[i]
                    if (templatePart.startsWith("{") && templatePart.endsWith("}")) {
                        if (extractedKeys != null) {
                            val key = templatePart.substring(1, templatePart.length - 1)
                            extractedKeys[key] = currentPart
                        }
                    } else if (templatePart.lowercase(Locale.ROOT) != currentPart.lowercase(Locale.ROOT)) {
                        extractedKeys?.clear()
                        return false
                    }
                }

                if (sourceUrlParts.size > 1) {
                    val sourceExtraKeys = sourceUrlParts[1]
                    this.extractExtraParameters(sourceExtraKeys, extractedKeys)
                }
                return true
            }
        }
    }

    private fun extractExtraParameters(extraKeys: String, extractedKeys: MutableMap<String, String>?) {
        if (extractedKeys != null) {
            val keyValuePairs = extraKeys.split("\\?|&".toRegex()).dropLastWhile { it.isEmpty() }

            for (keyValuePair in keyValuePairs) {
                val parts = keyValuePair.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (parts.size == 2) {
                    extractedKeys[parts[0]] = parts[1]
                }
            }
        }
    }
}
