package com.torbevik.ui.exam

import android.os.Bundle
import android.view.WindowManager

import androidx.fragment.app.Fragment

import com.torbevik.TorbeVikApplication
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsScreenName
import com.torbevik.domain.models.ExamType
import com.torbevik.ui.base.ActivityUrlBuilder
import com.torbevik.ui.base.FlowHolderActivity
import com.torbevik.ui.device_pairing.DevicePairingWelcomeFragment
import com.torbevik.ui.exam.attachments.PreviewAttachmentReflectionFragment
import com.torbevik.ui.exam.billing.BillingPrePaymentFragment
import com.torbevik.ui.exam.billing.BillingWebViewFragment
import com.torbevik.ui.exam.examReflection.ExamReflectionFragment
import com.torbevik.ui.exam.examReflection.ProfExamReflectionFragment
import com.torbevik.ui.exam.health_insurance_plan.ChooseHealthInsurancePlanFragment
import com.torbevik.ui.exam.offline_integration.OfflineIntegrationSummaryFragment
import com.torbevik.ui.exam.survey.cancelled_visit.CancelledVisitMessageFragment
import com.torbevik.ui.exam.survey.cancelled_visit.CancelledVisitSurveyFragment
import com.torbevik.ui.exam.survey.internal_symptoms.SymptomsMessageFragment
import com.torbevik.ui.exam.survey.internal_symptoms.SymptomsOfflineMessageFragment
import com.torbevik.ui.exam.survey.internal_symptoms.SymptomsOfflineSurveyFragment
import com.torbevik.ui.exam.survey.internal_symptoms.SymptomsSurveyFragment
import com.torbevik.ui.exam.survey.post_visit.PostVisitSurveyFragment
import com.torbevik.ui.exam.survey.post_visit.PostVisitSurveyMessageFragment
import com.torbevik.ui.external_exam.ExternalDevicesFragment
import com.torbevik.ui.general.analyzing.AnalyzingFragment
import com.torbevik.ui.medm.NoMeasurementFragment
import com.torbevik.ui.my_physicians.MyPhysiciansLearnMoreFragment
import com.torbevik.ui.my_physicians.MyPhysiciansListFragment
import com.torbevik.ui.my_physicians.MyPhysiciansShareSuccessFragment
import com.torbevik.ui.my_physicians.MyPhysiciansShareWithFragment
import com.torbevik.ui.my_physicians.MyPhysiciansUpdateFragment
import com.torbevik.ui.offline_exam.OfflineExamRCAnalyzingFragment
import com.torbevik.ui.online_exam.VisitPhoneNumberUpdateFragment
import com.torbevik.ui.patient_history.fragments.PatientHistoryForProFragment
import com.torbevik.ui.patient_history.fragments.PatientHistoryFragment
import com.torbevik.ui.patient_history.fragments.VisitSummaryFragment
import com.torbevik.ui.patient_history.fragments.VisitWebSummaryFragment
import com.torbevik.ui.share.ActiveSharedExamsFragment
import com.torbevik.ui.share.ShareWithFriendCompletedFragment
import com.torbevik.ui.share.ShareWithFriendInputFragment
import com.torbevik.ui.terms.TermsCategoriesFragment
import com.torbevik.ui.terms.TermsListFragment
import com.torbevik.ui.terms.TytoDisclaimerFragment
import com.torbevik.ui.training.TrainingVisitWelcomeFragment

import nucleus.factory.RequiresPresenter

/**
 * Tells nucleus to create an ExamPresenter for this activity; the `presenter` used by onResume,
 * onPause and goBack is that instance.
 */
@RequiresPresenter(ExamPresenter::class)
class ExamActivity : FlowHolderActivity<ExamPresenter, ActivityComponent>(), ExamPresenter.View {

    /**
     * The key has to be non-null, so when the current fragment reports no screen name, a key is
     * created through DONT_USE_createAnalyticsScreenName with an empty string instead of returning
     * null.
     */
    override fun getActivityScreenKey(): IAnalyticsScreenNames {
        return getAnalyticsScreenName() ?: DONT_USE_createAnalyticsScreenName("")
    }

    /**
     * Only when the base implementation returns false does this set SOFT_INPUT_ADJUST_RESIZE, so
     * the window resizes for the keyboard; a mode chosen by the base class is left alone, and the
     * method returns true either way.
     */
    override fun updateSoftInputMode(): Boolean {
        if (!super.updateSoftInputMode()) {
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        return true
    }

    /**
     * The screen is kept awake only while an OFFLINE exam is in the foreground; onPause clears the
     * same flag, so both methods must test the same condition for the flag to be removed again.
     */
    override fun onResume() {
        super.onResume()

        if (presenter.examType() == ExamType.OFFLINE) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onPause() {
        super.onPause()

        if (presenter.examType() == ExamType.OFFLINE) {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onReceive(extras: Bundle?) {
        super.onReceive(extras)

        // A null bundle or an absent key gives an empty name rather than null, so both lookups
        // below always receive a String.
        val screenName = extras?.getString("extra_screen") ?: ""

        val url = ActivityUrlBuilder("tyto://exam") {
            parameter("extra_screen", screenName)
        }.prepare()

        // constructFragment gets the first choice; when it returns a fragment, the URL table is
        // skipped entirely, so a name it handles never reaches the matching open* helper.
        val fragment: Fragment? = constructFragment(screenName, extras)

        if (fragment != null) {
            // Shown without a back-stack entry, the same as every open* helper below.
            changeFragment(fragment, false)
        } else when (url) {
            "tyto://exam?extra_screen=GENERAL_IMPRESSION" -> openGeneralImpressionFragment(extras)
            "tyto://exam?extra_screen=GENERAL_IMPRESSION_RECORD_VIDEO" -> openVideoRecorderFragment(extras)
            "tyto://exam?extra_screen=GENERAL_IMPRESSION_REVIEW_VIDEO" -> openVideoReviewFragment(extras)
            "tyto://exam?extra_screen=GENERAL_IMPRESSION_VIDEO" -> openGeneralImpressionFragment(extras)
            "tyto://exam?extra_screen=exam_share_with_friend_input_screen" -> openShareWithFriendInputScreen(extras)
            "tyto://exam?extra_screen=exam_share_with_friend_completed_screen" -> openShareWithFriendCompletedScreen(extras)
            "tyto://exam?extra_screen=exam_share_with_friend_active_shared_exams" -> openActiveSharedExams()
            "tyto://exam?extra_screen=exam_offline_integration" -> openOfflineIntegrationSummaryFragment(extras)
            "tyto://exam?extra_screen=OFFLINE_EXAM_RECOMMENDED_CHECKUPS_ANALYZING" -> openOfflineExamRecommendedCheckupsAnalyzing(
                extras
            )
            "tyto://exam?extra_screen=ATTACHMENTS_PREVIEW_REFLECTION" -> openAttachmentPreviewReflectionFragment(extras)
            "tyto://exam?extra_screen=pairing_welcome" -> openPairingWelcomeScreen(extras)
            "tyto://exam?extra_screen=terms_categories" -> openTermsCategoriesFragment(extras)
            "tyto://exam?extra_screen=terms_list" -> openTermsListFragment(extras)
            "tyto://exam?extra_screen=end_user_agreement_tos_pp" -> openUserAgreementScreen(extras)
            "tyto://exam?extra_screen=ANALYZING" -> openAnalyzingFragment(extras)
            "tyto://exam?extra_screen=confirm_auth_partner_organization" -> openConfirmAuthPartnerOrganizationFragment(extras)
            "tyto://exam?extra_screen=FORWARD_EXAM" -> openForwardExamFragment(extras)
            "tyto://exam?extra_screen=BILLING_PRE_PAYMENT" -> openBillingPrePaymentFragment(extras)
            "tyto://exam?extra_screen=BILLING_WEB_VIEW" -> openBillingWebViewFragment(extras)
            "tyto://exam?extra_screen=CHOOSE_CLINICIAN" -> openClinicianFragment(extras)
            "tyto://exam?extra_screen=VISIT_PHONE_NUMBER_UPDATE" -> openVisitPhoneNumberUpdateFragment(extras)
            "tyto://exam?extra_screen=no_measurement_screen" -> openNoMeasurementFragment(extras)
            "tyto://exam?extra_screen=pairing" -> openExternalDevicesFragment(extras)
            "tyto://exam?extra_screen=training_visit_welcome_screen" -> openStartTrainingVisitScreen(extras)

            "tyto://exam?extra_screen=exam_post_visit_survey_survey" -> openPostVisitSurvey(extras)
            "tyto://exam?extra_screen=exam_post_visit_survey_message" -> openPostVisitSurveyMessage(extras)

            "tyto://exam?extra_screen=exam_cancelled_visit_survey_survey" -> openCancelledVisitSurvey(extras)
            "tyto://exam?extra_screen=exam_cancelled_visit_survey_message" -> openCancelledVisitSurveyMessage(extras)

            "tyto://exam?extra_screen=exam_internal_symptoms_survey" -> openInternalSymptomsSurvey(extras)
            "tyto://exam?extra_screen=exam_internal_symptoms_message" -> openInternalSymptomsMessage(extras)

            "tyto://exam?extra_screen=exam_internal_offline_symptoms_survey" -> openInternalOfflineSymptomsSurvey(
                extras
            )
            "tyto://exam?extra_screen=exam_internal_offline_symptoms_message" -> openInternalOfflineSymptomsMessage(
                extras
            )

            "tyto://exam?extra_screen=exam_td_prof_reflection" -> openProfExamReflection(extras)
            "tyto://exam?extra_screen=exam_td_reflection" -> openExamReflection(extras)
            "tyto://exam?extra_screen=patient_history_home" -> openPatientHistoryFragment(extras)
            "tyto://exam?extra_screen=patient_history_for_pro_home" -> openPatientHistoryForProFragment(extras)
            "tyto://exam?extra_screen=patient_history_visit_status" -> openVisitSummaryFragment(extras)
            "tyto://exam?extra_screen=patient_history_visit_web_summary" -> openVisitWebSummaryFragment(extras)

            "tyto://exam?extra_screen=my_physicians_list" -> openMyPhysiciansListFragment(extras)
            "tyto://exam?extra_screen=my_physicians_update" -> openMyPhysiciansUpdateFragment(extras)
            "tyto://exam?extra_screen=my_physicians_learn_more" -> openMyPhysiciansLearnMoreFragment(extras)
            "tyto://exam?extra_screen=my_physicians_share_with" -> openMyPhysiciansShareWithFragment(extras)
            "tyto://exam?extra_screen=my_physicians_share_success" -> openMyPhysiciansShareSuccessFragment(extras)
            "tyto://exam?extra_screen=exam_choose_insurance_plan" -> openChooseHealthInsurancePlanFragment(extras)
        }
    }

    /**
     * Returns false unconditionally; the analytics key used by getActivityScreenKey instead comes
     * from the current fragment through getAnalyticsScreenName.
     */
    override fun trackAnalytics(): Boolean = false

    /**
     * Null when the current fragment has no screen name; getActivityScreenKey covers that case.
     */
    override fun getAnalyticsScreenName(): IAnalyticsScreenNames? = getCurrentFragmentScreenName()

    /**
     * Each back press goes to the presenter, which forwards it to ExamController.back(); this
     * method then returns false whatever that call did.
     */
    override fun goBack(): Boolean {
        presenter.onBack()
        return false
    }

    override fun presenterComponent() = TorbeVikApplication.appComponent.plus()


    // region OpenFragment

    private fun openClinicianFragment(extras: Bundle?) {
        // Reached from CHOOSE_CLINICIAN. Each helper that takes extras follows this pattern: a
        // fresh fragment, the whole incoming bundle (including "extra_screen") as its arguments,
        // and no back-stack entry; a null bundle leaves the fragment with null arguments.
        val targetFragment = ChooseProviderFragment()
        targetFragment.arguments = extras
        // No back-stack entry is added here or in any other helper, so leaving a screen goes
        // through goBack and the presenter rather than a stored transaction.
        changeFragment(targetFragment, backStack = false)
    }


    /**
     * Opened for BILLING_WEB_VIEW; BILLING_PRE_PAYMENT uses the separate fragment below.
     */
    private fun openBillingWebViewFragment(extras: Bundle?) {
        val targetFragment = BillingWebViewFragment()
        targetFragment.arguments = extras
        changeFragment(targetFragment, backStack = false)
    }

    private fun openBillingPrePaymentFragment(extras: Bundle?) {
        val targetFragment = BillingPrePaymentFragment()
        targetFragment.arguments = extras
        changeFragment(targetFragment, backStack = false)
    }

    private fun openVisitPhoneNumberUpdateFragment(extras: Bundle?) {
        val targetFragment = VisitPhoneNumberUpdateFragment()
        targetFragment.arguments = extras
        changeFragment(targetFragment, backStack = false)
    }

    /**
     * Reached from exam_choose_insurance_plan, the last case in the table.
     */
    private fun openChooseHealthInsurancePlanFragment(extras: Bundle?) {
        val targetFragment = ChooseHealthInsurancePlanFragment()
        targetFragment.arguments = extras
        changeFragment(targetFragment, backStack = false)
    }


    /**
     * Shared by the GENERAL_IMPRESSION and GENERAL_IMPRESSION_VIDEO names.
     */
    private fun openGeneralImpressionFragment(extras: Bundle?) {
        val targetFragment = GeneralImpressionFragment()
        targetFragment.arguments = extras
        changeFragment(targetFragment, backStack = false)
    }

    /**
     * Opened for GENERAL_IMPRESSION_RECORD_VIDEO; the review step uses openVideoReviewFragment.
     */
    private fun openVideoRecorderFragment(extras: Bundle?) {
        val targetFragment = VideoRecorderFragment()
        targetFragment.arguments = extras
        changeFragment(targetFragment, backStack = false)
    }

    private fun openVideoReviewFragment(extras: Bundle?) {
        // Unlike the helpers around it, this one uses a newInstance() factory.
        val targetFragment = VideoReviewFragment.newInstance()
        // Setting arguments after newInstance() replaces any bundle the factory may have set, so
        // the fragment sees only the incoming extras.
        targetFragment.arguments = extras
        changeFragment(targetFragment, backStack = false)
    }


    /**
     * Opened for the FORWARD_EXAM name.
     */
    private fun openForwardExamFragment(extras: Bundle?) {
        val targetFragment = ForwardExamFragment()
        targetFragment.arguments = extras
        changeFragment(targetFragment, backStack = false)
    }

    /**
     * Opened for confirm_auth_partner_organization.
     */
    private fun openConfirmAuthPartnerOrganizationFragment(extras: Bundle?) {
        val targetFragment = ConfirmAuthPartnerOrganizationFragment()
        targetFragment.arguments = extras
        changeFragment(targetFragment, backStack = false)
    }


    // region Patient History

    private fun openPatientHistoryFragment(extras: Bundle?) {
        // patient_history_home opens this patient view; patient_history_for_pro_home opens the
        // separate pro fragment below.
        val targetFragment = PatientHistoryFragment()
        targetFragment.arguments = extras
        changeFragment(targetFragment, backStack = false)
    }

    private fun openPatientHistoryForProFragment(extras: Bundle?) {
        val targetFragment =
            PatientHistoryForProFragment()
        targetFragment.arguments = extras
        changeFragment(targetFragment, backStack = false)
    }

    /**
     * Opened for patient_history_visit_status, while patient_history_visit_web_summary goes to the
     * web summary fragment below.
     */
    private fun openVisitSummaryFragment(extras: Bundle?) {
        val targetFragment = VisitSummaryFragment()
        targetFragment.arguments = extras
        changeFragment(targetFragment, backStack = false)
    }

    private fun openVisitWebSummaryFragment(extras: Bundle?) {
        val targetFragment =
            VisitWebSummaryFragment()
        targetFragment.arguments = extras
        changeFragment(targetFragment, backStack = false)
    }

    // endregion


    // region Internal Symptoms

    private fun openInternalSymptomsSurvey(extras: Bundle?) {
        // Online and offline symptom flows use different fragments: exam_internal_symptoms_* opens
        // these two, and exam_internal_offline_symptoms_* opens the offline pair below.
        val targetFragment = SymptomsSurveyFragment()
        targetFragment.arguments = extras
        changeFragment(targetFragment, backStack = false)
    }

    private fun openInternalSymptomsMessage(extras: Bundle?) {
        val targetFragment =
            SymptomsMessageFragment()
        targetFragment.arguments = extras
        changeFragment(targetFragment, backStack = false)
    }

    /**
     * Reached only from exam_internal_offline_symptoms_survey.
     */
    private fun openInternalOfflineSymptomsSurvey(extras: Bundle?) {
        val targetFragment =
            SymptomsOfflineSurveyFragment()
        targetFragment.arguments = extras
        changeFragment(targetFragment, backStack = false)
    }

    private fun openInternalOfflineSymptomsMessage(extras: Bundle?) {
        val targetFragment =
            SymptomsOfflineMessageFragment()
        targetFragment.arguments = extras
        changeFragment(targetFragment, backStack = false)
    }

    // endregion


    // region Post Visit survey

    private fun openPostVisitSurvey(extras: Bundle?) {
        // The post-visit survey and its follow-up message are separate screens, each opened by its
        // own name (…_survey_survey and …_survey_message).
        val targetFragment = PostVisitSurveyFragment()
        targetFragment.arguments = extras
        changeFragment(targetFragment, backStack = false)
    }

    private fun openPostVisitSurveyMessage(extras: Bundle?) {
        val targetFragment =
            PostVisitSurveyMessageFragment()
        targetFragment.arguments = extras
        changeFragment(targetFragment, backStack = false)
    }

    // endregion


    // region Cancelled Visit survey

    private fun openCancelledVisitSurvey(extras: Bundle?) {
        // Reached from exam_cancelled_visit_survey_survey; the message screen has its own name.
        val targetFragment =
            CancelledVisitSurveyFragment()
        targetFragment.arguments = extras
        changeFragment(targetFragment, backStack = false)
    }

    private fun openCancelledVisitSurveyMessage(extras: Bundle?) {
        val targetFragment =
            CancelledVisitMessageFragment()
        targetFragment.arguments = extras
        changeFragment(targetFragment, backStack = false)
    }

    // endregion


    private fun openExamReflection(extras: Bundle?) {
        // exam_td_reflection opens this fragment, and exam_td_prof_reflection opens
        // ProfExamReflectionFragment below.
        val targetFragment =
            ExamReflectionFragment()
        targetFragment.arguments = extras
        changeFragment(targetFragment, backStack = false)
    }

    private fun openProfExamReflection(extras: Bundle?) {
        val targetFragment =
            ProfExamReflectionFragment()
        targetFragment.arguments = extras
        changeFragment(targetFragment, backStack = false)
    }


    /**
     * Opened for OFFLINE_EXAM_RECOMMENDED_CHECKUPS_ANALYZING; the plain ANALYZING name uses
     * AnalyzingFragment below instead.
     */
    private fun openOfflineExamRecommendedCheckupsAnalyzing(extras: Bundle?) {
        val targetFragment =
            OfflineExamRCAnalyzingFragment()
        targetFragment.arguments = extras
        changeFragment(targetFragment, backStack = false)
    }

    private fun openAnalyzingFragment(extras: Bundle?) {
        val targetFragment = AnalyzingFragment()
        targetFragment.arguments = extras
        changeFragment(targetFragment, backStack = false)
    }


    /**
     * The share-with-friend input and completed screens are opened by separate names, so moving
     * from one to the other takes a new onReceive call.
     */
    private fun openShareWithFriendInputScreen(extras: Bundle?) {
        val targetFragment = ShareWithFriendInputFragment()
        targetFragment.arguments = extras
        changeFragment(targetFragment, backStack = false)
    }

    private fun openShareWithFriendCompletedScreen(extras: Bundle?) {
        val targetFragment =
            ShareWithFriendCompletedFragment()
        targetFragment.arguments = extras
        changeFragment(targetFragment, backStack = false)
    }

    /**
     * Takes no bundle, so this fragment gets none of the extras, not even "extra_screen".
     */
    private fun openActiveSharedExams() {
        changeFragment(ActiveSharedExamsFragment(), backStack = false)
    }


    private fun openTermsCategoriesFragment(extras: Bundle?) {
        // As with the other newInstance() helpers, the arguments assigned next replace whatever
        // the factory set.
        val targetFragment = TermsCategoriesFragment.newInstance()
        targetFragment.arguments = extras
        changeFragment(targetFragment, backStack = false)
    }

    private fun openTermsListFragment(extras: Bundle?) {
        val targetFragment = TermsListFragment.newInstance()
        targetFragment.arguments = extras
        changeFragment(targetFragment, backStack = false)
    }


    /**
     * pairing_welcome opens this welcome screen; the plain "pairing" name opens
     * ExternalDevicesFragment further down.
     */
    private fun openPairingWelcomeScreen(extras: Bundle?) {
        val targetFragment = DevicePairingWelcomeFragment()
        targetFragment.arguments = extras
        changeFragment(targetFragment, backStack = false)
    }

    private fun openUserAgreementScreen(extras: Bundle?) {
        // Opened for end_user_agreement_tos_pp; its arguments are the incoming extras, not
        // anything newInstance() may have set.
        val targetFragment = TytoDisclaimerFragment.newInstance()
        targetFragment.arguments = extras
        changeFragment(targetFragment, backStack = false)
    }


    // region My Physicians

    private fun openMyPhysiciansListFragment(extras: Bundle?) {
        // The five My Physicians screens each have their own name and are built with
        // newInstance(), then have their arguments replaced by the extras.
        val targetFragment = MyPhysiciansListFragment.newInstance()
        targetFragment.arguments = extras
        changeFragment(targetFragment, backStack = false)
    }

    private fun openMyPhysiciansUpdateFragment(extras: Bundle?) {
        val targetFragment = MyPhysiciansUpdateFragment.newInstance()
        targetFragment.arguments = extras
        changeFragment(targetFragment, backStack = false)
    }

    private fun openMyPhysiciansLearnMoreFragment(extras: Bundle?) {
        val targetFragment = MyPhysiciansLearnMoreFragment.newInstance()
        targetFragment.arguments = extras
        changeFragment(targetFragment, backStack = false)
    }

    private fun openMyPhysiciansShareWithFragment(extras: Bundle?) {
        val targetFragment = MyPhysiciansShareWithFragment.newInstance()
        targetFragment.arguments = extras
        changeFragment(targetFragment, backStack = false)
    }

    /**
     * Reached from my_physicians_share_success.
     */
    private fun openMyPhysiciansShareSuccessFragment(extras: Bundle?) {
        val targetFragment =
            MyPhysiciansShareSuccessFragment.newInstance()
        targetFragment.arguments = extras
        changeFragment(targetFragment, backStack = false)
    }

    // endregion

    private fun openNoMeasurementFragment(extras: Bundle?) {
        // Opened for no_measurement_screen.
        val targetFragment = NoMeasurementFragment()
        targetFragment.arguments = extras
        changeFragment(targetFragment, backStack = false)
    }

    private fun openOfflineIntegrationSummaryFragment(extras: Bundle?) {
        // Opened for exam_offline_integration.
        val targetFragment = OfflineIntegrationSummaryFragment.newInstance()
        targetFragment.arguments = extras
        changeFragment(targetFragment, backStack = false)
    }

    private fun openExternalDevicesFragment(extras: Bundle?) {
        // Opened for the "pairing" name rather than pairing_welcome.
        val targetFragment =
            ExternalDevicesFragment.newInstance()
        targetFragment.arguments = extras
        changeFragment(targetFragment, backStack = false)
    }

    private fun openStartTrainingVisitScreen(extras: Bundle?) {
        // Opened for training_visit_welcome_screen.
        val targetFragment =
            TrainingVisitWelcomeFragment()
        targetFragment.arguments = extras
        changeFragment(targetFragment, backStack = false)
    }


    /**
     * Opened for ATTACHMENTS_PREVIEW_REFLECTION.
     */
    private fun openAttachmentPreviewReflectionFragment(extras: Bundle?) {
        val targetFragment =
            PreviewAttachmentReflectionFragment()
        targetFragment.arguments = extras
        changeFragment(targetFragment, backStack = false)
    }


    // endregion
}
