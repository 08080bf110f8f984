package com.torbevik.flows.feature.survey

/**
 * One answered survey question as it is posted: the map that SurveyManager.generateArraySurvey
 * builds (value, description, code, id, type, ...).
 */
typealias SurveyQuestion = Map<String, Any>

/**
 * The light-token survey steps read the same answer entries under this name.
 */
typealias QuestionStep = SurveyQuestion
