package com.torbevik.flows.steps.first

/**
 * Requested kinds reach CheckNewVisitNoteStep as an EnumSet.
 */
enum class NotesType(value: Int) {
    TORBEVIK(1 shl 0),
}
