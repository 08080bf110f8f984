package com.torbevik.domain

object TasksConsts {
    const val taskModel = "taskModel"
    const val taskMeasurments = "taskMeasurments"
    const val reminderExamName = "examName"

    // json related key

    const val taskMeasurmentOrigin = "taskMeasurmentOrigin"//json key constant

    // possible values
    const val taskMeasurmentOriginIot = "iot"
    /**
     * The manual-entry origin value is "patient", not "manual".
     */
    const val taskMeasurmentOriginManualResult = "patient"
}
