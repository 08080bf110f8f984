/*
 * Extends DeviceExamViewCallBack with a reflection-skip event and a continue-button visibility
 * query.
 */
package com.torbevik.ui.device

interface ProfExamViewCallBack: DeviceExamViewCallBack {
    fun onSkipProfExamReflection()
    fun shouldShowContinuePrimaryButton(): Boolean
}
