package com.torbevik.ui.exam.examReflection

/**
 * Callback for the Insights button click.
 * [Empty] is a no-op implementation.
 */
interface InsightsButtonCallback {
    fun onInsightsButtonClick()

    /**
     * Use where the Insights button needs no action.
     */
    class Empty : InsightsButtonCallback {
        override fun onInsightsButtonClick() {
            // no-op
        }
    }
}
