/*
 * Drives the steps that gate an onboarding chat. Each ChatTransition variant decides when the
 * conversation may move on, and signals this by invoking the callback registered through
 * addOnTransitionAppliedListener. Callers register that callback first and then call
 * applyTransition with an ExperienceListener, which supplies device and checkup subscriptions,
 * exam handling, chat messages and analytics. Delay fires after a number of seconds, Unknown fires
 * at once, and ActionButton fires shortly after its button callback runs. DeviceStatus watches the
 * connection and checkup status until every expected condition holds.
 */
package com.torbevik.ui.onboarding.experience.model

import android.os.Handler
import android.os.Looper

import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.OnboardingExperienceChatActionNames
import com.torbevik.ui.device.CheckupState
import com.torbevik.ui.device.CheckupType
import com.torbevik.ui.device.ExamStatus
import com.torbevik.ui.onboarding.experience.ExperienceListener
import com.torbevik.ui.onboarding.experience.cells.TextMessageModel
import com.torbevik.ui.widget.device_connection.DeviceConnectionState

import java.util.concurrent.TimeUnit

sealed class ChatTransition {
    /**
     * Defaults to a no-op, so a transition applied before any listener is registered completes
     * without effect.
     */
    protected var onTransitionAppliedListener = {}
    /**
     * Keeps a single listener, so a second call replaces the first. Returns this so registration
     * can be chained onto construction.
     */
    fun addOnTransitionAppliedListener(listener: () -> Unit): ChatTransition {
        this.onTransitionAppliedListener = listener
        return this
    }

    abstract fun applyTransition(listener: ExperienceListener)

    /**
     * Tells the caller whether the model tied to this transition should be added once it
     * completes; among these variants only ActionButton returns true.
     */
    abstract fun shouldAddModelAfterTransition(): Boolean

    data class Delay(private val time: Long) : ChatTransition() {
        override fun applyTransition(listener: ExperienceListener) {
            // The time is in seconds and the callback runs on the main thread; for example,
            // Delay(3) completes after 3000 ms.
            Handler(Looper.getMainLooper()).postDelayed({
                onTransitionAppliedListener()
            }, TimeUnit.SECONDS.toMillis(time))
        }

        override fun shouldAddModelAfterTransition(): Boolean {
            return false
        }

    }

    /**
     * A null field means there is no expectation for that condition. Only isDeviceConnected ==
     * true starts monitoring; with false or null, applyTransition does nothing and the callback
     * never fires.
     */
    data class DeviceStatus(
        private val isDeviceConnected: Boolean?,
        private val checkupType: CheckupType?,
        private val checkupState: CheckupState?,
        private val isRecording: Boolean?
    ) : ChatTransition() {
        companion object {
            /**
             * Milliseconds to wait before posting each warning or reconnection message to the
             * chat.
             */
            private const val ADDITIONAL_MESSAGES_DELAY = 100L
        }

        /**
         * Together with the next flag, this keeps the same warning from being posted repeatedly
         * across status updates.
         */
        private var showingTDNotConnected = false
        private var showingTDInWrongCheckup = false
        /**
         * Guards against completing more than once, since several checks can succeed within the
         * same status update.
         */
        private var transitionCompleted = false
        override fun applyTransition(listener: ExperienceListener) {
            // All three flags are reset so that the same instance can be applied again from a
            // clean state.
            showingTDNotConnected = false
            showingTDInWrongCheckup = false
            transitionCompleted = false
            // A condition without an expected value counts as already satisfied
            var isCheckupTypeCorrect = checkupType == null
            var isCheckupStateCorrect = checkupState == null
            var isRecordingCorrect = isRecording == null
            // The correctness variables are captured and mutated by the callbacks below, so they
            // persist across every device and checkup update.
            if (isDeviceConnected == true) {
                listener.subscribeOnDeviceState { deviceConnectionState ->
                    if (deviceConnectionState == DeviceConnectionState.CONNECTED) {
                        // The reconnection message is shown only if a disconnection message was
                        // shown earlier.
                        if (showingTDNotConnected)
                            showTdConnected(listener)
                        // If all three expectations were null, the transition completes as soon as
                        // the device reports CONNECTED.
                        if (!isCheckupTypeCorrect || !isCheckupStateCorrect || !isRecordingCorrect) {
                            listener.subscribeOnCheckupStatus { checkupStatus ->
                                if (isRecording != null) {
                                    // The recording check is re-evaluated on every status update
                                    // and can become false again, whereas type and state stay true
                                    // once matched.
                                    isRecordingCorrect = checkupStatus.isRecording == isRecording
                                }
                                // Move the device back into the current exam if it reports a different one
                                listener.getExamObject { exam ->
                                    if (exam != null && exam.serverId != checkupStatus.examId) {
                                        // If the device's previous exam is this exam and it was
                                        // cancelled, createExam is called and the device is put
                                        // into the exam from its callback; otherwise the device is
                                        // put into the exam directly.
                                        if (checkupStatus.previousExamId == exam.serverId.toString() && checkupStatus.previousExamStatus == ExamStatus.CANCELLED) {
                                            listener.createExam {
                                                listener.putDeviceIntoExam(exam.serverId)
                                            }
                                        } else
                                            listener.putDeviceIntoExam(exam.serverId)
                                    }
                                }

                                // A mismatched type shows the wrong-checkup warning only when the
                                // reported type is known. A null or UNKNOWN type is ignored and
                                // the check waits for the next update.
                                if (!isCheckupTypeCorrect) {
                                    if (checkupType == checkupStatus.checkupType) {
                                        isCheckupTypeCorrect = true
                                        showNextQuestionIfAllConditionsCorrect(
                                            listener, isCheckupTypeCorrect, isCheckupStateCorrect, isRecordingCorrect
                                        )
                                    } else {
                                        if (checkupStatus.checkupType != null && checkupStatus.checkupType != CheckupType.UNKNOWN) {
                                            isCheckupTypeCorrect = false
                                            showTDInWrongCheckup(listener)
                                        }
                                    }
                                }

                                if (!isCheckupStateCorrect) {
                                    // A matching state counts only once the type is already
                                    // correct. If the state matches before the type does, it is
                                    // ignored and checked again on a later update.
                                    if (checkupState == checkupStatus.checkupState) {
                                        if (isCheckupTypeCorrect) {
                                            isCheckupStateCorrect = true
                                            showNextQuestionIfAllConditionsCorrect(
                                                listener,
                                                isCheckupTypeCorrect,
                                                isCheckupStateCorrect,
                                                isRecordingCorrect = isRecordingCorrect
                                            )
                                        }
                                    }
                                }

                                // Recording can be the last condition to become correct, so
                                // completion is attempted here whenever it currently matches.
                                if (isRecording != null) {
                                    if (isRecordingCorrect) {
                                        showNextQuestionIfAllConditionsCorrect(
                                            listener,
                                            isCheckupTypeCorrect,
                                            isCheckupStateCorrect,
                                            isRecordingCorrect = isRecordingCorrect
                                        )
                                    }
                                }
                            }
                        } else
                            showNextQuestionIfAllConditionsCorrect(
                                listener,
                                isCheckupTypeCorrect,
                                isCheckupStateCorrect,
                                isRecordingCorrect = isRecordingCorrect
                            )
                    } else {
                        // Any state other than CONNECTED shows the disconnection warning, at most
                        // once until it is cleared.
                        showTdNotConnected(listener)
                    }
                }
            }
        }

        private fun showTdNotConnected(listener: ExperienceListener) {
            if (showingTDNotConnected)
                return
            showingTDNotConnected = true
            // Clearing the other warning's flag lets the wrong-checkup message appear again after
            // a disconnection.
            showingTDInWrongCheckup = false
            Handler(Looper.getMainLooper()).postDelayed({
                listener.onReportAnalytics(
                    AnalyticsCategoryNames.ONBOARDING_EXPERIENCE_CHAT,
                    "Impression",
                    OnboardingExperienceChatActionNames.ONBOARDING_EXPERIENCE_CHAT_MESSAGE_RECEIVED,
                    mapOf(AnalyticsExtraParamNames.CHAT_MESSAGE_KEY to "EXPERIENCE_CHAT_QUESTION_TD_DISCONNECTED_AND_WHAT_TO_DO")
                )
                listener.addMessage(TextMessageModel("EXPERIENCE_CHAT_QUESTION_TD_DISCONNECTED_AND_WHAT_TO_DO", true), true)
            }, ADDITIONAL_MESSAGES_DELAY)
        }

        /**
         * Has no guard of its own. Resetting the flag lets a later disconnection post its warning
         * again.
         */
        private fun showTdConnected(listener: ExperienceListener) {
            showingTDNotConnected = false
            Handler(Looper.getMainLooper()).postDelayed({
                listener.onReportAnalytics(
                    AnalyticsCategoryNames.ONBOARDING_EXPERIENCE_CHAT,
                    "Impression",
                    OnboardingExperienceChatActionNames.ONBOARDING_EXPERIENCE_CHAT_MESSAGE_RECEIVED,
                    mapOf(AnalyticsExtraParamNames.CHAT_MESSAGE_KEY to "EXPERIENCE_CHAT_QUESTION_TD_IS_RECONNECTED")
                )
                listener.addMessage(TextMessageModel("EXPERIENCE_CHAT_QUESTION_TD_IS_RECONNECTED", true), true)
            }, ADDITIONAL_MESSAGES_DELAY)
        }

        private fun showTDInWrongCheckup(listener: ExperienceListener) {
            if (showingTDInWrongCheckup)
                return
            showingTDInWrongCheckup = true
            // Clearing this flag means a later reconnection will not post the reconnected message.
            showingTDNotConnected = false
            Handler(Looper.getMainLooper()).postDelayed({
                listener.onReportAnalytics(
                    AnalyticsCategoryNames.ONBOARDING_EXPERIENCE_CHAT,
                    "Impression",
                    OnboardingExperienceChatActionNames.ONBOARDING_EXPERIENCE_CHAT_MESSAGE_RECEIVED,
                    mapOf(AnalyticsExtraParamNames.CHAT_MESSAGE_KEY to "EXPERIENCE_CHAT_QUESTION_TD_IS_IN_WRONG_CHECKUP")
                )
                listener.addMessage(TextMessageModel("EXPERIENCE_CHAT_QUESTION_TD_IS_IN_WRONG_CHECKUP", true), true)
            }, ADDITIONAL_MESSAGES_DELAY)
        }


        private fun showNextQuestionIfAllConditionsCorrect(
            listener: ExperienceListener,
            checkupTypeCorrect: Boolean,
            checkupStateCorrect: Boolean,
            isRecordingCorrect: Boolean
        ) {
            // For example, if type and recording both become correct in one update, the first call
            // completes the transition and the later call is skipped by transitionCompleted.
            if (checkupTypeCorrect && checkupStateCorrect && isRecordingCorrect && !transitionCompleted) {
                transitionCompleted = true
                // Unsubscribing happens before the callback, so no further device or checkup
                // events reach this transition after it completes.
                listener.unsubscribeAll()
                onTransitionAppliedListener()
            }
        }

        override fun shouldAddModelAfterTransition(): Boolean {
            return false
        }

    }

    /**
     * Unknown is a singleton object, so its registered listener is shared by every place that uses
     * Unknown, and each registration replaces the previous one.
     */
    object Unknown : ChatTransition() {
        override fun applyTransition(listener: ExperienceListener) {
            onTransitionAppliedListener()
        }

        override fun shouldAddModelAfterTransition(): Boolean {
            return false
        }
    }

    /**
     * Only actionText is read in this class; it is passed to the listener as the button text.
     */
    data class ActionButton(val actionText: String, val responseText: String) : ChatTransition() {
        override fun applyTransition(listener: ExperienceListener) {
            listener.displayActionButton(actionText) {
                // Completion is posted 100 ms after the button callback runs, on the main thread.
                Handler(Looper.getMainLooper()).postDelayed({ onTransitionAppliedListener() }, 100L)
            }
        }

        override fun shouldAddModelAfterTransition(): Boolean {
            return true
        }

    }

}
