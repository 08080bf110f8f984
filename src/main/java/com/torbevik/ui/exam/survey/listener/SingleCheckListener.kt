/*
 * Callback for checking one survey input; the input may be null.
 */
package com.torbevik.ui.exam.survey.listener

import com.torbevik.domain.models.QuestionInput

interface SingleCheckListener {

    fun onCheck(questionInput: QuestionInput?)
}
