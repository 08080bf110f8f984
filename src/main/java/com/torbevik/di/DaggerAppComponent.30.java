package com.torbevik.di;

import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.academy_new.welcome.AcademyNewWelcomePresenter;
import com.torbevik.ui.academy_new.welcome.AcademyNewWelcomePresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.ccm.health_profile.CcmCustomizedPlanPresenter;
import com.torbevik.ui.ccm.health_profile.CcmCustomizedPlanPresenter_MembersInjector;
import com.torbevik.ui.ccm.onboarding.AsthmaPlanIntroPresenter;
import com.torbevik.ui.ccm.onboarding.AsthmaProgramLevelSelectionPresenter;
import com.torbevik.ui.ccm.onboarding.AsthmaProgramLevelSelectionPresenter_MembersInjector;
import com.torbevik.ui.ccm.onboarding.BaseOnboardingPresenter_MembersInjector;
import com.torbevik.ui.ccm.onboarding.ExamSavedPresenter;
import com.torbevik.ui.ccm.onboarding.SuccessOnboardingPresenter;
import com.torbevik.ui.ccm.opt_out.CareCenterSettingsPresenter;
import com.torbevik.ui.ccm.opt_out.CareCenterSettingsPresenter_MembersInjector;
import com.torbevik.ui.ccm.opt_out.PatientProgramsPresenter;
import com.torbevik.ui.ccm.opt_out.PatientProgramsPresenter_MembersInjector;
import com.torbevik.ui.kiosk.KioskSettingsPresenter;
import com.torbevik.ui.kiosk.KioskSettingsPresenter_MembersInjector;
import com.torbevik.ui.online_exam.VisitPhoneNumberUpdatePresenter;
import com.torbevik.ui.wheezes.BaseInsightsPresenter_MembersInjector;
import com.torbevik.ui.wheezes.InsightsAnalyzingPresenter;
import com.torbevik.ui.wheezes.InsightsAnalyzingPresenter_MembersInjector;
import com.torbevik.ui.wheezes.InsightsResultsPresenter;
import com.torbevik.ui.wheezes.InsightsViewResultsPresenter;
import com.torbevik.ui.wheezes.InsightsWelcomePresenter;
import com.torbevik.ui.wheezes.InsightsWelcomePresenter_MembersInjector;
import com.torbevik.ui.wizard.core.ui.WizardPresenter_MembersInjector;
import com.torbevik.ui.wizard.core.ui.screen.WizardScreenPresenter_MembersInjector;
import com.torbevik.ui.wizard.core.ui.screen.dynamic.WizardDynamicScreenPresenter;
import com.torbevik.ui.wizard.core.ui.screen.wifi_ssid.WizardSelectWifiSsidScreenPresenter;
import com.torbevik.ui.wizard.core.ui.screen.wifi_ssid.WizardSelectWifiSsidScreenPresenter_MembersInjector;
import com.torbevik.ui.wizard.pairing.PairingWizardPresenter;
import com.torbevik.ui.wizard.pairing.PairingWizardPresenter_MembersInjector;
import com.torbevik.ui.wizard.pairing.screen.qr.PairingWizardQRScreenPresenter;
import com.torbevik.ui.wizard.pairing.screen.qr.PairingWizardQRScreenPresenter_MembersInjector;

public final class DaggerAppComponent {
  /**
   * Injects members into fragment-level presenters by pulling the needed providers from the
   * application component.
   */
  private static final class FragmentComponentImpl implements FragmentComponent {
    /**
     * Every presenter in this class draws its dependencies from this one application component. No
     * member is built locally.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Injects an onboarding presenter and returns the same instance it was given. Members are set
     * from the most general presenter type down: toolbar manager, then navigation-step members,
     * then onboarding members. Presenters added here follow that order.
     */
    private ExamSavedPresenter injectExamSavedPresenter(ExamSavedPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      // These three onboarding members are the same for every presenter that uses the onboarding
      // injector.
      BaseOnboardingPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      BaseOnboardingPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      BaseOnboardingPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }

    /**
     * Receives exactly the six members of injectExamSavedPresenter. Adding a member to the
     * onboarding chain means changing each onboarding method here.
     */
    private SuccessOnboardingPresenter injectSuccessOnboardingPresenter(
        SuccessOnboardingPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      BaseOnboardingPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      BaseOnboardingPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      BaseOnboardingPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }

    /**
     * Receives the same six members as the other onboarding presenters, with nothing added.
     */
    private AsthmaPlanIntroPresenter injectAsthmaPlanIntroPresenter(
        AsthmaPlanIntroPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      BaseOnboardingPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      BaseOnboardingPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      BaseOnboardingPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }

    private AsthmaProgramLevelSelectionPresenter injectAsthmaProgramLevelSelectionPresenter(
        AsthmaProgramLevelSelectionPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      BaseOnboardingPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      BaseOnboardingPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      BaseOnboardingPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      // The dispatch util handler and patient API are set after the shared onboarding members.
      // Only this onboarding presenter receives them.
      AsthmaProgramLevelSelectionPresenter_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      AsthmaProgramLevelSelectionPresenter_MembersInjector.injectPatientApi(instance, appComponentImpl.providePatientApiProvider.get());
      return instance;
    }

    private CcmCustomizedPlanPresenter injectCcmCustomizedPlanPresenter(
        CcmCustomizedPlanPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      // The data store goes through this presenter's own injector, not the onboarding one. It
      // therefore receives no dialog registry or settings manager.
      CcmCustomizedPlanPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      return instance;
    }

    private CareCenterSettingsPresenter injectCareCenterSettingsPresenter(
        CareCenterSettingsPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      // This presenter sets the data store and settings manager through its own injector. It
      // receives no dialog registry.
      CareCenterSettingsPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      CareCenterSettingsPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }

    private PatientProgramsPresenter injectPatientProgramsPresenter(
        PatientProgramsPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      PatientProgramsPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      PatientProgramsPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      // The context provider is injected into this presenter only.
      PatientProgramsPresenter_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      return instance;
    }

    private KioskSettingsPresenter injectKioskSettingsPresenter(KioskSettingsPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      // The kiosk presenter receives both the dispatch util handler and the router dispatcher.
      // They come from separate providers and are not interchangeable.
      KioskSettingsPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      KioskSettingsPresenter_MembersInjector.injectKioskRepository(instance, appComponentImpl.provideKioskRepositoryProvider.get());
      KioskSettingsPresenter_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      KioskSettingsPresenter_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      KioskSettingsPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      return instance;
    }

    private InsightsWelcomePresenter injectInsightsWelcomePresenter(InsightsWelcomePresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      // These four insights members are shared by the welcome, results and view-results
      // presenters, all in the same order.
      BaseInsightsPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      BaseInsightsPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      BaseInsightsPresenter_MembersInjector.injectBase64Wrapper(instance, appComponentImpl.provideBase64WrapperProvider.get());
      BaseInsightsPresenter_MembersInjector.injectInsightsManager(instance, appComponentImpl.provideInsightsManagerProvider.get());
      // The dialog registry is set after the shared insights members. Among the insights
      // presenters, only the welcome screen receives one.
      InsightsWelcomePresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    private InsightsAnalyzingPresenter injectInsightsAnalyzingPresenter(
        InsightsAnalyzingPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      // This presenter uses its own injector for the settings and insights managers. Unlike the
      // other insights presenters, it gets no router dispatcher or Base64 wrapper.
      InsightsAnalyzingPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      InsightsAnalyzingPresenter_MembersInjector.injectInsightsManager(instance, appComponentImpl.provideInsightsManagerProvider.get());
      return instance;
    }

    private InsightsResultsPresenter injectInsightsResultsPresenter(
        InsightsResultsPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      BaseInsightsPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      BaseInsightsPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      BaseInsightsPresenter_MembersInjector.injectBase64Wrapper(instance, appComponentImpl.provideBase64WrapperProvider.get());
      BaseInsightsPresenter_MembersInjector.injectInsightsManager(instance, appComponentImpl.provideInsightsManagerProvider.get());
      return instance;
    }

    private InsightsViewResultsPresenter injectInsightsViewResultsPresenter(
        InsightsViewResultsPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      BaseInsightsPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      BaseInsightsPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      BaseInsightsPresenter_MembersInjector.injectBase64Wrapper(instance, appComponentImpl.provideBase64WrapperProvider.get());
      BaseInsightsPresenter_MembersInjector.injectInsightsManager(instance, appComponentImpl.provideInsightsManagerProvider.get());
      return instance;
    }

    private AcademyNewWelcomePresenter injectAcademyNewWelcomePresenter(
        AcademyNewWelcomePresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      // The device manager is injected into this presenter only.
      AcademyNewWelcomePresenter_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      AcademyNewWelcomePresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      AcademyNewWelcomePresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      AcademyNewWelcomePresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    private PairingWizardPresenter injectPairingWizardPresenter(PairingWizardPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      // The wizard action factory comes from the same provider that also feeds the wizard screen
      // presenters below.
      WizardPresenter_MembersInjector.injectActionFactory(instance, appComponentImpl.provideWizardActionFactoryProvider.get());
      // The QR controller is read from the same provider that injectPairingWizardQRScreenPresenter
      // uses. Changing that provider affects both the pairing wizard and its QR screen.
      PairingWizardPresenter_MembersInjector.injectPairingWizardQrController(instance, appComponentImpl.provideDevicePairingWizardQrControllerProvider.get());
      return instance;
    }

    private WizardDynamicScreenPresenter injectWizardDynamicScreenPresenter(
        WizardDynamicScreenPresenter instance) {
      // Wizard screen presenters get no toolbar manager, step registry or analytics reporter from
      // the shared chain. They receive only the wizard-screen action factory, network analyzer and
      // flow serializer.
      WizardScreenPresenter_MembersInjector.injectActionFactory(instance, appComponentImpl.provideWizardActionFactoryProvider.get());
      WizardScreenPresenter_MembersInjector.injectNetworkAnalyzer(instance, appComponentImpl.provideNetworkAnalyzerProvider.get());
      WizardScreenPresenter_MembersInjector.injectSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      return instance;
    }

    private PairingWizardQRScreenPresenter injectPairingWizardQRScreenPresenter(
        PairingWizardQRScreenPresenter instance) {
      // These are the same three wizard-screen members as injectWizardDynamicScreenPresenter,
      // followed by the QR-specific controller and Wi-Fi manager.
      WizardScreenPresenter_MembersInjector.injectActionFactory(instance, appComponentImpl.provideWizardActionFactoryProvider.get());
      WizardScreenPresenter_MembersInjector.injectNetworkAnalyzer(instance, appComponentImpl.provideNetworkAnalyzerProvider.get());
      WizardScreenPresenter_MembersInjector.injectSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      PairingWizardQRScreenPresenter_MembersInjector.injectController(instance, appComponentImpl.provideDevicePairingWizardQrControllerProvider.get());
      // The Wi-Fi manager comes from a method on the application component rather than a provider
      // field. It is passed without a get() call, unlike every other dependency here.
      PairingWizardQRScreenPresenter_MembersInjector.injectWifiManager(instance, appComponentImpl.wifiManager());
      return instance;
    }

    private WizardSelectWifiSsidScreenPresenter injectWizardSelectWifiSsidScreenPresenter(
        WizardSelectWifiSsidScreenPresenter instance) {
      WizardScreenPresenter_MembersInjector.injectActionFactory(instance, appComponentImpl.provideWizardActionFactoryProvider.get());
      WizardScreenPresenter_MembersInjector.injectNetworkAnalyzer(instance, appComponentImpl.provideNetworkAnalyzerProvider.get());
      WizardScreenPresenter_MembersInjector.injectSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      // Like the Wi-Fi manager in the QR screen, the Wi-Fi scanner comes from a component method,
      // not a provider field.
      WizardSelectWifiSsidScreenPresenter_MembersInjector.injectWifiScanner(instance, appComponentImpl.wifiScanner());
      // This presenter gets the analytics reporter through its own injector, because it is not
      // given the navigation-step members that carry it for the other presenters.
      WizardSelectWifiSsidScreenPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      // This is the router dispatcher. It is a different dependency from the dispatch util handler
      // that other presenters receive.
      WizardSelectWifiSsidScreenPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      // The platform delegate is injected into this presenter only.
      WizardSelectWifiSsidScreenPresenter_MembersInjector.injectPlatformDelegate(instance, appComponentImpl.providePlatformDelegateProvider.get());
      return instance;
    }

    private VisitPhoneNumberUpdatePresenter injectVisitPhoneNumberUpdatePresenter(
        VisitPhoneNumberUpdatePresenter instance) {
      // Receives only the three members common to every navigation-step presenter here: toolbar
      // manager, step registry and analytics reporter.
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }
  }
}
