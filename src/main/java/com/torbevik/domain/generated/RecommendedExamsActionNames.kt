/*
 * Holds exam start, redo, submit and add actions as strings read through value.
 * START_RECOMMENED_PREFIX alone ends in an underscore, while SUBMIT_PROMINENT yields plain SUBMIT.
 */
package com.torbevik.domain.generated

import kotlinx.parcelize.Parcelize

@Parcelize
enum class RecommendedExamsActionNames(override val value: String) : IAnalyticsActionNames {
    START_RECOMMENED_PREFIX("START_RECOMMENED_"),
    START_OTHER_PREFIX("START_OTHER"),
    REDO_OTHER_PREFIX("REDO_OTHER"),
    SUBMIT_PROMINENT("SUBMIT"),
    SUBMIT_NOT_PROMINENT("SUBMIT_NOT_PROMINENT"),
    ADD_MORE("ADD_MORE"),


}
