/*
 * Resolves strings by checking an in-memory map of Tyto strings, keyed by resource entry name,
 * before falling back to the app's Android string resources. Name-based and id-based lookups use
 * the same map, so a key such as "title" overrides R.string.title on either path. The map is
 * filled by setTytoStrings or setTytoString and emptied by clear.
 */
package com.torbevik.core.string_retriever

import android.content.Context
import com.torbevik.ui.helper.safeFormat

class StringRepositoryImpl : StringRepository {

    private val strings = mutableMapOf<String, String>()

    override fun getString(context: Context, resName: String): String = getStringNullable(context, resName).orEmpty()

    /**
     * An unknown name makes getIdentifier return 0, and getString(0) throws, so the catch turns a
     * missing resource into null.
     */
    override fun getStringNullable(context: Context, resName: String): String? {
        return strings[resName] ?: try {
            context.getString(context.resources.getIdentifier(resName, "string", context.packageName))
        } catch (e: Exception) {
            null
        }
    }

    override fun getString(context: Context, resName: String, vararg formatArgs: Any?): String {
        val value = getString(context, resName)
        return value.safeFormat(*formatArgs)
    }

    override fun getStringNullable(context: Context, resName: String, vararg formatArgs: Any?): String? {
        val value = getStringNullable(context, resName)
        return value?.safeFormat(*formatArgs)
    }

    override fun getString(context: Context, resId: Int): String {
        // If the id has no entry name, there is no key for the map, so the plain resource is
        // returned.
        val xmlName = getResourceEntryName(context, resId) ?: return context.getString(resId)

        return strings[xmlName] ?: context.getString(resId)
    }

    override fun getString(context: Context, resId: Int, vararg formatArgs: Any?): String {
        val xmlName = getResourceEntryName(context, resId) ?: return context.getString(resId, *formatArgs)
        // Without an override, an empty argument list falls back to the unformatted resource.
        val string = strings[xmlName] ?: return if (formatArgs.isEmpty()) context.getString(resId) else context.getString(resId, *formatArgs)

        return string.safeFormat(*formatArgs)
    }

    override fun setTytoStrings(map: Map<String, String>) {
        strings.clear()
        strings.putAll(map)
    }

    /**
     * Returns the backing map itself, so later changes to it show through to callers.
     */
    override fun getTytoStrings(): Map<String, String> = strings

    override fun getTytoString(key: String): String? = strings[key]

    override fun setTytoString(key: String, value: String) {
        strings[key] = value
    }

    override fun removeTytoString(key: String) {
        strings.remove(key)
    }

    override fun clear() {
        strings.clear()
    }

    // PRIVATE -------------------------------------------------------------------------------------

    private fun getResourceEntryName(context: Context, resId: Int) = try {
        context.resources.getResourceEntryName(resId)
    } catch (e: Exception) {
        null
    }
}
