/*
 * Drives the diary comment step. It sends the comment through CcmDiaryCommentStep and shows a
 * progress indicator until the request finishes. On success it moves the flow forward; on failure
 * it only logs and stays put. It also shows a yes/no confirmation before discarding. Every click
 * is reported under the CCM category with the CCM_DIARY_COMMENT screen name, which the fragment
 * also uses.
 */
package com.torbevik.ui.ccm.diary

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.ccm.diary.CcmDiaryCommentStep
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import javax.inject.Inject

class CcmDiaryCommentPresenter :
    NavigationStepPresenter<CcmDiaryCommentPresenter.View, CcmDiaryCommentStep>() {

    /**
     * This is lateinit and must be injected before showAreYouSurePopup runs; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    fun addCommentToDiary(comment: String) {
        // The tap is reported before the request is sent, so it is counted whether or not saving
        // succeeds.
        reportClickAnalytics(AnalyticsActionNames.CCM_DIARY_COMMENT_ADDED)
        dispatchUtilHandler.showProgress()
        // When no step is attached, no request is sent.
        step?.let { step ->
            addDisposable(
                step
                    .addCommentToDiary(comment)
                    .subscribe(
                        {
                            TytoLogger.i(
                                TytoModule.TytoModuleCcm,
                                "CcmDiaryCommentStep::addCommentToDiary - Success"
                            )
                            dispatchUtilHandler.hideProgress()
                            // The flow advances only after a successful save.
                            next()
                        },
                        { throwable ->
                            TytoLogger.e(
                                TytoModule.TytoModuleCcm,
                                "CcmDiaryCommentStep::addCommentToDiary - Fail: ${throwable.message}"
                            )
                            // On failure the error is only logged, and the user stays on the
                            // screen with the text still in the field.
                            dispatchUtilHandler.hideProgress()
                        }
                    )
            )
        }
    }

    fun showAreYouSurePopup() {
        dialogRegistry.show(
            DialogUrlBuilder(baseUrl = "tyto://showAlert") {
                title(R.string.KEY_ARE_YOU_SURE_TITLE)
                message(R.string.REGISTRATION_DISMISS_MESSAGE)
                positiveButton(R.string.KEY_YES)
                negativeButton(R.string.KEY_NO)
                analyticsPositiveButtonActionName(AnalyticsActionNames.YES)
                analyticsNegativeButtonActionName(AnalyticsActionNames.NO)
                analyticsDialogInfo(AnalyticsScreenNames.DIALOG_ARE_YOU_SURE)
            }
        ) { action ->
            if (action == DialogStepAction.POSITIVE) {
                discard()
            }
        }
    }

    fun reportClickAnalytics(name: AnalyticsActionNames) {
        // Every click from this screen shares the CCM category and the screen name below.
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.CCM,
            name,
            getAnalyticsScreenName()
        )
    }

    fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return AnalyticsScreenNames.CCM_DIARY_COMMENT
    }

    interface View : NavigationStepPresenter.NavigationStepView
}
