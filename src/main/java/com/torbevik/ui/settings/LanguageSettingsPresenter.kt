/*
 * Supplies the language picker with the languages from the branding data store, narrowed to the
 * codes the app supports, and applies the user's choice through LocaleHelper. When the view
 * attaches, it fills the list, marks the current app language and enables apply. Each selection is
 * held in selectedLanguage until onApplyClick switches the app language.
 */
package com.torbevik.ui.settings

import com.torbevik.R
import com.torbevik.domain.interfaces.LocaleHelper
import com.torbevik.domain.models.Language
import com.torbevik.domain.models.Languages
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.ui.base.ApiCheckPresenter
import com.torbevik.ui.base.ProgressView
import com.torbevik.ui.base.branding.IBrandingDataStore
import com.torbevik.ui.base.localization.Localization
import com.torbevik.ui.router.IActionDispatcher
import java.util.Locale
import javax.inject.Inject

class LanguageSettingsPresenter : ApiCheckPresenter<LanguageSettingsPresenter.View>() {

    @Inject
    lateinit var localeHelper: LocaleHelper

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var brandingDataStore: IBrandingDataStore

    @Inject
    lateinit var dispatcher: IActionDispatcher

    private var languagesData: Languages? = null
    /**
     * Set from the view's checked-change listener; it stays null until a button is checked.
     */
    private var selectedLanguage: Language? = null


    override fun onTakeView(view: View) {
        super.onTakeView(view)
        val languages = brandingDataStore.getLanguagesInfo()
        if (languages != null) {
            processLanguages(languages)
        } else {
            view.showNoLanguagesError()
        }
    }

    private fun processLanguages(languages: Languages) {
        languagesData = languages
        // The list must be filled before selectLanguage, which looks buttons up in the view's code
        // map. Checking a button there also calls back into setSelectedLanguageCode.
        view?.fillLanguagesRadioGroup(getSupportedLanguages(ArrayList(languages.available)))
        val langCode = localeHelper.getAppLanguageCode()
        view?.selectLanguage(langCode)
        view?.enableApplyButton(true)
    }

    /**
     * A language is kept only if its code equals an entry of SUPPORTED_LANGUAGES_CODES, ignoring
     * case, so "EN" matches "en". The input order is preserved.
     */
    private fun getSupportedLanguages(available: ArrayList<Language>) =
        available.filter {
            Localization.SUPPORTED_LANGUAGES_CODES.find { codeItem ->
                codeItem.equals(it.code, true)
            } != null
        }

    fun setSelectedLanguageCode(language: Language) {
        selectedLanguage = language
        // Apply is enabled only when the language's code is neither null nor empty.
        view?.enableApplyButton(!language.code.isNullOrEmpty())
    }

    fun onApplyClick() {
        settingsManager.saveIsShowHowToDoOnboardingVideoValue()
        settingsManager.saveIsHowToDoOnboardingVideoWasShown()
        // A new Language is built from the selection's fields. With nothing selected, every field
        // is null and languageId falls back to -1.
        localeHelper.changeLanguageTo(
            Language(
                selectedLanguage?.name,
                selectedLanguage?.languageId ?: -1,
                selectedLanguage?.code,
                selectedLanguage?.displayName,
                selectedLanguage?.direction
            ), R.string.SWITCHING_LANGUAGE
        )
    }

    fun dispatch(route: String) {
        dispatcher.dispatchUrl(route)
    }

    interface View {
        fun getProgressView(): ProgressView
        fun fillLanguagesRadioGroup(availableLanguages: List<Language>)
        fun selectLanguage(selectedLanguage: String)
        fun enableApplyButton(enable: Boolean)
        fun showNoLanguagesError()
    }

    fun getLocalizedLanguageName(language: Language): String {
        // Only the first two characters of the language code and of the app language code are
        // used, so "de-DE" in an "en" app yields "German". The activity uses this name as the
        // button's content description.
        val name = language.code.toString().substring(0, 2)
        val locale = Locale(name)
        val languageLocale = localeHelper.getAppLanguageCode().substring(0, 2)
        return locale.getDisplayLanguage(Locale(languageLocale))
    }
}
