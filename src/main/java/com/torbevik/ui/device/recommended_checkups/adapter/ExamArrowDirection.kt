/*
 * Which way a tip arrow, or a tip change, moves through the tips.
 */
package com.torbevik.ui.device.recommended_checkups.adapter

enum class ExamArrowDirection {
    NEXT,
    PREV
}
