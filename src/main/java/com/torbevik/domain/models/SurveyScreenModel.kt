/*
 * Describes one survey screen; nullable skipButtonVisible and minRequiredFields have no defaults,
 * and each instance gets its own empty surveyScreenDatas list.
 */
package com.torbevik.domain.models

data class SurveyScreenModel(val screenType: String, val nextButtonTitle : String, val dependsOn: String, val dependsOnValue: Boolean = false, val skipButtonVisible: Boolean?, val enableBackButton: Boolean = true, val screenTitle : String, var surveyScreenDatas:List<Map<String,String>> = ArrayList(), val minRequiredFields: Int?)
