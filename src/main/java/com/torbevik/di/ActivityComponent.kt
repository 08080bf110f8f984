/*
 * Declares the activity-level Dagger graph. It is a subcomponent created from the app graph, adds
 * no modules of its own, and serves its parent's bindings plus any type marked with its scope.
 * Screens, presenters, dialogs, custom views, analytics reporters and helper managers pass
 * themselves to one of the inject overloads, and Dagger fills their @Inject fields and methods
 * from that graph. Nothing passed in is constructed here: the caller creates the object first,
 * then calls inject before touching any injected member. The graph also branches further, into a
 * fragment-level child through plus() and a WebRTC-enabled conference child through extend().
 */
package com.torbevik.di

import com.torbevik.di.module.WebRtcModule
import com.torbevik.di.scope.ActivityScope
import com.torbevik.domain.analytics.AnalyticsEventsManagerImpl
import com.torbevik.domain.analytics.BrazeAnalyticsReporterImpl
import com.torbevik.domain.analytics.CleverTapAnalyticsReporterImpl
import com.torbevik.domain.analytics.LocalAnalyticsReporter
import com.torbevik.domain.analytics.MixPanelAnalyticsReporterImpl
import com.torbevik.feature.night_light.activities.CreateOrEditRoutineActivity
import com.torbevik.feature.night_light.activities.CreateOrEditRoutinePresenter
import com.torbevik.feature.night_light.activities.EditNightLightPresetActivity
import com.torbevik.feature.night_light.activities.EditNightLightPresetPresenter
import com.torbevik.feature.night_light.activities.NightLightControlActivity
import com.torbevik.feature.night_light.activities.NightLightControlPresenter
import com.torbevik.feature.night_light.activities.NightLightPresetListActivity
import com.torbevik.feature.night_light.activities.NightLightPresetListPresenter
import com.torbevik.firebase.FireBaseAnalyticsReporterImpl
import com.torbevik.flows.feature.device_connectivity.DeviceConnectivityPresenter
import com.torbevik.ui.about.AboutPresenter
import com.torbevik.ui.academy.AcademyCongratsPresenter
import com.torbevik.ui.academy.AcademyContinueDialog
import com.torbevik.ui.academy.AcademyExitDialog
import com.torbevik.ui.academy.AcademySkipDialog
import com.torbevik.ui.academy.AcademySplashPresenter
import com.torbevik.ui.academy.AcademySubstepFeedbackPresenter
import com.torbevik.ui.academy.AcademySubstepIntroPresenter
import com.torbevik.ui.academy.AcademySubstepPrecheckupPresenter
import com.torbevik.ui.academy.AcademySubstepVideoPresenter
import com.torbevik.ui.academy_new.AcademyNewFlowManager
import com.torbevik.ui.academy_new.AcademyNewPresenter
import com.torbevik.ui.academy_new.dialog.AcademyNewContinueDialog
import com.torbevik.ui.academy_new.lobby.AcademyNewLobbyPresenter
import com.torbevik.ui.assistance.AssistanceDialog
import com.torbevik.ui.base.SecureAppCompatActivity
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.base.dialog.bottom_sheet.OptionsBottomSheetDialog
import com.torbevik.ui.base.dialog.tytodialog.AllIssuesDialog
import com.torbevik.ui.base.dialog.tytodialog.BiometricSaveCredentialsDialog
import com.torbevik.ui.base.dialog.tytodialog.CcmWellDoneDialog
import com.torbevik.ui.base.dialog.tytodialog.DeviceNotFoundDialog
import com.torbevik.ui.base.dialog.tytodialog.DeviceSearchingDialog
import com.torbevik.ui.base.dialog.tytodialog.NoResultsDialog
import com.torbevik.ui.base.dialog.tytodialog.RedoExamDialog
import com.torbevik.ui.base.dialog.tytodialog.SingleLayoutDialog
import com.torbevik.ui.base.dialog.tytodialog.TytoAnimationDrawableAlertDialog
import com.torbevik.ui.base.dialog.tytodialog.TytoAnimationLottieAlertDialog
import com.torbevik.ui.base.dialog.tytodialog.TytoOICBrowserSelectionDialog
import com.torbevik.ui.base.dialog.tytodialog.TytoWRAskUSerToWhitelistAppDialog
import com.torbevik.ui.ccm.CcmPresenter
import com.torbevik.ui.ccm.dashboard.LogMedicationBottomSheetFragment
import com.torbevik.ui.change_password.ChangePasswordPresenter
import com.torbevik.ui.debug.DebugSettingsPresenter
import com.torbevik.ui.device.inform_update.InformAboutTdUpdateDialog
import com.torbevik.ui.device.recommended_checkups.RecommendedCheckupsView
import com.torbevik.ui.exam.ExamPresenter
import com.torbevik.ui.exam.survey.pn_survey.SurveyByTokenActivityPresenter
import com.torbevik.ui.exam.tips.CheckupTipView
import com.torbevik.ui.external_exam.ExternalExamHomeActivity
import com.torbevik.ui.external_exam.ExternalExamHomePresenter
import com.torbevik.ui.external_exam.ExternalExamPresenter
import com.torbevik.ui.general.GeneralFlowHolderPresenter
import com.torbevik.ui.general.NoRestringPresenter
import com.torbevik.ui.kiosk.EditKioskNameBottomSheetDialogFragment
import com.torbevik.ui.livechat.LiveChatBottomSheetFragment
import com.torbevik.ui.login.DeepLinkLoginPresenter
import com.torbevik.ui.login.ForgotPasswordPresenter
import com.torbevik.ui.login.InstructionsBottomSheetDialogFragment
import com.torbevik.ui.login.LoginActivity
import com.torbevik.ui.login.LoginPresenter
import com.torbevik.ui.login.MagicLinkBottomSheetDialogFragment
import com.torbevik.ui.main.HelpTutorialPresenter
import com.torbevik.ui.main.MainPresenter
import com.torbevik.ui.main.messages.MessagesActivity
import com.torbevik.ui.main.messages.MessagesPresenter
import com.torbevik.ui.medm.MedMBloodPressureResultPresenter
import com.torbevik.ui.medm.MedMPairingPresenter
import com.torbevik.ui.medm.MedMResultPresenter
import com.torbevik.ui.medm.MedMSpirometerResultPresenter
import com.torbevik.ui.medm.MedMWeightResultPresenter
import com.torbevik.ui.medm.MedmPulseOximeterResultPresenter
import com.torbevik.ui.ocr.OcrBottomSheetDialogFragment
import com.torbevik.ui.offline_exam.SkipOfflineBottomSheetDialogFragment
import com.torbevik.ui.omron.dialog.AddMedMBleSpirometerAttachmentDialog
import com.torbevik.ui.omron.dialog.AddOmronBleAttachmentDialog
import com.torbevik.ui.omron.dialog.RemindToPairOmronDialog
import com.torbevik.ui.onboarding.hub.SkipHubBottomSheetDialogFragment
import com.torbevik.ui.online_exam.JoinVisitAlertPresenter
import com.torbevik.ui.online_exam.PrepareForSessionPresenter
import com.torbevik.ui.online_exam.WaitingRoomPresenter
import com.torbevik.ui.online_exam.external.ExternalExamView
import com.torbevik.ui.permissions.RequestFullScreenIntentPermissionsActivity
import com.torbevik.ui.permissions.RequestFullScreenIntentPermissionsPresenter
import com.torbevik.ui.player.PlayerActivity
import com.torbevik.ui.pre_pairing_welcome.PrePairingWelcomePresenter
import com.torbevik.ui.profile.ApproveProfilePreviewPresenter
import com.torbevik.ui.registration.RegistrationFlowManager
import com.torbevik.ui.registration.RegistrationPresenter
import com.torbevik.ui.rtc_test.TestConnectionActivity
import com.torbevik.ui.rtc_test.TestConnectionPresenter
import com.torbevik.ui.settings.LanguageSettingsPresenter
import com.torbevik.ui.settings.PersonalSettingsPresenter
import com.torbevik.ui.splash.DeepLinkActivity
import com.torbevik.ui.splash.LaunchActivity
import com.torbevik.ui.splash.NotificationHandlerPresenter
import com.torbevik.ui.splash.SplashScreenPresenter
import com.torbevik.ui.training.TrainingVisitWelcomeDialog
import com.torbevik.ui.unidentified_exam.ImageBottomSheetFragment
import com.torbevik.ui.unidentified_exam.UnidentifiedExamsStateView
import com.torbevik.ui.visitIntakeWebView.TytoTeladocInstructionsFragment
import com.torbevik.ui.visitIntakeWebView.VisitIntakeInfoBottomSheetDialogFragment
import com.torbevik.ui.widget.CheckupBodyView
import com.torbevik.ui.widget.CheckupUnGuidedBodyView
import com.torbevik.ui.widget.tips.TipsView
import com.torbevik.ui.wizard.WizardFlowPresenter
import com.torbevik.utils.open_id_connect.OpenIdConnectManager

import dagger.Subcomponent

@ActivityScope
@Subcomponent
interface ActivityComponent {
    /**
     * Returns a new FragmentComponent child on each call. That child can see every binding
     * reachable here, including this instance's activity-scoped objects. A fragment therefore
     * shares those objects with its activity only when the child is opened from the activity's own
     * component instance.
     */
    fun plus(): FragmentComponent
    /**
     * Creates a ConferenceComponent that adds the given WebRtcModule object to this graph. Each
     * call yields a separate child holding the module instance it was given. Presenters injected
     * through that child can still receive this component's activity-scoped bindings, while the
     * same child type opened from ServiceComponent.extend inherits service-scoped bindings
     * instead.
     */
    fun extend(module: WebRtcModule): ConferenceComponent

    fun inject(view: CheckupBodyView)
    fun inject(view: CheckupUnGuidedBodyView)
    fun inject(view: TipsView)

    /**
     * Calling inject again on an object that was already injected reassigns its fields. Unscoped
     * bindings then hand out new instances, while scoped ones return the same cached object as
     * before.
     */
    fun inject(activity: LoginActivity)
    fun inject(loginPresenter: LoginPresenter)
    fun inject(forgotPasswordPresenter: ForgotPasswordPresenter)

    fun inject(presenter: MedMPairingPresenter)
    fun inject(presenter: MedMResultPresenter)
    fun inject(presenter: MedMBloodPressureResultPresenter)
    fun inject(presenter: MedMWeightResultPresenter)
    fun inject(presenter: MedMSpirometerResultPresenter)
    fun inject(presenter: MedmPulseOximeterResultPresenter)

    fun inject(presenter: PrePairingWelcomePresenter)

    fun inject(view: ExternalExamView)

    fun inject(presenter: NotificationHandlerPresenter)

    fun inject(bottomSheetDialogFragment: OptionsBottomSheetDialog)

    fun inject(changePasswordPresenter: ChangePasswordPresenter)

    fun inject(activity: MessagesActivity)
    fun inject(presenter: MessagesPresenter)

    fun inject(dialogFragment: InstructionsBottomSheetDialogFragment)
    fun inject(dialogFragment: MagicLinkBottomSheetDialogFragment)

    fun inject(bleSpirometerAttachmentDialog: AddMedMBleSpirometerAttachmentDialog)
    fun inject(bleAttachmentDialog: AddOmronBleAttachmentDialog)
    fun inject(remindToPairOmronDialog: RemindToPairOmronDialog)

    fun inject(activity: TestConnectionActivity)
    fun inject(activity: TestConnectionPresenter)

    fun inject(presenter: ExternalExamPresenter)
    fun inject(presenter: ExternalExamHomePresenter)
    fun inject(imageBottomSheetFragment: ImageBottomSheetFragment)
    fun inject(dialogFragment: OcrBottomSheetDialogFragment)
    fun inject(activity: ExternalExamHomeActivity)

    fun inject(personalSettingsPresenter: PersonalSettingsPresenter)
    fun inject(languageSettingsPresenter: LanguageSettingsPresenter)
    fun inject(deepLinkLoginPresenter: DeepLinkLoginPresenter)

    fun inject(generalFlowHolderPresenter: GeneralFlowHolderPresenter)

    // academy
    fun inject(academyExitDialog: AcademyExitDialog)
    fun inject(academySkipDialog: AcademySkipDialog)
    fun inject(academyContinueDialog: AcademyContinueDialog)
    fun inject(presenter: AcademySplashPresenter)
    fun inject(presenter: AcademySubstepIntroPresenter)
    fun inject(presenter: AcademySubstepPrecheckupPresenter)
    fun inject(presenter: AcademySubstepVideoPresenter)
    fun inject(presenter: AcademySubstepFeedbackPresenter)
    fun inject(presenter: AcademyCongratsPresenter)

    // academy_new
    fun inject(presenter: AcademyNewPresenter)
    fun inject(presenter: AcademyNewLobbyPresenter)
    fun inject(academyNewContinueDialog: AcademyNewContinueDialog)

    fun inject(mainPresenter: MainPresenter)

    fun inject(ccmPresenter: CcmPresenter)
    fun inject(examPresenter: ExamPresenter)
    fun inject(prepareForSessionPresenter: PrepareForSessionPresenter)
    fun inject(waitingRoomPresenter: WaitingRoomPresenter)
    fun inject(joinVisitAlertPresenter: JoinVisitAlertPresenter)

    /**
     * Dialogs listed here resolve their dependencies against the activity-level graph that
     * performs the call, not against a fragment-level child.
     */
    fun inject(deviceSearchingDialog: DeviceSearchingDialog)
    fun inject(deviceNotFoundDialog: DeviceNotFoundDialog)
    fun inject(singleLayoutDialog: SingleLayoutDialog)
    fun inject(tytoAnimationAlertDialog: TytoAnimationDrawableAlertDialog)
    fun inject(tytoAnimationLottieAlertDialog: TytoAnimationLottieAlertDialog)
    fun inject(allIssuesDialog: AllIssuesDialog)
    fun inject(ccmWellDoneDialog: CcmWellDoneDialog)
    fun inject(dialog: RedoExamDialog)
    fun inject(dialog: NoResultsDialog)
    fun inject(biometricSaveCredentialsDialog: BiometricSaveCredentialsDialog)
    fun inject(tytoWRAskUSerToWhitelistAppDialog: TytoWRAskUSerToWhitelistAppDialog)
    fun inject(tytoOICBrowserSelectionDialog: TytoOICBrowserSelectionDialog)

    fun inject(splashScreenPresenter: SplashScreenPresenter)
    fun inject(registrationPresenter: RegistrationPresenter)
    fun inject(wizardFlowPresenter: WizardFlowPresenter)

    fun inject(helpTutorialPresenter: HelpTutorialPresenter)

    /**
     * Activity-scoped objects injected into these activities belong to whichever ActivityComponent
     * instance performs the call. An activity started afterwards receives the same objects only if
     * it injects through that same instance.
     */
    fun inject(activity: DeepLinkActivity)
    fun inject(launchActivity: LaunchActivity)
    fun inject(activity: PlayerActivity)

    fun inject(requestFullScreenIntentPermissionsActivity: RequestFullScreenIntentPermissionsActivity)
    fun inject(requestFullScreenIntentPermissionsPresenter: RequestFullScreenIntentPermissionsPresenter)

    fun inject(recommendedCheckupsView: RecommendedCheckupsView)
    fun inject(checkupTipView: CheckupTipView)
    fun inject(assistanceDialog: AssistanceDialog)

    /**
     * The night-light screens have separate overloads for each activity and its presenter. Each
     * side is filled with only the members its own type declares, and injecting one never fills
     * the other.
     */
    fun inject(presenter: EditNightLightPresetPresenter)
    fun inject(presenter: NightLightControlPresenter)
    fun inject(activity: EditNightLightPresetActivity)
    fun inject(activity: NightLightControlActivity)
    fun inject(presenter: NightLightPresetListPresenter)
    fun inject(activity: NightLightPresetListActivity)
    fun inject(presenter: CreateOrEditRoutinePresenter)
    fun inject(activity: CreateOrEditRoutineActivity)

    fun inject(activity: SecureAppCompatActivity)
    fun inject(presenter: AboutPresenter)

    fun inject(dialog: TrainingVisitWelcomeDialog)
    fun inject(dialog: InformAboutTdUpdateDialog)

    fun inject(presenter: ApproveProfilePreviewPresenter)
    fun inject(fragment: VisitIntakeInfoBottomSheetDialogFragment)
    fun inject(fragment: TytoTeladocInstructionsFragment)
    fun inject(fragment: EditKioskNameBottomSheetDialogFragment)

    fun inject(fragment: LogMedicationBottomSheetFragment)
    fun inject(fragment: LiveChatBottomSheetFragment)

    fun inject(service: FireBaseAnalyticsReporterImpl)
    fun inject(service: MixPanelAnalyticsReporterImpl)
    fun inject(service: CleverTapAnalyticsReporterImpl)
    fun inject(service: BrazeAnalyticsReporterImpl)
    fun inject(service: LocalAnalyticsReporter)
    fun inject(service: AnalyticsEventsManagerImpl)

    fun inject(presenter: SurveyByTokenActivityPresenter)
    fun inject(presenter: DebugSettingsPresenter)
    fun inject(presenter:DeviceConnectivityPresenter)

    /**
     * OpenIdConnectManager, AcademyNewFlowManager, BrandingHelper and RegistrationFlowManager are
     * not screens, yet through these overloads their members can be filled only once some
     * ActivityComponent instance exists.
     */
    fun inject(openIdConnectManager: OpenIdConnectManager)

    // academy new flow
    fun inject(academyNewFlowManager: AcademyNewFlowManager)

    fun inject(presenter: NoRestringPresenter)

    fun inject (dialog: UnidentifiedExamsStateView)
    fun inject (brandingHelper: BrandingHelper)

    fun inject(fragment: SkipHubBottomSheetDialogFragment)
    fun inject(fragment: SkipOfflineBottomSheetDialogFragment)

    fun inject(registrationFlowManager: RegistrationFlowManager)

}
