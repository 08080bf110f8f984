package com.torbevik.ui.ccm

import android.os.Bundle
import com.torbevik.TorbeVikApplication
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsScreenName
import com.torbevik.ui.base.ActivityUrlBuilder
import com.torbevik.ui.base.FlowHolderActivity
import com.torbevik.ui.ccm.action_plan.CcmViewActionPlanFragment
import com.torbevik.ui.ccm.calendar.CcmCalendarFragment
import com.torbevik.ui.ccm.reminders.CcmReminderFragment
import com.torbevik.ui.ccm.reminders.CcmReminderFrequencyFragment
import com.torbevik.ui.ccm.reminders.CcmReminderSummaryFragment
import com.torbevik.ui.ccm.reminders.add_reminder_initial.CcmAddReminderInitialFragment
import com.torbevik.ui.ccm.reminders.add_reminder_initial.CcmReminderChooseCheckupTypeFragment
import com.torbevik.ui.ccm.reminders.choose_reminder_type.CcmChooseReminderTypeFragment
import com.torbevik.ui.ccm.reminders.list.CcmRemindersListFragment
import com.torbevik.ui.ccm.start_exam.StartExamWelcomeFragment
import com.torbevik.ui.ccm.survey.ccm.CcmMessageFragment
import com.torbevik.ui.ccm.survey.ccm.CcmSurveyFragment
import com.torbevik.ui.ccm.survey.ccm.CcmSurveyInsightsFragment
import nucleus.factory.RequiresPresenter

@RequiresPresenter(CcmPresenter::class)
class CcmActivity : FlowHolderActivity<CcmPresenter, ActivityComponent>(), CcmPresenter.View {
    /**
     * Builds the DI component the presenter is created with, taken from the application-wide
     * component.
     */
    override fun presenterComponent(): ActivityComponent {
        return TorbeVikApplication.appComponent.plus()
    }

    /**
     * Never returns null: when the current fragment supplies no screen name, a name created from
     * an empty string is returned instead.
     */
    override fun getActivityScreenKey(): IAnalyticsScreenNames {
        return getAnalyticsScreenName() ?: DONT_USE_createAnalyticsScreenName("")
    }

    /**
     * Delegates to the current fragment, so the reported name follows each fragment swap; the
     * nullable result is covered by getActivityScreenKey.
     */
    override fun getAnalyticsScreenName(): IAnalyticsScreenNames? {
        return getCurrentFragmentScreenName()
    }

    /**
     * Returns false, opting the activity out of whatever tracking the base class ties to this
     * flag, while screen names still come from the current fragment.
     */
    override fun trackAnalytics(): Boolean {
        return false
    }

    override fun onReceive(extras: Bundle?) {
        super.onReceive(extras)
        // Null extras or a missing key give an empty screen string rather than an exception, and
        // the base class has already received the extras by this point.
        val screen = extras?.getString("extra_screen") ?: ""
        // The URL is built only for the matching below and is not opened or passed on.
        val url = ActivityUrlBuilder("tyto://ccm") {
            parameter("extra_screen", screen)
        }.prepare()

        // A fragment from constructFragment wins and the URL table is skipped, so a screen handled
        // there can never reach its entry in the table below.
        val fragment = constructFragment(screen, extras)
        if (fragment != null) {
            changeFragment(fragment, false)
            return
        }

        // Matching compares the whole prepared string, so a change in how ActivityUrlBuilder
        // formats parameters would make every branch miss. There is no else branch: an unknown
        // screen leaves the current fragment in place and shows nothing new.
        when (url) {
            "tyto://ccm?extra_screen=ccm_start_exam_welcome" -> {
                openCcmStartExamWelcome(extras)
            }

            "tyto://ccm?extra_screen=ccm_choose_reminder_type" -> {
                openCcmChooseReminderType(extras)
            }

            "tyto://ccm?extra_screen=ccm_reminder_choose_exam_type" -> {
                // The exam-type key opens the checkup-type chooser fragment.
                openCcmReminderChooseExamType(extras)
            }

            "tyto://ccm?extra_screen=ccm_medication_initial" -> {
                // The ccm_medication_initial key opens the add-reminder initial fragment.
                openCcmMedicationInitial(extras)
            }

            "tyto://ccm?extra_screen=ccm_reminder_summary" -> {
                openCcmReminderSummary(extras)
            }

            "tyto://ccm?extra_screen=ccm_reminder" -> {
                openCcmReminder(extras)
            }

            "tyto://ccm?extra_screen=ccm_reminder_frequency" -> {
                openCcmReminderFrequency(extras)
            }

            "tyto://ccm?extra_screen=ccm_view_action_plan" -> {
                openCcmViewActionPlan(extras)
            }

            "tyto://ccm?extra_screen=ccm_survey_survey" -> {
                openCcmSurvey(extras)
            }

            "tyto://ccm?extra_screen=ccm_survey_message" -> {
                openCcmSurveyMessage(extras)
            }
            "tyto://ccm?extra_screen=ccm_reminders_list" -> {
                openCcmRemindersList(extras)
            }

            "tyto://ccm?extra_screen=ccm_calendar" -> {
                openCcmCalendar(extras)
            }

            "tyto://ccm?extra_screen=survey_insights_screen" -> {
                // The survey_insights_screen key has no ccm_ prefix, unlike the other entries.
                openCcmSurveyInsights(extras)
            }
        }
    }

    /**
     * Every open helper follows the same pattern: it creates a fresh fragment and sets the whole
     * incoming extras as its arguments, which are null when the activity got none. It then calls
     * changeFragment with false, the same flag the constructFragment path uses.
     */
    private fun openCcmSurvey(extras: Bundle?) {
        val surveyFragment = CcmSurveyFragment()
        surveyFragment.arguments = extras
        changeFragment(surveyFragment, false)
    }

    private fun openCcmSurveyMessage(extras: Bundle?) {
        val surveyFragment = CcmMessageFragment()
        surveyFragment.arguments = extras
        changeFragment(surveyFragment, false)
    }

    private fun openCcmCalendar(extras: Bundle?) {
        val calendarFragment = CcmCalendarFragment()
        calendarFragment.arguments = extras
        changeFragment(calendarFragment, false)
    }

    private fun openCcmViewActionPlan(extras: Bundle?) {
        val screenFragment = CcmViewActionPlanFragment()
        screenFragment.arguments = extras
        changeFragment(screenFragment, false)
    }

    private fun openCcmChooseReminderType(extras: Bundle?) {
        val screenFragment = CcmChooseReminderTypeFragment()
        screenFragment.arguments = extras
        changeFragment(screenFragment, false)
    }

    private fun openCcmStartExamWelcome(extras: Bundle?) {
        val screenFragment = StartExamWelcomeFragment()
        screenFragment.arguments = extras
        changeFragment(screenFragment, false)
    }

    private fun openCcmSurveyInsights(extras: Bundle?) {
        val screenFragment = CcmSurveyInsightsFragment()
        screenFragment.arguments = extras
        changeFragment(screenFragment, false)
    }

    private fun openCcmMedicationInitial(extras: Bundle?) {
        val screenFragment = CcmAddReminderInitialFragment()
        screenFragment.arguments = extras
        changeFragment(screenFragment, false)
    }

    private fun openCcmReminderChooseExamType(extras: Bundle?) {
        val screenFragment = CcmReminderChooseCheckupTypeFragment()
        screenFragment.arguments = extras
        changeFragment(screenFragment, false)
    }

    private fun openCcmReminder(extras: Bundle?) {
        val screenFragment = CcmReminderFragment()
        screenFragment.arguments = extras
        changeFragment(screenFragment, false)
    }

    private fun openCcmReminderFrequency(extras: Bundle?) {
        val screenFragment = CcmReminderFrequencyFragment()
        screenFragment.arguments = extras
        changeFragment(screenFragment, false)
    }

    private fun openCcmReminderSummary(extras: Bundle?) {
        val screenFragment = CcmReminderSummaryFragment()
        screenFragment.arguments = extras
        changeFragment(screenFragment, false)
    }

    private fun openCcmRemindersList(extras: Bundle?) {
        val screenFragment = CcmRemindersListFragment()
        screenFragment.arguments = extras
        changeFragment(screenFragment, false)
    }
}
