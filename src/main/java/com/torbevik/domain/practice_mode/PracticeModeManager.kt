package com.torbevik.domain.practice_mode

/**
 * Both calls first check that the device is connected and not in an exam; a failed check shows a
 * dialog and stops there.
 */
interface PracticeModeManager {
    /**
     * Method to make sure practice mode can StartPracticeMode
     * - practice mode is only allowed by idle device
     * - shows warning dialog and gives the user option to quit
     */
    fun tryPracticeMode(patientExtId: String, patientServerId: Int)

    /**
     * Method to run practice mode
     * creates the exam for the patient and starts an offline exam with this patient + created exam
     */
    fun startPracticeMode(patientExtId: String, patientServerId: Int, serviceLineId: Int? = null)
}
