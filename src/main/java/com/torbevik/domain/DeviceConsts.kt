/*
 * Groups the device's string and integer codes: rejection statuses, screen identifiers, a
 * measurement time, a record mode, checkup prompts, checkup types, steps and states. Each group is
 * compared by exact value, so changing a string changes what is matched.
 */
package com.torbevik.domain

object DeviceConsts {
    /**
     * The first two values equal the HTTP status codes 403 Forbidden and 401 Unauthorized.
     */
    const val cTdRejectedWithUserActionStatus = 403
    const val cTdRejectedStatus = 401
    const val cTdRejectedWithUserActionWaiting = 50
    const val cTdRejectedWithUserActionBlock = 60

    /**
     * Screen identifiers do not follow the constant names, so the ear-selection screen is
     * CHECKUP_EAR_SELECT_STEP and the waiting screens use EXAM_ prefixes.
     */
    const val cDeviceViewIdSelectEar = "CHECKUP_EAR_SELECT_STEP"
    const val cDeviceViewIdCheckupResult = "CHECKUP_RESULT"
    const val cDeviceViewIdWaitForFinishExam = "EXAM_FINISHING"
    const val cDeviceViewIdWaitForFindPatient = "EXAM_UNIDENTIFIED_WAIT"
    const val cDeviceViewIdExamHome = "EXAM_HOME"
    const val cDeviceViewIdSettings = "SETTINGS"
    const val cDeviceViewIdPatientSelect = "PATIENT_SELECT"


    const val cTemperatureMeasurementTime = 10


    const val cRecordModeRecord = "RECORD"


    const val cCheckupMsgInsertAddOn = "INSERT_ADD_ON"
    const val cCheckupMsgRemoveAddOn = "REMOVE_ADD_ON"
    const val cCheckupMsgIncorrectAddOn = "INCORRECT_ADD_ON"
    const val cCheckupMsgRemoveAdapter = "REMOVE_ADAPTER"
    const val cCheckupMsgAddHeadphones = "INSERT_HEADPHONES"
    /**
     * Holds the same string as cCheckupMsgAddHeadphones, so a received message equal to
     * INSERT_HEADPHONES matches both constants.
     */
    const val cCheckupMsgInsertHeadphones = "INSERT_HEADPHONES"
    const val cCheckupMsgAddOtoscope = "INSERT_OTOSCOPE"
    const val cCheckupMsgRemoveOtoscope = "REMOVE_OTOSCOPE"
    const val cCheckupMsgAddStethoscope = "INSERT_STETHOSCOPE"
    const val cCheckupMsgRemoveStethoscope = "REMOVE_STETHOSCOPE"
    const val cCheckupMsgCharging = "CHARGING"
    const val cCheckupMsgHeartRateNoResult = "HEART_RATE_NO_RESULT"
    const val cCheckupMsgSelectEar = "SELECT_EAR"
    const val cCheckupMsgRecordRetry = "RECORD_RETRY"
    const val cCheckupMsgTemperatreCalibration = "TEMPERATURE_CALIBRATION"


    const val cCheckupTypeOff = "OFF"
    /**
     * Lowercase none, the same string as cCheckupStepNone, so a type and a step compare equal; OFF
     * above is a separate uppercase value.
     */
    const val cCheckupTypeNone = "none"
    const val cCheckupTypeEar = "EAR"
    const val cCheckupTypeVideo = "VIDEO"
    const val cCheckupTypeEye = "EYE"
    const val cCheckupTypeSkin = "SKIN"
    const val cCheckupTypeThroat = "THROAT"
    const val cCheckupTypeOther = "OTHER"
    const val cCheckupTypeTemperature = "TEMPERATURE"
    const val cCheckupTypeHeartRate = "HEART_RATE"
    const val cCheckupTypeAudio = "AUDIO"
    const val cCheckupTypeLungs = "LUNGS"
    const val cCheckupTypeHeart = "HEART"
    /**
     * The value uses an underscore, SP_O2, unlike the constant name.
     */
    const val cCheckupTypeSpO2 = "SP_O2"

    /**
     * Types for measured readings, including two oximeter types that report heart rate and
     * saturation separately from HEART_RATE.
     */
    const val cCheckupTypeBloodPressure = "BLOOD_PRESSURE"
    const val cCheckupTypeWeight = "WEIGHT"
    const val cCheckupTypeOximeterHeartRate= "OXIMETER_HEART_RATE"
    const val cCheckupTypeOximeterSaturation= "OXIMETER_SATURATION"
    const val cCheckupTypeBloodGlucose = "BLOOD_GLUCOSE"


    /**
     * Steps within a checkup; none is again lowercase while the others are uppercase.
     */
    const val cCheckupStepNone = "none"
    const val cCheckupStepCalibration = "CALIBRATION"
    const val cCheckupStepFront = "FRONT"
    const val cCheckupStepBack = "BACK"
    const val cCheckupStepLeft = "LEFT"
    const val cCheckupStepRight = "RIGHT"
    const val cCheckupStepObject = "OBJECT"


    /**
     * States a checkup moves through, matched as exact uppercase strings.
     */
    const val cCheckupStateReady = "READY"
    const val cCheckupStateCleanOtoscope = "CLEAN_OTOSCOPE"
    const val cCheckupStateTutorial = "TUTORIAL"
    const val cCheckupStatePrepare = "PREPARE"
    const val cCheckupStatePrepareCheckup = "PREPARE_CHECKUP"
    const val cCheckupStateNoiseDetection = "NOISE_DETECTION"
    const val cCheckupStateStreamLive = "STREAM_LIVE"
    const val cCheckupStateResult = "RESULT"
    const val cCheckupStateGuide = "GUIDE"


    /**
     * Further checkup types declared apart from the list above; they still share the cCheckupType
     * prefix, so a type value may equal any of them.
     */
    const val cCheckupTypeMedicalDocument = "MEDICAL_DOCUMENT"
    const val cCheckupTypeLabResults = "LAB_RESULTS"
    const val cCheckupTypeGeneralImpression = "GENERAL_IMPRESSION"
}
