/*
 * Keeps an in-memory list of unidentified exams and publishes one display state through a
 * BehaviorSubject. A refresh loads the list from examManager on the main thread while progress is
 * shown, and an empty list or a failed load hides the state. When the setting is on,
 * setupDeviceListeners registers an attachment-status observer and a device-state listener under
 * fixed keys. These listeners switch between DEVICE_UPLOADING_EXAMS and UNIDENTIFIED_EXAMS_EXIST.
 * Every state change goes through updateUnidentifiedExamsState, which drops repeats and maintains
 * lastUnidentifiedExamsState and isStateUiEnabled.
 */
package com.torbevik.domain.unidentified_exams

import com.torbevik.domain.checkup.CheckupManager
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.device.DeviceState
import com.torbevik.domain.exam.ExamManager
import com.torbevik.domain.models.UploadStatus
import com.torbevik.domain.models.unidentified_exams.UnidentifiedExam
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

class UnidentifiedExamsManagerImpl(
    private val settingsManager: SettingsManager,
    private val checkupManager: CheckupManager,
    private val deviceManager: DeviceManager,
    private val examManager: ExamManager,
    private val dispatchUtilHandler: DispatchUtilHandler
) : UnidentifiedExamsManager {

    companion object {

        private const val UNIDENTIFIED_EXAMS_DEVICE_STATE_LISTENER_KEY =
            "UNIDENTIFIED_EXAMS_DEVICE_STATE_LISTENER_KEY"

        private const val UNIDENTIFIED_EXAMS_CHECKUP_OBSERVER_KEY =
            "UNIDENTIFIED_EXAMS_CHECKUP_OBSERVER_KEY"

    }

    /**
     * setUnidentifiedExams assigns the caller's list itself, and getUnidentifiedExams hands back
     * this same instance.
     */
    private var unidentifiedExams: MutableList<UnidentifiedExam> = mutableListOf()

    /**
     * Has no initial value, so subscribers receive nothing until the first emitted state, then the
     * latest one on subscribe.
     */
    private val unidentifiedExamsState = BehaviorSubject.create<UnidentifiedExamsState>()

    /**
     * Is null until the first update, so the first update always emits.
     */
    private var lastUnidentifiedExamsState: UnidentifiedExamsState? = null

    /**
     * Gates the attachment observer. It is set by UNIDENTIFIED_EXAMS_EXIST or by a notification
     * update during uploading, and cleared by HIDDEN.
     */
    private var isStateUiEnabled: Boolean = false

    private var disposable: Disposable? = null

    override fun setUnidentifiedExams(unidentifiedExams: MutableList<UnidentifiedExam>) {
        this.unidentifiedExams = unidentifiedExams
    }

    override fun refreshUnidentifiedExams(onRefreshed: () -> Unit) {
        // Drops any pending load so an older response cannot overwrite a newer list.
        disposable?.dispose()

        dispatchUtilHandler.showProgress()

        disposable = examManager
            .getUnidentifiedExams()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                unidentifiedExams = it.toMutableList()
                // A non-empty result leaves the current state unchanged.
                if (it.isEmpty()) {
                    updateUnidentifiedExamsState(UnidentifiedExamsState.HIDDEN)
                }
                dispatchUtilHandler.hideProgress()
                onRefreshed()
            }, {
                dispatchUtilHandler.hideProgress()
                updateUnidentifiedExamsState(UnidentifiedExamsState.HIDDEN)
            })
    }

    /**
     * Callers keep the old list if a refresh later replaces the reference.
     */
    override fun getUnidentifiedExams(): List<UnidentifiedExam> = unidentifiedExams

    override fun removeUnidentifiedExam(examId: Int) {
        // Removes every entry with this id. If nothing matches, the list is unchanged.
        unidentifiedExams.removeIf {
            it.examId == examId
        }
        if (unidentifiedExams.isEmpty()) {
            updateUnidentifiedExamsState(UnidentifiedExamsState.HIDDEN)
        }
    }

    override fun setupDeviceListeners() {
        // With the setting off, no listener is registered.
        if (settingsManager.isUnidentifiedExamsEnabled())
            with(checkupManager) {

                // Events are ignored while the device is disconnected or the gate is off. For
                // example, if one attachment is OnRetry, the state is DEVICE_UPLOADING_EXAMS; once
                // none are InProgress or OnRetry, it becomes UNIDENTIFIED_EXAMS_EXIST.
                addToAttachmentStatus({ attachmentsStates ->
                    if (deviceManager.isDeviceConnected)
                        attachmentsStates.any { attachmentState ->
                            attachmentState.uploadStatus == UploadStatus.InProgress ||
                                    attachmentState.uploadStatus == UploadStatus.OnRetry
                        }.let { isAnyAttachmentInProgress ->
                            if (isStateUiEnabled) {
                                if (isAnyAttachmentInProgress)
                                    updateUnidentifiedExamsState(UnidentifiedExamsState.DEVICE_UPLOADING_EXAMS)
                                else
                                    updateUnidentifiedExamsState(UnidentifiedExamsState.UNIDENTIFIED_EXAMS_EXIST)
                            }
                        }
                }, UNIDENTIFIED_EXAMS_CHECKUP_OBSERVER_KEY)

                deviceManager.addDeviceStateListener(
                    UNIDENTIFIED_EXAMS_DEVICE_STATE_LISTENER_KEY,
                    {
                        // Only a disconnect during uploading leaves that state. Every other device
                        // state is ignored.
                        if (
                            lastUnidentifiedExamsState == UnidentifiedExamsState.DEVICE_UPLOADING_EXAMS
                            && it == DeviceState.DISCONNECTED
                        )
                            updateUnidentifiedExamsState(UnidentifiedExamsState.UNIDENTIFIED_EXAMS_EXIST)
                    }
                )

            }
    }

    override fun removeAttachmentStatusObserver() {
        checkupManager.removeAttachmentStatusObserver(UNIDENTIFIED_EXAMS_CHECKUP_OBSERVER_KEY)
    }

    override fun updateUnidentifiedExamsState(
        state: UnidentifiedExamsState,
        isNotificationUpdate: Boolean
    ) {
        if (lastUnidentifiedExamsState == state) return
        // While uploading, a notification update only re-enables the gate. For example, a call
        // with HIDDEN and true emits nothing and sets isStateUiEnabled to true.
        if (lastUnidentifiedExamsState == UnidentifiedExamsState.DEVICE_UPLOADING_EXAMS) {
            if (isNotificationUpdate) {
                isStateUiEnabled = true
                return
            }
        }
        lastUnidentifiedExamsState = state
        // DEVICE_UPLOADING_EXAMS leaves the gate as it was.
        if (state == UnidentifiedExamsState.UNIDENTIFIED_EXAMS_EXIST) isStateUiEnabled = true
        else if (state == UnidentifiedExamsState.HIDDEN) isStateUiEnabled = false
        unidentifiedExamsState.onNext(state)
    }

    /**
     * Exposed as Observable so callers cannot push states.
     */
    override fun getUnidentifiedExamsStateSubject(): Observable<UnidentifiedExamsState> = unidentifiedExamsState

    override fun clearUnidentifiedExamsState() {
        // HIDDEN clears the gate first, so any attachment events arriving before removal are
        // ignored.
        updateUnidentifiedExamsState(UnidentifiedExamsState.HIDDEN)
        removeAttachmentStatusObserver()
    }

}
