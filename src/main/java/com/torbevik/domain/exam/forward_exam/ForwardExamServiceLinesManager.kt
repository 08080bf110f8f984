package com.torbevik.domain.exam.forward_exam

import com.torbevik.ui.service_selection.service_line_card.TytoServiceLineData

/**
 * This interface provides the Tyto Service Lines data used when forwarding an exam.
 */
internal interface ForwardExamServiceLinesManager {
    /**
     * This method returns the Tyto Service Lines data
     * @return the Tyto Service Lines data
     */
    fun getTytoServiceLinesData(): List<TytoServiceLineData>

    /**
     * This method returns the share Tyto Service Line data
     * @return the Tyto Service Line data of Share
     */
    fun getShareTytoServiceLine(): TytoServiceLineData?
}
