/*
 * Declares the callbacks the chat screen gives ChatEngine: adapter insertion and removal,
 * scrolling, a lifecycle check, announcement and action-button display, and analytics. It also
 * covers exam creation and lookup, and device status and connection subscriptions.
 */
package com.torbevik.ui.onboarding.experience

import com.torbevik.domain.device.CheckupStatus
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.models.Exam
import com.torbevik.ui.onboarding.experience.model.Announcement
import com.torbevik.ui.widget.device_connection.DeviceConnectionState

interface ExperienceListener {
    fun addToAdapter(model: Any)
    /**
     * The list overload is what startMessaging uses to replay recorded cells in one call.
     */
    fun addToAdapter(list: List<Any>)
    /**
     * ChatEngine passes the same instance it added, such as the loading cell or the last recorded
     * message.
     */
    fun removeFromAdapter(model: Any)
    fun smoothScrollToBottom()
    /**
     * ChatEngine checks this before adding a message and before advancing; false turns both into
     * no-ops.
     */
    fun isFragmentAdded(): Boolean
    fun displayAnnouncementBeforeQuestions(announcement: Announcement)
    fun displayAnnouncementAfterQuestions(announcement: Announcement)
    fun displayActionButton(buttonText: String, onClick: () -> Unit)
    fun onReportAnalytics(category: AnalyticsCategoryNames, action: String,
                          key: IAnalyticsActionNames, extraParams: Map<IAnalyticsExtraParamNames, String>? = null)

    fun addMessage(messageModel: Any, isAdditional: Boolean)
    fun createExam(onExamReceive: (Exam) -> Unit)
    fun getExamObject(onExamReceive: (Exam) -> Unit)
    fun putDeviceIntoExam(examId: Int)
    fun subscribeOnCheckupStatus(onCheckupStatus: (CheckupStatus) -> Unit)
    fun subscribeOnDeviceState(onDeviceState: (DeviceConnectionState) -> Unit)
    fun unsubscribeAll()

}
