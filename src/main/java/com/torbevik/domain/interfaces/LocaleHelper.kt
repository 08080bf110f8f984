/*
 * Resolves display strings by integer resource id, resource name or key text, optionally with
 * parameters, and switches the app language; translateByKeyString may return null.
 */
package com.torbevik.domain.interfaces

import com.torbevik.domain.models.Language

interface LocaleHelper {
    fun getLocalizedString(resourceId: Int): String
    fun getStringByResourceName(code: String): String
    fun getAppLanguageCode(): String
    fun getLocalizedStringWithParams(resourceId: Int, params: List<String>?): String
    fun changeLanguageTo(language: Language, messageResourceId: Int): Boolean
    fun onLogout()
    fun translateByKeyString(text: String): String?
}
