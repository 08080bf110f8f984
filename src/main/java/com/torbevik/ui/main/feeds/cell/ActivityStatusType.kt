/*
 * The three states that ActivityModel.getDayState chooses between.
 */
package com.torbevik.ui.main.feeds.cell

enum class ActivityStatusType {
    NO_MEDICATION_REMINDER,
    NOT_COMPLETED,
    COMPLETED
}
