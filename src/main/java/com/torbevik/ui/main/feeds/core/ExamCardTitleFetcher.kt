/*
 * Builds an exam card title from a textUrl matching the examCardTitle template. The patientId
 * segment selects a patient, whose first name goes into one of two strings, chosen by whether the
 * insights condition holds.
 */
package com.torbevik.ui.main.feeds.core

import android.widget.TextView
import com.torbevik.R
import com.torbevik.domain.condition.ConditionManager
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.models.DynamicTextEntry
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.router.UrlMatcher

class ExamCardTitleFetcher(
    private val dataStore: DataStore,
    val conditionManager: ConditionManager
) : DynamicTextFetcher {

    override fun shouldHandle(url: String?): Boolean {
        if (url == null) return false
        return UrlMatcher.isMatch(url, EXAM_CARD_TITLE_URL)
    }

    override fun handleDynamicText(textView: TextView, dynamicText: DynamicTextEntry) {
        // The default text stays when textUrl is null, or when patientId is missing or not an
        // integer, e.g. a segment of "abc".
        var text = dynamicText.defaultText
        dynamicText.textUrl?.let { url ->
            val params = mutableMapOf<String, String>()
            UrlMatcher.extractKeys(url, EXAM_CARD_TITLE_URL, params)

            params["patientId"]?.toIntOrNull()?.let { patientId ->
                val patient = dataStore.getPatient(patientId)
                // An unknown patient yields an empty name instead of failing, so the title is
                // still formatted.
                val name = patient?.firstName.orEmpty()
                text = if (
                    conditionManager.checkCondition("tytoCondition://areInsightsEnabled")
                ) {
                    getTytoString(R.string.CCM_EXACERBATION_CARD_WHEEZES_TITLE, name)
                } else {
                    getTytoString(R.string.CCM_EXACERBATION_CARD_TITLE, name)
                }
            }
        }
        textView.text = text
    }

    private companion object {
        @Deprecated("Remove this")
        const val EXAM_CARD_TITLE_URL = "tytoText://examCardTitle/{patientId}"
    }
}
