/*
 * Lists task states, each carrying its own name as its string value.
 */
package com.torbevik.ui.ccm.dashboard.cell

enum class TaskStatus(val value: String) {
    PENDING("PENDING"),
    COMPLETED("COMPLETED"),
    AS_NEEDED("AS_NEEDED")
}
