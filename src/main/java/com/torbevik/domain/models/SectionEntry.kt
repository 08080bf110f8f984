/*
 * Holds one section's cells in a list that can be reassigned.
 */
package com.torbevik.domain.models

data class SectionEntry (
    var cells: List<CellEntry>
)
