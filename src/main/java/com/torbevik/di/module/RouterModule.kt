/*
 * Builds the URL routing tables for the app and the Dagger bindings that serve them. It binds a
 * set of IActionProcessor handlers and the lookup maps they get. The maps cover activity classes
 * with their launch flags, dialog types, and two maps of URL-keyed lambdas for in-app actions.
 * Three processors are held as fields, so each one can be injected both as its own type and as a
 * member of the set. The lambda maps look up TorbeVikApplication.instance only when a block runs.
 * Many blocks start flows through flowBuilder, and some dispatch a follow-up URL through the app
 * dispatcher when a flow ends.
 */
package com.torbevik.di.module

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.livechatinc.inappchat.ChatWindowActivity
import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.decodeOrNull
import com.torbevik.core.parser.AnyMapJson
import com.torbevik.core.parser.toBundle
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsAction
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsCategory
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsScreenName
import com.torbevik.domain.models.ExamType
import com.torbevik.feature.night_light.activities.NightLightControlActivity
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.feature.addAndReport
import com.torbevik.flows.feature.ccm.reminders.list.CcmRemindersListStep
import com.torbevik.flows.feature.my_physician.MyPhysiciansStep
import com.torbevik.flows.feature.survey.CcmSurveyStep
import com.torbevik.flows.feature.survey.PostCcmSurveyStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.about.AboutActivity
import com.torbevik.ui.academy.AcademyCongratsActivity
import com.torbevik.ui.academy.AcademySplashActivity
import com.torbevik.ui.academy.AcademySubstepCheckupActivity
import com.torbevik.ui.academy.AcademySubstepFeedbackActivity
import com.torbevik.ui.academy.AcademySubstepIntroActivity
import com.torbevik.ui.academy.AcademySubstepPrecheckupActivity
import com.torbevik.ui.academy.AcademySubstepVideoActivity
import com.torbevik.ui.academy_new.AcademyNewActivity
import com.torbevik.ui.academy_new.lobby.AcademyNewLobbyActivity
import com.torbevik.ui.assistance.AssistanceDialog
import com.torbevik.ui.base.dialog.DialogType
import com.torbevik.ui.ccm.CcmActivity
import com.torbevik.ui.change_password.ChangePasswordActivity
import com.torbevik.ui.debug.DebugSettingsActivity
import com.torbevik.ui.exam.ExamActivity
import com.torbevik.ui.exam.survey.pn_survey.SurveyByTokenActivity
import com.torbevik.ui.external_exam.ExternalDevicesStep
import com.torbevik.ui.external_exam.ExternalExamActivity
import com.torbevik.ui.external_exam.ExternalExamHomeActivity
import com.torbevik.ui.general.GeneralFlowHolderActivity
import com.torbevik.ui.general.NoRestringActivity
import com.torbevik.ui.helper.openLinkInExternalApp
import com.torbevik.ui.helper.parseClass
import com.torbevik.ui.helper.rateApplication
import com.torbevik.ui.login.DeepLinkLoginActivity
import com.torbevik.ui.login.ForgotPasswordActivity
import com.torbevik.ui.login.LoginActivity
import com.torbevik.ui.main.GeneralConsentActivity
import com.torbevik.ui.main.HelpTutorialActivity
import com.torbevik.ui.main.MainActivity
import com.torbevik.ui.main.WhatToDoNextActivity
import com.torbevik.ui.main.messages.MessagesActivity
import com.torbevik.ui.medm.MedMBloodPressurePairingActivity
import com.torbevik.ui.medm.MedMBloodPressureResultActivity
import com.torbevik.ui.medm.MedMSpirometerPairingActivity
import com.torbevik.ui.medm.MedMSpirometerResultActivity
import com.torbevik.ui.medm.MedMWeightPairingActivity
import com.torbevik.ui.medm.MedMWeightResultActivity
import com.torbevik.ui.medm.MedmPulseOximeterPairingActivity
import com.torbevik.ui.medm.MedmPulseOximeterResultActivity
import com.torbevik.ui.online_exam.ConferenceSessionActivity
import com.torbevik.ui.online_exam.JoinVisitAlertActivity
import com.torbevik.ui.online_exam.WaitingRoomActivity
import com.torbevik.ui.permissions.RequestFullScreenIntentPermissionsActivity
import com.torbevik.ui.player.PlayerActivity
import com.torbevik.ui.pre_pairing_welcome.PrePairingWelcomeActivity
import com.torbevik.ui.registration.RegistrationActivity
import com.torbevik.ui.router.ActivityActionProcessor
import com.torbevik.ui.router.AlertManager
import com.torbevik.ui.router.AppActionProcessor
import com.torbevik.ui.router.ContextProvider
import com.torbevik.ui.router.DialogActionProcessor
import com.torbevik.ui.router.IAlertManager
import com.torbevik.ui.router.IActionProcessor
import com.torbevik.ui.router.NativeRunnerProcessor
import com.torbevik.ui.router.OpenExamsDetailsActionProcessor
import com.torbevik.ui.router.OpenVisitInfoActionProcessor
import com.torbevik.ui.router.OpenVisitWebInfoActionProcessor
import com.torbevik.ui.router.SystemActionViewProcessor
import com.torbevik.ui.rtc_test.TestConnectionActivity
import com.torbevik.ui.settings.LanguageSettingsActivity
import com.torbevik.ui.settings.PersonalSettingsActivity
import com.torbevik.ui.splash.SplashScreenActivity
import com.torbevik.ui.wizard.WizardFlowActivity
import com.torbevik.utils.RingtoneHelper
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton
import kotlin.system.exitProcess

@Module
class RouterModule {
    private val openExamsDetailsActionProcessor = OpenExamsDetailsActionProcessor()
    private val openVisitInfoActionProcessor = OpenVisitInfoActionProcessor()
    private val openVisitWebInfoActionProcessor = OpenVisitWebInfoActionProcessor()

    @Provides @Singleton
    fun provideOpenExamsDetailsActionProcessor2(): OpenExamsDetailsActionProcessor = openExamsDetailsActionProcessor

    @Provides @Singleton
    fun provideOpenVisitInfoActionProcessor2(): OpenVisitInfoActionProcessor = openVisitInfoActionProcessor

    @Provides @Singleton
    fun provideOpenVisitWebInfoActionProcessor2(): OpenVisitWebInfoActionProcessor = openVisitWebInfoActionProcessor
    @IntoSet @Singleton @Provides
    fun provideOpenExamsDetailsActionProcessor(): IActionProcessor =  openExamsDetailsActionProcessor

    /**
     * Adds the shared visit info processor to the IActionProcessor set. If a new instance were
     * created here instead, the set and the concrete binding would hold different objects.
     */
    @IntoSet @Singleton @Provides
    fun provideOpenVisitInfoActionProcessor(): IActionProcessor = openVisitInfoActionProcessor

    /**
     * Adds the shared web visit info processor to the IActionProcessor set, under the same
     * single-instance rule as the two entries above.
     */
    @IntoSet @Singleton @Provides
    fun provideOpenVisitWebInfoActionProcessor(): IActionProcessor = openVisitWebInfoActionProcessor

    @IntoSet @Singleton @Provides
    fun provideActivityActionProcessor(activityMap: Map<String, Pair<Class<out Activity>, Array<Int>?>>, contextProvider: ContextProvider): IActionProcessor = ActivityActionProcessor(activityMap, contextProvider)

    /**
     * The system processor gets only the ContextProvider and no lookup map, unlike the other
     * map-backed processors in the set.
     */
    @IntoSet @Singleton @Provides
    fun provideSystemActionProcessor(contextProvider: ContextProvider): IActionProcessor = SystemActionViewProcessor(contextProvider)

    @IntoSet @Singleton @Provides
    fun provideDialogActionProcessor(dialogSet: Map<String, DialogType>, alertManager: IAlertManager): IActionProcessor = DialogActionProcessor(dialogSet, alertManager)

    @IntoSet @Singleton @Provides
    fun provideNativeRunnerProcessor(nativeMap: Map<String, @JvmSuppressWildcards (Any?, Map<String, String>) -> Unit>): IActionProcessor = NativeRunnerProcessor(nativeMap)

    /**
     * AppActionProcessor takes blocks whose parameter map may be null. Each block from
     * provideAppMap is wrapped so that a null map reaches it as an empty map through orEmpty. The
     * app blocks can therefore index params without null checks; for example, params["url"] on a
     * null input becomes a lookup in an empty map and yields null.
     */
    @IntoSet @Singleton @Provides
    fun provideAppActionProcessor(appMap: Map<String, @JvmSuppressWildcards (Map<String, String>) -> Unit>): IActionProcessor =
        AppActionProcessor(appMap.mapValues { (_, block) -> { params: Map<String, String>? -> block(params.orEmpty()) } })

    @Singleton @Provides
    fun provideAlertManager(dialogSet: Map<String, DialogType>, contextProvider: ContextProvider, ringtoneHelper: RingtoneHelper): IAlertManager = AlertManager(dialogSet, contextProvider, ringtoneHelper)

    @Singleton @Provides
    fun provideActivityUrlMap(): Map<String, Pair<Class<out Activity>, Array<Int>?>> = mutableMapOf(
        "tyto://splash" to Pair(SplashScreenActivity::class.java, arrayOf(Intent.FLAG_ACTIVITY_CLEAR_TASK, Intent.FLAG_ACTIVITY_NEW_TASK)),
        "tyto://about" to Pair(AboutActivity::class.java, null),
        "tyto://forgot_password" to Pair(ForgotPasswordActivity::class.java, null),
        "tyto://login" to Pair(LoginActivity::class.java, arrayOf(Intent.FLAG_ACTIVITY_CLEAR_TASK, Intent.FLAG_ACTIVITY_NEW_TASK)),
        "tyto://deep_link_login" to Pair(DeepLinkLoginActivity::class.java, arrayOf(Intent.FLAG_ACTIVITY_CLEAR_TASK, Intent.FLAG_ACTIVITY_NEW_TASK)),
        "tyto://main" to Pair(MainActivity::class.java, arrayOf(Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_SINGLE_TOP)),
        "tyto://main_new_task" to Pair(MainActivity::class.java, arrayOf(Intent.FLAG_ACTIVITY_CLEAR_TASK, Intent.FLAG_ACTIVITY_NEW_TASK)),
        "tyto://help" to Pair(HelpTutorialActivity::class.java, arrayOf(Intent.FLAG_ACTIVITY_SINGLE_TOP)),
        "tyto://video_tutorials" to Pair(HelpTutorialActivity::class.java, arrayOf(Intent.FLAG_ACTIVITY_SINGLE_TOP)),
        "tyto://personal_settings" to Pair(PersonalSettingsActivity::class.java, null),
        "tyto://language_selection" to Pair(LanguageSettingsActivity::class.java, null),
        "tyto://what_to_do_next" to Pair(WhatToDoNextActivity::class.java, arrayOf(Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_NEW_TASK)),
        "tyto://waiting_room" to Pair(WaitingRoomActivity::class.java, arrayOf(Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_NEW_TASK)),
        "tyto://conference_session" to Pair(ConferenceSessionActivity::class.java, null),
        "tyto://debug_settings" to Pair(DebugSettingsActivity::class.java, null),
        "tyto://change_password" to Pair(ChangePasswordActivity::class.java, null),
        "tyto://video_player" to Pair(PlayerActivity::class.java, null),
        "tyto://exam_tutorial_lobby" to Pair(AcademyNewLobbyActivity::class.java, null),
        "tyto://web_rtc_test" to Pair(TestConnectionActivity::class.java, null),
        "tyto://live_chat" to Pair(ChatWindowActivity::class.java, null),
        "tyto://exam" to Pair(ExamActivity::class.java, arrayOf(Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_SINGLE_TOP)),
        "tyto://general_flow_holder" to Pair(GeneralFlowHolderActivity::class.java, arrayOf(Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_SINGLE_TOP)),
        "tyto://ccm" to Pair(CcmActivity::class.java, arrayOf(Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_SINGLE_TOP)),
        "tyto://registration_flow" to Pair(RegistrationActivity::class.java, arrayOf(Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_SINGLE_TOP)),
        "tyto://academy_new_flow" to Pair(AcademyNewActivity::class.java, arrayOf(Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_SINGLE_TOP)),
        "tyto://wizard" to Pair(WizardFlowActivity::class.java, arrayOf(Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_SINGLE_TOP)),
        "tyto://pre_pairing_welcome" to Pair(PrePairingWelcomeActivity::class.java, arrayOf(Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_SINGLE_TOP)),
        "tyto://no_restring" to Pair(NoRestringActivity::class.java, arrayOf(Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_SINGLE_TOP)),
        "tyto://external_exam_home" to Pair(ExternalExamHomeActivity::class.java, arrayOf(Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_SINGLE_TOP)),
        "tyto://external_exam" to Pair(ExternalExamActivity::class.java, arrayOf(Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_SINGLE_TOP)),
        "tyto://exam?extra_screen=patient_history_home" to Pair(ExternalExamActivity::class.java, arrayOf(Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_SINGLE_TOP)),
        "tyto://exam?extra_screen=patient_history_visit_status" to Pair(ExternalExamActivity::class.java, arrayOf(Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_SINGLE_TOP)),
        "tyto://academy_splash" to Pair(AcademySplashActivity::class.java, arrayOf(Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_SINGLE_TOP)),
        "tyto://academy_new_splash" to Pair(AcademyNewActivity::class.java, arrayOf(Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_SINGLE_TOP)),
        "tyto://academy_substep_intro" to Pair(AcademySubstepIntroActivity::class.java, arrayOf(Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_SINGLE_TOP)),
        "tyto://academy_substep_video" to Pair(AcademySubstepVideoActivity::class.java, arrayOf(Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_SINGLE_TOP)),
        "tyto://academy_substep_precheckup" to Pair(AcademySubstepPrecheckupActivity::class.java, arrayOf(Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_SINGLE_TOP)),
        "tyto://academy_substep_checkup" to Pair(AcademySubstepCheckupActivity::class.java, arrayOf(Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_SINGLE_TOP)),
        "tyto://academy_substep_feedback" to Pair(AcademySubstepFeedbackActivity::class.java, arrayOf(Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_SINGLE_TOP)),
        "tyto://academy_congrats" to Pair(AcademyCongratsActivity::class.java, arrayOf(Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_SINGLE_TOP)),
        "tyto://messages" to Pair(MessagesActivity::class.java, arrayOf(Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_SINGLE_TOP)),
        "tyto://request_full_screen_notifications" to Pair(RequestFullScreenIntentPermissionsActivity::class.java, arrayOf(Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_SINGLE_TOP)),
        "tyto://push_notification_survey?extra_screen=push_notification_survey_message" to Pair(
            SurveyByTokenActivity::class.java, null
        ),
        "tyto://push_notification_survey?extra_screen=push_notification_survey_survey" to Pair(
            SurveyByTokenActivity::class.java, null
        ),
        "tyto://push_notification_survey?extra_screen=survey_insights_screen" to Pair(
            SurveyByTokenActivity::class.java, null
        ),
        "tyto://flow/navigation/general_consent_screen" to Pair(GeneralConsentActivity::class.java, arrayOf(Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_SINGLE_TOP)),
        "tyto://medm-bp_pair" to Pair(MedMBloodPressurePairingActivity::class.java, null),
        "tyto://medm-ws_pair" to Pair(MedMWeightPairingActivity::class.java, null),
        "tyto://medm-spirometer-pair" to Pair(MedMSpirometerPairingActivity::class.java, null),
        "tyto://medm_pulse_oximeter_pair" to Pair(MedmPulseOximeterPairingActivity::class.java, null),
        "tyto://external_exam_medm_blood_pressure" to Pair(MedMBloodPressureResultActivity::class.java, null),
        "tyto://external_exam_medm_weight" to Pair(MedMWeightResultActivity::class.java, null),
        "tyto://external_exam_medm_pulse_oximeter" to Pair(MedmPulseOximeterResultActivity::class.java, null),
        "tyto://external_exam_medm_spirometer" to Pair(MedMSpirometerResultActivity::class.java, null),
        "tyto://night_light" to Pair(NightLightControlActivity::class.java, null)
    )

    /**
     * Maps dialog URLs to the DialogType used to present them. Many unrelated URLs share
     * STANDARD_TYTO_DIALOG, so the key tells the dialogs apart while the type only picks the
     * presentation. Adding a dialog URL here makes it known to both DialogActionProcessor and
     * AlertManager, because both inject this one map.
     */
    @Singleton @Provides
    fun provideDialogUrlSet(): Map<String, DialogType> = mutableMapOf(
        "tyto://general/error" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://showAlert" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://start_session/online_session" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://exam/start_exam_dialog" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://waiting_room/cancel" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://clinician_list/empty" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://home_monitoring/popup" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://conference_session/abort" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://conference_session/finish" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://logout" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://waiting_room/patient_requested_to_join_waiting_room" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://waiting_room/join" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://patient_delete" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://general/status" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://general/progress" to DialogType.SIMPLE_PROGRESS,
        "tyto://general/stop_last" to DialogType.SIMPLE_STOP_LAST,
        "tyto://general/timer" to DialogType.SIMPLE_COUNTDOWN,
        "tyto://general/logout_timer" to DialogType.SIMPLE_COUNTDOWN,
        "tyto://general/detailed" to DialogType.SIMPLE_PROGRESS,
        "tyto://internal_symptoms/skip_dialog" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://internal_offline_symptoms/skip_dialog" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://post_visit_survey/skip_dialog" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://cancelled_visit_survey/skip_dialog" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://dialog/dialog_general_consent" to DialogType.SIMPLE_WEB_VIEW,
        "tyto://dialog/dialog_medical_disclaimer_web" to DialogType.SIMPLE_WEB_VIEW,
        "tyto://dialog/dialog_medical_disclaimer_message" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://dialog/dialog_web_view" to DialogType.SIMPLE_WEB_VIEW,
        "tyto://dialog/dialog_closeable_web_view" to DialogType.CLOSEABLE_WEB_VIEW,
        "tyto://offline_reflection/help" to DialogType.SIMPLE_BUTTON_LIST,
        "tyto://visit/note" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://dialog_controller/dialog" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://td/dialog_connect_td_continue_without_td" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://td/dialog_connect_retry_or_continue_without_td" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://dialog_join_online_while_in_offline" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://dialog_tyto_device_connected_controller" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://dialog_tyto_redo_exam_controller" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://dialog_wifi_validation_controller" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://dialog_td_locked_to_other_organization" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://dialog_td_incompatible" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://device_not_found" to DialogType.DIALOG_DEVICE_NOT_FOUND,
        "tyto://device_searching" to DialogType.DIALOG_DEVICE_SEARCHING,
        "tyto://connection_lost_dialog" to DialogType.CONNECTION_LOST_DIALOG,
        "tyto://academy_continue_dialog" to DialogType.DIALOG_ACADEMY_CONTINUE,
        "tyto://academy_exit_dialog" to DialogType.DIALOG_ACADEMY_EXIT,
        "tyto://academy_skip_dialog" to DialogType.DIALOG_ACADEMY_SKIP,
        "tyto://academy_td_not_connected_dialog" to DialogType.DIALOG_ACADEMY_TD_NOT_CONNECTED,
        "tyto://new_academy_continue_dialog" to DialogType.DIALOG_ACADEMY_NEW_CONTINUE,
        "tyto://academy_new_connection_lost_dialog" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://dialog_registration_flow_preview_controller/cancel" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://dialog_organization_code_help" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://dialog_create_patient_controller_fail" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://dialog_registration_flow_patient_preview_controller/cancel" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://dialog_update_patient_failed" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://dialog_update_user_failed" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://dialog/omron_suggest_pairing" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://dialog/confirm_exit_pairing" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://dialog_billing_web_view_controller/error" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://dialog_billing_web_view_controller/success" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://dialog_biometric_save_credentials" to DialogType.DIALOG_BIOMETRIC_SAVE_CREDENTIALS,
        "tyto://dialog/new_pairing_wifi_is_disabled" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://dialog/new_pairing_location_is_disabled" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://dialog_check_if_phone_call_running_controller" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://dialog/omron_add_result" to DialogType.DIALOG_OMRON_BLE_RESULT,
        "tyto://dialog/medm_spirometer_add_result" to DialogType.DIALOG_MEDM_SPIROMETER_BLE_RESULT,
        "tyto://dialog/omron_bp_wasnt_paired_before" to DialogType.DIALOG_OMRON_BP_NOT_PAIRED,
        "tyto://dialog/wr_ask_user_to_whitelist_app" to DialogType.DIALOG_WR_ASK_USER_TO_WHITELIST_APP,
        "tyto://dialog/dialog_oic_browser_selection" to DialogType.DIALOG_OIC_BROWSER_SELECTION,
        "tyto://dialog_general_impression_permission" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://general/socket" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://DIALOG_REQUEST_PERMISSIONS_FAIL/success" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://dialog_maintenance" to DialogType.DIALOG_MAINTENANCE,
        "tyto://device_serial_not_found" to DialogType.DIALOG_DEVICE_SERIAL_NOT_FOUND,
        "tyto://wrong_qr_code" to DialogType.DIALOG_WRONG_QR_CODE,
        "tyto://device_connectivity_exit_config" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://recommended_checkups_device_popup" to DialogType.RECOMMENDED_CHECKUPS_DEVICE_POPUP,
        "tyto://animation_drawable_alert" to DialogType.ANIMATION_DRAWABLE_ALERT,
        "tyto://animation_lottie_alert" to DialogType.ANIMATION_LOTTIE_ALERT,
        "tyto://drawable_alert" to DialogType.DRAWABLE_ALERT,
        "tyto://drawable_above_message_alert" to DialogType.DRAWABLE_ABOVE_MESSAGE_ALERT,
        "tyto://tyto_universal_visual_alert" to DialogType.TYTO_UNIVERSAL_VISUAL_DIALOG,
        "tyto://input_alert" to DialogType.INPUT_ALERT,
        "tyto://recommended_checkups_device_charging" to DialogType.DIALOG_RECOMMENDED_CHECKUPS_DEVICE_CHARGING,
        "tyto://recommended_checkups_all_exams_completed" to DialogType.DIALOG_RECOMMENDED_CHECKUPS_ALL_EXAMS_COMPLETED,
        "tyto://academy_new_device_not_connected" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://academy_new_exit" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://academy_new_all_exams_completed" to DialogType.ACADEMY_NEW_ALL_EXAMS_COMPLETED,
        "tyto://dialog_all_issues" to DialogType.ALL_ISSUES,
        "tyto://dialog_no_results" to DialogType.NO_RESULTS,
        "tyto://dialog_nonin_lost_connection" to DialogType.STANDARD_TYTO_DIALOG,
        "tyto://dialog_discard_exam" to DialogType.DISCARD_EXAM,
        "tyto://dialog_ccm_well_done" to DialogType.CCM_WELL_DONE_DIALOG,
        "tyto://dialog_redo_exam" to DialogType.REDO_EXAM,
        "tyto://dialog_all_unidentified_exams_submitted" to DialogType.DIALOG_ALL_UNIDENTIFIED_EXAMS_SUBMITTED
    )

    /**
     * The replaceWith text is guidance only: Dagger still provides this map, and
     * provideNativeRunnerProcessor keeps consuming it.
     */
    @Deprecated("Deprecated due to unclean and non-testable code",
        replaceWith = ReplaceWith(
            "Create provides in CommandModule with @IntoMap and @StringKey annotations instead"
        )
    )
    /**
     * Maps native action URLs to blocks that take (Any?, params). Every block in this map ignores
     * the first argument and reads only the string params. Each block reads
     * TorbeVikApplication.instance when it runs, not when the map is built, so controllers are
     * looked up at dispatch time. analyticsReporter is captured once and used by the analytics
     * entries. Where an id is missing, most entries pass -1. Keys with braced segments, such as
     * {tutorial_name}, pair with a block that reads the parameter of that same name.
     */
    @Singleton @Provides
    fun provideNativeMap(analyticsReporter: AnalyticsEventsManager): Map<String, @JvmSuppressWildcards (Any?, Map<String, String>) -> Unit> = mutableMapOf(
        "tyto://login/continue" to { _, params ->
            TorbeVikApplication.instance.loginController.continueLogin(
                params["username"] ?: "", params["password"] ?: "",
                params["is_from_registration"] == "true"
            )
        },
        "tyto://logout/accept" to { _, _ ->
            TorbeVikApplication.instance.loginController.logout()
        },
        "tyto://logout/just_redirect" to { _, _ ->
            TorbeVikApplication.instance.loginController.logoutJustRedirect()
        },
        "tyto://logout/redirect" to { _, params ->
            TorbeVikApplication.instance.loginController.logout(params["url"]?.decodeOrNull())
        },
        "tyto://waiting_room/join/accept" to { _, _ ->
            TorbeVikApplication.instance.waitingRoomController.joinOnlineSession()
        },
        "tyto://conference_session/finish/accept" to { _, _ ->
            TorbeVikApplication.instance.onlineSessionController.confirmClinicianFinishVisit()
        },
        "tyto://conference_session/abort/accept" to { _, _ ->
            TorbeVikApplication.instance.onlineSessionController.confirmAbortConference()
        },
        "tyto://patient_list/resume_visit/accept" to { _, params ->
            TorbeVikApplication.instance.patientsController.resumeVisit(
                params["patient_id"]?.toInt() ?: -1
            )
        },
        "tyto://patient_list/resume_visit/decline" to { _, _ ->
            TorbeVikApplication.instance.patientsController.skipResume()
        },
        "tyto://waiting_room/cancel/accept" to { _, _ ->
            TorbeVikApplication.instance.waitingRoomController.confirmCancelVisit()
        },
        "tyto://waiting_room/cancel/accept_epic" to { _, _ ->
            TorbeVikApplication.instance.waitingRoomController.confirmCancelVisit(true)
        },
        "tyto://waiting_room/cancel/finish" to { _, params ->
            TorbeVikApplication.instance.waitingRoomController.finishCancelVisit(
                params["visit_id"]?.toIntOrNull() ?: -1
            )
        },
        "tyto://online_session/abort" to { _, params ->
            TorbeVikApplication.instance.visitNotificationController.abortVisit(
                params["visit_id"]?.toInt() ?: -1
            )
        },
        "tyto://online_session/join" to { _, params ->
            TorbeVikApplication.instance.visitNotificationController.checkVisit(
                params["patient_id"]?.toInt() ?: -1
            )
        },
        "tyto://start_session" to { _, params ->
            TorbeVikApplication.instance.startSessionController.startSession(
                params["patient_id"]?.toInt() ?: -1, ExamType.ONLINE
            )
        },
        "tyto://start_session/offline" to { _, params ->
            TorbeVikApplication.instance.startSessionController.startSession(
                params["patient_id"]?.toInt() ?: -1, ExamType.OFFLINE
            )
        },
        "tyto://start_session/go_back" to { _, params ->
            TorbeVikApplication.instance.startSessionController.goBack(
                params["patient_id"]?.toInt() ?: -1
            )
        },
        "tyto://main_screen_with_clear_state" to { _, _ ->
            TorbeVikApplication.instance.waitingRoomController.goToMainScreenWithClearState()
        },
        "tyto://start_session/online_session/see_doctor" to { _, _ ->
            TorbeVikApplication.instance.startSessionController.seeDoctor()
        },
        "tyto://start_session/online_session/resume_visit/accept" to { _, _ ->
            TorbeVikApplication.instance.startSessionController.resumeVisit()
        },
        "tyto://what_to_do/online_session/resume_visit/accept" to { _, _ ->
            TorbeVikApplication.instance.whatToDoController.resumeVisit()
        },
        "tyto://start_session/online_session/resume_visit/decline" to { _, _ ->
            TorbeVikApplication.instance.startSessionController.skipResume()
        },
        "tyto://what_to_do/online_session/resume_visit/decline" to { _, _ ->
            TorbeVikApplication.instance.whatToDoController.skipResume()
        },
        "tyto://pairing_screen/show_td_connection" to { _, _ ->
            TorbeVikApplication.instance.devicePairingController.tryToGoPair()
        },
        "tyto://request_permition" to { _, params ->
            TorbeVikApplication.instance.requestPermissions(
                params["action"], params["fail"], params
            )
        },
        "tyto://go_back" to { _, params ->
            TorbeVikApplication.instance.finishCurrentActivity(params)
        },
        "tyto://pop_to" to { _, params ->
             params["screen_key"]?.parseClass()?.let {
                 // Falls back to the application object when no activity is current, so the pop
                 // still has a context to start from.
                 val context = TorbeVikApplication.instance.contextProvider.activityContext ?: TorbeVikApplication.instance
                 // The target class comes from parseClass on screen_key. If the key is absent or
                 // parseClass gives null, the surrounding let skips the whole navigation.
                 val intent = Intent(context, it)
                 intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                 // Starting an activity from a non-Activity context, such as the application
                 // fallback, requires FLAG_ACTIVITY_NEW_TASK on Android. Without it, startActivity
                 // fails on the application context.
                 if (context !is Activity) {
                     intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                 }
                 context.startActivity(intent)
             }
        },
        "tyto://online_session/wait_connection" to { _, _ ->
            TorbeVikApplication.instance.onlineSessionController.waitConnectionClicked()
        },
        "tyto://internet/connection_changed" to { _, params ->
            TorbeVikApplication.instance.loginController.onConnectionChanged(
                checkNotNull(params["is_connected"]) { "" }.toBoolean()
            )
        },
        "tyto://general/clear" to { _, _ ->
            TorbeVikApplication.instance.clearAlertQueue()
        },
        "tyto://practice_mode/start" to { _, params ->
            TorbeVikApplication.instance.whatToDoController.startPracticeMode(
                params["service_line_id"]?.toInt()
            )
        },
        "tyto://exam_prepare_online" to { _, params ->
            TorbeVikApplication.instance.examController.enter(
                params["patient_id"]?.toInt() ?: -1, ExamType.ONLINE, true, null,
                params["service_line_id"]?.toInt(), mapOf<String, Any>(
                "WAS_CHOOSE_SHARE_EXAM_SHOWN" to (
                        params["WAS_CHOOSE_SHARE_EXAM_SHOWN"].toBoolean()
                        )
            )
            )
        },
        "tyto://exam_prepare_online_quick_create_visit" to { _, params ->
            TorbeVikApplication.instance.examController.enter(
                params["patient_id"]?.toInt() ?: -1, ExamType.ONLINE_QUICK_CREATE_VISIT, false,
                params["pre_selected_provider_id"]?.toInt() ?: -1
            )
        },
        "tyto://exam_prepare_online_support" to { _, params ->
            TorbeVikApplication.instance.examController.enter(
                params["patient_id"]?.toInt() ?: -1, ExamType.ONLINE_SUPPORT, null, null,
                params["service_line_id"]?.toInt()
            )
        },
        "tyto://exam_prepare_offline" to { _, params ->
            TorbeVikApplication.instance.examController.enter(
                params["patient_id"]?.toInt() ?: -1, ExamType.OFFLINE, null, null,
                params["service_line_id"]?.toInt(), mapOf<String, Any>(
                "WAS_CHOOSE_SHARE_EXAM_SHOWN" to (
                        params["WAS_CHOOSE_SHARE_EXAM_SHOWN"].toBoolean()
                        ), "IS_TYTO_SHARE_SERVICE_LINE_SELECTED" to (
                        params["IS_TYTO_SHARE_SERVICE_LINE_SELECTED"].toBoolean()
                        )
            )
            )
        },
        "tyto://exam_patient_history" to { _, params ->
            TorbeVikApplication.instance.examController.enter(
                params["patient_id"]?.toInt() ?: -1, ExamType.HISTORY, null
            )
        },
        "tyto://registration_start" to { _, _ ->
            TorbeVikApplication.instance.registrationFlowManager.startRegistrationFLow()
        },
        "tyto://start_academy" to { _, _ ->
            if (TorbeVikApplication.instance.isOldAcademy()) {
                // When isOldAcademy() is true, this branch uses academyStepController. The
                // academy_move_back, academy_move_forward and academy_skip_step entries below also
                // drive that controller.
                TorbeVikApplication.instance.academyStepController.openAcademy()
            } else {
                // Otherwise the new academy flow is started through academyNewFlowManager. In this
                // branch, academyStepController is not touched.
                TorbeVikApplication.instance.academyNewFlowManager.startAcademyFlow()
            }
        },
        "tyto://academy_move_back" to { _, _ ->
            TorbeVikApplication.instance.academyStepController.moveToPreviousSubStep()
        },
        "tyto://academy_move_forward" to { _, _ ->
            TorbeVikApplication.instance.academyStepController.moveToNextSubStep()
        },
        "tyto://academy_skip_step" to { _, _ ->
            TorbeVikApplication.instance.academyStepController.skipAcademyStep()
        },
        "tyto://academy_online_exam_is_active_dialog_ok" to { _, _ ->
            TorbeVikApplication.instance.academyStepController.onlineExamIsActiveDialogOk()
        },
        "tyto://academy_offline_exam_is_active_dialog_yes" to { _, _ ->
            TorbeVikApplication.instance.academyStepController.offlineExamIsActiveDialogYes()
        },
        "tyto://academy_offline_exam_is_active_dialog_no" to { _, _ ->
            TorbeVikApplication.instance.academyStepController.offlineExamIsActiveDialogNo()
        },
        "tyto://user_manual" to { _, _ ->
            TorbeVikApplication.instance.loginController.showUserManual()
        },
        "tyto://waiting_room/handle_visit_cancel" to { _, params ->
            TorbeVikApplication.instance.waitingRoomController.handleVisitCancel(
                params["visit_id"]?.toIntOrNull() ?: -1
            )
        },
        "tyto://localExam" to { _, _ ->
            TorbeVikApplication.instance.feedsController.startLocalExam()
        },
        "tyto://rate_app" to { _, _ ->
            TorbeVikApplication.instance.contextProvider.activityContext?.let {
                // Runs only while an activity context exists. With no current activity, the let is
                // skipped and nothing happens.
                it.rateApplication()
            }
        },
        "tyto://update_settings/generalTexts/{general_text_overrides}" to { _, params ->
            TorbeVikApplication.tytoStringsOverrideLoader.setGeneralTextOverrides(
                params["general_text_overrides"] ?: "{}"
            )
        },
        "tyto://update_settings/organizationTexts/{organization_text_overrides}" to { _, params ->
            TorbeVikApplication.tytoStringsOverrideLoader.setOrganizationTextOverrides(
                params["organization_text_overrides"] ?: "{}", true
            )
        },
        "tyto://my_physicians" to { _, _ ->
            flowBuilder {
                // A one-step flow showing MyPhysiciansStep(true). runFlow is called without an end
                // callback, so no URL is dispatched when the flow ends.
                step { MyPhysiciansStep(true) }
            }.runFlow()
        },
        "tyto://device_pair" to { _, params ->
            TorbeVikApplication.instance.mainController.runPairing(
                params["is_first_time_use"]?.toBoolean() ?: false
            )
        },
        "tyto://device_pair/settings" to { _, params ->
            val isFirstTimeUse = params["is_first_time_use"]?.toBoolean() ?: false
            TorbeVikApplication.instance.mainController.runPairing(isFirstTimeUse)
        },
        "tyto://setUserDoesntHaveDevice" to { _, _ ->
            TorbeVikApplication.instance.settingsController.setDeviceOwnership("NO_DEVICE")
                .subscribe({}, { e ->
                    TytoLogger.e(TytoModule.TytoModuleGeneral, "setDeviceOwnership NO_DEVICE failed: ${e.message}")
                })
        },
        "tyto://playVideoTutorial/{tutorial_name}" to { _, params ->
            params["tutorial_name"]?.let {
                // The tutorial opens only when tutorial_name is present. A missing key makes let
                // skip the call.
                TorbeVikApplication.instance.mainController.showTutorial(it)
            }
        },
        "tyto://reportAnalyticsWithActionName/{actionName}/withCategory/{category}/andAction/{action}" to { _, params ->
            params["actionName"]?.let { actionName ->
                params["category"]?.let { category ->
                    params["action"]?.let { action ->
                        analyticsReporter.trackInfo(
                            DONT_USE_createAnalyticsCategory(category), DONT_USE_createAnalyticsAction(actionName), action, null
                        )
                    }
                }
            }
        },
        "tyto://reportAnalyticsWithActionName/{actionName}/withCategory/{category}/andAction/{action}/screenName/{screenName}" to { _, params ->
            params["actionName"]?.let { actionName ->
                params["category"]?.let { category ->
                    params["action"]?.let { action ->
                        analyticsReporter.trackInfo(
                            DONT_USE_createAnalyticsCategory(category),
                            DONT_USE_createAnalyticsAction(actionName),
                            action,
                            params["screenName"]?.let { screenName ->
                                DONT_USE_createAnalyticsScreenName(screenName)
                            }
                        )
                    }
                }
            }
        },
        "tyto://reportPageView/{pageName}" to { _, params ->
            params["pageName"]?.let { pageName ->
                analyticsReporter.trackViewLoad(DONT_USE_createAnalyticsScreenName(pageName))
            }
        },
        "tyto://open_id_connect_try_auth" to { _, params ->
            TorbeVikApplication.instance
                .openIdConnectManager
                .openIDConnectTryAuth(params["oic_organization_code"])
        },
        "tyto://open_id_connect_save_successful_login_browser" to { _, _ ->
            TorbeVikApplication.instance
                .openIdConnectManager
                .saveSuccessfulLoginBrowser()
        },
        "tyto://show_open_id_error_internal" to { _, _ ->
            TorbeVikApplication.instance
                .openIdConnectManager
                .showOpenIdErrorInternal(true)
        },
        "tyto://ble_pairing" to { _, _ ->
            flowBuilder {
                // The flow has a single step. Its end callback checks only the end reason and
                // ignores the returned model.
                step {
                    // ExternalDevicesStep is constructed inside the step lambda, so the step
                    // object is created by the flow rather than up front.
                    ExternalDevicesStep()
                }
            }.runFlow { _, reason ->
                if (reason == FlowEndReason.DISMISSED) {
                    // This URL is dispatched only when the flow ends with FlowEndReason.DISMISSED.
                    // Any other end reason leaves navigation to whatever the step did.
                    val mainUrl = "tyto://main"
                    TorbeVikApplication.instance.dispatcher.dispatchUrl(mainUrl)
                }
            }
        },
        "tyto://dashboard_view_medications/{patient_id}" to { _, params ->
            val flowModel: FlowModel = FlowModelImpl()
            // Stores patient_id in the model before the flow starts, so the step can read it. When
            // the param is missing, the stored value is -1.
            flowModel.addAndReport("patient_id", params["patient_id"]?.toInt() ?: -1)
            // Builds a one-step flow over the model prepared above.
            flowBuilder {
                // CcmRemindersListStep is the only step in this flow.
                step { CcmRemindersListStep() }
            }.runFlow(flowModel) { _, _ ->
                val mainUrl = "tyto://main"
                TorbeVikApplication.instance.dispatcher.dispatchUrl(mainUrl)
            }
        },
        "tyto://show_ccm_survey/{task_id}" to { _, params ->
            val flowModel = FlowModelImpl()
            // The task id is stored under a literal key string; anything that reads it must use
            // exactly this spelling. When task_id is missing, the stored value is -1.
            flowModel.add(
                "CcmFlowModelConsts_CCM_TASK_ID",
                params["task_id"]?.toInt() ?: -1
            )
            // finish_url is stored only when the param exists, so an absent param leaves the key
            // unset in the model.
            params["finish_url"]?.let { finishUrl ->
                flowModel.add(
                    "finish_url",
                    finishUrl
                )
            }
            // Two steps run in the order listed, with the same model passed through.
            flowBuilder {
                // The first step is the survey itself.
                step {
                    // CcmSurveyStep is built lazily inside its step lambda.
                    CcmSurveyStep()
                }
                // PostCcmSurveyStep runs after CcmSurveyStep in the same flow.
                step { PostCcmSurveyStep() }
            }.runFlow(flowModel) { finishFlowModel, _ ->
                val finishUrl = finishFlowModel.get<String>("finish_url")
                val nextUrl = if (finishUrl.isNullOrEmpty()) "tyto://main?active_feeds_tab=dashboardTab"
                else finishUrl
                // Whatever URL was chosen is routed through the dispatcher, so it is resolved by
                // the same tables as any other URL.
                TorbeVikApplication.instance.dispatcher.dispatchUrl(nextUrl)
            }
        }
    )

    /**
     * As with provideNativeMap, this deprecation does not stop Dagger from providing the map.
     * provideAppActionProcessor still consumes it.
     */
    @Deprecated("Deprecated due to unclean and non-testable code",
        replaceWith = ReplaceWith(
            "Create provides in CommandModule with @IntoMap and @StringKey annotations instead"
        )
    )
    /**
     * Maps app-level URLs to blocks that take only the params map. gson is captured for the
     * open_external_app entry. provideAppActionProcessor wraps these blocks so that a null params
     * map arrives as an empty map.
     */
    @Singleton @Provides
    fun provideAppMap(gson: Gson): Map<String, @JvmSuppressWildcards (Map<String, String>) -> Unit> = mutableMapOf(
        "tyto://join_visit_alert_screen" to { params ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    && TorbeVikApplication.instance.activityMonitor.isAppInBackground()
            ) {
                // This branch runs on Android 10 (Q) or later while the app is in the background.
                // Android 10 restricts starting activities from the background, so the alert goes
                // out as a notification intent instead of starting the screen.
                TytoLogger.i(TytoModule.TytoModuleGeneral,
                    "Executing RouterMap.JOIN_VISIT_ALERT_SCREEN as pushNotificationIntent")
                // The whole params map is passed on unchanged for the notification to carry.
                JoinVisitAlertActivity.pushNotificationIntent(params)
            } else {
                if (!JoinVisitAlertActivity.ringerActivityWasEverPresentedFromPush) {
                    JoinVisitAlertActivity.ringerActivityWasEverPresented = false
                    // Fall back to the notification if the ringer screen has not shown up in time
                    Looper.getMainLooper().let {
                        Handler(it).postDelayed({
                            if (!JoinVisitAlertActivity.ringerActivityWasEverPresented) {
                                TytoLogger.i(TytoModule.TytoModuleGeneral,
                                    "Executing RouterMap.JOIN_VISIT_ALERT_SCREEN " +
                                            "as pushNotificationIntent after delay")
                                JoinVisitAlertActivity.pushNotificationIntent(params)
                                // Returns from the posted lambda only, which skips the else
                                // branch. The outer block has already finished by this point.
                                return@postDelayed
                            } else {
                                JoinVisitAlertActivity.ringerActivityWasEverPresentedFromPush = true
                            }
                        }, 2200L)
                    }
                }
                // Runs in the foreground case, or on versions before Q, whether or not the timer
                // was armed.
                TytoLogger.i(TytoModule.TytoModuleGeneral,
                    "Executing RouterMap.JOIN_VISIT_ALERT_SCREEN")
                // Starts JoinVisitAlertActivity through the same static helper the activity
                // processor exposes, using a class pair with null flags. The params and the
                // context provider are passed along. This start is independent of the timer above.
                ActivityActionProcessor.processActivityUrl(
                    params,null, Pair(JoinVisitAlertActivity::class.java, null),
                    TorbeVikApplication.instance.contextProvider
                )
            }
        },
        "tyto://settings/application_details_settings" to { _ ->
            TorbeVikApplication.instance.startApplicationDetailsSettings()
        },
        "tyto://settings/application_notifications_settings" to { _ ->
            TorbeVikApplication.instance.startApplicationNotificationsSettings()
        },
        "tyto://settings/application_location_settings" to { _ ->
            TorbeVikApplication.instance.openLocationSettings()
        },
        "tyto://exit" to { _ ->
            TytoLogger.e(TytoModule.TytoModuleGeneral, "_exitProcess(0) System.exit RouterModule.kt DialogMap.EXIT")
            // exitProcess ends the process with status 0 right after the error log. Nothing after
            // this call in the block runs.
            exitProcess(0)
        },
        "tyto://restart_app_relogin" to { params ->
            TorbeVikApplication.instance.restartAndRelogin(params)
        },
        "tyto://restart" to { _ ->
            TorbeVikApplication.instance.restart()
        },
        "tyto://assistance_dialog" to { params ->
            TorbeVikApplication.instance.contextProvider.activityContext?.also { context ->
                AssistanceDialog(
                        context,
                        params["exam_id"]?.let { Integer.parseInt(it)} ?: -1,
                    ).show()
            }
        },
        "tyto://open_external_app" to { params ->
            TorbeVikApplication.instance.let {
                val url = params["external_uri"] ?: ""
                // json_extras is decoded first. If decoding returns null, the let is skipped and
                // json stays null.
                val json = params["json_extras"]?.decodeOrNull()?.let { json ->
                    try {
                        // Parses the decoded text into AnyMapJson. Any exception thrown while
                        // parsing is caught and turns into null, so bad extras do not stop the
                        // link from opening.
                        gson.fromJson(json, AnyMapJson::class.java)
                    } catch (e: Exception) { null }
                }
                // The link opens only when url is non-empty. Parsed extras without a url are
                // dropped.
                if (url.isNotEmpty()) {
                    it.openLinkInExternalApp(url, false, json?.toBundle())
                }
            }
        },
        "tyto://open_external_app_allow_crash" to { params ->
            TorbeVikApplication.instance.let {
                // A missing external_uri yields an empty string. This entry never reads
                // json_extras.
                val url = params["external_uri"] ?: ""
                // An empty url means nothing happens.
                if (url.isNotEmpty()) {
                    // This entry passes true as the second argument and supplies no extras bundle.
                    it.openLinkInExternalApp(url, true)
                }
            }
        },
        "tyto://open_external_link" to { params ->
            params["url"]?.decodeOrNull().orEmpty().let { url ->
                if (url.isNotEmpty()) {
                    // Parses the decoded url and extends it with a Uri.Builder. An absent or
                    // undecodable url gives an empty string, so this branch is skipped.
                    Uri.parse(url).buildUpon().apply {
                        // Every param except url is appended as a query parameter. For example,
                        // url decoding to a/b with the extra param lang=en builds a/b?lang=en.
                        // Only the exact key url is excluded.
                        params.filterKeys { !it.equals("url") }.entries.forEach {
                            // appendQueryParameter encodes each key and value, so the raw param
                            // strings can be passed straight in.
                            appendQueryParameter(it.key, it.value)
                        }
                    }.let {
                        // Builds an ACTION_VIEW intent for the finished Uri, which lets the system
                        // pick an app that handles it.
                        Intent(Intent.ACTION_VIEW, it.build()).apply {
                            // The intent is started only when an activity context exists.
                            // Otherwise it is built and then dropped.
                            TorbeVikApplication.instance.contextProvider.activityContext?.also {
                                it.startActivity(this)
                            }
                        }
                    }
                }
            }
        },
        "tyto://open_faq_with_session" to { _ ->
            TorbeVikApplication.instance.loginController.showAboutFaq()
        },
        "tyto://add_patient" to {
            // Starts the new-patient flow with a model prepared just below it.
            TorbeVikApplication.instance.registrationFlowManager.startCreateNewPatientFlow(
                FlowModelImpl().apply {
                    add("discard_url", "tyto://main")
                }
            )
        },
        "tyto://end_offline_dl" to {
            // Passes true to logoutAndOpenPartnerApp. This block ignores params entirely.
            TorbeVikApplication.instance.loginManager.logoutAndOpenPartnerApp(true)
        },
        "tyto://selfCheck" to {
            (TorbeVikApplication.instance.patientsController.getDeepLinkPatient()
                ?: TorbeVikApplication.instance.patientsController.getPrimaryPatient()).let {
                // Uses the deep-link patient first and the primary patient second. Both the
                // patient and its internalId must be non-null to start practice mode for that
                // patient.
                if (it != null && it.internalId != null) {
                    TorbeVikApplication.instance.whatToDoController.startPracticeMode(
                        requireNotNull(it.internalId), it.id
                    )
                } else {
                    // Runs when no patient is found or the patient has no internalId, and starts
                    // practice mode with null instead.
                    TorbeVikApplication.instance.whatToDoController.startPracticeMode(null)
                }
            }
        },
        "tyto://dialog_step_registry/action" to { params ->
            TorbeVikApplication.instance.dialogRegistry.handleAction(params)
        },

        )
}
