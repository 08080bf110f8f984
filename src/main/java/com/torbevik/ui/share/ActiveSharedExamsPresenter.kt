/*
 * Loads the user's active shared exams and lets the user revoke every shared link at once.
 * getActiveSharedExams hands the list to the View, newest share first, and a failure becomes a
 * toast. revokeAccessToAllSharedLinks first asks for confirmation in a dialog. Only a positive
 * answer starts the delete call, which shows progress and then either routes to the main feed tab
 * or opens an error dialog. Both repository subscriptions are registered through addDisposable.
 */
package com.torbevik.ui.share

import com.torbevik.R
import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.data.repository.user.UserRepository
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.SharedExamEntry
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.ApiCheckPresenter
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.router.IActionDispatcher

import javax.inject.Inject

class ActiveSharedExamsPresenter : ApiCheckPresenter<ActiveSharedExamsPresenter.View>() {

	@Inject lateinit var userRepository: UserRepository
	@Inject lateinit var dispatcher: IActionDispatcher
	@Inject lateinit var dialogRegistry: DialogStepRegistry

	fun getActiveSharedExams() {
		addDisposable(
			userRepository.getAllSharedExams().subscribe(
				{ activeSharedExams ->
					TytoLogger.d(TytoModule.TytoModuleGeneral, "getAllSharedExams() successCallback")
					// Sorting by sharedOnDate, descending, replaces whatever order the repository
					// returned, so the most recently shared exam comes first.
					val sortedActiveSharedExams = activeSharedExams.sortedByDescending { it.sharedOnDate }
					// If no view is attached when the result arrives, the sorted list is dropped
					// and not kept.
					view?.showActiveSharedExams(sortedActiveSharedExams)
				},
				{ throwable ->
					val code = throwable.getTytoHttpErrorData()?.code ?: ""
					// An error that carries no HTTP error data is logged with an empty code.
					TytoLogger.e(TytoModule.TytoModuleGeneral, "getAllSharedExams failCallback: $code")
					view?.showToastOnScreen(R.string.EXAM_CLINICIANS_PLEASE_TRY_AGAIN_LATER)
				}
			)
		)
	}

	fun revokeAccessToAllSharedLinks() {
		dialogRegistry.show(
			DialogUrlBuilder("tyto://general/status") {
				analyticsDialogInfo(AnalyticsScreenNames.DIALOG_ACTIVE_SHARED_EXAMS_REVOKE_ACCESS_TO_ALL)
				analyticsPositiveButtonActionName(AnalyticsActionNames.YES)
				analyticsNegativeButtonActionName(AnalyticsActionNames.NO)
				title(R.string.POPUP_CANCEL_ALL_SHARED_TITLE)
				message(R.string.POPUP_CANCEL_ALL_SHARED_MESSAGE)
				parameter("positive_button_text", R.string.KEY_YES)
				parameter("negative_button_text", R.string.KEY_NO)
			},
		) { action ->
			if (action == DialogStepAction.POSITIVE) {
				// Only the positive button starts the network call; the negative button or any
				// other action does nothing.
				callRevokeAccessToAllSharedLinks()
			}
		}
	}

	private fun callRevokeAccessToAllSharedLinks() {
		// Progress is shown before subscribing and hidden in both callbacks, so every outcome
		// clears it.
		dispatcher.showProgress()
		addDisposable(
			userRepository.deleteAllSharedLinks().subscribe(
				{ deleteLinksReply ->
					dispatcher.hideProgress()
					// On success the user is routed to the main screen's feed tab, and the reply
					// itself is not inspected.
					dispatcher.dispatchUrl("tyto://main?active_feeds_tab=feedTab")
				},
				{ throwable ->
					val code = throwable.getTytoHttpErrorData()?.code ?: ""
					TytoLogger.e(TytoModule.TytoModuleGeneral, "deleteAllSharedLinks failCallback: $code")
					dispatcher.hideProgress()
					showRevokeAccessToAllSharedLinksError()
				}
			)
		)
	}

	private fun showRevokeAccessToAllSharedLinksError() {
		// The failure dialog sets text only for a positive OK button, and its empty callback
		// ignores whatever action closes it.
		dialogRegistry.show(
			DialogUrlBuilder("tyto://general/status") {
				analyticsDialogInfo(AnalyticsScreenNames.DIALOG_ACTIVE_SHARED_EXAMS_REVOKE_ACCESS_TO_ALL_FAILED)
				analyticsPositiveButtonActionName(AnalyticsActionNames.YES)
				analyticsNegativeButtonActionName(AnalyticsActionNames.NO)
				title(R.string.POPUP_CANCEL_ALL_SHARES_FAILED_MESSAGE)
				parameter("positive_button_text", R.string.KEY_OK)
			},
		) { }
	}

	/**
	 * Implemented by the screen; messages arrive as string resource ids.
	 */
	interface View {
		fun showToastOnScreen(message: Int)
		fun showActiveSharedExams(entries: List<SharedExamEntry>)
	}
}
