package com.torbevik.di;

import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.ccm.action_plan.CcmViewActionPlanPresenter;
import com.torbevik.ui.ccm.action_plan.CcmViewActionPlanPresenter_MembersInjector;
import com.torbevik.ui.ccm.dashboard.DashboardPresenter;
import com.torbevik.ui.ccm.dashboard.DashboardPresenter_MembersInjector;
import com.torbevik.ui.ccm.exam.CcmAsthmaGuidelinesPresenter;
import com.torbevik.ui.ccm.reminders.CcmReminderFrequencyPresenter;
import com.torbevik.ui.ccm.reminders.CcmReminderFrequencyPresenter_MembersInjector;
import com.torbevik.ui.ccm.reminders.CcmReminderPresenter;
import com.torbevik.ui.ccm.reminders.CcmReminderPresenter_MembersInjector;
import com.torbevik.ui.ccm.reminders.CcmReminderSummaryPresenter;
import com.torbevik.ui.ccm.reminders.CcmReminderSummaryPresenter_MembersInjector;
import com.torbevik.ui.ccm.reminders.add_reminder_initial.CcmAddReminderInitialPresenter;
import com.torbevik.ui.ccm.reminders.add_reminder_initial.CcmBaseAddReminderInitialPresenter_MembersInjector;
import com.torbevik.ui.ccm.reminders.add_reminder_initial.CcmReminderChooseCheckupTypePresenter;
import com.torbevik.ui.ccm.reminders.choose_reminder_type.CcmChooseReminderTypePresenter;
import com.torbevik.ui.ccm.reminders.choose_reminder_type.CcmChooseReminderTypePresenter_MembersInjector;
import com.torbevik.ui.ccm.reminders.list.CcmRemindersListPresenter;
import com.torbevik.ui.ccm.reminders.list.CcmRemindersListPresenter_MembersInjector;
import com.torbevik.ui.ccm.reminders.select_program.CcmReminderSelectProgramPresenter;
import com.torbevik.ui.ccm.reminders.select_program.CcmReminderSelectProgramPresenter_MembersInjector;
import com.torbevik.ui.ccm.start_exam.StartExamWelcomePresenter;
import com.torbevik.ui.ccm.survey.base.BaseCcmSurveyPresenter_MembersInjector;
import com.torbevik.ui.ccm.survey.ccm.CcmMessagePresenter;
import com.torbevik.ui.ccm.survey.ccm.CcmSurveyInsightsPresenter;
import com.torbevik.ui.ccm.survey.ccm.CcmSurveyPresenter;
import com.torbevik.ui.ccm.survey.light_token.LightTokenMessagePresenter;
import com.torbevik.ui.ccm.survey.light_token.LightTokenSurveyPresenter;
import com.torbevik.ui.exam.blood_pressure.BloodPressureGuidelinesPresenter;
import com.torbevik.ui.exam.blood_pressure.BloodPressureGuidelinesPresenter_MembersInjector;
import com.torbevik.ui.onboarding.hub.OnboardingOrientationHubPresenter;
import com.torbevik.ui.onboarding.hub.OnboardingOrientationHubPresenter_MembersInjector;

public final class DaggerAppComponent {
  /*
   * Injects dependencies into individual presenters by pulling providers
   * from the enclosing app component.
   */
  private static final class FragmentComponentImpl implements FragmentComponent {
    /**
     * The only state this component keeps. Every injection below reads a provider through it, so a
     * presenter receives whatever the app component's provider returns at that moment. Nothing is
     * cached here.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Sets members from base class to subclass: ApiCheckPresenter first, then
     * NavigationStepPresenter, then the hub's own fields. Dagger members injection sets supertype
     * members before subtype members, so a dependency belongs in its declaring class's block, not
     * at the end. The same instance passed in is returned after being filled.
     */
    private OnboardingOrientationHubPresenter injectOnboardingOrientationHubPresenter(OnboardingOrientationHubPresenter instance) {
      // Every presenter in this component gets its toolbar manager first, from the same provider.
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      // The analytics reporter slot is filled from the analytics manager provider.
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      OnboardingOrientationHubPresenter_MembersInjector.injectOnboardingModuleManager(instance, appComponentImpl.provideOnboardingModuleManagerProvider.get());
      OnboardingOrientationHubPresenter_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      OnboardingOrientationHubPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      OnboardingOrientationHubPresenter_MembersInjector.injectTrainingTracker(instance, appComponentImpl.provideTrainingTrackerProvider.get());
      OnboardingOrientationHubPresenter_MembersInjector.injectRingtoneHelper(instance, appComponentImpl.provideRingtoneHelperProvider.get());
      OnboardingOrientationHubPresenter_MembersInjector.injectSurveyManager(instance, appComponentImpl.provideSurveyManagerProvider.get());
      OnboardingOrientationHubPresenter_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      OnboardingOrientationHubPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      OnboardingOrientationHubPresenter_MembersInjector.injectDynamicTextManager(instance, appComponentImpl.provideDynamicTextManagerProvider.get());
      OnboardingOrientationHubPresenter_MembersInjector.injectConditionManager(instance, appComponentImpl.provideConditionManagerProvider.get());
      return instance;
    }

    /**
     * DashboardPresenter takes only the ApiCheckPresenter member before its own. Unlike the other
     * presenters here, it receives no step registry and no NavigationStepPresenter members.
     */
    private DashboardPresenter injectDashboardPresenter(DashboardPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      DashboardPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DashboardPresenter_MembersInjector.injectDynamicTextManager(instance, appComponentImpl.provideDynamicTextManagerProvider.get());
      DashboardPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      DashboardPresenter_MembersInjector.injectFeedsController(instance, appComponentImpl.provideFeedsControllerProvider.get());
      // The CCM repository slot is filled from the tasks repository provider, not from a provider
      // named for CCM. Changing that binding changes what the dashboard reads as its CCM
      // repository.
      DashboardPresenter_MembersInjector.injectCcmRepository(instance, appComponentImpl.provideTasksRepositoryProvider.get());
      DashboardPresenter_MembersInjector.injectPatientManager(instance, appComponentImpl.providePatientManagerProvider.get());
      DashboardPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      DashboardPresenter_MembersInjector.injectConditionManager(instance, appComponentImpl.provideConditionManagerProvider.get());
      DashboardPresenter_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      DashboardPresenter_MembersInjector.injectFlowManager(instance, appComponentImpl.provideFlowManagerProvider.get());
      DashboardPresenter_MembersInjector.injectCcmFlowManager(instance, appComponentImpl.provideCcmFlowManagerProvider.get());
      DashboardPresenter_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      DashboardPresenter_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      DashboardPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      // The dialog step registry comes from a separate provider from the step registry used for
      // navigation. The two are not interchangeable.
      DashboardPresenter_MembersInjector.injectDialogStepRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      DashboardPresenter_MembersInjector.injectFeedsParser(instance, appComponentImpl.provideFeedsParserProvider.get());
      DashboardPresenter_MembersInjector.injectGson(instance, appComponentImpl.provideGsonProvider.get());
      DashboardPresenter_MembersInjector.injectExamController(instance, appComponentImpl.provideExamControllerProvider.get());
      return instance;
    }

    /**
     * Survey presenters also receive a dialog registry through the BaseCcmSurveyPresenter
     * injector. The matching message presenter gets only the navigation members.
     */
    private CcmSurveyPresenter injectCcmSurveyPresenter(CcmSurveyPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      BaseCcmSurveyPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    /**
     * Message, insights, welcome and asthma guidelines presenters have no members of their own
     * here. They get only the three shared members.
     */
    private CcmMessagePresenter injectCcmMessagePresenter(CcmMessagePresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * Uses the same BaseCcmSurveyPresenter injector as CcmSurveyPresenter, so a member added to
     * that base class reaches both survey types.
     */
    private LightTokenSurveyPresenter injectLightTokenSurveyPresenter(LightTokenSurveyPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      BaseCcmSurveyPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    private LightTokenMessagePresenter injectLightTokenMessagePresenter(LightTokenMessagePresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private CcmSurveyInsightsPresenter injectCcmSurveyInsightsPresenter(CcmSurveyInsightsPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private StartExamWelcomePresenter injectStartExamWelcomePresenter(StartExamWelcomePresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private CcmAsthmaGuidelinesPresenter injectCcmAsthmaGuidelinesPresenter(CcmAsthmaGuidelinesPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * Besides the shared members, the action plan screen gets the router dispatcher. This is the
     * same provider the hub and dashboard use.
     */
    private CcmViewActionPlanPresenter injectCcmViewActionPlanPresenter(CcmViewActionPlanPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      CcmViewActionPlanPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      return instance;
    }

    private CcmChooseReminderTypePresenter injectCcmChooseReminderTypePresenter(CcmChooseReminderTypePresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      // The data store comes from the same provider the dashboard and reminders list receive.
      CcmChooseReminderTypePresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      return instance;
    }

    private CcmReminderSelectProgramPresenter injectCcmReminderSelectProgramPresenter(CcmReminderSelectProgramPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      CcmReminderSelectProgramPresenter_MembersInjector.injectPatientManager(instance, appComponentImpl.providePatientManagerProvider.get());
      CcmReminderSelectProgramPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      CcmReminderSelectProgramPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    /**
     * The dialog registry and dispatcher come through the CcmBaseAddReminderInitialPresenter
     * injector, so they are base-class members. They are set after the NavigationStepPresenter
     * members.
     */
    private CcmAddReminderInitialPresenter injectCcmAddReminderInitialPresenter(CcmAddReminderInitialPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      CcmBaseAddReminderInitialPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      CcmBaseAddReminderInitialPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      return instance;
    }

    /**
     * Shares the base add-reminder injector with CcmAddReminderInitialPresenter, so both
     * presenters receive identical dependencies. A member added to that base class reaches both.
     */
    private CcmReminderChooseCheckupTypePresenter injectCcmReminderChooseCheckupTypePresenter(CcmReminderChooseCheckupTypePresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      CcmBaseAddReminderInitialPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      CcmBaseAddReminderInitialPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      return instance;
    }

    /**
     * The reminder, summary and list presenters take the settings controller, while the frequency
     * and program-selection presenters take the settings manager. These come from separate
     * providers.
     */
    private CcmReminderPresenter injectCcmReminderPresenter(CcmReminderPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      CcmReminderPresenter_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      CcmReminderPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    /**
     * Both members after the shared three are this presenter's own. The dialog registry is set
     * before the settings manager.
     */
    private CcmReminderFrequencyPresenter injectCcmReminderFrequencyPresenter(CcmReminderFrequencyPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      CcmReminderFrequencyPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      CcmReminderFrequencyPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }

    private CcmReminderSummaryPresenter injectCcmReminderSummaryPresenter(CcmReminderSummaryPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      CcmReminderSummaryPresenter_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      CcmReminderSummaryPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    private CcmRemindersListPresenter injectCcmRemindersListPresenter(CcmRemindersListPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      CcmRemindersListPresenter_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      // The patients manager slot is filled from the same patient manager provider that the
      // dashboard and program-selection presenters use.
      CcmRemindersListPresenter_MembersInjector.injectPatientsManager(instance, appComponentImpl.providePatientManagerProvider.get());
      CcmRemindersListPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      return instance;
    }

    /**
     * The context provider here is the same provider the dashboard receives.
     */
    private BloodPressureGuidelinesPresenter injectBloodPressureGuidelinesPresenter(BloodPressureGuidelinesPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      BloodPressureGuidelinesPresenter_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      return instance;
    }
  }
}
