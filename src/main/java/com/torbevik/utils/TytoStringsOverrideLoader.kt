/*
 * Keeps two layers of string overrides, general and organization, and merges them with
 * organization entries winning. After every change it hands the merged map to StringsRetriever.
 * Both layers can be parsed from a URL-encoded JSON object whose values carry a "content" field.
 * Organization overrides are also persisted through storageHelper and reloaded on construction,
 * while general overrides live only in memory.
 */
package com.torbevik.utils

import com.google.gson.Gson
import com.torbevik.core.string_retriever.StringsRetriever
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.HashMap

class TytoStringsOverrideLoader(val storageHelper: StorageHelper):ITytoStringsOverrideLoader{

    private var generalTextOverride = HashMap<String, String>()
    private var organizationTextOverride = HashMap<String, String>()

    private var mapToSet = HashMap<String, String>()

    /**
     * Runs before any setter, so a stored organization layer is pushed to StringsRetriever as soon
     * as the loader exists.
     */
    init {
        loadSavedOrganizationTexts()
    }

    override fun setGeneralTextOverrides(textOverrides: String?) {
        generalTextOverride = HashMap()
        val gson = Gson()

        try {
            // Input is URL-decoded, then parsed as an object such as {"title":{"content":"Hi
            // %@"}}. Any exception stops the loop, keeping only the entries added before it, and
            // the layer is still pushed below.
            val map = gson.fromJson(URLDecoder.decode(textOverrides, "UTF-8"), HashMap::class.java) as Map<String , Map<String, Any>>
            if (map != null && map.isNotEmpty()) {
                for (entry in map.entries) {
                    val key = entry.key
                    val value = entry.value

                    if((value != null) && (value!!.containsKey("content"))) {

                        // Null or empty content is skipped, so that key gets no entry in this
                        // layer.
                        if ( (value!!.get("content") as CharSequence?) == null || (value!!.get("content") as CharSequence).isEmpty() )
                            continue


                        // Both placeholder forms become %s, e.g. "%d of %@" turns into "%s of %s".
                        var textToReplaceI = (value!!.get("content") as String).replace("%@", "%s")
                        var textToReplace = textToReplaceI.replace("%d","%s")
                        generalTextOverride.put(key,textToReplace)
                    }
                }
            }
        }catch (e : Exception){
            TytoLogger.e(TytoModule.TytoModuleGeneral,"setGeneralTextOverrides error", e)
        }

        overrideTexts()
    }

    private fun loadSavedOrganizationTexts() {
        // The stored value is parsed with saveOverrides false, so loading does not write it back.
        val savedTexts = storageHelper.overrideTexts
        if(savedTexts.length > 0) {
            setOrganizationTextOverrides(savedTexts, false)
        }
    }

    /**
     * Writes the same URL-encoded {"key":{"content":value}} shape that the string overload parses,
     * so the next construction can rebuild the layer. A null map throws on !!, which is only
     * logged, and the previous stored value stays.
     */
    private fun saveOrganizationTextOverrides(textOverrides: HashMap<String, String>?) {

        try{
            val dataToStore = HashMap<String, HashMap<String,String>>()
            val gson = Gson()
            for ((key, value) in textOverrides!!) {
                dataToStore.put(key, hashMapOf("content" to value))
            }

            val data = URLEncoder.encode(gson.toJson(dataToStore), "UTF-8")
            storageHelper.overrideTexts = data
        }catch (e : Exception){
            TytoLogger.e(TytoModule.TytoModuleGeneral,"saveOrganizationTextOverrides error", e)
        }

    }

    /**
     * Map values are used as given, without the placeholder rewrite the string overload applies. A
     * null map clears the layer.
     */
    override fun setOrganizationTextOverrides(textOverrides: HashMap<String, String>?) {
        organizationTextOverride = textOverrides ?: HashMap()
        saveOrganizationTextOverrides(textOverrides)

        overrideTexts()
    }

    /**
     * Parses like setGeneralTextOverrides but into the organization layer. When saveOverrides is
     * true, the input string is stored as received, not the parsed map.
     */
    override fun setOrganizationTextOverrides(textOverrides: String, saveOverrides: Boolean) {
        val gson = Gson()
        organizationTextOverride = HashMap()

        try {
            val map = gson.fromJson(URLDecoder.decode(textOverrides, "UTF-8"), HashMap::class.java) as Map<String , Map<String, Any>>

            if (map != null && map.isNotEmpty()) {
                for (entry in map.entries) {
                    val key = entry.key
                    val value = entry.value

                    if((value != null) && (value!!.containsKey("content"))) {

                        if ( (value!!.get("content") as CharSequence?) == null || (value!!.get("content") as CharSequence).isEmpty() )
                            continue


                        var textToReplaceI = (value!!.get("content") as String).replace("%@", "%s")
                        var textToReplace = textToReplaceI.replace("%d","%s")
                        organizationTextOverride.put(key,textToReplace)
                    }
                }
            }

        }catch (e : Exception){
            TytoLogger.e(TytoModule.TytoModuleGeneral,"setOrganizationTextOverrides error", e)
        }


        if(saveOverrides) {
            storageHelper.overrideTexts = textOverrides
        }

        overrideTexts()
    }

    /**
     * Clears only the in-memory layer. The stored copy is untouched, so the next construction
     * reloads it.
     */
    override fun resetOrganizationTextOverrides(){
        this.organizationTextOverride = HashMap()
        overrideTexts()
    }

    private fun overrideTexts(){
        mapToSet = getJoinedTextOverride()
        StringsRetriever.setTytoStrings(mapToSet)
    }

    /**
     * Starts from a shallow copy of the general layer and overlays organization entries. If
     * general has "Hi" and organization has "Hello" for the same key, the result holds "Hello".
     */
    private fun getJoinedTextOverride() : HashMap<String, String>{
        val newMap = generalTextOverride.clone() as HashMap<String, String>
        for ((key,value) in organizationTextOverride){
            newMap.put(key, value)
        }

        return newMap
    }
}
