/*
 * Builds a visit-summary web address from the user's history deep link and the current step's
 * encounter id, then hands it, with the step's script file, to the view to load in a web view.
 * onViewReady has to run once the view is attached, because the address is only delivered through
 * getView(). Errors go through the dialog registry, and closing that dialog navigates back.
 * openDialog runs a one-step bottom sheet flow and keeps the sheet so it can be dismissed when the
 * flow finishes.
 */
package com.torbevik.ui.patient_history.fragments

import androidx.fragment.app.FragmentManager
import com.torbevik.R
import com.torbevik.data.repository.general.GeneralRepository
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.core.presentation.bottom_sheet.TytoFlowBottomSheetDialogFragment
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.flows.steps.ShowVisitWebSummaryStep
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.visitIntakeWebView.VisitIntakeInfoBottomSheetDialogStep
import javax.inject.Inject

open class VisitWebSummaryFragmentPresenter : NavigationStepPresenter<VisitWebSummaryFragmentPresenter.View, ShowVisitWebSummaryStep>() {

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var generalRepository: GeneralRepository

    @Inject
    lateinit var settingsController: SettingsController

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    /**
     * The bottom sheet that is running now, kept so stopCurrentBottomSheetFlow can dismiss it;
     * null when none is open.
     */
    private var currentBottomSheetFlow: TytoFlowBottomSheetDialogFragment? = null

    /**
     * The last address built by generateURL; it stays empty until onViewReady runs.
     */
    var messageUrl: String = ""

    fun onViewReady() {
        generateURL()
    }

    fun exitView() {
        back()
    }

    private fun generateURL() {
        // A null deep link leaves only the relative path
        // "/default/my-care-history/visitsummary/<id>".
        var baseUrl = settingsController.userParams.convergeHistoryDeepLinkUrl ?: ""
        if (baseUrl.endsWith("/messages") || baseUrl.contains("/messages/"))
            baseUrl = baseUrl.replace("/messages", "")
        baseUrl += "/default/my-care-history/visitsummary/" + getVisitSummaryEncounterId()

        messageUrl = baseUrl
        getView()?.loadWebViewUrl(messageUrl, step?.jsFile ?: "")
    }

    /**
     * Empty when there is no step or no id, so the address then ends in "visitsummary/".
     */
    fun getVisitSummaryEncounterId() = step?.visitSummaryEncounterId ?: ""


    /**
     * A null httpCode is sent as an empty ERROR_CODE analytics value, and dismissing the dialog
     * calls back().
     */
    fun showError(title: String, message: String, httpCode: Int? = null) {
        val dialogBuilder = DialogUrlBuilder("tyto://general/status") {
            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_MULTI_PROVIDERS_CONNECTION_WEB_ERROR)
            analyticsDialogExtraParams(mapOf(AnalyticsExtraParamNames.ERROR_CODE to (httpCode?.toString() ?: "")))
            fullTextTitle(title)
            fullTextMessage(message)
            positiveButton(R.string.KEY_OK)
        }
        dialogRegistry.show(dialogBuilder) {
            back()
        }
    }

    fun openDialog(fragmentManager: FragmentManager) {
        val flow = flowBuilder {
            step { VisitIntakeInfoBottomSheetDialogStep() }
        }
        val model = FlowModelImpl().apply {
            add("CONVERGE_HISTORY_FLOW_TYPE", true)
        }

        currentBottomSheetFlow = TytoFlowBottomSheetDialogFragment().apply {
            isCancelable = true
        }
        // The result code and data are ignored, and any finish of the flow dismisses the sheet and
        // clears the reference.
        currentBottomSheetFlow?.execute(fragmentManager, flow, model) { resultCode, resultData ->
            stopCurrentBottomSheetFlow()
        }
    }

    private fun stopCurrentBottomSheetFlow() {
        currentBottomSheetFlow?.dismiss()
        currentBottomSheetFlow = null
    }

    interface View : NavigationStepPresenter.NavigationStepView {
        fun loadWebViewUrl(url: String, jsFile: String)
    }
}
