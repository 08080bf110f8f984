package com.torbevik.di;
import com.torbevik.domain.exam.AddPatientHistoryItemDetailedDataStep;
import com.torbevik.domain.exam.ExternalExamsStep;
import com.torbevik.domain.exam.GetExamAttachmentsStep;
import com.torbevik.domain.exam.OfflineIntegrationSummaryStep;
import com.torbevik.domain.exam.exam_sent.GetShareCodeStep;
import com.torbevik.domain.exam.forward_exam.ForwardExamStep;
import com.torbevik.domain.offline.AttachmentsStep;
import com.torbevik.domain.offline.OfflineExamReflectionStep;
import com.torbevik.domain.offline.SmartCheckupAttachmentsStep;
import com.torbevik.domain.offline.SmartCheckupOfflineExamReflectionStep;
import com.torbevik.domain.training.TrainingVisitVideoStep;
import com.torbevik.domain.training.TrainingVisitWelcomeStep;
import com.torbevik.domain.visit.CreateVirtualVisitStep;
import com.torbevik.domain.visit.join.CheckIfOfflineExamIsInProgressOrTryToJoinOnlineStep;
import com.torbevik.domain.visit.join.GetActiveVisitForPatientStep;
import com.torbevik.domain.visit.join.JoinActiveVisitConfirmationStep;
import com.torbevik.domain.visit.join.JoinVisitAlertStep;
import com.torbevik.domain.visit.join.LeaveOfflineExamBeforeOnlineStep;
import com.torbevik.flows.feature.academy.AcademyContinueStepControllerImpl;
import com.torbevik.flows.feature.academy.AcademyStepControllerImpl;
import com.torbevik.flows.feature.add_guest.AddGuestConfirmationStep;
import com.torbevik.flows.feature.add_guest.AddGuestFormStep;
import com.torbevik.flows.feature.add_guest.AddGuestMultipleStep;
import com.torbevik.flows.feature.add_guest.PostGuestParticipantStep;
import com.torbevik.flows.feature.ccm.checkups.CcmCheckInsightsConsentStep;
import com.torbevik.flows.feature.ccm.diary.CcmDiaryCommentStep;
import com.torbevik.flows.feature.ccm.diary.CcmExportDiaryStep;
import com.torbevik.flows.feature.ccm.diary.CcmPreviewExportStep;
import com.torbevik.flows.feature.ccm.firsttime.BloodPressureTrackingStep;
import com.torbevik.flows.feature.ccm.firsttime.ShowBrazeCampaignStep;
import com.torbevik.flows.feature.ccm.onboarding.CcmOnboardingWizardStep;
import com.torbevik.flows.feature.ccm.onboarding.FetchOnboardingSettingsStep;
import com.torbevik.flows.feature.ccm.onboarding.SuccessOnboardingStep;
import com.torbevik.flows.feature.ccm.opt_out.CareCenterSettingsStep;
import com.torbevik.flows.feature.ccm.opt_out.CcmProgramListStep;
import com.torbevik.flows.feature.general_impression.RecordVideoStep;
import com.torbevik.flows.feature.general_impression.RequestCameraAndMicPermissionBlockerStep;
import com.torbevik.flows.feature.general_impression.ReviewAndUploadVideoStep;
import com.torbevik.flows.feature.general_impression.StartGeneralImpressionStep;
import com.torbevik.flows.feature.height_and_weight.HeightAndWeightStep;
import com.torbevik.flows.feature.height_and_weight.UpdateHeightAndWeightAndLinkToVisitStep;
import com.torbevik.flows.feature.history.PatientHistoryStep;
import com.torbevik.flows.feature.kiosk.KioskSettingsStep;
import com.torbevik.flows.feature.message.MessagesStep;
import com.torbevik.flows.feature.my_physician.MyPhysiciansStep;
import com.torbevik.flows.feature.pairing.DevicePairingStep;
import com.torbevik.flows.feature.pairing.DevicePairingWelcomeStep;
import com.torbevik.flows.feature.pairing_wizard.PairingWizardStep;
import com.torbevik.flows.feature.registration.steps.OrganizationByDeviceSerialStep;
import com.torbevik.flows.feature.smart_checkup.SmartCheckupConsentStep;
import com.torbevik.flows.feature.survey.CancelledVisitSurveyStep;
import com.torbevik.flows.feature.survey.CcmSurveyInsightsStep;
import com.torbevik.flows.feature.survey.PnSurveyStep;
import com.torbevik.flows.feature.survey.PostSurveyStep;
import com.torbevik.flows.feature.survey.PostVisitSurveyStep;
import com.torbevik.flows.feature.survey.symptoms.SymptomsOfflineSurveyStep;
import com.torbevik.flows.feature.survey.symptoms.SymptomsSurveyStep;
import com.torbevik.flows.steps.BiometricSaveCredentialsStep;
import com.torbevik.flows.steps.CheckCliniciansAvailabilityForOfflineToOnlineStep;
import com.torbevik.flows.steps.CheckCliniciansAvailabilityStep;
import com.torbevik.flows.steps.CheckForExistingVisitStep;
import com.torbevik.flows.steps.CheckIfPhoneCallRunningStep;
import com.torbevik.flows.steps.ChooseProviderStep;
import com.torbevik.flows.steps.GetExternalVisitNotesStep;
import com.torbevik.flows.steps.JoinOnlineVisitAccordingToStatusStep;
import com.torbevik.flows.steps.OmronPairingStep;
import com.torbevik.flows.steps.OrganizationEntryByIdStep;
import com.torbevik.flows.steps.OrganizationEntryByOrgCodeStep;
import com.torbevik.flows.steps.ShowVisitSummaryStep;
import com.torbevik.flows.steps.ShowVisitWebSummaryStep;
import com.torbevik.flows.steps.UpdateTrainingDoneStep;
import com.torbevik.flows.steps.ValidateAllPreviousStepsFinishedDataProcessingStep;
import com.torbevik.flows.steps.VisitPhoneNumberCallbackStep;
import com.torbevik.flows.steps.attach_exams.AttachExamsAttachmentsPreviewStep;
import com.torbevik.flows.steps.attach_exams.AttachExamsToVisitStep;
import com.torbevik.flows.steps.billing.BillingPrePaymentStep;
import com.torbevik.flows.steps.billing.BillingWebViewStep;
import com.torbevik.flows.steps.billing.ChooseHealthInsuranceStep;
import com.torbevik.flows.steps.choose_exams.ChooseShareExamsAttachmentsPreviewStep;
import com.torbevik.flows.steps.consent.GeneralConsentStep;
import com.torbevik.flows.steps.consent.HandleConsentStep;
import com.torbevik.flows.steps.device.GoToTdPairingStep;
import com.torbevik.flows.steps.device.SyncTdToExamStep;
import com.torbevik.flows.steps.device.TytoDeviceConnectedBlockStep;
import com.torbevik.flows.steps.device.VerifyConnectToTytoHomeMonitoringStep;
import com.torbevik.flows.steps.device.VerifyConnectToTytoOrAddExternalOnlyStep;
import com.torbevik.flows.steps.device.VerifyConnectToTytoRetryOrAddExternalOnlyStep;
import com.torbevik.flows.steps.device.VerifyConnectToTytoSmartChatStep;
import com.torbevik.flows.steps.device.VerifyConnectToTytoSmartCheckupStep;
import com.torbevik.flows.steps.device.VerifyDeviceIsReadyToStartExamOrShowFinishExamPopupStep;
import com.torbevik.flows.steps.exam.PublishExamStep;
import com.torbevik.flows.steps.exam.SetSharedExamsReadyForReviewStep;
import com.torbevik.flows.steps.offline.BloodPressureGuidelinesStep;
import com.torbevik.flows.steps.offline.CreateExamStep;
import com.torbevik.flows.steps.offline.CreateOfflineVisitStep;
import com.torbevik.flows.steps.offline.DeleteExamAttachmentStep;
import com.torbevik.flows.steps.offline.ListRecommendedCheckupsBySymptomsListStep;
import com.torbevik.flows.steps.offline.RestoreRecommendedCheckupsListStep;
import com.torbevik.flows.steps.offline.StoreRecommendedCheckupsListStep;
import com.torbevik.flows.steps.online.CreateOnlineVisitStep;
import com.torbevik.flows.steps.online.PostVisitSummaryStep;
import com.torbevik.flows.steps.share.ShareWithFriendStep;
import com.torbevik.flows.steps.wizard.FirstTimeUseHowToDoOnboardingStep;
import com.torbevik.flows.steps.wizard.PrePairingWizardStep;
import com.torbevik.ui.ethnicity.HeightAndEthnicityStep;
import com.torbevik.ui.ethnicity.selection.EthnicitySelectionStep;
import com.torbevik.ui.external_exam.ExternalDevicesStep;
import com.torbevik.ui.medm.NoMeasurementStep;
import com.torbevik.ui.medm.PrepareForSpirometryStep;

/**
 * Holds the step component; its implementation is private, so steps reach it only through the
 * StepComponent interface.
 */
public final class DaggerAppComponent {
  // Forwards each step or controller inject call to the matching injection method.
  private static final class StepComponentImpl implements StepComponent {

    /**
     * Java picks the overload from the argument's declared type, not its runtime type. A step held
     * in a variable of a wider type will not reach the overload for its concrete class.
     */
    @Override
    public void inject(CcmOnboardingWizardStep step) {
      injectCcmOnboardingWizardStep(step);
    }

    @Override
    public void inject(SuccessOnboardingStep step) {
      injectSuccessOnboardingStep(step);
    }

    @Override
    public void inject(CareCenterSettingsStep step) {
      injectCareCenterSettingsStep(step);
    }

    @Override
    public void inject(CcmProgramListStep step) {
      injectCcmProgramListStep(step);
    }

    @Override
    public void inject(FetchOnboardingSettingsStep step) {
      injectFetchOnboardingSettingsStep(step);
    }

    @Override
    public void inject(CcmCheckInsightsConsentStep step) {
      injectCcmCheckInsightsConsentStep(step);
    }

    @Override
    public void inject(CcmDiaryCommentStep step) {
      injectCcmDiaryCommentStep(step);
    }

    @Override
    public void inject(CcmExportDiaryStep step) {
      injectCcmExportDiaryStep(step);
    }

    @Override
    public void inject(CcmPreviewExportStep step) {
      injectCcmPreviewExportStep(step);
    }

    @Override
    public void inject(BloodPressureTrackingStep step) {
      injectBloodPressureTrackingStep(step);
    }

    @Override
    public void inject(ShowBrazeCampaignStep step) {
      injectShowBrazeCampaignStep(step);
    }

    @Override
    public void inject(BloodPressureGuidelinesStep step) {
      injectBloodPressureGuidelinesStep(step);
    }

    @Override
    public void inject(OrganizationEntryByOrgCodeStep step) {
      injectOrganizationEntryByOrgCodeStep(step);
    }

    @Override
    public void inject(OrganizationEntryByIdStep step) {
      injectOrganizationEntryByIdStep(step);
    }

    @Override
    public void inject(BiometricSaveCredentialsStep step) {
      injectBiometricSaveCredentialsStep(step);
    }

    @Override
    public void inject(OmronPairingStep step) {
      injectOmronPairingStep(step);
    }

    @Override
    public void inject(MessagesStep step) {
      injectMessagesStep(step);
    }

    @Override
    public void inject(PairingWizardStep step) {
      injectPairingWizardStep(step);
    }

    @Override
    public void inject(PrePairingWizardStep step) {
      injectPrePairingWizardStep(step);
    }

    @Override
    public void inject(FirstTimeUseHowToDoOnboardingStep step) {
      injectFirstTimeUseHowToDoOnboardingStep(step);
    }

    @Override
    public void inject(TrainingVisitWelcomeStep step) {
      injectTrainingVisitWelcomeStep(step);
    }

    @Override
    public void inject(SmartCheckupConsentStep step) {
      injectSmartCheckupConsentStep(step);
    }

    @Override
    public void inject(TrainingVisitVideoStep step) {
      injectTrainingVisitVideoStep(step);
    }

    /**
     * Controllers go through the same component as steps; only the parameter name differs.
     */
    @Override
    public void inject(AcademyStepControllerImpl impl) {
      injectAcademyStepControllerImpl(impl);
    }

    @Override
    public void inject(AcademyContinueStepControllerImpl impl) {
      injectAcademyContinueStepControllerImpl(impl);
    }

    @Override
    public void inject(ShareWithFriendStep step) {
      injectShareWithFriendStep(step);
    }

    @Override
    public void inject(UpdateTrainingDoneStep step) {
      injectUpdateTrainingDoneStep(step);
    }

    /**
     * This overload and the one for CheckCliniciansAvailabilityForOfflineToOnlineStep are separate
     * methods, so each type gets its own injection even though the names are close.
     */
    @Override
    public void inject(CheckCliniciansAvailabilityStep step) {
      injectCheckCliniciansAvailabilityStep(step);
    }

    @Override
    public void inject(CheckForExistingVisitStep step) {
      injectCheckForExistingVisitStep(step);
    }

    @Override
    public void inject(JoinOnlineVisitAccordingToStatusStep step) {
      injectJoinOnlineVisitAccordingToStatusStep(step);
    }

    /**
     * The fully qualified name refers to the same class as the GeneralConsentStep import, so this
     * overload accepts exactly that imported type.
     */
    @Override
    public void inject(com.torbevik.flows.steps.consent.GeneralConsentStep step) {
      injectGeneralConsentStep(step);
    }

    @Override
    public void inject(HandleConsentStep step) {
      injectHandleConsentStep(step);
    }

    @Override
    public void inject(ChooseProviderStep step) {
      injectChooseProviderStep(step);
    }

    @Override
    public void inject(ChooseHealthInsuranceStep step) {
      injectChooseHealthInsuranceStep(step);
    }

    @Override
    public void inject(BillingPrePaymentStep step) {
      injectBillingPrePaymentStep(step);
    }

    @Override
    public void inject(BillingWebViewStep step) {
      injectBillingWebViewStep(step);
    }

    /**
     * The online and offline symptom surveys have separate overloads. Passing one where the other
     * is expected will not compile.
     */
    @Override
    public void inject(SymptomsSurveyStep step) {
      injectSymptomsSurveyStep(step);
    }

    @Override
    public void inject(SymptomsOfflineSurveyStep step) {
      injectSymptomsOfflineSurveyStep(step);
    }

    @Override
    public void inject(PostVisitSurveyStep step) {
      injectPostVisitSurveyStep(step);
    }

    @Override
    public void inject(CancelledVisitSurveyStep step) {
      injectCancelledVisitSurveyStep(step);
    }

    @Override
    public void inject(PnSurveyStep step) {
      injectPnSurveyStep(step);
    }

    @Override
    public void inject(PostSurveyStep step) {
      injectPostSurveyStep(step);
    }

    @Override
    public void inject(CcmSurveyInsightsStep step) {
      injectCcmSurveyInsightsStep(step);
    }

    @Override
    public void inject(TytoDeviceConnectedBlockStep step) {
      injectTytoDeviceConnectedBlockStep(step);
    }

    @Override
    public void inject(GoToTdPairingStep step) {
      injectGoToTdPairingStep(step);
    }

    @Override
    public void inject(CreateOnlineVisitStep step) {
      injectCreateOnlineVisitStep(step);
    }

    @Override
    public void inject(PostVisitSummaryStep step) {
      injectPostVisitSummaryStep(step);
    }

    @Override
    public void inject(CheckIfPhoneCallRunningStep step) {
      injectCheckIfPhoneCallRunningStep(step);
    }

    @Override
    public void inject(StartGeneralImpressionStep step) {
      injectStartGeneralImpressionStep(step);
    }

    @Override
    public void inject(RecordVideoStep step) {
      injectRecordVideoStep(step);
    }

    @Override
    public void inject(ReviewAndUploadVideoStep step) {
      injectReviewAndUploadVideoStep(step);
    }

    @Override
    public void inject(ValidateAllPreviousStepsFinishedDataProcessingStep step) {
      injectValidateAllPreviousStepsFinishedDataProcessingStep(step);
    }

    @Override
    public void inject(DevicePairingStep step) {
      injectDevicePairingStep(step);
    }

    @Override
    public void inject(DevicePairingWelcomeStep step) {
      injectDevicePairingWelcomeStep(step);
    }

    @Override
    public void inject(ShowVisitSummaryStep step) {
      injectShowVisitSummaryStep(step);
    }

    @Override
    public void inject(ShowVisitWebSummaryStep step) {
      injectShowVisitWebSummaryStep(step);
    }

    @Override
    public void inject(RequestCameraAndMicPermissionBlockerStep step) {
      injectRequestCameraAndMicPermissionBlockerStep(step);
    }

    @Override
    public void inject(GetExternalVisitNotesStep step) {
      injectGetExternalVisitNotesStep(step);
    }

    @Override
    public void inject(CheckCliniciansAvailabilityForOfflineToOnlineStep step) {
      injectCheckCliniciansAvailabilityForOfflineToOnlineStep(step);
    }

    /**
     * The five VerifyConnectToTyto variants each have their own overload. If one type ever extends
     * another, the declared type of the argument still decides which injection method runs.
     */
    @Override
    public void inject(VerifyConnectToTytoOrAddExternalOnlyStep step) {
      injectVerifyConnectToTytoOrAddExternalOnlyStep(step);
    }

    @Override
    public void inject(VerifyConnectToTytoSmartChatStep step) {
      injectVerifyConnectToTytoSmartChatStep(step);
    }

    @Override
    public void inject(VerifyConnectToTytoSmartCheckupStep step) {
      injectVerifyConnectToTytoSmartCheckupStep(step);
    }

    @Override
    public void inject(VerifyConnectToTytoHomeMonitoringStep step) {
      injectVerifyConnectToTytoHomeMonitoringStep(step);
    }

    @Override
    public void inject(VerifyConnectToTytoRetryOrAddExternalOnlyStep step) {
      injectVerifyConnectToTytoRetryOrAddExternalOnlyStep(step);
    }

    @Override
    public void inject(VerifyDeviceIsReadyToStartExamOrShowFinishExamPopupStep step) {
      injectVerifyDeviceIsReadyToStartExamOrShowFinishExamPopupStep(step);
    }

    @Override
    public void inject(ListRecommendedCheckupsBySymptomsListStep step) {
      injectListRecommendedCheckupsBySymptomsListStep(step);
    }

    @Override
    public void inject(CreateExamStep step) {
      injectCreateExamStep(step);
    }

    @Override
    public void inject(SyncTdToExamStep step) {
      injectSyncTdToExamStep(step);
    }

    @Override
    public void inject(StoreRecommendedCheckupsListStep step) {
      injectStoreRecommendedCheckupsListStep(step);
    }

    @Override
    public void inject(CheckIfOfflineExamIsInProgressOrTryToJoinOnlineStep step) {
      injectCheckIfOfflineExamIsInProgressOrTryToJoinOnlineStep(step);
    }

    @Override
    public void inject(GetActiveVisitForPatientStep step) {
      injectGetActiveVisitForPatientStep(step);
    }

    @Override
    public void inject(JoinVisitAlertStep step) {
      injectJoinVisitAlertStep(step);
    }

    @Override
    public void inject(LeaveOfflineExamBeforeOnlineStep step) {
      injectLeaveOfflineExamBeforeOnlineStep(step);
    }

    @Override
    public void inject(DeleteExamAttachmentStep step) {
      injectDeleteExamAttachmentStep(step);
    }

    /**
     * AttachmentsStep and SmartCheckupAttachmentsStep are injected separately, as are
     * OfflineExamReflectionStep and SmartCheckupOfflineExamReflectionStep further down. Changing
     * one pair member does not affect the other.
     */
    @Override
    public void inject(AttachmentsStep step) {
      injectAttachmentsStep(step);
    }

    @Override
    public void inject(PatientHistoryStep step) {
      injectPatientHistoryStep(step);
    }

    @Override
    public void inject(CreateOfflineVisitStep step) {
      injectCreateOfflineVisitStep(step);
    }

    @Override
    public void inject(SetSharedExamsReadyForReviewStep step) {
      injectSetSharedExamsReadyForReviewStep(step);
    }

    @Override
    public void inject(PublishExamStep step) {
      injectPublishExamStep(step);
    }

    @Override
    public void inject(RestoreRecommendedCheckupsListStep step) {
      injectRestoreRecommendedCheckupsListStep(step);
    }

    @Override
    public void inject(AddPatientHistoryItemDetailedDataStep step) {
      injectAddPatientHistoryItemDetailedDataStep(step);
    }

    @Override
    public void inject(GetExamAttachmentsStep step) {
      injectGetExamAttachmentsStep(step);
    }

    @Override
    public void inject(GetShareCodeStep step) {
      injectGetShareCodeStep(step);
    }

    @Override
    public void inject(OfflineIntegrationSummaryStep step) {
      injectOfflineIntegrationSummaryStep(step);
    }

    @Override
    public void inject(CreateVirtualVisitStep step) {
      injectCreateVirtualVisitStep(step);
    }

    @Override
    public void inject(ExternalExamsStep step) {
      injectExternalExamsStep(step);
    }

    @Override
    public void inject(ForwardExamStep step) {
      injectForwardExamStep(step);
    }

    @Override
    public void inject(JoinActiveVisitConfirmationStep step) {
      injectJoinActiveVisitConfirmationStep(step);
    }

    @Override
    public void inject(MyPhysiciansStep step) {
      injectMyPhysiciansStep(step);
    }

    @Override
    public void inject(KioskSettingsStep step) {
      injectKioskSettingsStep(step);
    }

    @Override
    public void inject(OfflineExamReflectionStep step) {
      injectOfflineExamReflectionStep(step);
    }

    @Override
    public void inject(SmartCheckupAttachmentsStep step) {
      injectSmartCheckupAttachmentsStep(step);
    }

    @Override
    public void inject(SmartCheckupOfflineExamReflectionStep step) {
      injectSmartCheckupOfflineExamReflectionStep(step);
    }

    @Override
    public void inject(OrganizationByDeviceSerialStep step) {
      injectOrganizationByDeviceSerialStep(step);
    }

    @Override
    public void inject(VisitPhoneNumberCallbackStep step) {
      injectVisitPhoneNumberCallbackStep(step);
    }

    /**
     * Each ui step gets its own overload, the same as the flows and domain steps. There is no
     * shared fallback for a type that lacks a dedicated inject method.
     */
    @Override
    public void inject(NoMeasurementStep step) {
      injectNoMeasurementStep(step);
    }

    @Override
    public void inject(ExternalDevicesStep step) {
      injectExternalDevicesStep(step);
    }

    @Override
    public void inject(HeightAndEthnicityStep step) {
      injectHeightAndEthnicityStep(step);
    }

    @Override
    public void inject(HeightAndWeightStep step) {
      injectHeightAndWeightStep(step);
    }

    @Override
    public void inject(EthnicitySelectionStep step) {
      injectEthnicitySelectionStep(step);
    }

    @Override
    public void inject(PrepareForSpirometryStep step) {
      injectPrepareForSpirometryStep(step);
    }

    @Override
    public void inject(AddGuestFormStep step) {
      injectAddGuestFormStep(step);
    }

    @Override
    public void inject(AddGuestConfirmationStep step) {
      injectAddGuestConfirmationStep(step);
    }

    @Override
    public void inject(PostGuestParticipantStep step) {
      injectPostGuestParticipantStep(step);
    }

    @Override
    public void inject(AddGuestMultipleStep step) {
      injectAddGuestMultipleStep(step);
    }

    /**
     * AttachExamsToVisitStep and AttachExamsAttachmentsPreviewStep are injected through separate
     * methods, even though they share a package.
     */
    @Override
    public void inject(AttachExamsToVisitStep step) {
      injectAttachExamsToVisitStep(step);
    }

    @Override
    public void inject(UpdateHeightAndWeightAndLinkToVisitStep step) {
      injectUpdateHeightAndWeightAndLinkToVisitStep(step);
    }

    @Override
    public void inject(AttachExamsAttachmentsPreviewStep step) {
      injectAttachExamsAttachmentsPreviewStep(step);
    }

    @Override
    public void inject(ChooseShareExamsAttachmentsPreviewStep step) {
      injectChooseShareExamsAttachmentsPreviewStep(step);
    }
  }
}
