/*
 * Lists the checkup tip events; showing a tip is the only one.
 */
package com.torbevik.domain.models

enum class CheckupTipEvent {
    SHOW_TIP
}
