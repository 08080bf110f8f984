package com.torbevik.di;
import com.torbevik.domain.offline.AttachmentsStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.feature.ccm.action_plan.CcmFetchActionPlanStep;
import com.torbevik.flows.feature.ccm.action_plan.CcmFetchActionPlanStep_MembersInjector;
import com.torbevik.flows.feature.ccm.action_plan.CcmPostActionPlanStep;
import com.torbevik.flows.feature.ccm.action_plan.CcmPostActionPlanStep_MembersInjector;
import com.torbevik.flows.feature.ccm.action_plan.CcmViewActionPlanStep;
import com.torbevik.flows.feature.ccm.action_plan.CcmViewActionPlanStep_MembersInjector;
import com.torbevik.flows.feature.ccm.checkups.CcmAsthmaGuidelinesStep;
import com.torbevik.flows.feature.ccm.checkups.CcmAsthmaGuidelinesStep_MembersInjector;
import com.torbevik.flows.feature.ccm.checkups.CcmBtAttachmentsStep;
import com.torbevik.flows.feature.ccm.checkups.CcmStartAsNeededExamStep;
import com.torbevik.flows.feature.ccm.checkups.CcmStartAsNeededExamStep_MembersInjector;
import com.torbevik.flows.feature.ccm.checkups.CcmStartExamWelcomeStep;
import com.torbevik.flows.feature.ccm.checkups.CcmStartExamWelcomeStep_MembersInjector;
import com.torbevik.flows.feature.ccm.checkups.CheckBtDevicePairedStep;
import com.torbevik.flows.feature.ccm.checkups.CheckBtDevicePairedStep_MembersInjector;
import com.torbevik.flows.feature.ccm.checkups.CreateCcmExamStep;
import com.torbevik.flows.feature.ccm.checkups.ListCcmRecommendedCheckupsStep;
import com.torbevik.flows.feature.ccm.checkups.ListCcmRecommendedCheckupsStep_MembersInjector;
import com.torbevik.flows.feature.ccm.diary.CcmCalendarStep;
import com.torbevik.flows.feature.ccm.diary.CcmCalendarStep_MembersInjector;
import com.torbevik.flows.feature.ccm.onboarding.AsthmaProgramLevelSelectionStep;
import com.torbevik.flows.feature.ccm.reminders.choose_reminder_type.CcmChooseReminderTypeStep;
import com.torbevik.flows.feature.ccm.reminders.choose_reminder_type.CcmChooseReminderTypeStep_MembersInjector;
import com.torbevik.flows.feature.survey.BaseSurveyStep_MembersInjector;
import com.torbevik.flows.feature.survey.LightTokenPostSurveyStep;
import com.torbevik.flows.feature.survey.LightTokenPostSurveyStep_MembersInjector;
import com.torbevik.flows.feature.survey.LightTokenSurveyStep;
import com.torbevik.flows.feature.survey.LightTokenSurveyStep_MembersInjector;
import com.torbevik.flows.feature.survey.PostCcmAsthmaPlanIntroSurveyStep;
import com.torbevik.flows.feature.survey.PostCcmAsthmaPlanIntroSurveyStep_MembersInjector;
import com.torbevik.flows.steps.offline.CreateExamStep_MembersInjector;
import com.torbevik.ui.wizard.core.ui.WizardStep_MembersInjector;

public final class DaggerAppComponent {

  /**
   * Injects flow steps whose instances are created elsewhere. Each method fills one step's fields
   * and hands back that same object.
   */
  private static final class StepComponentImpl implements StepComponent {
    /**
     * Parent component. Every dependency below is read from its providers when the step is
     * injected, so steps share whatever scope the app component gives each binding.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * This step is not wired through BaseSurveyStep's injector, so it gets no survey manager. Its
     * only fields beyond DispatchStep are the survey repository and the dispatch-util handler.
     */
    private PostCcmAsthmaPlanIntroSurveyStep injectPostCcmAsthmaPlanIntroSurveyStep(
        PostCcmAsthmaPlanIntroSurveyStep instance) {
      // The injector calls run from superclass to subclass: DispatchStep first, then
      // DispatchNavigationStep, then the step's own class. Every method here starts with these two
      // calls, so every step must stay assignable to DispatchStep.
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      PostCcmAsthmaPlanIntroSurveyStep_MembersInjector.injectSurveyRepository(instance, appComponentImpl.provideSurveyRepositoryProvider.get());
      PostCcmAsthmaPlanIntroSurveyStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      // The object passed in is the one returned, with its fields set in place.
      return instance;
    }

    /**
     * Only the DispatchStep and DispatchNavigationStep fields are set, and there are no
     * step-specific dependencies.
     */
    private AsthmaProgramLevelSelectionStep injectAsthmaProgramLevelSelectionStep(
        AsthmaProgramLevelSelectionStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }

    /**
     * The chain runs DispatchStep, DispatchNavigationStep, BaseSurveyStep and then
     * LightTokenSurveyStep, for eight fields in all. The step must stay assignable to
     * BaseSurveyStep.
     */
    private LightTokenSurveyStep injectLightTokenSurveyStep(LightTokenSurveyStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      BaseSurveyStep_MembersInjector.injectSurveyManager(instance, appComponentImpl.provideSurveyManagerProvider.get());
      LightTokenSurveyStep_MembersInjector.injectLightTokenRepository(instance, appComponentImpl.provideLightTokenRepositoryProvider.get());
      LightTokenSurveyStep_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      return instance;
    }

    /**
     * The DispatchNavigationStep injector is skipped here. The router dispatcher goes into this
     * step's own dispatcher field, and the step registry and flow UI factory are not set.
     */
    private LightTokenPostSurveyStep injectLightTokenPostSurveyStep(
        LightTokenPostSurveyStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      LightTokenPostSurveyStep_MembersInjector.injectLightTokenRepository(instance, appComponentImpl.provideLightTokenRepositoryProvider.get());
      LightTokenPostSurveyStep_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      // Same router-dispatcher binding that navigation steps receive through
      // DispatchNavigationStep.
      LightTokenPostSurveyStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      LightTokenPostSurveyStep_MembersInjector.injectTytoBus(instance, appComponentImpl.provideTytoBusProvider.get());
      return instance;
    }

    private CcmAsthmaGuidelinesStep injectCcmAsthmaGuidelinesStep(CcmAsthmaGuidelinesStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      CcmAsthmaGuidelinesStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      CcmAsthmaGuidelinesStep_MembersInjector.injectInsightsManager(instance, appComponentImpl.provideInsightsManagerProvider.get());
      CcmAsthmaGuidelinesStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      return instance;
    }

    /**
     * CreateCcmExamStep is wired only through CreateExamStep's injector, so it must stay
     * assignable to CreateExamStep. An injected field declared only on CreateCcmExamStep would not
     * be set here.
     */
    private CreateCcmExamStep injectCreateCcmExamStep(CreateCcmExamStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      CreateExamStep_MembersInjector.injectExamManager(instance, appComponentImpl.provideExamManagerProvider.get());
      CreateExamStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      CreateExamStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      CreateExamStep_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      return instance;
    }

    /**
     * All of this step's own wiring goes through AttachmentsStep's injector, which sets sixteen
     * fields, and none comes from a CcmBtAttachmentsStep injector. The step must stay assignable
     * to AttachmentsStep.
     */
    private CcmBtAttachmentsStep injectCcmBtAttachmentsStep(CcmBtAttachmentsStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      AttachmentsStep_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      AttachmentsStep_MembersInjector.injectFlowManager(instance, appComponentImpl.provideFlowManagerProvider.get());
      AttachmentsStep_MembersInjector.injectPatientManager(instance, appComponentImpl.providePatientManagerProvider.get());
      AttachmentsStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      AttachmentsStep_MembersInjector.injectUserManager(instance, appComponentImpl.provideUserManagerProvider.get());
      AttachmentsStep_MembersInjector.injectExamManager(instance, appComponentImpl.provideExamManagerProvider.get());
      AttachmentsStep_MembersInjector.injectCheckupManager(instance, appComponentImpl.provideCheckupManagerProvider.get());
      AttachmentsStep_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      AttachmentsStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      AttachmentsStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      // The analyticsReporter field receives the analytics-manager binding. The names differ, but
      // renaming either side does not change what the other gets.
      AttachmentsStep_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      AttachmentsStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      AttachmentsStep_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      AttachmentsStep_MembersInjector.injectInsightsFactory(instance, appComponentImpl.provideInsightsFactoryProvider.get());
      AttachmentsStep_MembersInjector.injectSurveyManager(instance, appComponentImpl.provideSurveyManagerProvider.get());
      AttachmentsStep_MembersInjector.injectPatientsController(instance, appComponentImpl.providePatientControllerProvider.get());
      return instance;
    }

    /**
     * There is no DispatchNavigationStep injector here, so the step registry and flow UI factory
     * stay unset. Only the MedM manager, dialog registry, settings, flow manager, context and OCR
     * helper are added.
     */
    private CheckBtDevicePairedStep injectCheckBtDevicePairedStep(CheckBtDevicePairedStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      CheckBtDevicePairedStep_MembersInjector.injectMedMManager(instance, appComponentImpl.provideMedMManagerProvider.get());
      CheckBtDevicePairedStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      CheckBtDevicePairedStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      CheckBtDevicePairedStep_MembersInjector.injectFlowManager(instance, appComponentImpl.provideFlowManagerProvider.get());
      CheckBtDevicePairedStep_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      // The OCR helper comes from a method on the app component rather than from a provider field.
      // Each injection calls ocrHelper() and takes whatever it returns, and nothing here keeps
      // that value.
      CheckBtDevicePairedStep_MembersInjector.injectOcrHelper(instance, appComponentImpl.ocrHelper());
      return instance;
    }

    private CcmStartAsNeededExamStep injectCcmStartAsNeededExamStep(
        CcmStartAsNeededExamStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      // The ccmRepository field is filled from the tasks-repository provider. Changing that
      // binding changes which repository this step uses, and the same holds for the fetch and post
      // action-plan steps.
      CcmStartAsNeededExamStep_MembersInjector.injectCcmRepository(instance, appComponentImpl.provideTasksRepositoryProvider.get());
      CcmStartAsNeededExamStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      CcmStartAsNeededExamStep_MembersInjector.injectFlowManager(instance, appComponentImpl.provideFlowManagerProvider.get());
      CcmStartAsNeededExamStep_MembersInjector.injectCcmFlowManager(instance, appComponentImpl.provideCcmFlowManagerProvider.get());
      // This is the step's own dispatcher field, filled with the same router-dispatcher binding
      // used elsewhere.
      CcmStartAsNeededExamStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      CcmStartAsNeededExamStep_MembersInjector.injectPatientManager(instance, appComponentImpl.providePatientManagerProvider.get());
      CcmStartAsNeededExamStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      return instance;
    }

    /**
     * The chain runs DispatchStep, DispatchNavigationStep, WizardStep and then the step itself, so
     * CcmStartExamWelcomeStep must stay assignable to WizardStep.
     */
    private CcmStartExamWelcomeStep injectCcmStartExamWelcomeStep(CcmStartExamWelcomeStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      // The wizard manager, settings manager and dispatch-util handler go into WizardStep fields.
      // The Gson and academy repository fields follow on this class.
      WizardStep_MembersInjector.injectWizardManager(instance, appComponentImpl.provideWizardManagerProvider.get());
      WizardStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      WizardStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      CcmStartExamWelcomeStep_MembersInjector.injectGson(instance, appComponentImpl.provideGsonProvider.get());
      CcmStartExamWelcomeStep_MembersInjector.injectAcademyRepository(instance, appComponentImpl.provideAcademyRepositoryProvider.get());
      return instance;
    }

    /**
     * Only the DispatchStep fields and a settings manager are set.
     */
    private ListCcmRecommendedCheckupsStep injectListCcmRecommendedCheckupsStep(
        ListCcmRecommendedCheckupsStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      ListCcmRecommendedCheckupsStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }

    private CcmCalendarStep injectCcmCalendarStep(CcmCalendarStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      CcmCalendarStep_MembersInjector.injectGson(instance, appComponentImpl.provideGsonProvider.get());
      return instance;
    }

    /**
     * The fetch and post action-plan steps are wired the same way: DispatchStep fields, the
     * tasks-repository binding and the router dispatcher.
     */
    private CcmFetchActionPlanStep injectCcmFetchActionPlanStep(CcmFetchActionPlanStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      // Same tasks-repository binding as the as-needed exam step, here under the name
      // ccmRepository.
      CcmFetchActionPlanStep_MembersInjector.injectCcmRepository(instance, appComponentImpl.provideTasksRepositoryProvider.get());
      CcmFetchActionPlanStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      return instance;
    }

    /**
     * Viewing the action plan also goes through DispatchNavigationStep. Its own fields add
     * settings, context, the dialog registry and the patient manager.
     */
    private CcmViewActionPlanStep injectCcmViewActionPlanStep(CcmViewActionPlanStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      CcmViewActionPlanStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      CcmViewActionPlanStep_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      CcmViewActionPlanStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      CcmViewActionPlanStep_MembersInjector.injectPatientManager(instance, appComponentImpl.providePatientManagerProvider.get());
      return instance;
    }

    private CcmPostActionPlanStep injectCcmPostActionPlanStep(CcmPostActionPlanStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      // Also fed from the tasks-repository provider, so fetching and posting an action plan go
      // through the same binding.
      CcmPostActionPlanStep_MembersInjector.injectCcmRepository(instance, appComponentImpl.provideTasksRepositoryProvider.get());
      CcmPostActionPlanStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      return instance;
    }

    /**
     * Navigation fields come first, then the CCM flow manager and the patient-manager binding.
     */
    private CcmChooseReminderTypeStep injectCcmChooseReminderTypeStep(
        CcmChooseReminderTypeStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      CcmChooseReminderTypeStep_MembersInjector.injectCcmFlowManager(instance, appComponentImpl.provideCcmFlowManagerProvider.get());
      // The field here is named patientsManager, but it receives the same patient-manager binding
      // that the other steps inject as patientManager.
      CcmChooseReminderTypeStep_MembersInjector.injectPatientsManager(instance, appComponentImpl.providePatientManagerProvider.get());
      return instance;
    }
  }
}
