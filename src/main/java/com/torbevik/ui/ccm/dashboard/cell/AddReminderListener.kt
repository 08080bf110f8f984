package com.torbevik.ui.ccm.dashboard.cell

import com.torbevik.ui.widget.celladapter.Cell

/**
 * Callback for add-reminder cards: it receives the tapped card's model whatever T is.
 */
interface AddReminderListener<T> : Cell.Listener<T> {
    fun onAddReminder(model: AddReminderModel)
}
