/*
 * Pairs a medical condition with a layout width and an optional patientId.
 */
package com.torbevik.ui.main.feeds.cell

data class FamilyHealthModel(val model: MedicalConditionModel, val layoutWidth: Int, val patientId: Int?)
