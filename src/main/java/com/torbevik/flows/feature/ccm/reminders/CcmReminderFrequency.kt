/*
 * Models how often a reminder fires as one of four sealed variants: daily, weekly, monthly and
 * custom. Each variant holds a mutable list of times of day, and the base class reaches it only
 * through the abstract mutableTimesOfDays. That lets addTimeOfDay, updateTimeOfDay and
 * removeTimeOfDay edit the subclass's own list in place and then run tytoSort on it. Each variant
 * also runs tytoSort in init. Each variant's companion createDefault fills whatever the caller
 * leaves out from the current date and a fresh default time list.
 */
package com.torbevik.flows.feature.ccm.reminders

import java.util.Calendar
import java.util.Date

/**
 * uniqueTypeId is fixed per variant: 0 for daily, 1 for weekly, 2 for monthly and 3 for custom.
 */
sealed class CcmReminderFrequency (val uniqueTypeId: Int) {

  /**
   * This is a read-only view of the very list the subclass holds, so edits made through the
   * methods below show up here.
   */
  val timesOfDays: List<CcmReminderTimeOfDay>
    get() = mutableTimesOfDays

  protected abstract val mutableTimesOfDays: MutableList<CcmReminderTimeOfDay>

  /**
   * Stays null unless overridden. Daily always reports DAY with interval 1, weekly and monthly
   * report their repeatInterval, and custom may report null.
   */
  open val reminderRepeatInterval: CcmReminderRepeatInterval?
    get() = null

  // Copies the frequency; the times-of-day list is shared with the copy.
  abstract fun clone(): CcmReminderFrequency

  companion object {

    fun createDefaultTimeOfDay(): CcmReminderTimeOfDay {
      return CcmReminderTimeOfDay(8, 0)
    }

    fun createDefaultTimesOfDay(): MutableList<CcmReminderTimeOfDay> {
      // Builds a new list on every call, so frequencies created from defaults never share one
      // list.
      return mutableListOf(createDefaultTimeOfDay())
    }
  }

  fun addTimeOfDay(timeOfDay: CcmReminderTimeOfDay) {
    val timesOfDay = mutableTimesOfDays
    timesOfDay.add(timeOfDay)
    timesOfDay.tytoSort()
  }

  fun updateTimeOfDay(
    timeOfDayIndex: Int,
    timeOfDay: CcmReminderTimeOfDay
  ) {
    val timesOfDay = mutableTimesOfDays
    // An out-of-range index is ignored without error: with two entries, index 2 or -1 returns and
    // leaves the list unchanged.
    if (0 > timeOfDayIndex || timesOfDay.size <= timeOfDayIndex) return
    timesOfDay[timeOfDayIndex] = timeOfDay
    timesOfDay.tytoSort()
  }

  fun removeTimeOfDay(timeOfDayIndex: Int) {
    val timesOfDay = mutableTimesOfDays
    if (0 > timeOfDayIndex || timesOfDay.size <= timeOfDayIndex) return
    // Removing the only entry leaves the list empty; nothing here refills it.
    timesOfDay.removeAt(timeOfDayIndex)
    timesOfDay.tytoSort()
  }

  data class CcmReminderDailyFrequency(
    private val timesOfDay: MutableList<CcmReminderTimeOfDay>
  ) : CcmReminderFrequency(uniqueTypeId = 0) {

    init {
      // Runs on the list object the caller passed in, not on a copy, so the caller's own list is
      // affected too.
      timesOfDay.tytoSort()
    }

    companion object {
      fun createDefault(timesOfDay: MutableList<CcmReminderTimeOfDay>? = null): CcmReminderDailyFrequency {
        return CcmReminderDailyFrequency(timesOfDay ?: createDefaultTimesOfDay())
      }
    }

    override fun clone(): CcmReminderFrequency {
      return this.copy()
    }

    override val mutableTimesOfDays: MutableList<CcmReminderTimeOfDay>
      get() = timesOfDay

    override val reminderRepeatInterval: CcmReminderRepeatInterval
      get() = CcmReminderRepeatInterval(CcmReminderRepeatIntervalType.DAY, 1)
  }

  data class CcmReminderWeeklyFrequency(
    var weekDays: Set<CcmReminderWeekDay>,
    var repeatInterval: CcmReminderRepeatInterval,
    private val timesOfDay: MutableList<CcmReminderTimeOfDay>
  ) : CcmReminderFrequency(uniqueTypeId = 1) {

    init {
      timesOfDay.tytoSort()
    }

    companion object {
      fun createDefaultRepeatInterval(): CcmReminderRepeatInterval {
        return CcmReminderRepeatInterval(CcmReminderRepeatIntervalType.WEEK, 1)
      }

      fun createDefaultWeekdays(): Set<CcmReminderWeekDay> {
        // Both the weekday and the month day come from the device calendar's current date in the
        // default time zone.
        val calendar = Calendar.getInstance()
        calendar.time = Date(System.currentTimeMillis())
        return setOf(calendar.getCcmReminderWeekDay())
      }

      fun createDefault(timesOfDay: MutableList<CcmReminderTimeOfDay>? = null): CcmReminderWeeklyFrequency {
        return CcmReminderWeeklyFrequency(
          weekDays = createDefaultWeekdays(),
          repeatInterval = createDefaultRepeatInterval(),
          timesOfDay = timesOfDay ?: createDefaultTimesOfDay()
        )
      }
    }

    override fun clone(): CcmReminderFrequency {
      return this.copy()
    }

    override val mutableTimesOfDays: MutableList<CcmReminderTimeOfDay>
      get() = timesOfDay

    override val reminderRepeatInterval: CcmReminderRepeatInterval
      get() = repeatInterval
  }

  data class CcmReminderMonthlyFrequency(
    var days: Set<Int>,
    var repeatInterval: CcmReminderRepeatInterval,
    private val timesOfDay: MutableList<CcmReminderTimeOfDay>
  ) : CcmReminderFrequency(uniqueTypeId = 2) {

    init {
      timesOfDay.tytoSort()
    }

    companion object {
      fun createDefaultRepeatInterval(): CcmReminderRepeatInterval {
        return CcmReminderRepeatInterval(CcmReminderRepeatIntervalType.MONTH, 1)
      }

      fun createDefaultMonthDays(): Set<Int> {
        val calendar = Calendar.getInstance()
        calendar.time = Date(System.currentTimeMillis())
        // A frequency created on the 31st gets {31} as its days.
        return setOf(calendar.get(Calendar.DAY_OF_MONTH))
      }

      fun createDefault(timesOfDay: MutableList<CcmReminderTimeOfDay>? = null): CcmReminderMonthlyFrequency {
        return CcmReminderMonthlyFrequency(
          days = createDefaultMonthDays(),
          repeatInterval = createDefaultRepeatInterval(),
          timesOfDay = timesOfDay ?: createDefaultTimesOfDay()
        )
      }
    }

    override fun clone(): CcmReminderFrequency {
      return this.copy()
    }

    override val mutableTimesOfDays: MutableList<CcmReminderTimeOfDay>
      get() = timesOfDay

    override val reminderRepeatInterval: CcmReminderRepeatInterval
      get() = repeatInterval
  }

  data class CcmReminderCustomFrequency(
    var weekDays: Set<CcmReminderWeekDay>,
    var monthDays: Set<Int>,
    var repeatInterval: CcmReminderRepeatInterval?,
    private val timesOfDay: MutableList<CcmReminderTimeOfDay>
  ) : CcmReminderFrequency(uniqueTypeId = 3) {

    init {
      timesOfDay.tytoSort()
    }

    companion object {
      fun createDefaultRepeatInterval(): CcmReminderRepeatInterval? {
        // A custom frequency starts with no repeat interval, so reminderRepeatInterval reports
        // null until one is set.
        return null
      }

      fun createDefault(timesOfDay: MutableList<CcmReminderTimeOfDay>? = null): CcmReminderCustomFrequency {
        // Both sets start from today, for example the current weekday and {31} on the 31st, so a
        // new custom frequency matches the weekly and monthly defaults.
        return CcmReminderCustomFrequency(
          weekDays = CcmReminderWeeklyFrequency.createDefaultWeekdays(),
          monthDays = CcmReminderMonthlyFrequency.createDefaultMonthDays(),
          repeatInterval = createDefaultRepeatInterval(),
          timesOfDay = timesOfDay ?: createDefaultTimesOfDay()
        )
      }
    }

    override fun clone(): CcmReminderFrequency {
      return this.copy()
    }

    override val mutableTimesOfDays: MutableList<CcmReminderTimeOfDay>
      get() = timesOfDay

    override val reminderRepeatInterval: CcmReminderRepeatInterval?
      get() = repeatInterval
  }
}
