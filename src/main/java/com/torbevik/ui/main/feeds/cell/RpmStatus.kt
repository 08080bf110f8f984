/*
 * Lists the states an RpmStatusModel can carry; there is only one.
 */
package com.torbevik.ui.main.feeds.cell

enum class RpmStatus {
    NO_TASKS_YET
}
