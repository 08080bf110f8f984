/*
 * Gives the onboarding step presenters their shared helpers: the patient's first name and the
 * condition title read from the current step, remote Lottie loading, and click analytics tagged
 * with the subclass's screen name. The injected dataStore and settingsManager must be set before
 * any helper runs, because reading a lateinit property early throws.
 */
package com.torbevik.ui.ccm.onboarding

import com.airbnb.lottie.LottieAnimationView
import com.torbevik.R
import com.torbevik.data.api.tasks.model.OnboardingSettings
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.ccm.onboarding.BaseOnboardingStep
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.localization.Localization
import com.torbevik.ui.helper.getTytoString

import javax.inject.Inject

@Suppress("RedundantAbstractModifier", "PropertyName")
abstract class BaseOnboardingPresenter<View : NavigationStepPresenter.NavigationStepView, TStep : BaseOnboardingStep> :
    NavigationStepPresenter<View, TStep>() {

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var settingsManager: SettingsManager
    /**
     * Screen name attached to every click report made through reportClickAnalytics.
     */
    abstract fun getAnalyticsScreenName(): IAnalyticsScreenNames


    /**
     * Returns an empty string when there is no step, no patient id, no stored patient or no first
     * name.
     */
    open fun getPatientName(): String {
        return step?.patientId?.let { dataStore.getPatient(it)?.firstName } ?: ""
    }

    /**
     * A missing settings entry, a missing step or an empty titleResourceCode all lead to the
     * built-in asthma title. The cast is nullable, so an absent model entry gives null rather than
     * failing.
     */
    fun getConditionTitle(): String {
        val onboardingSettings =
            (step?.modelSafe?.get("CcmFlowModelConsts_ONBOARDING_SETTINGS") as OnboardingSettings?)
        // Falls back to the resource code itself when the server has no text for it
        return onboardingSettings?.titleResourceCode?.takeIf { it.isNotEmpty() }
            ?.let { code -> settingsManager.getServerResource(code).ifEmpty { code } }
            ?: getTytoString(R.string.CCM_ASTHMA_CONSIDERATION_TITLE)
    }


    fun loadRemoteLottieAnimation(view: LottieAnimationView, filename: String) {
        // Inside run, this is the built URL. It is passed as both the animation URL and Lottie's
        // cache key, and the failure lambda logs it too.
        getRemoteLottieUrl(filename).run {
            view.setAnimationFromUrl(this, this)
            view.setFailureListener { throwable ->
                TytoLogger.e(
                    TytoModule.TytoModuleGeneral,
                    "Failed to load animation from url - $this: ${throwable.message}"
                )
            }
        }
    }

    /**
     * For base S, version V, language L and file a.lottie, this gives
     * S/V/resources/lottie/android/L/a.lottie. A null version leaves an empty segment
     * (S//resources/...), and a null language code becomes en-us before normalization.
     */
    private fun getRemoteLottieUrl(fileName: String): String {
        val filesUrl = settingsManager.getGeneralParams().staticFilesUrl
        val version = dataStore.applicationVersion ?: ""
        val languageCode =
            Localization.normalizeLocaleToServerFormat(dataStore.languageCode ?: "en-us")
        return "${filesUrl}/${version}/resources/lottie/android/${languageCode}/${fileName}"
    }

    protected fun reportClickAnalytics(name: AnalyticsActionNames) {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.CCM,
            name,
            getAnalyticsScreenName()
        )
    }
}
