/*
 * Extends ExternalExamConfig with a setter, so the unit can change later.
 */
package com.torbevik.ui.external_exam.base

interface DynamicExternalExamConfig : ExternalExamConfig {

    fun setEeUnit(unit: String)
}
