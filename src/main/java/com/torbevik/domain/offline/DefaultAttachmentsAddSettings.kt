/*
 * Computes the manual-add flags for the attachments screen from user privileges, the CCM checkup
 * list, the screen mode and the external-exam setting. The no-argument constructor keeps the
 * defaults, which allow external exams only. The secondary constructor derives every flag once,
 * and the private setters keep the results fixed afterwards.
 */
package com.torbevik.domain.offline

import com.torbevik.domain.models.AttachmentScreenMode
import com.torbevik.domain.models.UserParams
import com.torbevik.domain.privileges.UserPrivileges

class DefaultAttachmentsAddSettings() : AttachmentsAddSettings {

    override var addExternalExams: Boolean = true
        private set
    override var enableMeasureWeight: Boolean = false
        private set
    override var enableMeasureBloodPressure: Boolean = false
        private set
    override var enablePulseOximeter: Boolean = false
        private set
    override var enableSpirometer: Boolean = false
        private set
    override var addMoreExams: Boolean = false
        private set

    /**
     * Each measurement is enabled by its privilege or by a matching CCM checkup name; spirometry
     * accepts either SPIROMETER or SPIROMETRY.
     */
    constructor(
        userParams: UserParams,
        userPrivileges: UserPrivileges,
        isCcmExam: Boolean,
        ccmCheckups: List<String>,
        viewMode: AttachmentScreenMode,
        isCcmSingleExam: Boolean,
        enableExternalExams: Boolean = userParams.enableExternalExams,
    ) : this() {
        enableMeasureWeight =
            userPrivileges.enableWeightExam || ccmCheckups.contains("WEIGHT")
        enableMeasureBloodPressure =
            userPrivileges.enableBloodPressureExam || ccmCheckups.contains(
                "BLOOD_PRESSURE"
            )
        enablePulseOximeter =
            userPrivileges.enablePulseOximeterExam || ccmCheckups.contains("OXIMETER")
        enableSpirometer =
            userPrivileges.enableSpirometerExam || ccmCheckups.any { checkupString ->
                checkupString == "SPIROMETER" || checkupString == "SPIROMETRY"
            }

        this.addExternalExams = enableExternalExams

        // More exams can be added only while the exam is in active edit and is not a
        // single-checkup CCM task.
        addMoreExams =
            viewMode == AttachmentScreenMode.EXAM_IN_ACTIVE_EDIT && !isCcmSingleExam

        if (isCcmExam) {
            this.addExternalExams = false

            // Only disable checkups if there are multiple CCM checkups
            if (ccmCheckups.size > 1) {
                // With several CCM checkups, a privilege alone no longer enables a measurement.
                // For example, checkups [WEIGHT, OXIMETER] plus the blood pressure privilege turn
                // blood pressure off and keep weight and oximeter on.
                if (enableMeasureWeight && !ccmCheckups.contains("WEIGHT"))
                    enableMeasureWeight = false
                if (enableMeasureBloodPressure && !ccmCheckups.contains("BLOOD_PRESSURE"))
                    enableMeasureBloodPressure = false
                if (enablePulseOximeter && !ccmCheckups.contains("OXIMETER"))
                    enablePulseOximeter = false
                if (enableSpirometer && !ccmCheckups.any { checkupString ->
                        checkupString == "SPIROMETER" || checkupString == "SPIROMETRY"
                    })
                    enableSpirometer = false
            }
        }
    }

    /**
     * addMoreExams false blocks everything; otherwise any single enabled source is enough.
     */
    override fun canAddSomethingManually(): Boolean {
        if (!addMoreExams)
            return false


        return enableMeasureWeight ||
                enableMeasureBloodPressure ||
                enablePulseOximeter ||
                enableSpirometer ||
                addExternalExams
    }
}
