/*
 * Loads the FAQ categories from a remote resource when the step is entered, then either shows the
 * FAQ screen or skips the step. onEnter shows progress, requests the resource, parses the array
 * under LLM_RESOURCE_KEY into cell models held in categories, and dispatches the screen. The
 * presenter later reads those models through getLLMCategories. A parse exception or a failed
 * request hides progress and calls onSkip instead.
 */
package com.torbevik.ui.llm_chat

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.ccm.dashboard.cell.LLMCategoryCellModel
import com.torbevik.ui.change_password.getErrorMessage
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.llm_chat.models.LLMCategoryResponse
import com.torbevik.ui.llm_chat.models.toCategoryCellModel

import io.reactivex.Single

import javax.inject.Inject

class LLMFaqStep : DispatchNavigationStep() {

    @Inject lateinit var dispatchUtilHandler: DispatchUtilHandler

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        TytoLogger.i(TytoModule.TytoModuleGeneral, "${this::class.simpleName} onEnter()")

        dispatchUtilHandler.showProgress()
        val res: Single<JsonElement> = examRepository.getResourceByCode(LLM_RESOURCE_KEY)
        val resDisposable = res.subscribe({
            dispatchUtilHandler.hideProgress()
            TytoLogger.i(TytoModule.TytoModuleGeneral, "${this::class.simpleName} getResource SUCCESS()")
            try {
                // The response must be a JSON object whose LLM_RESOURCE_KEY member is an array, as
                // in {"LLM_CHAT_FAQ_LIST": [ ... ]}. A non-object response makes asJsonObject
                // throw into the catch. A missing key makes Gson return null, which leaves
                // categories empty.
                val llmCategoryResponseList = Gson().fromJson(it.asJsonObject[LLM_RESOURCE_KEY], Array<LLMCategoryResponse>::class.java)
                categories = llmCategoryResponseList?.map { it.toCategoryCellModel() } ?: listOf()
                dispatchUi("tyto://exam", "LLM_CHAT_FAQ_SCREEN")
            } catch (error: Exception) {
                TytoLogger.i(TytoModule.TytoModuleGeneral, "${this::class.simpleName} getResource parse ERROR: ${error.getErrorMessage()}")
                dispatchUtilHandler.hideProgress()
                onSkip()
            }
        }, {
            TytoLogger.i(TytoModule.TytoModuleGeneral, "${this::class.simpleName} getResource FAIL()")
            dispatchUtilHandler.hideProgress()
            onSkip()
        })
        addDisposable(resDisposable)
    }

    /**
     * Starts empty, so getLLMCategories returns nothing until a successful parse replaces the
     * list.
     */
    private var categories = listOf<LLMCategoryCellModel>()
    fun getLLMCategories() = categories


    private val LLM_RESOURCE_KEY = "LLM_CHAT_FAQ_LIST"

}
