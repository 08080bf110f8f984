/*
 * Callback contract for dashboard cells. It covers starting as-needed exams, viewing an action
 * plan, opening the calendar, the onboarding wizard and reminders, and it reads nullable user
 * parameters and dashboard settings.
 */
package com.torbevik.ui.main.feeds.cell

import com.torbevik.domain.models.DashboardSettings
import com.torbevik.domain.models.UserParams
import com.torbevik.ui.ccm.dashboard.cell.AddReminderModel

interface DashboardCellListener<T> : FeedsCellListener<T> {
    /**
     * showFlareUpScreen defaults to false. The overload below takes a single checkup type and no
     * program id.
     */
    fun startAsNeededExam(patientId: Int, programId: Int, checkupTypes: List<String>, showFlareUpScreen: Boolean = false)

    fun viewActionPlan(model: ExacerbationDataModel)
    fun openCalendar(patientId: Int)

    fun startAsNeededExam(patientId: Int, checkupType: String)

    fun showOnboardingHowToWizard(programId: Int)

    fun onAddReminder(model: AddReminderModel)
    fun getUserParams() : UserParams?

    fun getDashboardSettings() : DashboardSettings?
}
