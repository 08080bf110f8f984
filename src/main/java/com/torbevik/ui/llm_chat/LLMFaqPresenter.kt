/*
 * Connects the FAQ chat screen to its flow step. A picked FAQ or a typed question is stored in the
 * step model under "LLM_QUESTION_CHOOSEN", the key that LLMWebViewChatStep binds to
 * llmFaqSelected. The step is then advanced with onNext. Category lists for the screen come from
 * the step, which fills them once its resource has loaded. Each user action is also reported as an
 * analytics click.
 */
package com.torbevik.ui.llm_chat

import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.login.LoginController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.ccm.dashboard.cell.LLMCategoryCellModel
import com.torbevik.ui.ccm.dashboard.cell.LLMFaqCellModel
import com.torbevik.ui.router.IActionDispatcher

import javax.inject.Inject

class LLMFaqPresenter : NavigationStepPresenter<LLMFaqPresenter.View, LLMFaqStep>() {

    @Inject lateinit var dispatcher: IActionDispatcher
    @Inject lateinit var stateHolder: StateHolder
    @Inject lateinit var settingsManager: SettingsManager
    @Inject lateinit var loginController: LoginController
    @Inject lateinit var storageHelper: StorageHelper
    @Inject lateinit var dialogRegistry: DialogStepRegistry

    /**
     * Typed-question path. The text goes into the model before onNext so the next step can read
     * it. The click is reported after the step has advanced, with no extra parameters.
     */
    fun userSent(ques: String) {
        TytoLogger.i(TytoModule.TytoModuleGeneral, "LLMFaqPresenter userSent free text - done")
        step?.modelSafe?.add("LLM_QUESTION_CHOOSEN", ques)
        step?.onNext()
        analyticsReporter.analyticsClick(AnalyticsCategoryNames.LLMCHAT, AnalyticsActionNames.USER_SENT_QUESTION, AnalyticsScreenNames.LLMCHAT_FAQ_SCREEN)
    }

    /**
     * Selected-FAQ path. Unlike userSent, the click is reported before onNext and carries the
     * cell's category name and id and the question text and id as extra parameters.
     */
    fun userSelected(ques: String, model: LLMFaqCellModel) {
        TytoLogger.i(TytoModule.TytoModuleGeneral, "LLMFaqPresenter userSelected - done")
        step?.modelSafe?.add("LLM_QUESTION_CHOOSEN", ques)
        analyticsReporter.analyticsClick(AnalyticsCategoryNames.LLMCHAT, AnalyticsActionNames.USER_SELECTED_QUESTION, AnalyticsScreenNames.LLMCHAT_FAQ_SCREEN, mapOf(
            AnalyticsExtraParamNames.QUESTION_CATEGORY_NAME to model.categoryName,
            AnalyticsExtraParamNames.QUESTION_CATEGORY_ID to model.categoryId,
            AnalyticsExtraParamNames.QUESTION_TEXT to model.textValue,
            AnalyticsExtraParamNames.QUESTION_ID to model.id
        ))
        step?.onNext()
    }

    fun getLLMCategories(): List<LLMCategoryCellModel> {
        TytoLogger.i(TytoModule.TytoModuleGeneral, "LLMFaqPresenter - getLLMCategories")
        // Returns an empty list when no step is attached. It is also empty while the step's
        // resource has not yet been parsed.
        return step?.getLLMCategories() ?: listOf()
    }

    interface View : NavigationStepPresenter.NavigationStepView
}
