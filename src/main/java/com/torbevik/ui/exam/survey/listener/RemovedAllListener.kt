package com.torbevik.ui.exam.survey.listener

/**
 * Callback for when the last item of a list was removed.
 */
interface RemovedAllListener {

    fun onAllItemsRemoved()
}
