/*
 * Keeps the string keys for survey data: field names such as code, title or dependsOn, survey type
 * identifiers, and the tags that name question types. cSurveyQuestionTypeMap turns a question type
 * tag into a QuestionType value.
 */
package com.torbevik.domain

import com.torbevik.domain.models.QuestionType

object SurveyKey {
    const val cCode = "code"
    const val cGroupCode = "groupCode"
    const val cValue = "value"
    const val cIsBold = "isBold"
    const val cTitle = "title"
    const val cTitleLocalized = "titleLocalized"
    const val cDescription = "description"
    const val cSubTitle = "subTitle"
    const val cHint = "hint"
    const val cMessageScreenView = "messageScreenView"
    const val cSurveyScreenView = "surveyScreenView"
    const val cIsRequired = "isRequired"
    const val cIsSecondaryScore = "isSecondaryScore"
    const val cInputType = "inputType"
    const val cDependsOn = "dependsOn"
    const val cDependsOnValue = "dependsOnValue"
    const val cDependsOnMe = "dependsOnMe"
    const val cType = "type"
    const val cScore = "score"
    const val cMinValueForStoreReview = "minValueForStoreReview"
    const val cMinimalMedicalConditionLevel = "minimalMedicalConditionLevel"
    const val cRawCount = "rawCount"

    ////////
    // survey types
    //////////


    const val cSurveyKeyWelcomeVisitSymptomChecker = "INTERNAL_SYMPTOMS_QUESTIONNAIRE_TRAINING"
    const val cSurveyKeyWelcomeVisitSymptomCheckerPro = "INTERNAL_SYMPTOMS_QUESTIONNAIRE_TRAINING_PRO"
    /**
     * The online and offline keys differ only in the ONLINE or OFFLINE part, and each one has a
     * twin with _PRO added.
     */
    const val cSurveyKeyInternalSymptoms = "INTERNAL_SYMPTOMS_QUESTIONNAIRE_ONLINE_V2"
    const val cSurveyKeyOfflineInternalSymptoms = "INTERNAL_SYMPTOMS_QUESTIONNAIRE_OFFLINE_V2"
    const val cSurveyKeyInternalSymptomsPro = "INTERNAL_SYMPTOMS_QUESTIONNAIRE_ONLINE_V2_PRO"
    const val cSurveyKeyOfflineInternalSymptomsPro = "INTERNAL_SYMPTOMS_QUESTIONNAIRE_OFFLINE_V2_PRO"
    const val cSurveyKeyPushNotification = "PUSH_NOTIFICATION_SURVEY_QUESTIONNAIRE"
    const val cSurveyKeyCancelledVisit = "CANCELLED_SURVEY_QUESTIONNAIRE"
    const val cSurveyKeyPostVisit = "POST_SURVEY_QUESTIONNAIRE"

    const val cSymptomsCreationDateCode = "TYTO_SYMPTOMS_CREATED_DATE"
    const val cSymptomsCreationDateDescription = "Created Date"

    const val cSingleChoiceImageType = "singleChoiceImage"
    const val cSingleChoiceImageIconUrl = "singleChoiceImageIconUrl"
    const val cSingleChoiceImageIconLocal = "singleChoiceImageIconLocal"
    const val cSingleChoiceImageIconUrlCodeColor = "singleChoiceImageIconUrlCodeColor"


    const val cInterval = "interval"
    const val cSkipScreenOnEnter = "skipScreenOnEnter"
    const val cSectionFooterHeight = "sectionFooterHeight"
    const val cTypeSeparator = "separator"
    const val cTypeTextInput = "textInput"
    const val cTypeSingleChoiceText = "singleChoiceText"
    /**
     * This is the same string as cTitle above, so one text serves both as a field key and as a
     * question type tag.
     */
    const val cTypeTitle = "title"
    const val cTypeMultiChoiceText = "multiChoiceText"
    const val cTypeCheckBox = "checkBox"
    const val cTypeRating = "rating"

    /**
     * Eight entries, one per QuestionType listed. Only cSingleChoiceImageType is referenced by
     * name; the other seven keys are literals equal to the cType constants above, so changing one
     * of those constants means editing its key here by hand. Looking up an unknown tag returns
     * null.
     */
    val cSurveyQuestionTypeMap: Map<String, QuestionType> = mapOf(
        "title" to QuestionType.TITLE,
        "textInput" to QuestionType.TEXT_INPUT_QUESTION,
        "singleChoiceText" to QuestionType.SINGLE_CHOICE_QUESTION,
        "multiChoiceText" to QuestionType.MULTY_CHOICE_QUESTION,
        "rating" to QuestionType.RATING_QUESTION,
        "separator" to QuestionType.SEPARATOR,
        "checkBox" to QuestionType.CHECK_BOX_QUESTION,
        cSingleChoiceImageType to QuestionType.SINGLE_CHOICE_IMAGE
    )
}
