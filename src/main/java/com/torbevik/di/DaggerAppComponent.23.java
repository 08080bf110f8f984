package com.torbevik.di;

import com.torbevik.di.module.AppModule_ProvideRegistrationFlowManagerFactory;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.base.DeviceStateCheckPresenter_MembersInjector;
import com.torbevik.ui.exam.ChooseProviderPresenter;
import com.torbevik.ui.exam.ChooseProviderPresenter_MembersInjector;
import com.torbevik.ui.exam.GeneralImpressionPresenter;
import com.torbevik.ui.exam.GeneralImpressionPresenter_MembersInjector;
import com.torbevik.ui.exam.VideoRecorderPresenter;
import com.torbevik.ui.exam.VideoRecorderPresenter_MembersInjector;
import com.torbevik.ui.exam.VideoReviewPresenter;
import com.torbevik.ui.exam.VideoReviewPresenter_MembersInjector;
import com.torbevik.ui.exam.survey.internal_symptoms.SymptomsSurveyPresenter;
import com.torbevik.ui.exam.survey.internal_symptoms.SymptomsSurveyPresenter_MembersInjector;
import com.torbevik.ui.external_instructions.TytoExternalInstructionsPresenter;
import com.torbevik.ui.external_instructions.TytoExternalInstructionsPresenter_MembersInjector;
import com.torbevik.ui.login.InstructionsBottomSheetDialogPresenter;
import com.torbevik.ui.login.InstructionsBottomSheetDialogPresenter_MembersInjector;
import com.torbevik.ui.login.MagicLinkBottomSheetDialogPresenter;
import com.torbevik.ui.login.MagicLinkBottomSheetDialogPresenter_MembersInjector;
import com.torbevik.ui.main.feeds.FeedPresenter;
import com.torbevik.ui.main.feeds.FeedPresenter_MembersInjector;
import com.torbevik.ui.main.feeds.FeedsContainerPresenter;
import com.torbevik.ui.main.feeds.FeedsContainerPresenter_MembersInjector;
import com.torbevik.ui.main.patient.PatientListPresenter;
import com.torbevik.ui.main.patient.PatientListPresenterBase_MembersInjector;
import com.torbevik.ui.main.patient.PatientListPresenter_MembersInjector;
import com.torbevik.ui.main.patient.PatientListSearchPresenter;
import com.torbevik.ui.main.patient.PatientListSearchPresenter_MembersInjector;
import com.torbevik.ui.visitIntakeWebView.TytoTeladocInstructionsPresenter;
import com.torbevik.ui.visitIntakeWebView.TytoTeladocInstructionsPresenter_MembersInjector;

/**
 * Top-level holder for the component implementations. Presenters are never constructed here; they
 * arrive already built, and their fields are filled in.
 */
public final class DaggerAppComponent {

  /**
   * Fragment-scoped component. Every dependency it hands out is read from the app-level
   * component's providers, so presenters injected here share whatever scoping those app-level
   * bindings carry.
   */
  private static final class FragmentComponentImpl implements FragmentComponent {
    /**
     * Sole source of dependencies for every inject method below. It must be set before any of them
     * runs, or the first provider access fails.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Fills the fields of an existing presenter and returns the same object so callers can chain.
     * Each get() runs on every call, so injecting the same instance twice overwrites its fields
     * with fresh lookups.
     */
    private MagicLinkBottomSheetDialogPresenter injectMagicLinkBottomSheetDialogPresenter(
        MagicLinkBottomSheetDialogPresenter instance) {
      // The order is fixed: base-class fields first (toolbar, then the navigation-step registry
      // and analytics), then the subclass's own fields. If a get() throws partway, the fields set
      // so far stay set and the rest remain unset.
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      MagicLinkBottomSheetDialogPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      MagicLinkBottomSheetDialogPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      MagicLinkBottomSheetDialogPresenter_MembersInjector.injectAcademyRepository(instance, appComponentImpl.provideAcademyRepositoryProvider.get());
      MagicLinkBottomSheetDialogPresenter_MembersInjector.injectSecurityRepository(instance, appComponentImpl.provideSecurityRepositoryProvider.get());
      MagicLinkBottomSheetDialogPresenter_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      return instance;
    }

    /**
     * Same base-class prefix as the other navigation-step presenters, followed by its own
     * dispatcher, settings, academy, data store and public-manager fields.
     */
    private TytoTeladocInstructionsPresenter injectTytoTeladocInstructionsPresenter(
        TytoTeladocInstructionsPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      TytoTeladocInstructionsPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      TytoTeladocInstructionsPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      TytoTeladocInstructionsPresenter_MembersInjector.injectAcademyRepository(instance, appComponentImpl.provideAcademyRepositoryProvider.get());
      TytoTeladocInstructionsPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      TytoTeladocInstructionsPresenter_MembersInjector.injectPublicManager(instance, appComponentImpl.providePublicManagerProvider.get());
      // The service-lines holder field is filled from the services-manager binding, so both names
      // resolve to one provider.
      TytoTeladocInstructionsPresenter_MembersInjector.injectTytoServiceLinesDataHolder(instance, appComponentImpl.provideTytoServicesManagerProvider.get());
      return instance;
    }

    /**
     * Same fields as the magic-link presenter, plus storage helper and Gson.
     */
    private InstructionsBottomSheetDialogPresenter injectInstructionsBottomSheetDialogPresenter(
        InstructionsBottomSheetDialogPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      InstructionsBottomSheetDialogPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      InstructionsBottomSheetDialogPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      InstructionsBottomSheetDialogPresenter_MembersInjector.injectAcademyRepository(instance, appComponentImpl.provideAcademyRepositoryProvider.get());
      InstructionsBottomSheetDialogPresenter_MembersInjector.injectSecurityRepository(instance, appComponentImpl.provideSecurityRepositoryProvider.get());
      InstructionsBottomSheetDialogPresenter_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      InstructionsBottomSheetDialogPresenter_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      InstructionsBottomSheetDialogPresenter_MembersInjector.injectGson(instance, appComponentImpl.provideGsonProvider.get());
      return instance;
    }

    /**
     * Only the three base-class fields and a dispatcher. Nothing presenter-specific beyond routing
     * is supplied.
     */
    private TytoExternalInstructionsPresenter injectTytoExternalInstructionsPresenter(
        TytoExternalInstructionsPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      TytoExternalInstructionsPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      return instance;
    }

    /**
     * Uses the device-state base chain instead of the navigation-step one. It therefore gets
     * device and settings managers and no step registry, then the shared patient-list base fields,
     * then its own.
     */
    private PatientListPresenter injectPatientListPresenter(PatientListPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      DeviceStateCheckPresenter_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      DeviceStateCheckPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      // The patient controller binding is read here for the base-class field and read again for
      // the subclass's own patient-controller field. Whether both fields hold one object depends
      // on how that binding is scoped, not on this code.
      PatientListPresenterBase_MembersInjector.injectController(instance, appComponentImpl.providePatientControllerProvider.get());
      PatientListPresenterBase_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      PatientListPresenterBase_MembersInjector.injectPairingController(instance, appComponentImpl.provideDevicePairingControllerProvider.get());
      PatientListPresenterBase_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      PatientListPresenterBase_MembersInjector.injectMainController(instance, appComponentImpl.provideMainControllerProvider.get());
      PatientListPresenterBase_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      // Calls the module method directly instead of going through a cached provider. Every
      // injection asks the module again, so any reuse of the registration flow manager is up to
      // the module.
      PatientListPresenterBase_MembersInjector.injectRegistrationFlowManager(instance, AppModule_ProvideRegistrationFlowManagerFactory.provideRegistrationFlowManager(appComponentImpl.appModule));
      PatientListPresenterBase_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      // Subclass fields start here, after every base-class field has been assigned.
      PatientListPresenter_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      PatientListPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      PatientListPresenter_MembersInjector.injectPatientController(instance, appComponentImpl.providePatientControllerProvider.get());
      return instance;
    }

    /**
     * Shares the full patient-list base sequence with PatientListPresenter, then adds
     * search-specific collaborators such as the flow manager, event bus, consent controller and
     * clinician dashboard manager.
     */
    private PatientListSearchPresenter injectPatientListSearchPresenter(
        PatientListSearchPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      DeviceStateCheckPresenter_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      DeviceStateCheckPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      PatientListPresenterBase_MembersInjector.injectController(instance, appComponentImpl.providePatientControllerProvider.get());
      PatientListPresenterBase_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      PatientListPresenterBase_MembersInjector.injectPairingController(instance, appComponentImpl.provideDevicePairingControllerProvider.get());
      PatientListPresenterBase_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      PatientListPresenterBase_MembersInjector.injectMainController(instance, appComponentImpl.provideMainControllerProvider.get());
      PatientListPresenterBase_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      // Same direct module call as for the list presenter, so the two presenters get separate
      // calls to provideRegistrationFlowManager.
      PatientListPresenterBase_MembersInjector.injectRegistrationFlowManager(instance, AppModule_ProvideRegistrationFlowManagerFactory.provideRegistrationFlowManager(appComponentImpl.appModule));
      PatientListPresenterBase_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      PatientListSearchPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      PatientListSearchPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      PatientListSearchPresenter_MembersInjector.injectFlowManager(instance, appComponentImpl.provideFlowManagerProvider.get());
      PatientListSearchPresenter_MembersInjector.injectTytoBus(instance, appComponentImpl.provideTytoBusProvider.get());
      // As in the list presenter, the patient controller is fetched a second time for the subclass
      // field. The base-class controller field was filled by its own separate get().
      PatientListSearchPresenter_MembersInjector.injectPatientController(instance, appComponentImpl.providePatientControllerProvider.get());
      PatientListSearchPresenter_MembersInjector.injectProVisitConsentController(instance, appComponentImpl.provideProVisitConsentControllerProvider.get());
      PatientListSearchPresenter_MembersInjector.injectClinicianDashboardManager(instance, appComponentImpl.provideClinicianDashboardManagerProvider.get());
      return instance;
    }

    /**
     * Only the toolbar base field is injected. This presenter has no step-registry or device-state
     * base fields, so analytics and dispatcher arrive through its own injector.
     */
    private FeedPresenter injectFeedPresenter(FeedPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      FeedPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      FeedPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      FeedPresenter_MembersInjector.injectFeedsController(instance, appComponentImpl.provideFeedsControllerProvider.get());
      FeedPresenter_MembersInjector.injectAnalyticsSessionController(instance, appComponentImpl.provideAnalyticsSessionControllerProvider.get());
      FeedPresenter_MembersInjector.injectPatientsController(instance, appComponentImpl.providePatientControllerProvider.get());
      FeedPresenter_MembersInjector.injectDynamicTextManager(instance, appComponentImpl.provideDynamicTextManagerProvider.get());
      FeedPresenter_MembersInjector.injectJsonParser(instance, appComponentImpl.provideJsonParserProvider.get());
      FeedPresenter_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      FeedPresenter_MembersInjector.injectOnboardingModuleManager(instance, appComponentImpl.provideOnboardingModuleManagerProvider.get());
      FeedPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      FeedPresenter_MembersInjector.injectMessageManager(instance, appComponentImpl.provideMessageManagerProvider.get());
      FeedPresenter_MembersInjector.injectExamController(instance, appComponentImpl.provideExamControllerProvider.get());
      // The CCM repository field is filled from the tasks-repository binding.
      FeedPresenter_MembersInjector.injectCcmRepository(instance, appComponentImpl.provideTasksRepositoryProvider.get());
      FeedPresenter_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      FeedPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      return instance;
    }

    /**
     * Device-state base chain, then a long list of its own fields. The settings manager is set
     * only through the base injector, while the settings controller is a separate field.
     */
    private FeedsContainerPresenter injectFeedsContainerPresenter(FeedsContainerPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      DeviceStateCheckPresenter_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      DeviceStateCheckPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      FeedsContainerPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      FeedsContainerPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      FeedsContainerPresenter_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      FeedsContainerPresenter_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      FeedsContainerPresenter_MembersInjector.injectPairingController(instance, appComponentImpl.provideDevicePairingControllerProvider.get());
      FeedsContainerPresenter_MembersInjector.injectMessageManager(instance, appComponentImpl.provideMessageManagerProvider.get());
      FeedsContainerPresenter_MembersInjector.injectMainController(instance, appComponentImpl.provideMainControllerProvider.get());
      FeedsContainerPresenter_MembersInjector.injectFeedsController(instance, appComponentImpl.provideFeedsControllerProvider.get());
      FeedsContainerPresenter_MembersInjector.injectPatientsController(instance, appComponentImpl.providePatientControllerProvider.get());
      FeedsContainerPresenter_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      FeedsContainerPresenter_MembersInjector.injectBadgeManager(instance, appComponentImpl.provideBadgeManagerProvider.get());
      FeedsContainerPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      FeedsContainerPresenter_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      FeedsContainerPresenter_MembersInjector.injectUserManager(instance, appComponentImpl.provideUserManagerProvider.get());
      return instance;
    }

    /**
     * Navigation-step base chain plus a single settings-controller field.
     */
    private ChooseProviderPresenter injectChooseProviderPresenter(ChooseProviderPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      ChooseProviderPresenter_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      return instance;
    }

    /**
     * Navigation-step base chain plus the shared state holder.
     */
    private GeneralImpressionPresenter injectGeneralImpressionPresenter(
        GeneralImpressionPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      GeneralImpressionPresenter_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      return instance;
    }

    /**
     * Navigation-step base chain plus dispatcher, context provider, settings manager and state
     * holder.
     */
    private VideoRecorderPresenter injectVideoRecorderPresenter(VideoRecorderPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      VideoRecorderPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      VideoRecorderPresenter_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      VideoRecorderPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      VideoRecorderPresenter_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      return instance;
    }

    /**
     * Navigation-step base chain plus dispatcher only.
     */
    private VideoReviewPresenter injectVideoReviewPresenter(VideoReviewPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      VideoReviewPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      return instance;
    }

    /**
     * Navigation-step base chain plus settings manager only.
     */
    private SymptomsSurveyPresenter injectSymptomsSurveyPresenter(SymptomsSurveyPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      SymptomsSurveyPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }
  }

}
