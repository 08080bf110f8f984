/*
 * Lets the exam cell ask whether a device is connected when it draws pending rows.
 */
package com.torbevik.ui.exam.choose_exams

import com.torbevik.ui.widget.celladapter.Cell

interface ChooseExamCellListener : Cell.Listener<ChooseExamCellModel> {
    fun isDeviceConnected(): Boolean
}
