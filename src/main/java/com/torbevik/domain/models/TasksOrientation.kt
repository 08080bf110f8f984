/*
 * Lists the two orientations in which tasks can be laid out: horizontal and vertical.
 */
package com.torbevik.domain.models

enum class TasksOrientation {
    HORIZONTAL,
    VERTICAL
}
