/*
 * Declares the training-visit flow: an availability check, two persisted reminder flags, reminder
 * and start entry points that report their outcome through callbacks, a server state update, and
 * subscription cleanup.
 */
package com.torbevik.domain.training

interface TrainingFlowManager {
    val isTrainingAvailable: Boolean
        get

    var wasTrainingReminderDoNotShowAgainUsed: Boolean
        get
        set

    var wasTrainingRemindMeLaterUsed: Boolean
        get
        set

    fun showTrainingVisitReminder(
        startTrainingCallback: () -> Unit,
        goToNextStepCallback: () -> Unit
    )

    fun startTraining(
        startTrainingCallback: () -> Unit,
        skipTrainingCallback: () -> Unit
    )

    fun clearDisposables()

    fun updateTrainingState(code: String, onStateUpdated: () -> Unit)
}
