/*
 * Builds the join-asthma-hub card title from a textUrl matching its template. The patientId
 * segment selects a patient and feeds an opt-in condition query for that id. Opted in gives a
 * closed-card title with the first name; otherwise a generic join title is shown.
 */
package com.torbevik.ui.main.feeds.core

import android.widget.TextView
import com.torbevik.R
import com.torbevik.domain.condition.ConditionManager
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.models.DynamicTextEntry
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.router.UrlMatcher

class JoinAsthmaHubTitleFetcher(
    private val dataStore: DataStore,
    val conditionManager: ConditionManager
) : DynamicTextFetcher {

    override fun shouldHandle(url: String?): Boolean {
        if (url == null) return false
        return UrlMatcher.isMatch(url, JOIN_ASTHMA_HUB_TITLE_URL)
    }

    override fun handleDynamicText(textView: TextView, dynamicText: DynamicTextEntry) {
        // Kept when textUrl is null or patientId cannot be parsed as an Int.
        var text = dynamicText.defaultText
        dynamicText.textUrl?.let { url ->
            val params = mutableMapOf<String, String>()
            UrlMatcher.extractKeys(url, JOIN_ASTHMA_HUB_TITLE_URL, params)

            params["patientId"]?.toIntOrNull()?.let { patientId ->
                val patient = dataStore.getPatient(patientId)
                val name = patient?.firstName.orEmpty()
                // The parsed id is placed into the condition URL, e.g. patientId 42 ends the query
                // with "?patientId=42".
                val isOpted = conditionManager.checkCondition(
                    "tytoCondition://isPatientSelectedAndOptedInAsthma?patientId=$patientId"
                )

                text = if (isOpted) {
                    getTytoString(R.string.HUB_JOIN_ASTHMA_CLOSED_CARD_TITLE, name)
                } else {
                    // This title takes no name, so a missing patient only affects the opted-in
                    // title.
                    getTytoString(R.string.HUB_JOIN_ASTHMA_TITLE)
                }
            }
        }
        textView.text = text
    }

    private companion object {
        @Deprecated("Remove this")
        const val JOIN_ASTHMA_HUB_TITLE_URL = "tytoText://joinAsthmaHubTitle/{patientId}"
    }
}
