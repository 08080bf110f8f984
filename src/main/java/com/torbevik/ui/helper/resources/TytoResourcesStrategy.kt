/*
 * Resolves strings through StringsRetriever by resource id or by resource name, with or without
 * format arguments and an explicit Context. The interface lets callers swap the lookup behaviour.
 * Default passes each request straight to StringsRetriever. ServiceLine first looks up a variant
 * key built from a prefix plus the resource name, then falls back to the plain lookup. Both
 * lookups are handed to a shared helper as lambdas, so the fallback lookup runs only when it is
 * needed.
 */
package com.torbevik.ui.helper.resources

import android.content.Context
import com.torbevik.TorbeVikApplication
import com.torbevik.core.string_retriever.StringsRetriever
import java.util.Locale

/**
 * Implementations must answer all eight overloads. ServiceLine layers the prefix lookup on top of
 * the same retriever calls that Default uses.
 */
interface TytoResourcesStrategy {

    fun getTytoString(resId: Int): String

    fun getTytoString(resId: Int, vararg formatArgs: Any?): String

    /**
     * Context is nullable only in this overload. Both implementations fall back to the
     * context-free id lookup when it is null.
     */
    fun getTytoString(context: Context?, id: Int): String

    fun getTytoString(context: Context, resId: Int, vararg formatArgs: Any?): String

    fun getTytoString(resName: String): String

    fun getTytoStringNullable(resName: String): String?

    fun getTytoString(resName: String, vararg formatArgs: Any?): String

    fun getTytoStringNullable(resName: String, vararg formatArgs: Any?): String?

    object Default : TytoResourcesStrategy {

        override fun getTytoString(resName: String): String {
            return StringsRetriever.getString(resName)
        }

        override fun getTytoStringNullable(resName: String): String? {
            return StringsRetriever.getStringNullable(resName)
        }

        override fun getTytoString(resName: String, vararg formatArgs: Any?): String {
            return StringsRetriever.getString(resName, *formatArgs)
        }

        override fun getTytoStringNullable(resName: String, vararg formatArgs: Any?): String? {
            return StringsRetriever.getStringNullable(resName, *formatArgs)
        }

        override fun getTytoString(resId: Int): String {
            return StringsRetriever.getString(resId)
        }

        override fun getTytoString(resId: Int, vararg formatArgs: Any?): String {
            return StringsRetriever.getString(resId, *formatArgs)
        }

        // A null context routes to the id-only lookup instead of failing.
        override fun getTytoString(context: Context?, id: Int): String {
            return context?.let { StringsRetriever.getString(it, id) }
                ?: StringsRetriever.getString(id)
        }

        override fun getTytoString(context: Context, resId: Int, vararg formatArgs: Any?): String {
            return StringsRetriever.getString(context, resId, *formatArgs)
        }

    }

    /**
     * Holds an optional prefix that names a variant set of strings. For example, prefix "care_"
     * with the name "title" gives the key "CARE_TITLE". If that lookup yields an empty string, the
     * unprefixed "title" lookup is used instead.
     */
    class ServiceLine(private val serviceLineResourcePrefix: String?) : TytoResourcesStrategy {

        override fun getTytoString(resName: String): String {
            return getTytoStringInternal(
                getDefaultString = { StringsRetriever.getString(resName) },
                getStringWithPrefix = {
                    StringsRetriever.getString(
                        getResourceNameWithPrefix(resName)
                    )
                }
            )
        }

        override fun getTytoStringNullable(resName: String): String? {
            return getTytoStringInternalNullable(
                getDefaultString = { StringsRetriever.getStringNullable(resName) },
                getStringWithPrefix = {
                    StringsRetriever.getStringNullable(
                        getResourceNameWithPrefix(resName)
                    )
                }
            )
        }

        override fun getTytoString(resName: String, vararg formatArgs: Any?): String {
            return getTytoStringInternal(
                getDefaultString = { StringsRetriever.getString(resName, *formatArgs) },
                getStringWithPrefix = { StringsRetriever.getString(getResourceNameWithPrefix(resName), *formatArgs) }
            )
        }

        override fun getTytoStringNullable(resName: String, vararg formatArgs: Any?): String? {
            return getTytoStringInternalNullable(
                getDefaultString = { StringsRetriever.getStringNullable(resName, *formatArgs) },
                getStringWithPrefix = {
                    StringsRetriever.getStringNullable(
                        getResourceNameWithPrefix(resName),
                        *formatArgs
                    )
                }
            )
        }

        override fun getTytoString(resId: Int): String {
            return getTytoStringInternal(
                getDefaultString = { StringsRetriever.getString(resId) },
                getStringWithPrefix = {
                    StringsRetriever.getString(
                        getResourceNameWithPrefix(resId)
                    )
                }
            )
        }

        override fun getTytoString(resId: Int, vararg formatArgs: Any?): String {
            return getTytoStringInternal(
                getDefaultString = { StringsRetriever.getString(resId, *formatArgs) },
                getStringWithPrefix = {
                    StringsRetriever.getString(
                        getResourceNameWithPrefix(resId),
                        *formatArgs
                    )
                }
            )
        }

        /**
         * Without a context, this reuses the id-only overload, which applies the same prefix
         * logic. With a context, only the fallback lookup uses it; the prefixed lookup goes by
         * name without the context.
         */
        override fun getTytoString(context: Context?, id: Int): String {
            return if (context == null) {
                getTytoString(id)
            } else {
                getTytoStringInternal(
                    getDefaultString = { StringsRetriever.getString(context, id) },
                    getStringWithPrefix = {
                        StringsRetriever.getString(
                            getResourceNameWithPrefix(id)
                        )
                    }
                )
            }
        }

        override fun getTytoString(context: Context, resId: Int, vararg formatArgs: Any?): String {
            return getTytoStringInternal(
                getDefaultString = { StringsRetriever.getString(context, resId, *formatArgs) },
                getStringWithPrefix = {
                    StringsRetriever.getString(
                        getResourceNameWithPrefix(resId),
                        *formatArgs
                    )
                }
            )
        }

        /**
         * Int ids are turned into their entry names through the application's resources. As a
         * result, an id lookup and a name lookup for the same resource build the same prefixed
         * key. For example, an id whose entry name is "btn_ok", with the prefix "x_", becomes
         * "X_BTN_OK".
         */
        private fun getResourceNameWithPrefix(resource: Any): String {
            val resourceName = when (resource) {
                is Int -> TorbeVikApplication.instance.resources.getResourceEntryName(resource)
                is String -> resource
                else -> ""
            }

            // Uppercasing uses the root locale, so the final key is the same on every device.
            return "$serviceLineResourcePrefix$resourceName".uppercase(Locale.ROOT)
        }

        private fun getTytoStringInternal(
            getDefaultString: () -> String,
            getStringWithPrefix: () -> String
        ): String {
            // The null check matters because the string template would otherwise render a null
            // prefix as the text "null" and look up a key such as "NULLTITLE".
            return if (serviceLineResourcePrefix.isNullOrEmpty()) {
                getDefaultString()
            } else {
                // The prefixed lookup runs first, and the default lambda is invoked only if it
                // comes back empty. At most two retriever calls are made.
                val customString = getStringWithPrefix()

                if (customString.isEmpty()) {
                    getDefaultString()
                } else {
                    customString
                }
            }
        }

        private fun getTytoStringInternalNullable(
            getDefaultString: () -> String?,
            getStringWithPrefix: () -> String?
        ): String? {
            return if (serviceLineResourcePrefix.isNullOrEmpty()) {
                getDefaultString()
            } else {
                val customString = getStringWithPrefix()

                // Unlike the non-null helper, a blank result such as "  " also counts as missing
                // here and triggers the fallback. The fallback itself may still return null.
                if (customString.isNullOrBlank()) {
                    getDefaultString()
                } else {
                    customString
                }
            }
        }

    }

}
