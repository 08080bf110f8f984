/*
 * Runs the screen where the user picks how often reminders repeat. The chosen frequency is kept in
 * `reminderFrequency`. `getReminderFrequencies` builds one candidate for each kind: daily, weekly,
 * monthly and custom. It caches that list in `savedState`, so later calls return the same list.
 * The select and set methods look up the entry of the matching kind through that list and change
 * its fields in place.
 */
package com.torbevik.flows.feature.ccm.reminders

import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.feature.ccm.reminders.CcmReminderFrequency.CcmReminderCustomFrequency
import com.torbevik.flows.feature.ccm.reminders.CcmReminderFrequency.CcmReminderDailyFrequency
import com.torbevik.flows.feature.ccm.reminders.CcmReminderFrequency.CcmReminderMonthlyFrequency
import com.torbevik.flows.feature.ccm.reminders.CcmReminderFrequency.CcmReminderWeeklyFrequency

class CcmReminderFrequencyStep : DispatchNavigationStep() {

    /**
     * Persisted under this key through `FlowSerialize`; it stays null until a frequency is chosen
     * or restored.
     */
    @FlowSerialize(key = "CcmFlowModelConsts_REMINDER_FREQUENCY")
    var reminderFrequency: CcmReminderFrequency? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // Sent after the base `onEnter` on every entry, whether the flow moves forward or back.
        dispatchScreen("tyto://ccm?extra_screen=ccm_reminder_frequency")
    }

    // region Functions
    fun getSavedSelectedFrequency(): CcmReminderFrequency? {
        // Matches on `uniqueTypeId` rather than equality, so it returns the list's entry of the
        // same kind as the saved one. It returns null when nothing is saved or no kind matches.
        return getReminderFrequencies().find { frequency ->
            reminderFrequency?.let { frequency.uniqueTypeId == it.uniqueTypeId } == true
        }
    }

    fun getReminderFrequencies(): List<CcmReminderFrequency> {
        // A cached list wins; the build below runs only when the key is absent.
        return savedState.get("CcmFlowModelConsts_SAVED_REMINDER_FREQUENCIES") ?: run {
            val frequencies = mutableListOf<CcmReminderFrequency>()

            val savedFrequency = reminderFrequency
            // Copies each time so the defaults don't share time objects with the saved frequency.
            // It is null when nothing is saved, and that null is passed to each `createDefault`.
            val savedTimesOfDay = savedFrequency?.timesOfDays?.map { it.copy() }?.toMutableList()

            // For the saved kind, a copy goes into the list and also replaces `reminderFrequency`,
            // so the field and the list entry are the same object and later edits to the entry
            // show in the field.
            if (savedFrequency is CcmReminderDailyFrequency) {
                savedFrequency.copy().let {
                    reminderFrequency = it
                    frequencies.add(it)
                }
            } else {
                frequencies.add(CcmReminderDailyFrequency.createDefault(savedTimesOfDay))
            }

            if (savedFrequency is CcmReminderWeeklyFrequency) {
                savedFrequency.copy().let {
                    reminderFrequency = it
                    frequencies.add(it)
                }
            } else {
                frequencies.add(CcmReminderWeeklyFrequency.createDefault(savedTimesOfDay))
            }

            if (savedFrequency is CcmReminderMonthlyFrequency) {
                savedFrequency.copy().let {
                    reminderFrequency = it
                    frequencies.add(it)
                }
            } else {
                frequencies.add(CcmReminderMonthlyFrequency.createDefault(savedTimesOfDay))
            }

            if (savedFrequency is CcmReminderCustomFrequency) {
                savedFrequency.copy().let {
                    reminderFrequency = it
                    frequencies.add(it)
                }
            } else {
                frequencies.add(CcmReminderCustomFrequency.createDefault(savedTimesOfDay))
            }

            // Caches the list so the getters below and later calls work on these same instances.
            savedState.add("CcmFlowModelConsts_SAVED_REMINDER_FREQUENCIES", frequencies)

            // At build time the list holds exactly four entries, in the order daily, weekly,
            // monthly, custom.
            frequencies
        }
    }

    fun selectWeeklySpecificDays(weekDays: Set<CcmReminderWeekDay>) {
        // Custom takes the days when it is the selection; otherwise they go to the weekly entry,
        // even when daily or monthly is selected.
        if (reminderFrequency is CcmReminderCustomFrequency) {
            getCustomFrequency().weekDays = weekDays
        } else {
            getWeeklyFrequency().weekDays = weekDays
        }
    }

    fun selectWeeklyRepeatInterval(repeatInterval: CcmReminderRepeatInterval) {
        getWeeklyFrequency().repeatInterval = repeatInterval
    }

    fun selectMonthlyRepeatInterval(repeatInterval: CcmReminderRepeatInterval) {
        getMonthlyFrequency().repeatInterval = repeatInterval
    }

    /**
     * Accepts null, which clears the custom entry's repeat interval.
     */
    fun selectCustomRepeatInterval(repeatInterval: CcmReminderRepeatInterval?) {
        getCustomFrequency().repeatInterval = repeatInterval
    }

    fun setMonthlyWhenDaysNumbers(days: Set<Int>) {
        // As with week days, custom takes month days only when it is selected; every other
        // selection writes to the monthly entry.
        if (reminderFrequency is CcmReminderCustomFrequency) {
            getCustomFrequency().monthDays = days
        } else {
            getMonthlyFrequency().days = days
        }
    }
    // endregion

    // region Getters & Setters
    fun getWeeklyFrequency(): CcmReminderWeeklyFrequency {
        // The default is a fresh object outside the cached list, so edits made to it through the
        // select methods are not kept there.
        return getReminderFrequencies().filterIsInstance<CcmReminderWeeklyFrequency>().firstOrNull()
            ?: CcmReminderWeeklyFrequency.createDefault()
    }

    fun getMonthlyFrequency(): CcmReminderMonthlyFrequency {
        return getReminderFrequencies().filterIsInstance<CcmReminderMonthlyFrequency>().firstOrNull()
            ?: CcmReminderMonthlyFrequency.createDefault()
    }

    fun getCustomFrequency(): CcmReminderCustomFrequency {
        return getReminderFrequencies().filterIsInstance<CcmReminderCustomFrequency>().firstOrNull()
            ?: CcmReminderCustomFrequency.createDefault()
    }
    // endregion
}
