package com.torbevik.ui.external_exam.interfaces

import com.torbevik.ui.external_exam.base.EEData
import com.torbevik.ui.external_exam.base.ExternalExamConfig

/**
 * Keeps the external exam's state across its fragments, and takes the finished exam.
 */
interface ExternalExamStateStore {
    fun saveExamState(data: EEData?)
    fun restoreExamState(): EEData?
    fun applyExternalExamData(data: EEData?, config: ExternalExamConfig?)
}
