package com.torbevik.di;

import com.torbevik.feature.chat.steps.TytoChatConversationStep;
import com.torbevik.feature.chat.steps.TytoChatConversationStep_MembersInjector;
import com.torbevik.feature.chat.steps.TytoChatCreateStep;
import com.torbevik.feature.chat.steps.TytoChatCreateStep_MembersInjector;
import com.torbevik.feature.chat.steps.TytoChatListStep;
import com.torbevik.feature.chat.steps.TytoChatListStep_MembersInjector;
import com.torbevik.feature.chat.steps.TytoChatNameStep;
import com.torbevik.feature.chat.steps.TytoChatSelectUsersStep;
import com.torbevik.feature.chat.steps.TytoChatStep;
import com.torbevik.feature.chat.steps.TytoChatStep_MembersInjector;
import com.torbevik.feature.patient_search.steps.PatientSearchStandaloneStep;
import com.torbevik.feature.pro_visits_consent.steps.TytoProVisitsConsentContactDetailsStep;
import com.torbevik.feature.pro_visits_consent.steps.TytoProVisitsConsentContactDetailsStep_MembersInjector;
import com.torbevik.feature.pro_visits_consent.steps.TytoProVisitsConsentSendStep;
import com.torbevik.feature.pro_visits_consent.steps.TytoProVisitsConsentSendStep_MembersInjector;
import com.torbevik.feature.pro_visits_consent.steps.TytoProVisitsConsentSentSuccessfullyStep;
import com.torbevik.feature.shift_handover.steps.TytoShiftHandoverCompletedStep;
import com.torbevik.feature.shift_handover.steps.TytoShiftHandoverConfirmHandoverStep;
import com.torbevik.feature.shift_handover.steps.TytoShiftHandoverConfirmHandoverStep_MembersInjector;
import com.torbevik.feature.shift_handover.steps.TytoShiftHandoverHandoverStep;
import com.torbevik.feature.shift_handover.steps.TytoShiftHandoverHandoverStep_MembersInjector;
import com.torbevik.feature.shift_handover.steps.TytoShiftHandoverTransferStep;
import com.torbevik.feature.shift_handover.steps.TytoShiftHandoverTransferStep_MembersInjector;
import com.torbevik.feature.visit_label.steps.TytoVisitLabelStep;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.feature.registration.steps.RegistrationStep_MembersInjector;
import com.torbevik.ui.llm_chat.LLMChatFeedbackStep;
import com.torbevik.ui.llm_chat.LLMChatFeedbackStep_MembersInjector;
import com.torbevik.ui.llm_chat.LLMFaqStep;
import com.torbevik.ui.llm_chat.LLMFaqStep_MembersInjector;
import com.torbevik.ui.llm_chat.LLMWebViewChatStep;
import com.torbevik.ui.llm_chat.LLMWebViewChatStep_MembersInjector;

/**
 * Entry point of the application's dependency graph. Only its step component is shown, and each of
 * its methods fills the fields of one step type.
 */
public final class DaggerAppComponent {

  /*
   * Step-injection methods, which fill in the dependencies of each step type from the
   * application component.
   */
  private static final class StepComponentImpl implements StepComponent {
    /**
     * Every dependency a step receives comes from a provider on this application component. The
     * step component owns no providers of its own, so a step sees exactly the objects the
     * application component hands out.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Fields are set in a fixed order: the DispatchStep fields first, then the
     * DispatchNavigationStep fields, then the step's own. Each step method follows this pattern.
     * If a provider's get() throws partway through, the earlier fields stay set and the exception
     * leaves the method, so the step is left partly filled.
     */
    private LLMFaqStep injectLLMFaqStep(LLMFaqStep instance) {
      // get() is called at injection time, once per field. Whether two steps receive the same
      // serializer or separate ones depends on how the provider is scoped, not on this method.
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      // This is the step's own field, set after all the inherited ones.
      LLMFaqStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      return instance;
    }

    private LLMWebViewChatStep injectLLMWebViewChatStep(LLMWebViewChatStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      LLMWebViewChatStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      return instance;
    }

    /**
     * This is the same chain as the other LLM steps, plus the survey manager.
     */
    private LLMChatFeedbackStep injectLLMChatFeedbackStep(LLMChatFeedbackStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      LLMChatFeedbackStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      // The survey manager is the one field this step has beyond the other LLM steps.
      LLMChatFeedbackStep_MembersInjector.injectSurveyManager(instance, appComponentImpl.provideSurveyManagerProvider.get());
      return instance;
    }

    /**
     * This chain has an extra middle layer. The RegistrationStep fields are set between the
     * navigation fields and the step's own fields.
     */
    private TytoProVisitsConsentContactDetailsStep injectTytoProVisitsConsentContactDetailsStep(
        TytoProVisitsConsentContactDetailsStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      // The public manager and settings manager are filled through RegistrationStep's injector,
      // after the navigation fields and before the dialog registry and data store.
      RegistrationStep_MembersInjector.injectPublicManager(instance, appComponentImpl.providePublicManagerProvider.get());
      RegistrationStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      // The dialog step registry is a separate provider from the step registry injected above. The
      // two are not interchangeable.
      TytoProVisitsConsentContactDetailsStep_MembersInjector.injectDialogStepRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      TytoProVisitsConsentContactDetailsStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      return instance;
    }

    /**
     * Only the DispatchStep fields are set here. The step registry, dispatcher and flow UI factory
     * are not assigned to this step by this method. Any new field this step needs must get its own
     * line.
     */
    private TytoProVisitsConsentSendStep injectTytoProVisitsConsentSendStep(
        TytoProVisitsConsentSendStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      TytoProVisitsConsentSendStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      TytoProVisitsConsentSendStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      TytoProVisitsConsentSendStep_MembersInjector.injectPatientRepository(instance, appComponentImpl.providePatientRepositoryProvider.get());
      TytoProVisitsConsentSendStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      // The analytics reporter field is filled from the analytics manager provider. TytoChatStep's
      // analytics reporter uses the same provider.
      TytoProVisitsConsentSendStep_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      TytoProVisitsConsentSendStep_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      return instance;
    }

    /**
     * Only the inherited DispatchStep and DispatchNavigationStep fields are set. If this step
     * gains an injected field of its own, it needs a matching line here; otherwise the field stays
     * unset. The same holds for the visit label, patient search, handover completed, select users
     * and chat name steps.
     */
    private TytoProVisitsConsentSentSuccessfullyStep injectTytoProVisitsConsentSentSuccessfullyStep(
        TytoProVisitsConsentSentSuccessfullyStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }

    private TytoVisitLabelStep injectTytoVisitLabelStep(TytoVisitLabelStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }

    private PatientSearchStandaloneStep injectPatientSearchStandaloneStep(
        PatientSearchStandaloneStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }

    /**
     * This is the inherited chain plus the settings manager, which comes from the same provider
     * used by the consent and confirm-handover steps.
     */
    private TytoShiftHandoverHandoverStep injectTytoShiftHandoverHandoverStep(
        TytoShiftHandoverHandoverStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      TytoShiftHandoverHandoverStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }

    /**
     * The clinician repository and dispatch util handler are set after the navigation fields. The
     * confirm-handover step uses the same two providers.
     */
    private TytoShiftHandoverTransferStep injectTytoShiftHandoverTransferStep(
        TytoShiftHandoverTransferStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      TytoShiftHandoverTransferStep_MembersInjector.injectClinicianRepository(instance, appComponentImpl.provideClinicianRepositoryProvider.get());
      TytoShiftHandoverTransferStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      return instance;
    }

    /**
     * This step has the most own fields of the handover steps. Its dialog registry field is filled
     * from the dialog step registry provider, the same one the contact details step and chat list
     * step use.
     */
    private TytoShiftHandoverConfirmHandoverStep injectTytoShiftHandoverConfirmHandoverStep(
        TytoShiftHandoverConfirmHandoverStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      TytoShiftHandoverConfirmHandoverStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      TytoShiftHandoverConfirmHandoverStep_MembersInjector.injectClinicianRepository(instance, appComponentImpl.provideClinicianRepositoryProvider.get());
      // The field name differs from the contact details step's, but the value comes from the same
      // dialog step registry provider.
      TytoShiftHandoverConfirmHandoverStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      TytoShiftHandoverConfirmHandoverStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      TytoShiftHandoverConfirmHandoverStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }

    private TytoShiftHandoverCompletedStep injectTytoShiftHandoverCompletedStep(
        TytoShiftHandoverCompletedStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }

    /**
     * The chat controller provider is shared with the conversation and create steps. Any scoping
     * of that provider decides whether these steps see one controller or separate ones.
     */
    private TytoChatStep injectTytoChatStep(TytoChatStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      TytoChatStep_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      TytoChatStep_MembersInjector.injectChatController(instance, appComponentImpl.provideChatControllerProvider.get());
      return instance;
    }

    private TytoChatListStep injectTytoChatListStep(TytoChatListStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      // This is the chat list step's only own field: the dialog step registry, which is separate
      // from the step registry set above.
      TytoChatListStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    private TytoChatConversationStep injectTytoChatConversationStep(TytoChatConversationStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      TytoChatConversationStep_MembersInjector.injectChatController(instance, appComponentImpl.provideChatControllerProvider.get());
      return instance;
    }

    /**
     * As with the consent send step, only the DispatchStep fields are set before the step's own
     * fields. No step registry, dispatcher or flow UI factory is assigned here.
     */
    private TytoChatCreateStep injectTytoChatCreateStep(TytoChatCreateStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      // The chat repository is injected only into this step among the chat steps. The other chat
      // steps get the chat controller instead.
      TytoChatCreateStep_MembersInjector.injectChatRepository(instance, appComponentImpl.provideChatRepositoryProvider.get());
      TytoChatCreateStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      TytoChatCreateStep_MembersInjector.injectChatController(instance, appComponentImpl.provideChatControllerProvider.get());
      return instance;
    }

    private TytoChatSelectUsersStep injectTytoChatSelectUsersStep(TytoChatSelectUsersStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }

    /**
     * Each method returns the same instance it received. It fills fields in place and never
     * creates or replaces the step object.
     */
    private TytoChatNameStep injectTytoChatNameStep(TytoChatNameStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }
  }
}
