package com.torbevik.di;
import com.torbevik.domain.exam.exam_sent.ExamSentConfirmationStep;
import com.torbevik.feature.chat.steps.TytoChatAddMembersToChatStep;
import com.torbevik.feature.chat.steps.TytoChatConversationDetailsStep;
import com.torbevik.feature.chat.steps.TytoChatConversationStep;
import com.torbevik.feature.chat.steps.TytoChatConversationViewMembersStep;
import com.torbevik.feature.chat.steps.TytoChatCreateStep;
import com.torbevik.feature.chat.steps.TytoChatFetchConversationByPushDataStep;
import com.torbevik.feature.chat.steps.TytoChatInitStep;
import com.torbevik.feature.chat.steps.TytoChatListStep;
import com.torbevik.feature.chat.steps.TytoChatNameStep;
import com.torbevik.feature.chat.steps.TytoChatSelectUsersStep;
import com.torbevik.feature.chat.steps.TytoChatStep;
import com.torbevik.feature.chat.steps.TytoChatThreadStep;
import com.torbevik.feature.chat.steps.TytoChatUpdateConversationDescriptorStep;
import com.torbevik.feature.clinician_dashboard.steps.TytoClinicianDashboardRefreshStep;
import com.torbevik.feature.patient_search.steps.PatientSearchStandaloneStep;
import com.torbevik.feature.pro_visits_consent.steps.TytoProVisitsConsentContactDetailsStep;
import com.torbevik.feature.pro_visits_consent.steps.TytoProVisitsConsentSendStep;
import com.torbevik.feature.pro_visits_consent.steps.TytoProVisitsConsentSentSuccessfullyStep;
import com.torbevik.feature.shift_handover.steps.TytoShiftHandoverCompletedStep;
import com.torbevik.feature.shift_handover.steps.TytoShiftHandoverConfirmHandoverStep;
import com.torbevik.feature.shift_handover.steps.TytoShiftHandoverHandoverStep;
import com.torbevik.feature.shift_handover.steps.TytoShiftHandoverTransferStep;
import com.torbevik.feature.visit_label.steps.TytoVisitLabelStep;
import com.torbevik.flows.core.step.StepStub;
import com.torbevik.flows.core.step.base.DispatchDecisionStep;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.base.FlowStep;
import com.torbevik.flows.feature.add_family_members.ShowAddPatientOptionsStep;
import com.torbevik.flows.feature.ccm.health_profile.CcmCustomizedPlanStep;
import com.torbevik.flows.feature.ccm.health_profile.HealthProfileChatStep;
import com.torbevik.flows.feature.instructions.TytoExternalInstructionsStep;
import com.torbevik.flows.feature.multi_provider.associate_patients.MultiProviderAssociateChoosePatientStep;
import com.torbevik.flows.feature.multi_provider.associate_patients.MultiProviderAssociatePatientsStep;
import com.torbevik.flows.feature.multi_provider.connected.MultiProviderConnectedStep;
import com.torbevik.flows.feature.multi_provider.epic_integration.MultiProviderEpicIntegrationStep;
import com.torbevik.flows.feature.multi_provider.list.MultiProvidersListStep;
import com.torbevik.flows.feature.multi_provider.sso_integration.MultiProvidersSsoIntegrationStep;
import com.torbevik.flows.feature.onboarding.add_family_members.OnboardingFamilyMembersStep;
import com.torbevik.flows.feature.onboarding.experience.FallbackExperienceStep;
import com.torbevik.flows.feature.onboarding.experience.LungsExperienceStep;
import com.torbevik.flows.feature.onboarding.experience.OnboardingExperienceStep;
import com.torbevik.flows.feature.onboarding.hub.FirstTimeUseOnboardingOrientationHubStep;
import com.torbevik.flows.feature.onboarding.hub.OnboardingOrientationHubStep;
import com.torbevik.flows.feature.registration.steps.NameStep;
import com.torbevik.flows.feature.registration.steps.NewPatientStep;
import com.torbevik.flows.feature.registration.steps.PhoneNumberStep;
import com.torbevik.flows.feature.registration.steps.PhoneNumberStep_MembersInjector;
import com.torbevik.flows.feature.registration.steps.RegistrationStep_MembersInjector;
import com.torbevik.flows.feature.registration.steps.UsernameStep;
import com.torbevik.flows.steps.CheckPostVisitFollowupStep;
import com.torbevik.flows.steps.CheckTdUpgradeBeforeAcademyStep;
import com.torbevik.flows.steps.TytoUpdateUserNotificationsStep;
import com.torbevik.flows.steps.choose_exams.ChooseShareExamsStep;
import com.torbevik.flows.steps.disclaimer.FeatureDisclaimerStep;
import com.torbevik.flows.steps.external_url.ExternalUrlNavigationStep;
import com.torbevik.flows.steps.scheduled_visit.CheckScheduledVisitStep;
import com.torbevik.flows.steps.service_selection.GetServicesForPatientStep;
import com.torbevik.flows.steps.smart_intake.ShowSmartCheckupStep;
import com.torbevik.flows.steps.smart_intake.ShowSmartIntakeChatFinishedStep;
import com.torbevik.flows.steps.smart_intake.ShowSmartIntakeChatStep;
import com.torbevik.flows.steps.teladoc.GetTeladocInsurancePayersStep;
import com.torbevik.flows.steps.teladoc.HandleTeladocDeeplinkStep;
import com.torbevik.flows.steps.teladoc.InsuranceDetailsInputStep;
import com.torbevik.flows.steps.teladoc.TeladocResumeVisitOrSummaryStep;
import com.torbevik.flows.steps.terms.TeladocTermsStep;
import com.torbevik.flows.steps.unidentified_exams.AssignUnidentifiedExamToPatientStep;
import com.torbevik.flows.steps.unidentified_exams.GoToHomeIfUnidentifiedExamStep;
import com.torbevik.flows.steps.unidentified_exams.UnidentifiedExamsListStep;
import com.torbevik.flows.steps.visitIntake.CheckVisitAllowedForMinorStep;
import com.torbevik.flows.steps.visitIntake.TeladocVisitIntakeWebViewStep;
import com.torbevik.flows.steps.visitIntake.VerifyTeladocInsuranceDetailsStep;
import com.torbevik.flows.steps.visitIntake.VisitIntakeWebViewStep;
import com.torbevik.ui.llm_chat.LLMChatFeedbackStep;
import com.torbevik.ui.llm_chat.LLMDisclaimerStep;
import com.torbevik.ui.llm_chat.LLMFaqStep;
import com.torbevik.ui.llm_chat.LLMWebViewChatStep;
import com.torbevik.ui.login.InstructionsBottomSheetDialogStep;
import com.torbevik.ui.login.MagicLinkBottomSheetDialogStep;
import com.torbevik.ui.visitIntakeWebView.TytoTeladocInstructionsStep;
import com.torbevik.ui.visitIntakeWebView.VisitIntakeInfoBottomSheetDialogStep;

/**
 * Unchecked and raw-type warnings are silenced for the whole component, including the nested step
 * component below.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent {
  // Step-level component. Every dependency it hands to a step is read from the enclosing app
  // component's providers, so steps share whatever scoping those providers have.
  private static final class StepComponentImpl implements StepComponent {
    /**
     * This is the only source of bindings used here. Each inject method calls get() on these
     * providers once per dependency, every time it runs.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Injects only the two members every dispatch step takes: the flow serializer and the exam
     * repository. The same instance that was passed in is returned, filled in place rather than
     * copied.
     */
    private FlowStep injectFlowStep(FlowStep instance) {
      // The serializer is set before the exam repository. The same pair, in the same order, opens
      // every inject method in this component.
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      return instance;
    }

    /**
     * Takes the same two members as FlowStep. A stub gets none of the navigation members, so
     * anything that needs the step registry, dispatcher or UI factory cannot rely on a stub having
     * them.
     */
    private StepStub injectStepStub(StepStub instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      return instance;
    }

    /**
     * A decision step also takes the three navigation members: step registry, dispatcher and flow
     * UI factory. They are set after the two base members, so the base pair is already in place
     * when they are assigned.
     */
    private DispatchDecisionStep injectDispatchDecisionStep(DispatchDecisionStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      // The navigation members are always injected as a group of three, in this order. A new
      // navigating step type should copy all three rather than a subset.
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }

    /**
     * Registration steps take the five members above, followed by the public manager and the
     * settings manager. NewPatientStep, UsernameStep and NameStep are wired identically, so
     * changing one of them without the others makes the registration screens diverge.
     */
    private NewPatientStep injectNewPatientStep(NewPatientStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      // The registration-specific members come last, after every member shared with other step
      // types.
      RegistrationStep_MembersInjector.injectPublicManager(instance, appComponentImpl.providePublicManagerProvider.get());
      RegistrationStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }

    private UsernameStep injectUsernameStep(UsernameStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      RegistrationStep_MembersInjector.injectPublicManager(instance, appComponentImpl.providePublicManagerProvider.get());
      RegistrationStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }

    private NameStep injectNameStep(NameStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      RegistrationStep_MembersInjector.injectPublicManager(instance, appComponentImpl.providePublicManagerProvider.get());
      RegistrationStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }

    /**
     * The phone number step is the only registration step here that also takes a data store. That
     * makes eight members in total, set in the order base, navigation, registration, then the data
     * store.
     */
    private PhoneNumberStep injectPhoneNumberStep(PhoneNumberStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      RegistrationStep_MembersInjector.injectPublicManager(instance, appComponentImpl.providePublicManagerProvider.get());
      RegistrationStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      // The step's own extra member is injected after all inherited ones. Any logic in this step
      // that reads the data store must run after this method returns.
      PhoneNumberStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      return instance;
    }

    /**
     * Public entry points of StepComponent: each overload hands the step to its matching
     * member-injection routine and returns nothing. The instance is modified in place. Java
     * chooses the overload from the argument's static type at compile time. A step held in a
     * variable of a more general type will therefore not reach the routine for its concrete class.
     * Adding a step type means adding an overload here as well as the matching declaration in
     * StepComponent.
     */
    @Override
    public void inject(ChooseShareExamsStep step) {
      injectChooseShareExamsStep(step);
    }

    @Override
    public void inject(FeatureDisclaimerStep step) {
      injectFeatureDisclaimerStep(step);
    }

    @Override
    public void inject(OnboardingOrientationHubStep step) {
      injectOnboardingOrientationHubStep(step);
    }

    @Override
    public void inject(FirstTimeUseOnboardingOrientationHubStep step) {
      injectFirstTimeUseOnboardingOrientationHubStep(step);
    }

    @Override
    public void inject(OnboardingExperienceStep step) {
      injectOnboardingExperienceStep(step);
    }

    @Override
    public void inject(FallbackExperienceStep step) {
      injectFallbackExperienceStep(step);
    }

    @Override
    public void inject(LungsExperienceStep step) {
      injectLungsExperienceStep(step);
    }

    @Override
    public void inject(CheckTdUpgradeBeforeAcademyStep step) {
      injectCheckTdUpgradeBeforeAcademyStep(step);
    }

    @Override
    public void inject(ExternalUrlNavigationStep step) {
      injectExternalUrlNavigationStep(step);
    }

    @Override
    public void inject(CheckScheduledVisitStep step) {
      injectCheckScheduledVisitStep(step);
    }

    @Override
    public void inject(GetServicesForPatientStep step) {
      injectGetServicesForPatientStep(step);
    }

    @Override
    public void inject(TytoExternalInstructionsStep step) {
      injectTytoExternalInstructionsStep(step);
    }

    @Override
    public void inject(VisitIntakeInfoBottomSheetDialogStep step) {
      injectVisitIntakeInfoBottomSheetDialogStep(step);
    }

    @Override
    public void inject(MagicLinkBottomSheetDialogStep step) {
      injectMagicLinkBottomSheetDialogStep(step);
    }

    @Override
    public void inject(InstructionsBottomSheetDialogStep step) {
      injectInstructionsBottomSheetDialogStep(step);
    }

    @Override
    public void inject(TytoTeladocInstructionsStep step) {
      injectTytoTeladocInstructionsStep(step);
    }

    @Override
    public void inject(ExamSentConfirmationStep step) {
      injectExamSentConfirmationStep(step);
    }

    /**
     * The unidentified-exam steps (list, assign, go-home check) have separate overloads, so each
     * one is injected on its own. Injecting one does not prepare the others.
     */
    @Override
    public void inject(UnidentifiedExamsListStep step) {
      injectUnidentifiedExamsListStep(step);
    }

    @Override
    public void inject(AssignUnidentifiedExamToPatientStep step) {
      injectAssignUnidentifiedExamToPatientStep(step);
    }

    @Override
    public void inject(GoToHomeIfUnidentifiedExamStep step) {
      injectGoToHomeIfUnidentifiedExamStep(step);
    }

    @Override
    public void inject(OnboardingFamilyMembersStep step) {
      injectOnboardingFamilyMembersStep(step);
    }

    @Override
    public void inject(CcmCustomizedPlanStep step) {
      injectCcmCustomizedPlanStep(step);
    }

    @Override
    public void inject(HealthProfileChatStep step) {
      injectHealthProfileChatStep(step);
    }

    @Override
    public void inject(ShowAddPatientOptionsStep step) {
      injectShowAddPatientOptionsStep(step);
    }

    @Override
    public void inject(MultiProvidersListStep step) {
      injectMultiProvidersListStep(step);
    }

    @Override
    public void inject(MultiProvidersSsoIntegrationStep step) {
      injectMultiProvidersSsoIntegrationStep(step);
    }

    @Override
    public void inject(MultiProviderEpicIntegrationStep step) {
      injectMultiProviderEpicIntegrationStep(step);
    }

    /**
     * The two associate-patients steps have distinct overloads even though their names are close.
     * Callers must pass the exact step type they hold.
     */
    @Override
    public void inject(MultiProviderAssociatePatientsStep step) {
      injectMultiProviderAssociatePatientsStep(step);
    }

    @Override
    public void inject(MultiProviderAssociateChoosePatientStep step) {
      injectMultiProviderAssociateChoosePatientStep(step);
    }

    @Override
    public void inject(MultiProviderConnectedStep step) {
      injectMultiProviderConnectedStep(step);
    }

    @Override
    public void inject(VisitIntakeWebViewStep step) {
      injectVisitIntakeWebViewStep(step);
    }

    @Override
    public void inject(InsuranceDetailsInputStep step) {
      injectInsuranceDetailsInputStep(step);
    }

    @Override
    public void inject(TeladocTermsStep step) {
      injectTeladocTermsStep(step);
    }

    @Override
    public void inject(GetTeladocInsurancePayersStep step) {
      injectGetTeladocInsurancePayersStep(step);
    }

    @Override
    public void inject(TeladocVisitIntakeWebViewStep step) {
      injectTeladocVisitIntakeWebViewStep(step);
    }

    @Override
    public void inject(TeladocResumeVisitOrSummaryStep step) {
      injectTeladocResumeVisitOrSummaryStep(step);
    }

    @Override
    public void inject(HandleTeladocDeeplinkStep step) {
      injectHandleTeladocDeeplinkStep(step);
    }

    /**
     * The LLM chat steps (disclaimer, FAQ, web view chat, feedback) are each wired through their
     * own overload.
     */
    @Override
    public void inject(LLMDisclaimerStep step) {
      injectLLMDisclaimerStep(step);
    }

    @Override
    public void inject(LLMFaqStep step) {
      injectLLMFaqStep(step);
    }

    @Override
    public void inject(LLMWebViewChatStep step) {
      injectLLMWebViewChatStep(step);
    }

    @Override
    public void inject(LLMChatFeedbackStep step) {
      injectLLMChatFeedbackStep(step);
    }

    @Override
    public void inject(TytoProVisitsConsentContactDetailsStep step) {
      injectTytoProVisitsConsentContactDetailsStep(step);
    }

    @Override
    public void inject(TytoProVisitsConsentSendStep step) {
      injectTytoProVisitsConsentSendStep(step);
    }

    @Override
    public void inject(TytoProVisitsConsentSentSuccessfullyStep step) {
      injectTytoProVisitsConsentSentSuccessfullyStep(step);
    }

    @Override
    public void inject(TytoVisitLabelStep step) {
      injectTytoVisitLabelStep(step);
    }

    @Override
    public void inject(PatientSearchStandaloneStep step) {
      injectPatientSearchStandaloneStep(step);
    }

    /**
     * The shift handover steps (handover, transfer, confirm, completed) each need their own call.
     * Injecting the first step of the sequence does not inject the later ones.
     */
    @Override
    public void inject(TytoShiftHandoverHandoverStep step) {
      injectTytoShiftHandoverHandoverStep(step);
    }

    @Override
    public void inject(TytoShiftHandoverTransferStep step) {
      injectTytoShiftHandoverTransferStep(step);
    }

    @Override
    public void inject(TytoShiftHandoverConfirmHandoverStep step) {
      injectTytoShiftHandoverConfirmHandoverStep(step);
    }

    @Override
    public void inject(TytoShiftHandoverCompletedStep step) {
      injectTytoShiftHandoverCompletedStep(step);
    }

    /**
     * The chat steps, from the top-level chat step through init, are injected one type at a time.
     * A step created while handling push data still needs its own inject call before use.
     */
    @Override
    public void inject(TytoChatStep step) {
      injectTytoChatStep(step);
    }

    @Override
    public void inject(TytoChatListStep step) {
      injectTytoChatListStep(step);
    }

    @Override
    public void inject(TytoChatConversationStep step) {
      injectTytoChatConversationStep(step);
    }

    @Override
    public void inject(TytoChatCreateStep step) {
      injectTytoChatCreateStep(step);
    }

    @Override
    public void inject(TytoChatSelectUsersStep step) {
      injectTytoChatSelectUsersStep(step);
    }

    @Override
    public void inject(TytoChatNameStep step) {
      injectTytoChatNameStep(step);
    }

    @Override
    public void inject(TytoChatConversationDetailsStep step) {
      injectTytoChatConversationDetailsStep(step);
    }

    @Override
    public void inject(TytoChatConversationViewMembersStep step) {
      injectTytoChatConversationViewMembersStep(step);
    }

    @Override
    public void inject(TytoChatAddMembersToChatStep step) {
      injectTytoChatAddMembersToChatStep(step);
    }

    @Override
    public void inject(TytoChatUpdateConversationDescriptorStep step) {
      injectTytoChatUpdateConversationDescriptorStep(step);
    }

    @Override
    public void inject(TytoChatThreadStep step) {
      injectTytoChatThreadStep(step);
    }

    @Override
    public void inject(TytoChatFetchConversationByPushDataStep step) {
      injectTytoChatFetchConversationByPushDataStep(step);
    }

    @Override
    public void inject(TytoChatInitStep step) {
      injectTytoChatInitStep(step);
    }

    @Override
    public void inject(CheckPostVisitFollowupStep step) {
      injectCheckPostVisitFollowupStep(step);
    }

    @Override
    public void inject(ShowSmartIntakeChatStep step) {
      injectShowSmartIntakeChatStep(step);
    }

    @Override
    public void inject(ShowSmartIntakeChatFinishedStep step) {
      injectShowSmartIntakeChatFinishedStep(step);
    }

    @Override
    public void inject(ShowSmartCheckupStep step) {
      injectShowSmartCheckupStep(step);
    }

    @Override
    public void inject(VerifyTeladocInsuranceDetailsStep step) {
      injectVerifyTeladocInsuranceDetailsStep(step);
    }

    @Override
    public void inject(CheckVisitAllowedForMinorStep step) {
      injectCheckVisitAllowedForMinorStep(step);
    }

    @Override
    public void inject(TytoUpdateUserNotificationsStep step) {
      injectTytoUpdateUserNotificationsStep(step);
    }

    /**
     * Last overload of the step component. New step types are appended as further overloads of the
     * same shape.
     */
    @Override
    public void inject(TytoClinicianDashboardRefreshStep step) {
      injectTytoClinicianDashboardRefreshStep(step);
    }
  }
}
