/*
 * Numeric view types the adapter switches on; each row model returns one.
 */
package com.torbevik.ui.device.recommended_checkups.adapter

enum class RecommendedCheckupItemViewType(val viewType: Int) {
    HEADER(0),
    EXAM(1),
    TEXT(2),
    OTHER_EXAMS(3),
    VIDEO_LINK(4)
}
