/*
 * Stores the user's chosen language code in private shared preferences and wraps a Context so its
 * resources use that language when it differs from the system's. setLocale reads the saved code
 * and splits it into a language part and an optional region. setLocaleAPI24AndUp compares these
 * with the first system locale, taken from LocaleListHolder, and with the bundled language list.
 * Only when a switch is needed does updateResources build the new Locale and configuration
 * context. Separate helpers convert region-qualified codes between the "xx-XX" form and a
 * lowercase server form.
 */
package com.torbevik.ui.base.localization

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import com.torbevik.domain.models.Language
import com.torbevik.domain.models.Languages
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import java.util.Locale

class Localization {

    companion object {

        const val ARABIAN_CODE = "ar-IL"
        const val CHINESE_CODE = "zh-CN"
        const val CHINESE_TRADITIONAL_CODE = "zh-HK"
        const val CZECH_CODE = "cs-CZ"
        const val DANISH_CODE = "da-DK"
        const val ENGLISH_CODE = "en-US"
        const val FINISH_CODE = "fi-FI"
        const val FRANCE_CODE = "fr-FR"
        const val GERMAN_CODE = "de-DE"
        const val HEBREW_CODE_NEW = "he-IL"
        const val HEBREW_CODE_OLD = "iw-IL"
        const val ITALIAN_CODE = "it-IT"
        const val JAPANESE_CODE = "ja-JP"
        const val NORWEGIAN_CODE = "nb-NO"
        const val PORTUGUESE_BRAZIL_CODE = "pt-BR"
        const val PORTUGUESE_PORTUGAL_CODE = "pt-PT"
        const val RUSSIAN_CODE = "ru-RU"
        const val SPANISH_CODE = "es-ES"
        const val SWEDISH_CODE = "sv-SE"
        const val THAI_CODE = "th-TH"
        const val TURKISH_CODE = "tr-TR"
        const val UKRAINE_CODE = "uk-UA"

        // Note! DO NOT REMOVE "db" language code from the SUPPORTED_LANGUAGES_CODES array!
        // This NOT a real language code.
        @JvmField
        val SUPPORTED_LANGUAGES_CODES = arrayOf(
            ENGLISH_CODE, HEBREW_CODE_NEW, "db", FRANCE_CODE, RUSSIAN_CODE, GERMAN_CODE, SPANISH_CODE, "ms",
            UKRAINE_CODE, ITALIAN_CODE, CHINESE_CODE, CHINESE_TRADITIONAL_CODE, PORTUGUESE_BRAZIL_CODE,
            TURKISH_CODE, JAPANESE_CODE, PORTUGUESE_PORTUGAL_CODE, SWEDISH_CODE, FINISH_CODE, ARABIAN_CODE, DANISH_CODE, NORWEGIAN_CODE, CZECH_CODE
        )

        private const val LANGUAGE_CODE_KEY = "language_code_key"
        /**
         * Typed as Nothing?, so getString returns null when no code is saved, and setLocale then
         * returns the context unchanged.
         */
        private val LANGUAGE_CODE_DEFAULT = null

        private const val ENGLISH_LANG = "en"

        private const val HEBREW_LANG_NEW = "he"
        private const val HEBREW_LANG_OLD = "iw"

        /**
         * Returns the given context when the saved code is null or empty. Otherwise the code is
         * split before the call, e.g. "pt-BR" gives language "pt" and region "BR".
         */
        fun setLocale(c: Context): Context {
            val languageCode = languageCode(c)
            return if (!languageCode.isNullOrEmpty()) {
                setLocaleAPI24AndUp(c, cropLangCode(languageCode), getLanguageCodeRegion(languageCode))
            }
            else
                c
        }

        /**
         * Only these four codes keep a region; any other code, e.g. "de-DE", yields "", so only
         * its language part is applied. Matching ignores case.
         */
        private fun getLanguageCodeRegion(localeCode: String): String {
            return when {
                localeCode.equals(CHINESE_TRADITIONAL_CODE, true) -> "HK"
                localeCode.equals(CHINESE_CODE, true) -> "CN"
                localeCode.equals(PORTUGUESE_BRAZIL_CODE, true) -> "BR"
                localeCode.equals(PORTUGUESE_PORTUGAL_CODE, true) -> "PT"
                else -> ""
            }
        }

        /**
         * Returns a new context only when the app language must override the system one. If no
         * system locale list is available, the given context is returned.
         */
        private fun setLocaleAPI24AndUp(c: Context, language: String, region: String?): Context {

            val languagesDefaultListLangs = getLanguagesDefaultListLangs()
            val systemLocaleList = LocaleListHolder.getLocaleList()
            if (systemLocaleList != null) {
                val systemLocaleListLangs = getSystemLocalesList(systemLocaleList)
                // Only the first, highest-priority system locale is compared.
                val systemLocaleCurrent = systemLocaleListLangs[0]
                TytoLogger.d(TytoModule.TytoModuleGeneral,
                    "Localization.kt:setLocaleAPI24AndUp():\n" +
                            "\t\tsystemLocaleList: $systemLocaleList\n" +
                            "\t\tsystemLocaleListLangs: $systemLocaleListLangs\n" +
                            "\t\tlanguagesDefaultList: $languagesDefaultListLangs\n" +
                            "\t\tapp_language: $language;"
                )
                when (language) {
                    // English is forced only when the system language is not English but is one of
                    // the bundled languages. For example, app "en" on a "de" system switches,
                    // while on a "ko" system the context is returned unchanged.
                    ENGLISH_LANG -> {
                        if (systemLocaleCurrent.first != ENGLISH_LANG && languagesDefaultListLangs.contains(systemLocaleCurrent.first))
                            return updateResources(c, language, region)
                    }
                    else -> {
                        // The two Hebrew codes count as equal. Otherwise the app switches when the
                        // language differs, or when a region is set and differs from the system
                        // country. For example, app "pt"/"BR" on system "pt"/"PT" switches, but
                        // app "de" with region "" on system "de"/"AT" does not.
                        if (
                            !checkIwHeEquality(language, systemLocaleCurrent.first) &&
                            (language != systemLocaleCurrent.first || !region.isNullOrEmpty() &&
                                    region != systemLocaleCurrent.second)
                        ) {
                            return updateResources(c, language, region)
                        }
                    }
                }
            }

            return c
        }

        /**
         * Builds (language, country) pairs in system priority order. Entries for which get returns
         * null are skipped.
         */
        private fun getSystemLocalesList(systemLocaleList: LocaleList): List<Pair<String, String>> {
            val systemLocaleListLangs = mutableListOf<Pair<String, String>>()

            val systemLocaleListCount = systemLocaleList.size()
            if (systemLocaleListCount > 0) {
                for (i in 0..systemLocaleListCount) {
                    val locale = systemLocaleList[i]
                    if (locale != null)
                        systemLocaleListLangs.add(Pair(locale.language, locale.country))
                }
            }
            return systemLocaleListLangs
        }

        /**
         * Cropped language codes of the bundled list, with "iw" added after "he" so either Hebrew
         * code counts as bundled. Only the English branch uses this list.
         */
        private fun getLanguagesDefaultListLangs(): MutableList<String> {
            val languagesDefaultListLangs = mutableListOf<String>()
            val languagesDefaultList = getLanguagesDefaultList()
            languagesDefaultList.available.forEach {
                val langCodeCropped = cropLangCode(it.code ?: "")
                languagesDefaultListLangs.add(langCodeCropped)
                if (langCodeCropped == HEBREW_LANG_NEW)
                    languagesDefaultListLangs.add(HEBREW_LANG_OLD)
            }
            return languagesDefaultListLangs
        }

        /**
         * Returns the text before the first '-', so "zh-HK" becomes "zh". Input without '-' is
         * returned whole, including "".
         */
        private fun cropLangCode(input: String): String =
            if (input.contains('-'))
                input.substring(0, input.indexOf('-'))
            else
                input

        // "iw" and "he" are both codes for Hebrew
        private fun checkIwHeEquality(app: String, sys: String) =
            ((app == HEBREW_LANG_OLD || app == HEBREW_LANG_NEW) && (sys == HEBREW_LANG_OLD || sys == HEBREW_LANG_NEW))

        /**
         * Built anew on each call. Only each entry's code is read in this class, via
         * getLanguagesDefaultListLangs.
         */
        private fun getLanguagesDefaultList(): Languages =
            Languages(
                arrayListOf(
                    Language("English", 1, ENGLISH_CODE, "English (United States)", "LTR"),
                    Language("Hebrew", 2, HEBREW_CODE_NEW, "עברית", "RTL"),
                    Language("Ukrainian", 10, UKRAINE_CODE, "Українська", "LTR"),
                    Language("Spanish", 3, SPANISH_CODE, "Español", "LTR"),
                    Language("German", 4, GERMAN_CODE, "Deutsche", "LTR"),
                    Language("France", 5, FRANCE_CODE, "France", "LTR"),
                    Language("Russian", 6, RUSSIAN_CODE, "русский", "LTR"),
                    Language("Italian", 6, ITALIAN_CODE, "Italian", "LTR"),
                    Language("Swedish", 12, SWEDISH_CODE, "Svenska", "LTR"),
                    Language("Thai", 13, THAI_CODE, "ไทย", "LTR"),
                    Language("Chinese", 14, CHINESE_CODE, "中文（简体字)", "LTR"),
                    Language("Chinese Traditional", 14, CHINESE_TRADITIONAL_CODE, "中文（繁體字)", "LTR"),
                    Language("Portuguese Brazil", 15, PORTUGUESE_BRAZIL_CODE, "Português Brasil", "LTR"),
                    Language("Arabian", 3, ARABIAN_CODE, "عربيه", "RTL"),
                    Language("Turkish", 3, TURKISH_CODE, "Türkçe", "LTR"),
                    Language("Japanese", 18, JAPANESE_CODE, "日本語", "LTR"),
                    Language("Portuguese Portugal", 19, PORTUGUESE_PORTUGAL_CODE, "Português Portugal", "LTR"),
                    Language("Finnish", 20, FINISH_CODE, "suo̯mi", "LTR"),
                    Language("Danish", 21, DANISH_CODE, "Dansk", "LTR"),
                    Language("Norwegian", 22, NORWEGIAN_CODE, "Norsk", "LTR"),
                    Language("Czech", 23, CZECH_CODE, "Čeština", "LTR")
                ),
                Language("English", 1, ENGLISH_CODE, "English (United States)", "LTR")
            )

        /**
         * Writes synchronously with commit, and a null context makes this a no-op. Passing null as
         * the code removes the key, so setLocale then leaves contexts unchanged.
         */
        fun languageCode(c: Context?, languageCode: String?) {
            c?.getSharedPreferences("torbevik-user-storage", Context.MODE_PRIVATE)
                ?.edit()?.putString(LANGUAGE_CODE_KEY, languageCode)
                ?.commit()
        }

        /**
         * Reads the same file and key that the setter above writes.
         */
        fun languageCode(c: Context): String? = c.getSharedPreferences(
            "torbevik-user-storage",
            Context.MODE_PRIVATE
        )?.getString(
            LANGUAGE_CODE_KEY, LANGUAGE_CODE_DEFAULT
        )

        private fun updateResources(contextIn: Context, language: String?, region: String?): Context {
            TytoLogger.d(
                TytoModule.TytoModuleGeneral,
                "Localization.kt:updateResources() language: $language;"
            )
            // The region is added only when it is non-empty, e.g. ("zh", "HK"). Otherwise the
            // Locale carries just the language.
            val locale = if (!region.isNullOrEmpty())
                Locale(language ?: "", region)
            else
                Locale(language ?: "")
            // Changes the process-wide default Locale, so later Locale.getDefault() calls also see
            // the app language.
            Locale.setDefault(locale)

            val resources = contextIn.resources

            // Copying the configuration leaves the incoming context's resources untouched. Only
            // the returned context carries the new locale.
            val configuration = Configuration(resources?.configuration)
            configuration.setLocale(locale)

            return contextIn.createConfigurationContext(configuration)
        }

        /**
         * Parses the saved code the same way setLocale does, but without comparing it to the
         * system locale. With no saved code, it returns the first locale of the context's current
         * configuration.
         */
        fun getLocale(context: Context): Locale {
            val code: String? = languageCode(context)
            return if (!code.isNullOrEmpty()) {
                val languageCodeCropped = cropLangCode(code)
                val languageCodeRegion = getLanguageCodeRegion(code)
                if (languageCodeRegion.isNotEmpty())
                    Locale(languageCodeCropped, languageCodeRegion)
                else
                    Locale(languageCodeCropped)
            }
            else
                context.resources.configuration.locales[0]
        }

        /**
         * Only five-character codes change. "sv-sv" is first mapped to "sv-SE", then the region
         * part is uppercased, e.g. "pt-br" becomes "pt-BR". Codes of any other length, such as
         * "en", are returned as given.
         */
        fun fixLanguageCode(langCode: String): String =
            if (langCode.length != 5)
                langCode
            else {
                val cntryCode = if (langCode == "sv-sv") "sv-SE" else langCode
                cntryCode.substring(0, 3) + cntryCode.substring(3, 5).uppercase(Locale.US)
            }

        /**
         * The three listed Norwegian variants map to "nb". Every other code is returned unchanged.
         */
        fun fixSubtitlesLanguageCode(langCode: String)
                = when (langCode) {
            "no-nob", "nob", "no" -> "nb"
            else -> langCode
        }

        /**
         * Reverses fixLanguageCode for five-character codes, e.g. "pt-BR" becomes "pt-br" and
         * "sv-SE" becomes "sv-sv". Codes of other lengths are returned unchanged.
         */
        fun normalizeLocaleToServerFormat(langCode: String): String =
            if (langCode.length != 5)
                langCode
            else {
                val mLangCode = if (langCode == "sv-SE") "sv-sv" else langCode

                mLangCode.lowercase(Locale.US)
            }
    }
}
