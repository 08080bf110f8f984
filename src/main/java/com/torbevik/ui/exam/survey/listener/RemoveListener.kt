/*
 * Callback for removing one survey input; the input may be null.
 */
package com.torbevik.ui.exam.survey.listener

import com.torbevik.domain.models.QuestionInput

interface RemoveListener {

    fun onRemove(questionInput: QuestionInput?)
}
