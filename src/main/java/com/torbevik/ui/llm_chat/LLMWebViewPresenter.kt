/*
 * Drives the web view chat screen. When the view is attached, it builds the chat URL from the
 * agent base URL in user settings, the user's AI token and the question held by
 * LLMWebViewChatStep, then loads it. With no agent URL, the step is skipped instead. It also shows
 * the end-chat dialog, whose buttons either advance the flow (start a new chat) or go back (exit
 * the chat).
 */
package com.torbevik.ui.llm_chat

import android.net.Uri

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.settings.SettingsController
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder

import javax.inject.Inject

class LLMWebViewPresenter : NavigationStepPresenter<LLMWebViewPresenter.View, LLMWebViewChatStep>() {

    @Inject lateinit var settingsController: SettingsController
    @Inject lateinit var dataStore: DataStore
    @Inject lateinit var storageHelper: StorageHelper
    @Inject lateinit var dialogRegistry: DialogStepRegistry

    fun done() {
        TytoLogger.i(TytoModule.TytoModuleGeneral, "LLMWebViewPresenter - done")
        step?.onNext()
    }

    /**
     * Sends an empty string as the uq parameter when no question was chosen or no step is
     * attached.
     */
    private fun getLLMQuestionSelected() = step?.llmFaqSelected ?: ""

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        view.loadWebViewUrl(intializeURL())
    }

    /**
     * For example, base B, token T and question Q give B/T?uq=Q&bootUUID=<boot id>, with the query
     * values percent-encoded by Uri.Builder. A missing token yields B/ with an empty last path
     * segment.
     */
    private fun intializeURL(): String {
        val baseUrl = settingsController.userParams.aiHealthcareAgentUrl
        // An empty agent URL means there is no chat to show
        if (baseUrl.isNullOrEmpty()) {
            step?.onSkip()
            // After the skip, this empty string is still passed to loadWebViewUrl in onTakeView.
            return ""
        }

        val token: String = (dataStore.user?.aiToken ?: "")
        val uri = Uri.parse("$baseUrl/${token}").buildUpon()
            .appendQueryParameter("uq", getLLMQuestionSelected())
            .appendQueryParameter("bootUUID", TorbeVikApplication.getBootUuid())
        return uri.toString()
    }

    interface View : NavigationStepPresenter.NavigationStepView, AnalyticsScreenNameProvider {
        fun loadWebViewUrl(url: String)
        fun restartWebView(url: String)
    }

    fun showRestartExitPopup() {
        val urlDialogStr = DialogUrlBuilder("tyto://general/status") {
            title(R.string.KEY_LLM_CHAT_DIALOG_WEB_CHAT_EXIT_TITLE)
            message(R.string.KEY_LLM_CHAT_DIALOG_WEB_CHAT_EXIT_SUB_TITLE)

            analyticsDialogInfo(AnalyticsScreenNames.END_THIS_CHAT_POPUP)
            neutralButton(R.string.KEY_CANCEL)
            analyticsNeutralButtonActionName(AnalyticsActionNames.CANCEL)
            positiveButton(R.string.KEY_LLM_CHAT_DIALOG_WEB_CHAT_EXIT_SUB_BUTTON_1)
            analyticsPositiveButtonActionName(AnalyticsActionNames.EXIT_CHAT)
            negativeButton(R.string.KEY_LLM_CHAT_DIALOG_WEB_CHAT_EXIT_SUB_BUTTON_2)
            analyticsNegativeButtonActionName(AnalyticsActionNames.START_NEW_CHAT)
        }
        // NEGATIVE (the start-new-chat button) advances the flow through done. POSITIVE (exit
        // chat) goes back. The neutral cancel button triggers nothing here.
        dialogRegistry.show(urlDialogStr) {
            if (it == DialogStepAction.NEGATIVE)
                done()

            if (it == DialogStepAction.POSITIVE)
                back()
        }
    }
}
