/*
 * Starts an Activity for an action URL. The URL is matched against the map's template keys, and
 * the matched entry supplies the Activity class and optional intent flags. The values UrlMatcher
 * extracts from the URL become intent extras, except forResult, which becomes the request code.
 * Both canProcess and processUrl do the matching, so processUrl relies on canProcess having
 * accepted the URL first.
 */
package com.torbevik.ui.router

import android.app.Activity
import android.content.Context
import android.content.Intent

class ActivityActionProcessor(private val map: Map<String, Pair<Class<out Activity>, Array<Int>?>>,
                                        private val contextProvider: ContextProvider) :
    IActionProcessor {

    override fun processUrl(actionUrl: String, contextToRun: Context?): Boolean {
        val definitionUrl = UrlMatcher.findTemplateUrl(actionUrl, map)
        // The !! here and on definitionUrl throw when no template matches; ActionDispatcher only
        // calls processUrl after canProcess returned true.
        val activityWithFlags = map[definitionUrl]!!
        val extractedKeyValues = LinkedHashMap<String, String>()

        UrlMatcher.extractKeys(actionUrl, definitionUrl!!, extractedKeyValues)

        return processActivityUrl(extractedKeyValues, contextToRun, activityWithFlags, contextProvider)
    }

    override fun canProcess(actionUrl: String): Boolean {
        return UrlMatcher.findTemplateUrl(actionUrl,map) != null
    }

    //region statics

    companion object {
        fun processActivityUrl(
            extractedKeyValues: Map<String, String>,
            contextToRun: Context?,
            activityWithFlags: Pair<Class<out Activity>, Array<Int>?>,
            contextProvider: ContextProvider
        ): Boolean {

            // The context falls back from the caller's context to the tracked Activity, and then
            // to the provider's general context.
            val context = contextToRun ?: contextProvider.activityContext
            ?: contextProvider.context
            val flags = activityWithFlags.second
            val intent = Intent(context, activityWithFlags.first)
            var requestCode: Int? = null
            flags?.forEach {
                intent.addFlags(it)
            }

            // "forResult" carries the request code; every other key becomes an extra
            extractedKeyValues.forEach { (key, value) ->
                if (key == "forResult") {
                    // toInt throws NumberFormatException when the value is not a plain integer.
                    requestCode = value.toInt()
                } else {
                    intent.putExtra(key, value)
                }
            }

            // A result can only be delivered to an Activity, so with any other context the request
            // code is dropped and a plain start is done.
            if (requestCode != null && context is Activity) {
                context.startActivityForResult(intent, requestCode!!)
            } else {
                // Starting an Activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
            return true
        }
    }

   //endregion
}
