/*
 * Declares a Dagger subcomponent whose only job is members injection. Each of its 306 abstract
 * inject overloads takes an object that already exists: most are step types, and two take a
 * parameter named stepController. The generated implementation fills that object's injected fields
 * and calls its injected methods from the object graph. No modules or scope are attached, so every
 * dependency it hands out must come from the enclosing parent component or from a class with an
 * injectable constructor. Control runs from a caller holding an instance, through the overload
 * picked for that instance's declared type, into Dagger-generated code; nothing is returned and
 * the interface keeps no state of its own.
 */
package com.torbevik.di

import com.torbevik.domain.exam.AddPatientHistoryItemDetailedDataStep
import com.torbevik.domain.exam.ExternalExamsStep
import com.torbevik.domain.exam.GetExamAttachmentsStep
import com.torbevik.domain.exam.OfflineIntegrationSummaryStep
import com.torbevik.domain.exam.exam_sent.ExamSentConfirmationStep
import com.torbevik.domain.exam.exam_sent.GetShareCodeStep
import com.torbevik.domain.exam.forward_exam.ForwardExamStep
import com.torbevik.domain.offline.AttachmentsStep
import com.torbevik.domain.offline.OfflineExamReflectionStep
import com.torbevik.domain.offline.SmartCheckupAttachmentsStep
import com.torbevik.domain.offline.SmartCheckupOfflineExamReflectionStep
import com.torbevik.domain.onboarding.FirstTimeUseRegistrationStep
import com.torbevik.domain.onboarding.save_biometric.OnBoardingBiometricSaveCredentialsStep
import com.torbevik.domain.onboarding.save_biometric.UserChangeBiometricSaveCredentialsStep
import com.torbevik.domain.onboarding.select_password.OnBoardingSelectPasswordStep
import com.torbevik.domain.onboarding.username.OnBoardingUserNameStep
import com.torbevik.domain.training.TrainingVisitVideoStep
import com.torbevik.domain.training.TrainingVisitWelcomeStep
import com.torbevik.domain.visit.CreateVirtualVisitStep
import com.torbevik.domain.visit.join.CheckIfOfflineExamIsInProgressOrTryToJoinOnlineStep
import com.torbevik.domain.visit.join.GetActiveVisitForPatientStep
import com.torbevik.domain.visit.join.JoinActiveVisitConfirmationStep
import com.torbevik.domain.visit.join.JoinVisitAlertStep
import com.torbevik.domain.visit.join.LeaveOfflineExamBeforeOnlineStep
import com.torbevik.feature.chat.steps.TytoChatAddMembersToChatStep
import com.torbevik.feature.chat.steps.TytoChatConversationDetailsStep
import com.torbevik.feature.chat.steps.TytoChatConversationStep
import com.torbevik.feature.chat.steps.TytoChatConversationViewMembersStep
import com.torbevik.feature.chat.steps.TytoChatCreateStep
import com.torbevik.feature.chat.steps.TytoChatFetchConversationByPushDataStep
import com.torbevik.feature.chat.steps.TytoChatInitStep
import com.torbevik.feature.chat.steps.TytoChatListStep
import com.torbevik.feature.chat.steps.TytoChatNameStep
import com.torbevik.feature.chat.steps.TytoChatSelectUsersStep
import com.torbevik.feature.chat.steps.TytoChatStep
import com.torbevik.feature.chat.steps.TytoChatThreadStep
import com.torbevik.feature.chat.steps.TytoChatUpdateConversationDescriptorStep
import com.torbevik.feature.clinician_dashboard.steps.TytoClinicianDashboardRefreshStep
import com.torbevik.feature.patient_search.steps.PatientSearchStandaloneStep
import com.torbevik.feature.pro_visits_consent.steps.TytoProVisitsConsentContactDetailsStep
import com.torbevik.feature.pro_visits_consent.steps.TytoProVisitsConsentSendStep
import com.torbevik.feature.pro_visits_consent.steps.TytoProVisitsConsentSentSuccessfullyStep
import com.torbevik.feature.shift_handover.steps.TytoShiftHandoverCompletedStep
import com.torbevik.feature.shift_handover.steps.TytoShiftHandoverConfirmHandoverStep
import com.torbevik.feature.shift_handover.steps.TytoShiftHandoverHandoverStep
import com.torbevik.feature.shift_handover.steps.TytoShiftHandoverTransferStep
import com.torbevik.feature.visit_label.steps.TytoVisitLabelStep
import com.torbevik.flows.core.step.StepStub
import com.torbevik.flows.core.step.base.DispatchDecisionStep
import com.torbevik.flows.core.step.base.FlowStep
import com.torbevik.flows.core.step.delegate.StepDelegateImpl
import com.torbevik.flows.feature.academy.AcademyContinueStepControllerImpl
import com.torbevik.flows.feature.academy.AcademyStepControllerImpl
import com.torbevik.flows.feature.add_family_members.ShowAddPatientOptionsStep
import com.torbevik.flows.feature.add_guest.AddGuestConfirmationStep
import com.torbevik.flows.feature.add_guest.AddGuestFormStep
import com.torbevik.flows.feature.add_guest.AddGuestMultipleStep
import com.torbevik.flows.feature.add_guest.PostGuestParticipantStep
import com.torbevik.flows.feature.ccm.action_plan.CcmFetchActionPlanStep
import com.torbevik.flows.feature.ccm.action_plan.CcmPostActionPlanStep
import com.torbevik.flows.feature.ccm.action_plan.CcmViewActionPlanStep
import com.torbevik.flows.feature.ccm.checkups.CcmAsthmaGuidelinesStep
import com.torbevik.flows.feature.ccm.checkups.CcmBtAttachmentsStep
import com.torbevik.flows.feature.ccm.checkups.CcmCheckInsightsConsentStep
import com.torbevik.flows.feature.ccm.checkups.CcmStartAsNeededExamStep
import com.torbevik.flows.feature.ccm.checkups.CcmStartExamWelcomeStep
import com.torbevik.flows.feature.ccm.checkups.CheckBtDevicePairedStep
import com.torbevik.flows.feature.ccm.checkups.CreateCcmExamStep
import com.torbevik.flows.feature.ccm.checkups.ListCcmRecommendedCheckupsStep
import com.torbevik.flows.feature.ccm.diary.CcmCalendarStep
import com.torbevik.flows.feature.ccm.diary.CcmDiaryCommentStep
import com.torbevik.flows.feature.ccm.diary.CcmExportDiaryStep
import com.torbevik.flows.feature.ccm.diary.CcmPreviewExportStep
import com.torbevik.flows.feature.ccm.firsttime.BloodPressureTrackingStep
import com.torbevik.flows.feature.ccm.firsttime.ShowBrazeCampaignStep
import com.torbevik.flows.feature.ccm.health_profile.CcmCustomizedPlanStep
import com.torbevik.flows.feature.ccm.health_profile.HealthProfileChatStep
import com.torbevik.flows.feature.ccm.onboarding.ActionPlanSavedStep
import com.torbevik.flows.feature.ccm.onboarding.AsthmaPlanIntroStep
import com.torbevik.flows.feature.ccm.onboarding.AsthmaProgramLevelSelectionStep
import com.torbevik.flows.feature.ccm.onboarding.CcmOnboardingWizardStep
import com.torbevik.flows.feature.ccm.onboarding.ExamSavedStep
import com.torbevik.flows.feature.ccm.onboarding.ExploreCareCenterStep
import com.torbevik.flows.feature.ccm.onboarding.FetchOnboardingSettingsStep
import com.torbevik.flows.feature.ccm.onboarding.HypertensionOnboardingWelcomeStep
import com.torbevik.flows.feature.ccm.onboarding.MedicationSavedStep
import com.torbevik.flows.feature.ccm.onboarding.OnboardingWelcomeStep
import com.torbevik.flows.feature.ccm.onboarding.SetupActionPlanStep
import com.torbevik.flows.feature.ccm.onboarding.SetupMedicationsStep
import com.torbevik.flows.feature.ccm.onboarding.SuccessOnboardingStep
import com.torbevik.flows.feature.ccm.opt_in.CcmOnboardingHubStep
import com.torbevik.flows.feature.ccm.opt_in.CheckAndStartOptInStep
import com.torbevik.flows.feature.ccm.opt_in.OptInEnterCouponStep
import com.torbevik.flows.feature.ccm.opt_in.OptInGetStartedStep
import com.torbevik.flows.feature.ccm.opt_in.OptInHowToAddEpicPatientStep
import com.torbevik.flows.feature.ccm.opt_in.OptInHowToAddPatientOtherOrgStep
import com.torbevik.flows.feature.ccm.opt_in.OptInPatientSelectionStep
import com.torbevik.flows.feature.ccm.opt_out.CareCenterSettingsStep
import com.torbevik.flows.feature.ccm.opt_out.CcmProgramListStep
import com.torbevik.flows.feature.ccm.reminders.CcmAddReminderInitialStep
import com.torbevik.flows.feature.ccm.reminders.CcmFetchMedicationNamesStep
import com.torbevik.flows.feature.ccm.reminders.CcmFetchSettingsStep
import com.torbevik.flows.feature.ccm.reminders.CcmReminderFrequencyStep
import com.torbevik.flows.feature.ccm.reminders.CcmReminderSelectProgramStep
import com.torbevik.flows.feature.ccm.reminders.CcmReminderStep
import com.torbevik.flows.feature.ccm.reminders.CcmReminderSummaryStep
import com.torbevik.flows.feature.ccm.reminders.PostCcmReminderStep
import com.torbevik.flows.feature.ccm.reminders.choose_reminder_type.CcmChooseReminderTypeStep
import com.torbevik.flows.feature.ccm.reminders.list.CcmRemindersListStep
import com.torbevik.flows.feature.general_impression.RecordVideoStep
import com.torbevik.flows.feature.general_impression.RequestCameraAndMicPermissionBlockerStep
import com.torbevik.flows.feature.general_impression.ReviewAndUploadVideoStep
import com.torbevik.flows.feature.general_impression.StartGeneralImpressionStep
import com.torbevik.flows.feature.height_and_weight.HeightAndWeightStep
import com.torbevik.flows.feature.height_and_weight.UpdateHeightAndWeightAndLinkToVisitStep
import com.torbevik.flows.feature.history.PatientHistoryStep
import com.torbevik.flows.feature.instructions.TytoExternalInstructionsStep
import com.torbevik.flows.feature.kiosk.KioskSettingsStep
import com.torbevik.flows.feature.message.MessagesStep
import com.torbevik.flows.feature.multi_provider.associate_patients.MultiProviderAssociateChoosePatientStep
import com.torbevik.flows.feature.multi_provider.associate_patients.MultiProviderAssociatePatientsStep
import com.torbevik.flows.feature.multi_provider.connected.MultiProviderConnectedStep
import com.torbevik.flows.feature.multi_provider.epic_integration.MultiProviderEpicIntegrationStep
import com.torbevik.flows.feature.multi_provider.list.MultiProvidersListStep
import com.torbevik.flows.feature.multi_provider.sso_integration.MultiProvidersSsoIntegrationStep
import com.torbevik.flows.feature.my_physician.MyPhysiciansStep
import com.torbevik.flows.feature.onboarding.add_family_members.OnboardingFamilyMembersStep
import com.torbevik.flows.feature.onboarding.experience.FallbackExperienceStep
import com.torbevik.flows.feature.onboarding.experience.LungsExperienceStep
import com.torbevik.flows.feature.onboarding.experience.OnboardingExperienceStep
import com.torbevik.flows.feature.onboarding.hub.FirstTimeUseOnboardingOrientationHubStep
import com.torbevik.flows.feature.onboarding.hub.OnboardingOrientationHubStep
import com.torbevik.flows.feature.pairing.DevicePairingStep
import com.torbevik.flows.feature.pairing.DevicePairingWelcomeStep
import com.torbevik.flows.feature.pairing_wizard.PairingWizardStep
import com.torbevik.flows.feature.password.PostChangePasswordStep
import com.torbevik.flows.feature.pre_pairing_welcome.PrePairingWelcomeStep
import com.torbevik.flows.feature.profile.steps.ApproveProfilePreviewStep
import com.torbevik.flows.feature.profile.steps.PatientProfilePreviewStep
import com.torbevik.flows.feature.profile.steps.UpdatePatientStep
import com.torbevik.flows.feature.profile.steps.UpdateUserStep
import com.torbevik.flows.feature.profile.steps.UserProfilePreviewStep
import com.torbevik.flows.feature.registration.steps.BirthdayStep
import com.torbevik.flows.feature.registration.steps.ChooseCountryStep
import com.torbevik.flows.feature.registration.steps.ChooseInsurerStep
import com.torbevik.flows.feature.registration.steps.ChooseStateStep
import com.torbevik.flows.feature.registration.steps.ChooseZipCodeStep
import com.torbevik.flows.feature.registration.steps.CountryDefaultOrganizationStep
import com.torbevik.flows.feature.registration.steps.CreatePatientStep
import com.torbevik.flows.feature.registration.steps.CustomFieldsStep
import com.torbevik.flows.feature.registration.steps.DeviceSerialStep
import com.torbevik.flows.feature.registration.steps.EmailStep
import com.torbevik.flows.feature.registration.steps.GenderStep
import com.torbevik.flows.feature.registration.steps.GetFlavorOrganizationStep
import com.torbevik.flows.feature.registration.steps.GetGpsLocationStep
import com.torbevik.flows.feature.registration.steps.GetLoggedUserStep
import com.torbevik.flows.feature.registration.steps.IdentifyDeviceStep
import com.torbevik.flows.feature.registration.steps.LetsGetStartedStep
import com.torbevik.flows.feature.registration.steps.NameStep
import com.torbevik.flows.feature.registration.steps.NewPatientStep
import com.torbevik.flows.feature.registration.steps.OrganizationByDeviceSerialStep
import com.torbevik.flows.feature.registration.steps.OrganizationByIdStep
import com.torbevik.flows.feature.registration.steps.OrganizationCodeStep
import com.torbevik.flows.feature.registration.steps.PhoneNumberStep
import com.torbevik.flows.feature.registration.steps.PhysicalAddressStep
import com.torbevik.flows.feature.registration.steps.ProfessionalIdStep
import com.torbevik.flows.feature.registration.steps.ProfessionalLocationStep
import com.torbevik.flows.feature.registration.steps.RegistrationContactsByEmailStep
import com.torbevik.flows.feature.registration.steps.RegistrationEmailVerificationStep
import com.torbevik.flows.feature.registration.steps.RegistrationStep
import com.torbevik.flows.feature.registration.steps.RegistrationWebViewTosStep
import com.torbevik.flows.feature.registration.steps.RegistrationWelcomeStep
import com.torbevik.flows.feature.registration.steps.ReloadGeneralParamsStep
import com.torbevik.flows.feature.registration.steps.ScanDataMatrixStep
import com.torbevik.flows.feature.registration.steps.SelectPasswordStep
import com.torbevik.flows.feature.registration.steps.SignUpStep
import com.torbevik.flows.feature.registration.steps.UsernameStep
import com.torbevik.flows.feature.registration.steps.WelcomeExclusiveStateStep
import com.torbevik.flows.feature.smart_checkup.SmartCheckupConsentStep
import com.torbevik.flows.feature.survey.CancelledVisitSurveyStep
import com.torbevik.flows.feature.survey.CcmAsthmaPlanIntroSurveyStep
import com.torbevik.flows.feature.survey.CcmMedicalConditionSurveyStep
import com.torbevik.flows.feature.survey.CcmSurveyInsightsStep
import com.torbevik.flows.feature.survey.CcmSurveyStep
import com.torbevik.flows.feature.survey.LightTokenPostSurveyStep
import com.torbevik.flows.feature.survey.LightTokenSurveyStep
import com.torbevik.flows.feature.survey.PnSurveyStep
import com.torbevik.flows.feature.survey.PostCcmAsthmaPlanIntroSurveyStep
import com.torbevik.flows.feature.survey.PostCcmMedicalConditionSurveyStep
import com.torbevik.flows.feature.survey.PostCcmSurveyStep
import com.torbevik.flows.feature.survey.PostRetrievedSurveyStep
import com.torbevik.flows.feature.survey.PostSurveyStep
import com.torbevik.flows.feature.survey.PostVisitSurveyStep
import com.torbevik.flows.feature.survey.RetrievedSurveyStep
import com.torbevik.flows.feature.survey.symptoms.SymptomsOfflineSurveyStep
import com.torbevik.flows.feature.survey.symptoms.SymptomsSurveyStep
import com.torbevik.flows.feature.wheezes.InsightsAnalyzingStep
import com.torbevik.flows.feature.wheezes.InsightsResultsStep
import com.torbevik.flows.feature.wheezes.InsightsViewResultsStep
import com.torbevik.flows.feature.wheezes.InsightsWelcomeStep
import com.torbevik.flows.steps.AnalyzingStep
import com.torbevik.flows.steps.BiometricSaveCredentialsStep
import com.torbevik.flows.steps.CacheImageStep
import com.torbevik.flows.steps.CheckCliniciansAvailabilityForOfflineToOnlineStep
import com.torbevik.flows.steps.CheckCliniciansAvailabilityStep
import com.torbevik.flows.steps.CheckForExistingVisitStep
import com.torbevik.flows.steps.CheckIfPhoneCallRunningStep
import com.torbevik.flows.steps.CheckPostVisitFollowupStep
import com.torbevik.flows.steps.CheckTdUpgradeBeforeAcademyStep
import com.torbevik.flows.steps.ChooseProviderStep
import com.torbevik.flows.steps.GetExternalVisitNotesStep
import com.torbevik.flows.steps.HideProgressStep
import com.torbevik.flows.steps.JoinOnlineVisitAccordingToStatusStep
import com.torbevik.flows.steps.OmronPairingStep
import com.torbevik.flows.steps.OrganizationEntryByIdStep
import com.torbevik.flows.steps.OrganizationEntryByOrgCodeStep
import com.torbevik.flows.steps.RateAppStep
import com.torbevik.flows.steps.RequestFullScreenIntentPermissionsStep
import com.torbevik.flows.steps.RequestPermissionsStep
import com.torbevik.flows.steps.RequestPushNotificationPermissionsStep
import com.torbevik.flows.steps.ResetToEntryPointStep
import com.torbevik.flows.steps.ShowProgressStep
import com.torbevik.flows.steps.ShowVisitSummaryStep
import com.torbevik.flows.steps.ShowVisitWebSummaryStep
import com.torbevik.flows.steps.TytoUpdateUserNotificationsStep
import com.torbevik.flows.steps.UpdateTrainingDoneStep
import com.torbevik.flows.steps.ValidateAllPreviousStepsFinishedDataProcessingStep
import com.torbevik.flows.steps.VisitPhoneNumberCallbackStep
import com.torbevik.flows.steps.WifiValidationStep
import com.torbevik.flows.steps.attach_exams.AttachExamsAttachmentsPreviewStep
import com.torbevik.flows.steps.attach_exams.AttachExamsToVisitStep
import com.torbevik.flows.steps.billing.BillingPrePaymentStep
import com.torbevik.flows.steps.billing.BillingWebViewStep
import com.torbevik.flows.steps.billing.ChooseHealthInsuranceStep
import com.torbevik.flows.steps.choose_exams.ChooseShareExamsAttachmentsPreviewStep
import com.torbevik.flows.steps.choose_exams.ChooseShareExamsStep
import com.torbevik.flows.steps.consent.GeneralConsentStep
import com.torbevik.flows.steps.consent.HandleConsentStep
import com.torbevik.flows.steps.device.GoToTdPairingStep
import com.torbevik.flows.steps.device.SyncTdToExamStep
import com.torbevik.flows.steps.device.TytoDeviceConnectedBlockStep
import com.torbevik.flows.steps.device.VerifyConnectToTytoHomeMonitoringStep
import com.torbevik.flows.steps.device.VerifyConnectToTytoOrAddExternalOnlyStep
import com.torbevik.flows.steps.device.VerifyConnectToTytoRetryOrAddExternalOnlyStep
import com.torbevik.flows.steps.device.VerifyConnectToTytoSmartChatStep
import com.torbevik.flows.steps.device.VerifyConnectToTytoSmartCheckupStep
import com.torbevik.flows.steps.device.VerifyDeviceIsReadyToStartExamOrShowFinishExamPopupStep
import com.torbevik.flows.steps.disclaimer.FeatureDisclaimerStep
import com.torbevik.flows.steps.exam.PublishExamStep
import com.torbevik.flows.steps.exam.SetSharedExamsReadyForReviewStep
import com.torbevik.flows.steps.external_url.ExternalUrlNavigationStep
import com.torbevik.flows.steps.first.AskResumeVisitStep
import com.torbevik.flows.steps.first.AskToShowNewNoteStep
import com.torbevik.flows.steps.first.CheckNewVisitNoteStep
import com.torbevik.flows.steps.first.OmronFTUPairStep
import com.torbevik.flows.steps.first.ValidateApprovedEulaStep
import com.torbevik.flows.steps.offline.BloodPressureGuidelinesStep
import com.torbevik.flows.steps.offline.CreateExamStep
import com.torbevik.flows.steps.offline.CreateOfflineVisitStep
import com.torbevik.flows.steps.offline.DeleteExamAttachmentStep
import com.torbevik.flows.steps.offline.ListRecommendedCheckupsBySymptomsListStep
import com.torbevik.flows.steps.offline.RestoreRecommendedCheckupsListStep
import com.torbevik.flows.steps.offline.StoreRecommendedCheckupsListStep
import com.torbevik.flows.steps.online.CreateOnlineVisitStep
import com.torbevik.flows.steps.online.PostVisitSummaryStep
import com.torbevik.flows.steps.scheduled_visit.CheckScheduledVisitStep
import com.torbevik.flows.steps.service_selection.GetServicesForPatientStep
import com.torbevik.flows.steps.share.ShareWithFriendStep
import com.torbevik.flows.steps.smart_intake.ShowSmartCheckupStep
import com.torbevik.flows.steps.smart_intake.ShowSmartIntakeChatFinishedStep
import com.torbevik.flows.steps.smart_intake.ShowSmartIntakeChatStep
import com.torbevik.flows.steps.teladoc.GetTeladocInsurancePayersStep
import com.torbevik.flows.steps.teladoc.HandleTeladocDeeplinkStep
import com.torbevik.flows.steps.teladoc.InsuranceDetailsInputStep
import com.torbevik.flows.steps.teladoc.TeladocResumeVisitOrSummaryStep
import com.torbevik.flows.steps.terms.TeladocTermsStep
import com.torbevik.flows.steps.terms.TermsCategoriesStep
import com.torbevik.flows.steps.terms.TermsDetailedStep
import com.torbevik.flows.steps.terms.TermsListStep
import com.torbevik.flows.steps.unidentified_exams.AssignUnidentifiedExamToPatientStep
import com.torbevik.flows.steps.unidentified_exams.GoToHomeIfUnidentifiedExamStep
import com.torbevik.flows.steps.unidentified_exams.UnidentifiedExamsListStep
import com.torbevik.flows.steps.visitIntake.CheckVisitAllowedForMinorStep
import com.torbevik.flows.steps.visitIntake.TeladocVisitIntakeWebViewStep
import com.torbevik.flows.steps.visitIntake.VerifyTeladocInsuranceDetailsStep
import com.torbevik.flows.steps.visitIntake.VisitIntakeWebViewStep
import com.torbevik.flows.steps.wizard.FirstTimeUseHowToDoOnboardingStep
import com.torbevik.flows.steps.wizard.PrePairingWizardStep
import com.torbevik.ui.academy_new.check_device_compatibility.AcademyNewCheckDeviceCompatibilityStep
import com.torbevik.ui.academy_new.check_device_connectivity.AcademyNewCheckDeviceConnectivityStep
import com.torbevik.ui.academy_new.check_device_not_in_offline.AcademyNewCheckDeviceNotInOfflineExamStep
import com.torbevik.ui.academy_new.exams.AcademyNewExamsStep
import com.torbevik.ui.academy_new.welcome.AcademyNewWelcomeStep
import com.torbevik.ui.ethnicity.HeightAndEthnicityStep
import com.torbevik.ui.ethnicity.selection.EthnicitySelectionStep
import com.torbevik.ui.external_exam.ExternalDevicesStep
import com.torbevik.ui.llm_chat.LLMChatFeedbackStep
import com.torbevik.ui.llm_chat.LLMDisclaimerStep
import com.torbevik.ui.llm_chat.LLMFaqStep
import com.torbevik.ui.llm_chat.LLMWebViewChatStep
import com.torbevik.ui.login.InstructionsBottomSheetDialogStep
import com.torbevik.ui.login.MagicLinkBottomSheetDialogStep
import com.torbevik.ui.medm.NoMeasurementStep
import com.torbevik.ui.medm.PrepareForSpirometryStep
import com.torbevik.ui.visitIntakeWebView.TytoTeladocInstructionsStep
import com.torbevik.ui.visitIntakeWebView.VisitIntakeInfoBottomSheetDialogStep

import dagger.Subcomponent

/**
 * With no modules listed, this subcomponent adds no bindings of its own. Every dependency
 * requested by the listed types' injected members must resolve from the parent graph or from an
 * injectable constructor. It has no scope annotation, so it cannot own scoped bindings, while
 * scoped bindings inherited from the parent still resolve to the parent's instance. Dagger builds
 * an instance only through a parent component that declares this subcomponent, and each such
 * creation yields a separate instance.
 */
@Subcomponent
interface StepComponent {

    fun inject(step: AddPatientHistoryItemDetailedDataStep)
    fun inject(step: ExternalExamsStep)
    fun inject(step: GetExamAttachmentsStep)
    fun inject(step: OfflineIntegrationSummaryStep)
    fun inject(step: ExamSentConfirmationStep)
    fun inject(step: GetShareCodeStep)
    fun inject(step: ForwardExamStep)
    fun inject(step: AttachmentsStep)
    fun inject(step: OfflineExamReflectionStep)
    fun inject(step: SmartCheckupAttachmentsStep)
    fun inject(step: SmartCheckupOfflineExamReflectionStep)
    /**
     * Dagger cannot write private fields, and it rejects final ones. An injected Kotlin property
     * on any listed type therefore has to be a non-private var, and lateinit var is one form that
     * fits. Reading a lateinit property before the matching inject call has run throws
     * UninitializedPropertyAccessException, so the call must come first in the object's use.
     */
    fun inject(step: FirstTimeUseRegistrationStep)
    fun inject(step: OnBoardingBiometricSaveCredentialsStep)
    fun inject(step: UserChangeBiometricSaveCredentialsStep)
    fun inject(step: OnBoardingSelectPasswordStep)
    fun inject(step: OnBoardingUserNameStep)
    /**
     * Kotlin chooses among these overloads by the argument's declared type at compile time, not by
     * its runtime class. For example, a TrainingVisitVideoStep held in a variable of that type
     * selects this overload and gets all of its own injected members. If the declared type has no
     * overload here at all, the call does not compile.
     */
    fun inject(step: TrainingVisitVideoStep)
    fun inject(step: TrainingVisitWelcomeStep)
    /**
     * Declaration order has no effect on Dagger; the overloads simply follow the import list
     * package by package. A new type needs both its import and its own overload here. Without one,
     * a call such as inject(newStep) either fails to compile or quietly matches an overload for
     * one of its supertypes, if one exists.
     */
    fun inject(step: CreateVirtualVisitStep)
    fun inject(step: CheckIfOfflineExamIsInProgressOrTryToJoinOnlineStep)
    fun inject(step: GetActiveVisitForPatientStep)
    fun inject(step: JoinActiveVisitConfirmationStep)
    fun inject(step: JoinVisitAlertStep)
    fun inject(step: LeaveOfflineExamBeforeOnlineStep)
    /**
     * Each overload must take a distinct parameter type, because two with the same type would be
     * conflicting declarations. The signatures use simple names from the imports. A new type whose
     * simple name matches one already imported from another package therefore needs an import
     * alias or a fully qualified type in its signature.
     */
    fun inject(step: TytoChatAddMembersToChatStep)
    fun inject(step: TytoChatConversationDetailsStep)
    fun inject(step: TytoChatConversationStep)
    fun inject(step: TytoChatConversationViewMembersStep)
    fun inject(step: TytoChatCreateStep)
    fun inject(step: TytoChatFetchConversationByPushDataStep)
    fun inject(step: TytoChatInitStep)
    fun inject(step: TytoChatListStep)
    fun inject(step: TytoChatNameStep)
    fun inject(step: TytoChatSelectUsersStep)
    fun inject(step: TytoChatStep)
    fun inject(step: TytoChatThreadStep)
    fun inject(step: TytoChatUpdateConversationDescriptorStep)
    /**
     * Calling inject again on the same instance reassigns every injected member. Unscoped bindings
     * produce new objects on each call, while bindings scoped in the parent return the instance
     * the parent already holds. Repeated injection can therefore replace unscoped collaborators
     * that a step was already using.
     */
    fun inject(step: TytoClinicianDashboardRefreshStep)
    fun inject(step: PatientSearchStandaloneStep)
    fun inject(step: TytoProVisitsConsentContactDetailsStep)
    fun inject(step: TytoProVisitsConsentSendStep)
    fun inject(step: TytoProVisitsConsentSentSuccessfullyStep)
    /**
     * Injecting one of these objects touches only that object's members. Two steps injected
     * separately can end up sharing a collaborator only when the binding behind it is scoped in
     * the parent.
     */
    fun inject(step: TytoShiftHandoverCompletedStep)
    fun inject(step: TytoShiftHandoverConfirmHandoverStep)
    fun inject(step: TytoShiftHandoverHandoverStep)
    fun inject(step: TytoShiftHandoverTransferStep)
    fun inject(step: TytoVisitLabelStep)
    fun inject(step: StepStub)
    fun inject(step: DispatchDecisionStep)
    fun inject(step: FlowStep)
    /**
     * Injecting an object does not reach into objects stored in its fields. If some object holds a
     * StepDelegateImpl it created itself, that delegate gets its members only through its own call
     * to this overload. Injecting the holder is not enough, unless Dagger itself provided the
     * delegate.
     */
    fun inject(step: StepDelegateImpl)
    /**
     * These two overloads differ from the rest only in their parameter name. Dagger matches by
     * parameter type, so renaming the parameter changes nothing for injection, while changing the
     * type changes which class gets injected.
     */
    fun inject(stepController: AcademyContinueStepControllerImpl)
    fun inject(stepController: AcademyStepControllerImpl)
    /**
     * Dagger generates member-setting code for each listed type that declares injected members,
     * and this interface's generated implementation runs that code for the overload called. The
     * add_family_members and add_guest overloads below work exactly like every other entry.
     */
    fun inject(step: ShowAddPatientOptionsStep)
    fun inject(step: AddGuestConfirmationStep)
    fun inject(step: AddGuestFormStep)
    fun inject(step: AddGuestMultipleStep)
    fun inject(step: PostGuestParticipantStep)
    /**
     * The 51 overloads from here through CcmRemindersListStep cover the ccm packages. Their types
     * can share collaborators only through bindings the parent exposes. This subcomponent has no
     * module in which to declare a binding visible to just this group.
     */
    fun inject(step: CcmFetchActionPlanStep)
    fun inject(step: CcmPostActionPlanStep)
    fun inject(step: CcmViewActionPlanStep)
    fun inject(step: CcmAsthmaGuidelinesStep)
    fun inject(step: CcmBtAttachmentsStep)
    fun inject(step: CcmCheckInsightsConsentStep)
    fun inject(step: CcmStartAsNeededExamStep)
    fun inject(step: CcmStartExamWelcomeStep)
    fun inject(step: CheckBtDevicePairedStep)
    fun inject(step: CreateCcmExamStep)
    fun inject(step: ListCcmRecommendedCheckupsStep)
    fun inject(step: CcmCalendarStep)
    fun inject(step: CcmDiaryCommentStep)
    fun inject(step: CcmExportDiaryStep)
    fun inject(step: CcmPreviewExportStep)
    fun inject(step: BloodPressureTrackingStep)
    fun inject(step: ShowBrazeCampaignStep)
    fun inject(step: CcmCustomizedPlanStep)
    fun inject(step: HealthProfileChatStep)
    fun inject(step: ActionPlanSavedStep)
    fun inject(step: AsthmaPlanIntroStep)
    fun inject(step: AsthmaProgramLevelSelectionStep)
    fun inject(step: CcmOnboardingWizardStep)
    fun inject(step: ExamSavedStep)
    fun inject(step: ExploreCareCenterStep)
    fun inject(step: FetchOnboardingSettingsStep)
    fun inject(step: HypertensionOnboardingWelcomeStep)
    fun inject(step: MedicationSavedStep)
    fun inject(step: OnboardingWelcomeStep)
    fun inject(step: SetupActionPlanStep)
    fun inject(step: SetupMedicationsStep)
    fun inject(step: SuccessOnboardingStep)
    fun inject(step: CcmOnboardingHubStep)
    fun inject(step: CheckAndStartOptInStep)
    fun inject(step: OptInEnterCouponStep)
    fun inject(step: OptInGetStartedStep)
    fun inject(step: OptInHowToAddEpicPatientStep)
    fun inject(step: OptInHowToAddPatientOtherOrgStep)
    fun inject(step: OptInPatientSelectionStep)
    fun inject(step: CareCenterSettingsStep)
    fun inject(step: CcmProgramListStep)
    fun inject(step: CcmAddReminderInitialStep)
    fun inject(step: CcmFetchMedicationNamesStep)
    fun inject(step: CcmFetchSettingsStep)
    fun inject(step: CcmReminderFrequencyStep)
    fun inject(step: CcmReminderSelectProgramStep)
    fun inject(step: CcmReminderStep)
    fun inject(step: CcmReminderSummaryStep)
    fun inject(step: PostCcmReminderStep)
    fun inject(step: CcmChooseReminderTypeStep)
    fun inject(step: CcmRemindersListStep)
    fun inject(step: RecordVideoStep)
    fun inject(step: RequestCameraAndMicPermissionBlockerStep)
    fun inject(step: ReviewAndUploadVideoStep)
    fun inject(step: StartGeneralImpressionStep)
    fun inject(step: HeightAndWeightStep)
    fun inject(step: UpdateHeightAndWeightAndLinkToVisitStep)
    fun inject(step: PatientHistoryStep)
    fun inject(step: TytoExternalInstructionsStep)
    fun inject(step: KioskSettingsStep)
    fun inject(step: MessagesStep)
    /**
     * An injected member may be typed as Provider<T> or Lazy<T>. Such a member receives a handle
     * at inject time, and the underlying object is resolved only when get() is called. A failure
     * in that binding therefore surfaces at the later get() call, not during inject.
     */
    fun inject(step: MultiProviderAssociateChoosePatientStep)
    fun inject(step: MultiProviderAssociatePatientsStep)
    fun inject(step: MultiProviderConnectedStep)
    fun inject(step: MultiProviderEpicIntegrationStep)
    fun inject(step: MultiProvidersListStep)
    fun inject(step: MultiProvidersSsoIntegrationStep)
    /**
     * A Kotlin val cannot be member-injected, because it compiles to a final field. Changing an
     * injected property on one of these types from var to val makes the build fail at its
     * overload.
     */
    fun inject(step: MyPhysiciansStep)
    fun inject(step: OnboardingFamilyMembersStep)
    fun inject(step: FallbackExperienceStep)
    fun inject(step: LungsExperienceStep)
    fun inject(step: OnboardingExperienceStep)
    /**
     * A qualifier annotation on an injected member is part of the key Dagger resolves. Adding a
     * qualifier to a field in one of these types therefore requires a matching qualified binding
     * in the parent, or the build fails.
     */
    fun inject(step: FirstTimeUseOnboardingOrientationHubStep)
    fun inject(step: OnboardingOrientationHubStep)
    fun inject(step: DevicePairingStep)
    fun inject(step: DevicePairingWelcomeStep)
    fun inject(step: PairingWizardStep)
    fun inject(step: PostChangePasswordStep)
    fun inject(step: PrePairingWelcomeStep)
    fun inject(step: ApproveProfilePreviewStep)
    fun inject(step: PatientProfilePreviewStep)
    fun inject(step: UpdatePatientStep)
    fun inject(step: UpdateUserStep)
    fun inject(step: UserProfilePreviewStep)
    /**
     * The 36 overloads from BirthdayStep through WelcomeExclusiveStateStep all come from one
     * registration steps package. They are still separate methods, so each type is validated and
     * injected independently of its neighbours. Any value that exists only at runtime reaches
     * these types through injection only if the parent graph binds it.
     */
    fun inject(step: BirthdayStep)
    fun inject(step: ChooseCountryStep)
    fun inject(step: ChooseInsurerStep)
    fun inject(step: ChooseStateStep)
    fun inject(step: ChooseZipCodeStep)
    fun inject(step: CountryDefaultOrganizationStep)
    fun inject(step: CreatePatientStep)
    fun inject(step: CustomFieldsStep)
    fun inject(step: DeviceSerialStep)
    fun inject(step: EmailStep)
    fun inject(step: GenderStep)
    fun inject(step: GetFlavorOrganizationStep)
    fun inject(step: GetGpsLocationStep)
    fun inject(step: GetLoggedUserStep)
    fun inject(step: IdentifyDeviceStep)
    fun inject(step: LetsGetStartedStep)
    fun inject(step: NameStep)
    fun inject(step: NewPatientStep)
    fun inject(step: OrganizationByDeviceSerialStep)
    fun inject(step: OrganizationByIdStep)
    fun inject(step: OrganizationCodeStep)
    fun inject(step: PhoneNumberStep)
    fun inject(step: PhysicalAddressStep)
    fun inject(step: ProfessionalIdStep)
    fun inject(step: ProfessionalLocationStep)
    fun inject(step: RegistrationContactsByEmailStep)
    fun inject(step: RegistrationEmailVerificationStep)
    fun inject(step: RegistrationStep)
    fun inject(step: RegistrationWebViewTosStep)
    fun inject(step: RegistrationWelcomeStep)
    fun inject(step: ReloadGeneralParamsStep)
    fun inject(step: ScanDataMatrixStep)
    fun inject(step: SelectPasswordStep)
    fun inject(step: SignUpStep)
    fun inject(step: UsernameStep)
    fun inject(step: WelcomeExclusiveStateStep)
    fun inject(step: SmartCheckupConsentStep)
    /**
     * The 17 survey overloads, including the two from the symptoms subpackage, follow the same
     * rules. A listed type whose class declares no injected members still compiles, and its
     * overload then assigns nothing.
     */
    fun inject(step: CancelledVisitSurveyStep)
    fun inject(step: CcmAsthmaPlanIntroSurveyStep)
    fun inject(step: CcmMedicalConditionSurveyStep)
    fun inject(step: CcmSurveyInsightsStep)
    fun inject(step: CcmSurveyStep)
    fun inject(step: LightTokenPostSurveyStep)
    fun inject(step: LightTokenSurveyStep)
    fun inject(step: PnSurveyStep)
    fun inject(step: PostCcmAsthmaPlanIntroSurveyStep)
    fun inject(step: PostCcmMedicalConditionSurveyStep)
    fun inject(step: PostCcmSurveyStep)
    fun inject(step: PostRetrievedSurveyStep)
    fun inject(step: PostSurveyStep)
    fun inject(step: PostVisitSurveyStep)
    fun inject(step: RetrievedSurveyStep)
    fun inject(step: SymptomsOfflineSurveyStep)
    fun inject(step: SymptomsSurveyStep)
    /**
     * Component methods cannot declare type parameters of their own. Each overload therefore names
     * one concrete type, and every new step gets its own line rather than sharing a generic inject
     * method.
     */
    fun inject(step: InsightsAnalyzingStep)
    fun inject(step: InsightsResultsStep)
    fun inject(step: InsightsViewResultsStep)
    fun inject(step: InsightsWelcomeStep)
    /**
     * The 29 overloads from here through WifiValidationStep use types from the shared flows.steps
     * package rather than a feature subpackage. Moving one of these types to another package only
     * changes its import. The signature refers to the simple name and stays as it is.
     */
    fun inject(step: AnalyzingStep)
    fun inject(step: BiometricSaveCredentialsStep)
    fun inject(step: CacheImageStep)
    fun inject(step: CheckCliniciansAvailabilityForOfflineToOnlineStep)
    fun inject(step: CheckCliniciansAvailabilityStep)
    fun inject(step: CheckForExistingVisitStep)
    fun inject(step: CheckIfPhoneCallRunningStep)
    fun inject(step: CheckPostVisitFollowupStep)
    fun inject(step: CheckTdUpgradeBeforeAcademyStep)
    fun inject(step: ChooseProviderStep)
    fun inject(step: GetExternalVisitNotesStep)
    fun inject(step: HideProgressStep)
    fun inject(step: JoinOnlineVisitAccordingToStatusStep)
    fun inject(step: OmronPairingStep)
    /**
     * These two name their parameter after the type instead of step. Kotlin lets a caller pass the
     * argument by that name, for example inject(organizationEntryByIdStep = x). Renaming the
     * parameter would therefore break any such named-argument call, though it changes nothing for
     * Dagger.
     */
    fun inject(organizationEntryByIdStep: OrganizationEntryByIdStep)
    fun inject(organizationEntryByOrgCodeStep: OrganizationEntryByOrgCodeStep)
    fun inject(step: RateAppStep)
    fun inject(step: RequestFullScreenIntentPermissionsStep)
    fun inject(step: RequestPermissionsStep)
    fun inject(step: RequestPushNotificationPermissionsStep)
    fun inject(step: ResetToEntryPointStep)
    fun inject(step: ShowProgressStep)
    fun inject(step: ShowVisitSummaryStep)
    fun inject(step: ShowVisitWebSummaryStep)
    fun inject(step: TytoUpdateUserNotificationsStep)
    fun inject(step: UpdateTrainingDoneStep)
    fun inject(step: ValidateAllPreviousStepsFinishedDataProcessingStep)
    fun inject(step: VisitPhoneNumberCallbackStep)
    fun inject(step: WifiValidationStep)
    /**
     * Every overload returns Unit, so inject cannot be chained, and a caller that needs the
     * instance keeps its own reference. Dagger also accepts a members-injection method that
     * returns its parameter type, but none of these use that form.
     */
    fun inject(step: AttachExamsAttachmentsPreviewStep)
    fun inject(step: AttachExamsToVisitStep)
    fun inject(step: BillingPrePaymentStep)
    fun inject(step: BillingWebViewStep)
    fun inject(step: ChooseHealthInsuranceStep)
    fun inject(step: ChooseShareExamsAttachmentsPreviewStep)
    fun inject(step: ChooseShareExamsStep)
    fun inject(step: GeneralConsentStep)
    fun inject(step: HandleConsentStep)
    /**
     * If creating the value for an injected member throws, the exception propagates out of the
     * inject call. Members that would have been assigned after it are left unset, so a failing
     * binding leaves the step only partly injected.
     */
    fun inject(step: GoToTdPairingStep)
    fun inject(step: SyncTdToExamStep)
    fun inject(step: TytoDeviceConnectedBlockStep)
    fun inject(step: VerifyConnectToTytoHomeMonitoringStep)
    fun inject(step: VerifyConnectToTytoOrAddExternalOnlyStep)
    fun inject(step: VerifyConnectToTytoRetryOrAddExternalOnlyStep)
    fun inject(step: VerifyConnectToTytoSmartChatStep)
    fun inject(step: VerifyConnectToTytoSmartCheckupStep)
    fun inject(step: VerifyDeviceIsReadyToStartExamOrShowFinishExamPopupStep)
    fun inject(step: FeatureDisclaimerStep)
    /**
     * An injected member typed as a multibound Set or Map is filled only from contributions
     * visible in the parent graph. This subcomponent has no module, so it cannot contribute
     * entries that only these steps would see.
     */
    fun inject(step: PublishExamStep)
    fun inject(step: SetSharedExamsReadyForReviewStep)
    fun inject(step: ExternalUrlNavigationStep)
    fun inject(step: AskResumeVisitStep)
    fun inject(step: AskToShowNewNoteStep)
    fun inject(step: CheckNewVisitNoteStep)
    fun inject(step: OmronFTUPairStep)
    fun inject(step: ValidateApprovedEulaStep)
    fun inject(step: BloodPressureGuidelinesStep)
    /**
     * Two steps injected through different instances of this subcomponent still share whatever is
     * scoped in the parent. Unscoped collaborators differ between them, even when both come from
     * the same binding.
     */
    fun inject(step: CreateExamStep)
    fun inject(step: CreateOfflineVisitStep)
    fun inject(step: DeleteExamAttachmentStep)
    fun inject(step: ListRecommendedCheckupsBySymptomsListStep)
    fun inject(step: RestoreRecommendedCheckupsListStep)
    fun inject(step: StoreRecommendedCheckupsListStep)
    fun inject(step: CreateOnlineVisitStep)
    fun inject(step: PostVisitSummaryStep)
    fun inject(step: CheckScheduledVisitStep)
    fun inject(step: GetServicesForPatientStep)
    fun inject(step: ShareWithFriendStep)
    fun inject(step: ShowSmartCheckupStep)
    fun inject(step: ShowSmartIntakeChatFinishedStep)
    fun inject(step: ShowSmartIntakeChatStep)
    fun inject(step: GetTeladocInsurancePayersStep)
    fun inject(step: HandleTeladocDeeplinkStep)
    fun inject(step: InsuranceDetailsInputStep)
    fun inject(step: TeladocResumeVisitOrSummaryStep)
    fun inject(step: TeladocTermsStep)
    fun inject(step: TermsCategoriesStep)
    fun inject(step: TermsDetailedStep)
    fun inject(step: TermsListStep)
    fun inject(step: AssignUnidentifiedExamToPatientStep)
    fun inject(step: GoToHomeIfUnidentifiedExamStep)
    fun inject(step: UnidentifiedExamsListStep)
    /**
     * An overload whose parameter is an abstract class still compiles. It accepts any concrete
     * instance declared as that class and injects only the members of that class and its
     * superclasses.
     */
    fun inject(step: CheckVisitAllowedForMinorStep)
    fun inject(step: TeladocVisitIntakeWebViewStep)
    fun inject(step: VerifyTeladocInsuranceDetailsStep)
    fun inject(step: VisitIntakeWebViewStep)
    fun inject(step: FirstTimeUseHowToDoOnboardingStep)
    fun inject(step: PrePairingWizardStep)
    /**
     * The five overloads from here take types from the ui.academy_new packages. Living under a ui
     * package makes no difference to Dagger, which injects any class type the same way, no matter
     * who created the instance.
     */
    fun inject(step: AcademyNewCheckDeviceCompatibilityStep)
    fun inject(step: AcademyNewCheckDeviceConnectivityStep)
    fun inject(step: AcademyNewCheckDeviceNotInOfflineExamStep)
    fun inject(step: AcademyNewExamsStep)
    fun inject(step: AcademyNewWelcomeStep)
    fun inject(step: HeightAndEthnicityStep)
    fun inject(step: EthnicitySelectionStep)
    fun inject(step: ExternalDevicesStep)
    fun inject(step: LLMChatFeedbackStep)
    fun inject(step: LLMDisclaimerStep)
    fun inject(step: LLMFaqStep)
    fun inject(step: LLMWebViewChatStep)
    /**
     * The instance passed to an overload must be the one actually used afterwards. Injecting a
     * copy or a discarded object leaves the live object's lateinit members unassigned. That
     * applies to the dialog-named step types here as much as to any other entry.
     */
    fun inject(step: InstructionsBottomSheetDialogStep)
    fun inject(step: MagicLinkBottomSheetDialogStep)
    fun inject(step: NoMeasurementStep)
    fun inject(step: PrepareForSpirometryStep)
    fun inject(step: TytoTeladocInstructionsStep)
    /**
     * This is the last overload, and the interface declares no other members. Supporting a new
     * type therefore means adding its import and one more overload line; nothing else in the file
     * has to change.
     */
    fun inject(step: VisitIntakeInfoBottomSheetDialogStep)

}
