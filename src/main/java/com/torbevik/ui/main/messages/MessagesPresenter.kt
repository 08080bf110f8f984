/*
 * Runs the messages screen. When a view is attached, it looks up a MessagesStep from the view's
 * argument bundle, loads messages through that step, and reloads whenever an
 * UpdateNotificationsEvent arrives on RxBus. Deleting, opening items and refresh checks all go
 * through the same step, and each becomes a no-op while the step is null. Every subscription
 * shares one CompositeDisposable that onDestroy clears, so async results test view with a safe
 * call. Progress is shown before each load or delete and hidden on both success and error.
 */
package com.torbevik.ui.main.messages

import android.os.Bundle
import com.torbevik.core.extensions.getDateFormat
import com.torbevik.core.extensions.safeSubscribe
import com.torbevik.data.RxBus
import com.torbevik.data.UpdateNotificationsEvent
import com.torbevik.domain.analytics.AnalyticsSessionController
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.models.MessageEntry
import com.torbevik.domain.patient.PatientController
import com.torbevik.domain.settings.SettingsController
import com.torbevik.flows.core.StepRegistry
import com.torbevik.flows.feature.message.MessagesStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.ApiCheckPresenter
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.router.IActionDispatcher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class MessagesPresenter : ApiCheckPresenter<MessagesPresenter.View>() {

    private val compositeDisposable = CompositeDisposable()

    private var busDisposable: Disposable? = null


    private var step: MessagesStep? = null

    @Inject
    lateinit var stepRegistry: StepRegistry

    @Inject
    lateinit var patientsController: PatientController

    @Inject
    lateinit var settingsController: SettingsController

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var analyticsSessionController: AnalyticsSessionController

    @Inject
    lateinit var dispatcher: IActionDispatcher

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        // A missing FLOW_STEP_ID falls back to an empty id, and a null lookup leaves step null,
        // which disables every later call.
        step = stepRegistry.get(view.args()?.getString("FLOW_STEP_ID", "") ?: "") as MessagesStep?
        updateMessages()
        // Removing the previous bus subscription before adding a new one stops repeated onTakeView
        // calls from stacking listeners, so one event triggers one reload.
        busDisposable?.let { compositeDisposable.remove(it) }
        // Events are observed on the main thread so that the reload and its view updates start on
        // the UI thread.
        compositeDisposable.add(RxBus.listen(UpdateNotificationsEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                TytoLogger.w(TytoModule.TytoModuleGeneral, "MessagesPresenter: received update notifications event")
                updateMessages()
            }
            .also { busDisposable = it }
        )
    }


    override fun onDestroy() {
        super.onDestroy()
        // clear disposes pending loads, deletes and the bus listener but keeps the composite
        // usable, so a later onTakeView can subscribe again.
        compositeDisposable.clear()
        step = null
    }

    fun goBack() {
        step?.onBack()
    }

    fun getDateFormat(time: Long): String = time.getDateFormat(settingsController = settingsController)

    fun getPatientName(patientId: Int): String {
        // An unknown patient id yields an empty name instead of null.
        return patientsController.getPatientEntry(patientId)?.fullName ?: ""
    }

    fun deleteMessage(dismissUrl: String) {
        // Without a step, nothing is deleted and no dismiss click is recorded.
        val step = this.step ?: return

        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.NOT_FEELING_WELL_CATEGORY,
            AnalyticsActionNames.DISMISS_NOTIFICATION,
            getAnalyticsScreenName()
        )

        showProgress(dispatcher)
        compositeDisposable.add(step.deleteMessageAsync(dismissUrl)
            .subscribe({
                // The row is removed only after the delete succeeds, and the dismiss URL serves as
                // the key that identifies it.
                view?.removeMessage(dismissUrl)
                hideProgress(dispatcher)
            }, {
                hideProgress(dispatcher)
            })
        )
    }

    fun reportAnalytics(item: MessageEntry, action: String) {
        // The item's title is sent as the SELECTED extra, and the action name comes from
        // getActionName for the item's type.
        reportAnalytics(getActionName(item), action, mapOf(AnalyticsExtraParamNames.SELECTED to item.title))
    }

    fun reportAnalytics(
        actionName: IAnalyticsActionNames, action: String,
        extraParams: Map<IAnalyticsExtraParamNames, String>? = null
    ) {
        analyticsReporter.trackInfo(
            AnalyticsCategoryNames.NOT_FEELING_WELL_CATEGORY,
            actionName, action, getAnalyticsScreenName(), extraParams = extraParams
        )
    }

    private fun updateMessages() {
        val step = this.step ?: return
        showProgress(dispatcher)
        compositeDisposable.add(step.getMessagesAsync().subscribe({
            view?.setMessagesList(it)
            hideProgress(dispatcher)
            // Messages are marked read only after the list has reached the view. This completion
            // is not added to compositeDisposable, so onDestroy does not cancel it.
            step.markMessagesRead().safeSubscribe()
        }, {
            hideProgress(dispatcher)
        }))
    }

    fun openVisitNote(patientId: Int, id: Int) {
        step?.openVisitNotes(patientId, id)
    }

    fun openExam(patientId: Int, id: Int) {
        step?.openExam(patientId, id)
    }

    fun openPostVisitSurvey(surveyId: Int) {
        step?.openPostVisitSurvey(surveyId)
    }

    fun refreshMessagesIfNeeded() {
        // A null step compares as not true, so nothing reloads.
        if (step?.shouldRefreshMessages() == true) updateMessages()
    }

    fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.MESSAGES

    /**
     * args supplies the bundle whose FLOW_STEP_ID selects the step in onTakeView.
     */
    interface View {
        fun setMessagesList(list: List<MessageEntry>)
        fun removeMessage(dismissUrl: String)
        fun args(): Bundle?
    }

    companion object {
        fun getActionName(item: MessageEntry): IAnalyticsActionNames {
            // For example, type "UNFILLED_SURVEY" maps to SURVEY_NOTIFICATION, while any unlisted
            // type string falls through to ORG_NOTIFICATION.
            return when (item.type) {
                "READY_EXAM" -> AnalyticsActionNames.EXAM_ANALYTICS_KEY
                "UNREAD_VISIT_NOTE" -> AnalyticsActionNames.CLINICIAN_NOTES_NOTIFICATION
                "UNFILLED_SURVEY" -> AnalyticsActionNames.SURVEY_NOTIFICATION
                else -> AnalyticsActionNames.ORG_NOTIFICATION
            }
        }
    }
}
