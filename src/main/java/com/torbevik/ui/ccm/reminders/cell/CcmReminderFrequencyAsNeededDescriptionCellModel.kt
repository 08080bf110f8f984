/*
 * A singleton with no data, used as the item type of the as-needed description cell.
 */
package com.torbevik.ui.ccm.reminders.cell

object CcmReminderFrequencyAsNeededDescriptionCellModel
