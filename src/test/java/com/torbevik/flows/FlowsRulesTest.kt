/*
 * Checks that reminder frequencies survive a trip through an RRULE string and that visit id and
 * status are read from a flow model. Each test either fills a FlowModelImpl under string keys and
 * asks its extension functions for a result, or builds a frequency and passes it straight to
 * CcmReminderRrulesHelper. The rule text from buildRule or getRecurrenceRule is then parsed back
 * and compared with what went in.
 */
package com.torbevik.flows

import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.feature.ccm.reminders.CcmReminderDuration
import com.torbevik.flows.feature.ccm.reminders.CcmReminderFrequency
import com.torbevik.flows.feature.ccm.reminders.CcmReminderFrequencyType
import com.torbevik.flows.feature.ccm.reminders.CcmReminderRepeatInterval
import com.torbevik.flows.feature.ccm.reminders.CcmReminderRepeatIntervalType
import com.torbevik.flows.feature.ccm.reminders.CcmReminderRrulesHelper
import com.torbevik.flows.feature.ccm.reminders.CcmReminderTimeOfDay
import com.torbevik.flows.feature.ccm.reminders.CcmReminderWeekDay
import com.torbevik.flows.feature.ccm.reminders.DurationEndType
import com.torbevik.flows.feature.getRecurrenceRule
import com.torbevik.flows.feature.getVisitId
import com.torbevik.flows.feature.getVisitStatus
import org.dmfs.rfc5545.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Date

class FlowsRulesTest {

    /** A reminder as the add-reminder flow posts it (an RRULE) and as the reminder list reads it back. */
    @Test
    fun aWeeklyReminderComesBackFromItsRule() {
        // Monday and Friday every second week, with the evening time listed before the morning
        // one; the test expects the parsed frequency to equal this object.
        val weekly = CcmReminderFrequency.CcmReminderWeeklyFrequency(
            setOf(CcmReminderWeekDay.MONDAY, CcmReminderWeekDay.FRIDAY),
            CcmReminderRepeatInterval(CcmReminderRepeatIntervalType.WEEK, 2),
            mutableListOf(CcmReminderTimeOfDay(20, 30), CcmReminderTimeOfDay(8, 0))
        )
        // The end date is a millisecond timestamp; the check below divides by 1000, so only whole
        // seconds have to match.
        val end = Date(1_900_000_000_000)
        val model = FlowModelImpl().apply {
            add("CcmFlowModelConsts_REMINDER_FREQUENCY_TYPE", CcmReminderFrequencyType.REGULARLY)
            add("CcmFlowModelConsts_REMINDER_FREQUENCY", weekly)
            add("CcmFlowModelConsts_REMINDER_DURATION", CcmReminderDuration(DurationEndType.SELECT_END_DATE, 7, end))
        }
        // The model holds the REGULARLY type, the frequency and the duration, and from them it
        // yields a recurrence rule.
        val rule = model.getRecurrenceRule().toString()

        assertEquals(weekly, CcmReminderRrulesHelper.parseRule(rule))
        assertEquals(end.time / 1000, CcmReminderRrulesHelper.parseDuration(rule).endDate!!.time / 1000)
    }

    /** A monthly reminder on the 1st and the 15th at 8:30 and 9:00 comes on both days at both times. */
    @Test
    fun aMonthlyReminderComesOnEachChosenDayAtEachTime() {
        val monthly = CcmReminderFrequency.CcmReminderMonthlyFrequency(
            setOf(1, 15),
            CcmReminderRepeatInterval(CcmReminderRepeatIntervalType.MONTH, 1),
            mutableListOf(CcmReminderTimeOfDay(8, 30), CcmReminderTimeOfDay(9, 0))
        )
        // The dmfs DateTime takes a zero-based month, so the occurrences are counted from 1
        // January 2027 at midnight.
        val occurrences = CcmReminderRrulesHelper.buildRule(monthly)!!.iterator(DateTime(2027, 0, 1, 0, 0, 0))
        // Minutes are printed without padding, so 9:00 shows as "9:0".
        val firstFour = List(4) { occurrences.nextDateTime().let { "${it.dayOfMonth} ${it.hours}:${it.minutes}" } }
        assertEquals(listOf("1 8:30", "1 9:0", "15 8:30", "15 9:0"), firstFour)
    }

    @Test
    fun dayIntervalsOtherThanOneStayCustomAndAsNeededHasNoRule() {
        // Every three days at 8:00 and 8:45, with no week days or month days; the test expects
        // this to come back as a custom frequency.
        val custom = CcmReminderFrequency.CcmReminderCustomFrequency(
            weekDays = emptySet(),
            monthDays = emptySet(),
            repeatInterval = CcmReminderRepeatInterval(CcmReminderRepeatIntervalType.DAY, 3),
            timesOfDay = mutableListOf(CcmReminderTimeOfDay(8, 0), CcmReminderTimeOfDay(8, 45))
        )
        val rule = CcmReminderRrulesHelper.buildRule(custom).toString()
        assertEquals(custom, CcmReminderRrulesHelper.parseRule(rule))
        // The rule carries no end, so parseDuration reports NEVER.
        assertEquals(DurationEndType.NEVER, CcmReminderRrulesHelper.parseDuration(rule).durationEndType)

        // The frequency type is left out, and the test expects such a model to produce no rule.
        val asNeeded = FlowModelImpl().apply { add("CcmFlowModelConsts_REMINDER_FREQUENCY", custom) }
        assertNull(asNeeded.getRecurrenceRule())
        // The test expects parseRule to return null for a yearly rule.
        assertNull(CcmReminderRrulesHelper.parseRule("FREQ=YEARLY"))
    }

    /** Visit id and status come from the active visit, else from the push notification's bundle. */
    @Test
    fun visitIdAndStatusPreferTheActiveVisitOverTheNotification() {
        val fromPush = FlowModelImpl().apply {
            add("FlowModelConsts_NOTIFICATION_DATA", mapOf("visitId" to "42", "status" to "STARTED"))
        }
        // The push bundle holds the id as the string "42", and it comes back as the number 42.
        assertEquals(42, fromPush.getVisitId())
        assertEquals("STARTED", fromPush.getVisitStatus())

        // Once active visit data is present, both its id and its status win over the push
        // bundle's.
        fromPush.add("FlowModelConsts_ACTIVE_VISIT_DATA", mapOf("id" to 7, "status" to "WAITING"))
        assertEquals(7, fromPush.getVisitId())
        assertEquals("WAITING", fromPush.getVisitStatus())

        val broken = FlowModelImpl().apply { add("FlowModelConsts_NOTIFICATION_DATA", mapOf("visitId" to "12a")) }
        // An id that does not parse as a number gives -1, and an empty model gives an empty
        // status.
        assertEquals(-1, broken.getVisitId())
        assertEquals("", FlowModelImpl().getVisitStatus())
    }
}
