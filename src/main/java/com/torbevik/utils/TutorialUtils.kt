/*
 * Builds the in-app URLs that open the tutorial video player and the exam tutorial lobby, and
 * passes them to IActionDispatcher.dispatchUrl. It also uses SettingsManager to decide whether a
 * checkup's tutorial should auto-play, and marks a tutorial as seen through UserManager. The
 * helpers that look up a video type fall back to an empty name, false or null when the checkup has
 * none.
 */
package com.torbevik.utils

import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.user.UserManager
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.device.CheckupType
import com.torbevik.ui.device.toCheckupType
import com.torbevik.ui.router.IActionDispatcher

import io.reactivex.disposables.Disposable

object TutorialUtils {

    fun playTutorial(
        videoName: String,
        settingsManager: SettingsManager,
        dispatcher: IActionDispatcher,
        showNotificationOnDevice: Boolean = true,
        closeOnFinish: Boolean = true,
        notificationMessage: String? = null,
        notificationTitle: String? = null
    ) {
        // An empty name dispatches nothing.
        if (videoName.isNotEmpty()) {
            val videoTutorialUrl = settingsManager.getVideoTutorialUrl(videoName)
            dispatcher.dispatchUrl(
                DialogUrlBuilder("tyto://video_player") {
                    parameter("video_url", videoTutorialUrl)
                    // Booleans are sent as the strings "true" or "false", and the message and
                    // title may be null.
                    parameter("update_tyto_notification", showNotificationOnDevice.toString())
                    parameter("close_on_finish", closeOnFinish.toString())
                    parameter("notification_message", notificationMessage)
                    parameter("notification_title", notificationTitle)
                }.prepare()
            )
        }
    }

    /**
     * Plays the given URL directly: close_on_finish is always "true" and no notification text is
     * sent.
     */
    fun playTutorial(
        url: String,
        dispatcher: IActionDispatcher,
        showNotificationOnDevice: Boolean = true
    ) {
        dispatcher.dispatchUrl(
            DialogUrlBuilder("tyto://video_player") {
                parameter("video_url", url)
                parameter("update_tyto_notification", showNotificationOnDevice.toString())
                parameter("close_on_finish", true.toString())
            }.prepare()
        )
    }

    /**
     * Returns videoType.type when the user's additional data has an entry with that name. It
     * returns an empty string when there is no video type, no additional data, or no matching
     * entry.
     */
    fun getTutorialVideoName(checkupType: CheckupType, settingsManager: SettingsManager): String {
        return settingsManager.getVideoTypeByCheckupType(checkupType)?.let { videoType ->
            settingsManager.getUserAdditionalData()?.firstOrNull { it.name == videoType.type }?.name
                ?: ""
        } ?: ""
    }

    fun shouldShowTutorial(
        checkup: String,
        settingsManager: SettingsManager,
        isHomeMonitoring: Boolean
    ): Boolean {
        // The checks run in order, and the first one that matches decides the result.
        val checkupType = checkup.toCheckupType()

        if (checkupType == CheckupType.AUDIO) {
            return false
        }

        // OFF is skipped only for home monitoring; the guided-flow check below also never blocks
        // OFF.
        if (checkupType == CheckupType.OFF && isHomeMonitoring) {
            return false
        }

        if (settingsManager.getUserPrivileges().usePatientSearch &&
            settingsManager.getUserPrivileges().skipGuidedFlow &&
            checkupType != CheckupType.OFF
        ) {
            return false
        }

        // The inner return exits shouldShowTutorial itself, so the elvis false applies only when
        // the checkup has no video type. Otherwise auto-play must be enabled and a named video
        // must exist.
        return settingsManager.getVideoTypeByCheckupType(checkupType)?.let { videoType ->
            return settingsManager.shouldAutoPlayVideoByVideoType(videoType) &&
                    getTutorialVideoName(checkupType, settingsManager).isNotEmpty()
        } ?: false
    }

    fun markExamTutorialAsSeen(
        checkupType: CheckupType,
        settingsManager: SettingsManager,
        userManager: UserManager
    ): Disposable? {
        // Both callbacks are empty, so errors are dropped. The caller owns the returned
        // Disposable, and a null result means there was no video type and nothing was sent.
        settingsManager.getVideoTypeByCheckupType(checkupType)?.let { videoType ->
            return userManager.updateSeenVideoByVideoType(videoType, true)
                .subscribe({}, {})
        }
        return null
    }

    fun runTutorialLobby(
        checkup: String,
        dispatcher: IActionDispatcher,
        category: IAnalyticsCategoryNames? = null
    ) {
        dispatcher.dispatchUrl(
            DialogUrlBuilder("tyto://exam_tutorial_lobby") {
                parameter("lobby_checkup", checkup)
                // With no category, null is passed as lobby_category.
                parameter("lobby_category", category?.value)
            }.prepare()
        )
    }
}
