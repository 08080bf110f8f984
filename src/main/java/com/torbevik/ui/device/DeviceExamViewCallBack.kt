/*
 * The contract that device exam views call on their host to get the patient, preferences,
 * UI-thread execution, the conference container and mode flags.
 */
package com.torbevik.ui.device

import android.view.ViewGroup
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.UserPreferences

interface DeviceExamViewCallBack {

    fun getDefaultPatient(): Patient?

    fun getUserPreferences(): UserPreferences

    /**
     * Lets code that runs on a timer thread push view updates onto the UI thread.
     */
    fun runRunnableOnUiThread(action: Runnable)

    fun isOnlineExam(): Boolean

    fun getConferenceViewContainer(): ViewGroup

    fun receiveVideoFromTD(): Boolean

    fun activeDeviceVideo()

    fun setToolbarText(title: String)

    fun isAcademy(): Boolean

    fun needToShowSlowNetworkMessage(): Boolean

}
