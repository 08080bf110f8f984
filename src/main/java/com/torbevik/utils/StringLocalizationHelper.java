/*
 * Turns a short fixed list of English names into localized strings and switches the app's language
 * by restarting the process. translateByKeyString lowercases its input and scans a static table
 * whose keys are lowercased at construction, so matching ignores case. changeLanguageTo runs a
 * series of guards, records the choice in the settings controller and then restarts through a
 * splash URL and System.exit. If no activity is available this happens at once. Otherwise a
 * progress dialog is posted after 200 ms and the dismiss and restart after 2300 ms. The remaining
 * methods are thin wrappers over context.getString or StringsRetriever.
 */
package com.torbevik.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.torbevik.R;
import com.torbevik.TorbeVikApplication;
import com.torbevik.core.string_retriever.StringsRetriever;
import com.torbevik.domain.generated.AnalyticsScreenNames;
import com.torbevik.domain.interfaces.LocaleHelper;
import com.torbevik.domain.models.Language;
import com.torbevik.logs.TytoLogger;
import com.torbevik.logs.TytoModule;
import com.torbevik.ui.base.ActivityUrlBuilder;
import com.torbevik.ui.base.dialog.DialogUrlBuilder;
import com.torbevik.ui.base.localization.Localization;

import java.util.List;

/**
 * Translates a set of known (case-insensitive) names into localized strings
 * and handles switching the app language.
 */
public final class StringLocalizationHelper implements LocaleHelper {

    /**
     * Every lookup in this class resolves against this context.
     */
    private final Context context;

    static final class LocalizationPair {
        public String key;
        public int resourceId;

        LocalizationPair(final String key, int resourceId) {
            // The key is lowercased here so that lookups compare against lowercase text, for
            // example "Heart Exam" is stored as "heart exam".
            this.key = key.toLowerCase();
            this.resourceId = resourceId;
        }
    }

    /**
     * Scanned in order and the first key that equals the input wins. An input of "HEART EXAM"
     * becomes "heart exam" and resolves to ACADEMY_HART_EXAM_TITLE.
     */
    private static final StringLocalizationHelper.LocalizationPair translationsMap[] = {
            new StringLocalizationHelper.LocalizationPair("Throat exam", R.string.ACADEMY_FLOW_THROAT_EXAM),
            new StringLocalizationHelper.LocalizationPair("Heart Exam", R.string.ACADEMY_HART_EXAM_TITLE),
            new StringLocalizationHelper.LocalizationPair("Lungs Exam", R.string.ACADEMY_FLOW_LUNGS_EXAM),
            new StringLocalizationHelper.LocalizationPair("Ear Exam", R.string.ACADEMY_FLOW_EAR_EXAM_TITLE),
            new StringLocalizationHelper.LocalizationPair("Academy Intro", R.string.academy_intro),
            new StringLocalizationHelper.LocalizationPair("Tyto Academy", R.string.KEY_TYTO_ACADEMY)
    };

    public StringLocalizationHelper(Context context) {
        this.context = context;
    }

    @Override
    public String translateByKeyString(String value) {
        // value must not be null, since toLowerCase is called on it before any check.
        String lowerKey = value.toLowerCase();
        // Empty input returns "" before the table is scanned.
        if (lowerKey.isEmpty()) {
            return "";
        }
        for (LocalizationPair pair : translationsMap) {
            if (pair.key.equals(lowerKey)) {
                return StringsRetriever.INSTANCE.getString(context, pair.resourceId);
            }
        }
        // With no match the caller gets its own string back, in its original casing.
        return value;
    }

    @Override
    public String getAppLanguageCode() {
        // The code is read from the KEY_LANG_CODE string resource, so it follows the locale the
        // resources were loaded for, and it is then passed through fixLanguageCode.
        return Localization.Companion.fixLanguageCode(StringsRetriever.INSTANCE.getString(context, R.string.KEY_LANG_CODE));
    }

    @Override
    public void onLogout() {
    }

    @Override
    public boolean changeLanguageTo(final Language language, final int messageId) {
        //If language code is null
        if(language.getCode() == null) {
            TytoLogger.Companion.i(TytoModule.TytoModuleGeneral, "StringLocalizationHelper changeLanguageTo Failed lang code is null");
            return false;
        }
        // This runs only after the null check, because isLanguageSupported calls substring on the
        // code.
        if(!isLanguageSupported(language)){
            TytoLogger.Companion.i(TytoModule.TytoModuleGeneral, "StringLocalizationHelper changeLanguageTo Failed lang code is not supported");
            return false;
        }
        TytoLogger.Companion.i(TytoModule.TytoModuleGeneral, "StringLocalizationHelper changeLanguageTo " + language.getCode());
        //If not found the org and languages object
        if (TorbeVikApplication.instance.settingsController
                .getOrganizationAndLanguages() == null) {
            TytoLogger.Companion.d(TytoModule.TytoModuleGeneral, "StringLocalizationHelper changeLanguageTo Failed organizationAndLanguages is null");
            return false;
        }
        //If the language code is the same
        if (language.getCode().equals(Localization.Companion.languageCode(TorbeVikApplication.instance))) {
            TytoLogger.Companion.d(TytoModule.TytoModuleGeneral, "StringLocalizationHelper changeLanguageTo Failed newLangCode already applied");
            return false;
        }
        //All good - do the change
        TorbeVikApplication.Companion.getInstance().settingsController.languageWasChangedTo(language);
        final Activity activity = TorbeVikApplication.instance.contextProvider.getActivityContext();
        // With no activity to show a dialog on, the code is stored and the splash screen is
        // dispatched with the auto-login parameter, then the process exits at once.
        if(activity == null) {
            Localization.Companion.languageCode(TorbeVikApplication.instance, language.getCode());
            String url = new ActivityUrlBuilder("tyto://splash", null)
                    .parameter("SHOULD_TRY_TO_AUTO_LOGIN", "SHOULD_TRY_TO_AUTO_LOGIN")
                    .prepare();
            TorbeVikApplication.instance.dispatcher.dispatchUrl(url, TorbeVikApplication.instance);
            System.exit(0);
            return true;
        }
        // SWITCHING_LANGUAGE is the fallback text, and it is kept if messageId cannot be resolved,
        // in which case the error is only logged.
        String progressMessage = StringsRetriever.INSTANCE.getString(context, R.string.SWITCHING_LANGUAGE);
        try {
            progressMessage = context.getString(messageId);
        } catch(Exception e) {
            TytoLogger.Companion.e(TytoModule.TytoModuleGeneral, "StringLocalizationHelper changeLanguageTo failed to get message", e);
        }
        final String dialogUrl = new DialogUrlBuilder("tyto://general/progress")
                .analyticsDialogInfo(AnalyticsScreenNames.LOCALIZATION_SWITCHING_LANGUAGE)
                .message(progressMessage)
                .prepare();
        // Both restart flags are written to storage before anything is scheduled, so they are in
        // place when the exit runs.
        TorbeVikApplication.instance.storageHelper.setRestartedByLanguageChange(true);
        TorbeVikApplication.instance.storageHelper.setRestartedByLanguageChangeForBio(true);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TytoLogger.Companion.d(TytoModule.TytoModuleGeneral, "StringLocalizationHelper changeLanguageTo");
                // The Handler is created inside runOnUiThread, so both delayed tasks run on the
                // main thread. The dialog appears after 200 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TorbeVikApplication.instance.dispatcher.dispatchUrl(dialogUrl, activity);
                    }
                }, 200);

                // At 2300 ms, which is about 2100 ms after the dialog appears, the dialog is
                // dismissed, the code is stored, the splash screen is dispatched and the process
                // exits.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TorbeVikApplication.instance.dispatcher.dispatchUrl("tyto://general/dismiss", activity);
                        Localization.Companion.languageCode(TorbeVikApplication.instance, language.getCode());
                        String url = new ActivityUrlBuilder("tyto://splash", null)
                                .parameter("SHOULD_TRY_TO_AUTO_LOGIN", "SHOULD_TRY_TO_AUTO_LOGIN")
                                .prepare();
                        TorbeVikApplication.instance.dispatcher.dispatchUrl(url, TorbeVikApplication.instance);
                        System.exit(0);
                    }
                }, 2300);
            }
        });
        // This returns true straight away, while both delayed tasks are still pending.
        return true;
    }

    /**
     * This method goes over the supported languages and checks if the given language code is one of them.
     * A match of the first two letters is enough, e.g. "en" matches "en-us", "en-uk" etc.
     */
    private boolean isLanguageSupported(Language language) {
        boolean isSupported = false;
        // The code must have at least two characters. For "en-us" the prefix is "en", which
        // matches a supported "en" and would also match a supported "en-gb".
        final String prefix = language.getCode().substring(0, 2);
        for (String code : Localization.SUPPORTED_LANGUAGES_CODES) {
            // Each supported code is logged as it is checked, up to and including the first match.
            TytoLogger.Companion.d(TytoModule.TytoModuleGeneral, "StringLocalizationHelper isLanguageSupported SUPPORTED_LANGUAGES_CODES=" + code + " language.getCode()-" + language.getCode());
            // The two-letter prefix must match the start of a supported code.
            if (code.startsWith(prefix)) {
                isSupported = true;
                break;
            }
        }
        return isSupported;
    }

    @Override
    public String getLocalizedString(int stringResourceId) {
        // Unlike translateByKeyString, this reads straight from the context and does not go
        // through StringsRetriever.
        return context.getString(stringResourceId);
    }

    @Override
    public String getLocalizedStringWithParams(int stringResourceId, List<String> params) {
        // The list is turned into an Object array and used as the format arguments, so the order
        // of params must match the placeholders.
        return context.getString(stringResourceId, params.toArray());
    }

    @Override
    public String getStringByResourceName(String name) {
        // The lookup is done by resource name through StringsRetriever instead of by numeric id.
        return StringsRetriever.INSTANCE.getString(context, name);
    }
}
