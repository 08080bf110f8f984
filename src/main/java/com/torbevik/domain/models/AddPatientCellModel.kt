/*
 * Holds the display data for an add-patient cell: a title, an optional subtitle and an edit-mode
 * flag.
 */
package com.torbevik.domain.models

data class AddPatientCellModel(val title: String, val subtitle: String? = null, val isEditMode: Boolean = false)
