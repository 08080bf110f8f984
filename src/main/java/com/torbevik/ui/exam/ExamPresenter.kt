/*
 * Connects ExamActivity to ExamController: onBack forwards back presses and examType reports the
 * type; examController must be injected before either call.
 */
package com.torbevik.ui.exam

import com.torbevik.domain.exam.ExamController
import com.torbevik.domain.models.ExamType
import com.torbevik.ui.base.ApiCheckPresenter

import javax.inject.Inject

class ExamPresenter : ApiCheckPresenter<ExamPresenter.View>() {

    @Inject
    lateinit var examController: ExamController

    interface View

    fun onBack() {
        examController.back()
    }

    fun examType(): ExamType = examController.examType()

}
