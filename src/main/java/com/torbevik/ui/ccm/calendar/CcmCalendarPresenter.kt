/*
 * Builds the calendar page URL each time a view attaches and hands it to the view. It also
 * forwards calendar state JSON to the step, and starts PDF export with a click analytics event
 * when canProceed allows it. The URL starts from the step's calendar link, and one query parameter
 * is appended for each non-empty value. The later parameters restore persisted calendar state.
 * Nothing is loaded when the step, link or patient id is null, or when the link is empty.
 */
package com.torbevik.ui.ccm.calendar

import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.data_store.getPatientName
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.jni.TytoNativeLibBridge
import com.torbevik.domain.models.PlatformInfo
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.ccm.diary.CcmCalendarStep
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.base.localization.Localization
import javax.inject.Inject

/**
 * Loads the CCM calendar into the web view and handles its actions
 */
class CcmCalendarPresenter : NavigationStepPresenter<CcmCalendarPresenter.View, CcmCalendarStep>() {

    interface View : NavigationStepView {
        fun setWebViewUrl(url: String)
    }

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var platformInfo: PlatformInfo

    @Inject
    lateinit var tytoNativeLibBridge: TytoNativeLibBridge

    override fun onTakeView(view: View) {
        super.onTakeView(view)

        // The URL is rebuilt from the step's current persisted data on every view attach.
        openDiary(view)
    }

    fun persistState(json: String) {
        step?.persistState(json)
    }

    val analyticsScreenName: IAnalyticsScreenNames
        get() = AnalyticsScreenNames.CCM_CALENDAR_SCREEN

    val patientName: String?
        get() = dataStore.getPatientName(step?.patientId)

    fun generatePdf() {
        if (canProceed()) {
            updateDebounce()

            analyticsReporter.analyticsClick(AnalyticsCategoryNames.CCM, AnalyticsActionNames.CCM_EXPORT_PDF, analyticsScreenName)
            step?.exportDiary()
        }
    }

    // Builds the calendar URL from session data and the persisted calendar state
    private fun openDiary(view: View) {
        step?.let { step ->
            step.calendarLink?.let { calendarLink ->
                step.patientId?.let { patientId ->
                    if (calendarLink.isNotEmpty()) {
                        // With no session or no token this is an empty string, which addData
                        // skips, so the URL gets no TYTO_TOKEN parameter at all.
                        val token = dataStore.sessionInfo?.token.orEmpty()
                        var url = calendarLink
                            .addData("TYTO_TOKEN", token)
                            .addData("PATIENT_ID", patientId.toString())
                            .addData("APP_NAME", "ANDROID")
                            .addData("PHONE_ID", platformInfo.deviceID)
                            .addData("CONSUMER_APP_VERSION", "8.4.0.12354 65354")
                            .addData("LANGUAGE_CODE", Localization.normalizeLocaleToServerFormat(dataStore.languageCode ?: "en-us"))
                        // Each persisted field is optional: a null persistData or a null field
                        // leaves url as it was, so only saved values are restored.
                        step.persistData?.dateIso?.let { persistDate ->
                            url = url.addData("PERSIST_DATE", persistDate)
                        }
                        step.persistData?.expand?.let { expand ->
                            url = url.addData("EXPAND_DAY", expand.toString())
                        }
                        step.persistData?.selectedTab?.let { selectedTab ->
                            url = url.addData("SELECTED_TAB", selectedTab)
                        }
                        step.persistData?.trendsDateRange?.from?.let { from ->
                            url = url.addData("TRENDS_FROM_DATE", from)
                        }
                        step.persistData?.trendsDateRange?.till?.let { till ->
                            url = url.addData("TRENDS_TILL_DATE", till)
                        }
                        view.setWebViewUrl(url)
                    }
                }
            }
        }
    }

    private fun String.addData(key: String, value: String): String {
        // For an empty value the receiver is returned unchanged. Otherwise a fresh RouteUrlBuilder
        // over the current string adds one parameter, and prepare() returns the new string, which
        // lets the calls chain.
        return if (value.isNotEmpty()) {
            RouteUrlBuilder(this).parameter(key, value).prepare()
        } else {
            this
        }
    }
}
