/*
 * Fills a FeedPresenter's dependency fields from sixteen providers. create builds the injector
 * around the providers. injectMembers calls get() on each in turn and writes the result into the
 * presenter. The toolbar manager goes first, through ApiCheckPresenter_MembersInjector. The other
 * fifteen values go through this class's own static inject methods, each a single field
 * assignment. The providers are final and are the only state, so the same injector can be applied
 * to many presenters.
 */
package com.torbevik.ui.main.feeds;

import com.torbevik.core.parser.JsonParser;
import com.torbevik.data.repository.tasks.CcmRepository;
import com.torbevik.domain.analytics.AnalyticsSessionController;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.exam.ExamController;
import com.torbevik.domain.feeds.FeedsController;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.message.MessageManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.feature.onboarding.OnboardingModuleManager;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.main.feeds.core.DynamicTextManager;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Holds only the providers; each injectMembers call resolves them afresh.
 */
public final class FeedPresenter_MembersInjector implements MembersInjector<FeedPresenter> {
  /**
   * As with the other provider fields, this stores a source and not an instance. Sharing of the
   * resulting object across presenters depends on the provider's binding.
   */
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<FeedsController> feedsControllerProvider;

  private final Provider<AnalyticsSessionController> analyticsSessionControllerProvider;

  private final Provider<PatientController> patientsControllerProvider;

  private final Provider<DynamicTextManager> dynamicTextManagerProvider;

  private final Provider<JsonParser> jsonParserProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<OnboardingModuleManager> onboardingModuleManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<MessageManager> messageManagerProvider;

  private final Provider<ExamController> examControllerProvider;

  private final Provider<CcmRepository> ccmRepositoryProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<DataStore> dataStoreProvider;

  /**
   * Private; create is the only caller. All sixteen parameter types are distinct Provider types,
   * so a misordered call is a compile error rather than a silent miswiring.
   */
  private FeedPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<FeedsController> feedsControllerProvider,
      Provider<AnalyticsSessionController> analyticsSessionControllerProvider,
      Provider<PatientController> patientsControllerProvider,
      Provider<DynamicTextManager> dynamicTextManagerProvider,
      Provider<JsonParser> jsonParserProvider, Provider<StateHolder> stateHolderProvider,
      Provider<OnboardingModuleManager> onboardingModuleManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<ExamController> examControllerProvider,
      Provider<CcmRepository> ccmRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<DataStore> dataStoreProvider) {
    // Only stores references. No get() is called here, so provider failures or null providers show
    // up only when injectMembers runs.
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.feedsControllerProvider = feedsControllerProvider;
    this.analyticsSessionControllerProvider = analyticsSessionControllerProvider;
    this.patientsControllerProvider = patientsControllerProvider;
    this.dynamicTextManagerProvider = dynamicTextManagerProvider;
    this.jsonParserProvider = jsonParserProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.onboardingModuleManagerProvider = onboardingModuleManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.messageManagerProvider = messageManagerProvider;
    this.examControllerProvider = examControllerProvider;
    this.ccmRepositoryProvider = ccmRepositoryProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  /**
   * Fields are fetched and written one by one in this order. If, for example,
   * examControllerProvider throws, the twelve fields before it stay set and the last three keep
   * their earlier values.
   */
  @Override
  public void injectMembers(FeedPresenter instance) {
    // The toolbar manager is set at ApiCheckPresenter level, so it is written by that type's
    // injector and not by a method here.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    // injectDispatcher writes instance.dispatcher directly, so a null presenter throws
    // NullPointerException here at the latest.
    injectDispatcher(instance, dispatcherProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectFeedsController(instance, feedsControllerProvider.get());
    injectAnalyticsSessionController(instance, analyticsSessionControllerProvider.get());
    injectPatientsController(instance, patientsControllerProvider.get());
    injectDynamicTextManager(instance, dynamicTextManagerProvider.get());
    injectJsonParser(instance, jsonParserProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectOnboardingModuleManager(instance, onboardingModuleManagerProvider.get());
    // Unlike in WhatToDoNextPresenter_MembersInjector, the settings manager is written by this
    // class's own injectSettingsManager into FeedPresenter.settingsManager and not through
    // DeviceStateCheckPresenter_MembersInjector.
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectMessageManager(instance, messageManagerProvider.get());
    injectExamController(instance, examControllerProvider.get());
    injectCcmRepository(instance, ccmRepositoryProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
  }

  /**
   * Public entry point; it passes all sixteen providers through to the private constructor
   * unchanged and returns the interface type.
   */
  public static MembersInjector<FeedPresenter> create(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<FeedsController> feedsControllerProvider,
      Provider<AnalyticsSessionController> analyticsSessionControllerProvider,
      Provider<PatientController> patientsControllerProvider,
      Provider<DynamicTextManager> dynamicTextManagerProvider,
      Provider<JsonParser> jsonParserProvider, Provider<StateHolder> stateHolderProvider,
      Provider<OnboardingModuleManager> onboardingModuleManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<ExamController> examControllerProvider,
      Provider<CcmRepository> ccmRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<DataStore> dataStoreProvider) {
    return new FeedPresenter_MembersInjector(toolbarManagerProvider, dispatcherProvider, analyticsReporterProvider, feedsControllerProvider, analyticsSessionControllerProvider, patientsControllerProvider, dynamicTextManagerProvider, jsonParserProvider, stateHolderProvider, onboardingModuleManagerProvider, settingsManagerProvider, messageManagerProvider, examControllerProvider, ccmRepositoryProvider, dispatchUtilHandlerProvider, dataStoreProvider);
  }

  /**
   * Static so another injector can set this single field without an instance of this class. The
   * direct write requires FeedPresenter.dispatcher to be non-private and visible from this
   * package.
   */
  public static void injectDispatcher(FeedPresenter instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectAnalyticsReporter(FeedPresenter instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  /**
   * No null check: a null from feedsControllerProvider is stored as is.
   */
  public static void injectFeedsController(FeedPresenter instance, FeedsController feedsController) {
    instance.feedsController = feedsController;
  }

  public static void injectAnalyticsSessionController(FeedPresenter instance,
      AnalyticsSessionController analyticsSessionController) {
    instance.analyticsSessionController = analyticsSessionController;
  }

  public static void injectPatientsController(FeedPresenter instance,
      PatientController patientsController) {
    // Writes the presenter field named patientsController from a PatientController value.
    instance.patientsController = patientsController;
  }

  public static void injectDynamicTextManager(FeedPresenter instance,
      DynamicTextManager dynamicTextManager) {
    instance.dynamicTextManager = dynamicTextManager;
  }

  /**
   * Stores the parser reference; this class never uses it itself.
   */
  public static void injectJsonParser(FeedPresenter instance, JsonParser jsonParser) {
    instance.jsonParser = jsonParser;
  }

  public static void injectStateHolder(FeedPresenter instance, StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  public static void injectOnboardingModuleManager(FeedPresenter instance,
      OnboardingModuleManager onboardingModuleManager) {
    instance.onboardingModuleManager = onboardingModuleManager;
  }

  /**
   * Overwrites any earlier value; calling injectMembers again replaces it with whatever the
   * provider returns at that time.
   */
  public static void injectSettingsManager(FeedPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectMessageManager(FeedPresenter instance, MessageManager messageManager) {
    instance.messageManager = messageManager;
  }

  public static void injectExamController(FeedPresenter instance, ExamController examController) {
    instance.examController = examController;
  }

  /**
   * Unlike most of the dependencies here, CcmRepository comes from the data.repository package,
   * but it is injected the same way.
   */
  public static void injectCcmRepository(FeedPresenter instance, CcmRepository ccmRepository) {
    instance.ccmRepository = ccmRepository;
  }

  public static void injectDispatchUtilHandler(FeedPresenter instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  /**
   * The last field set by injectMembers; once it returns, every dependency this injector handles
   * has been assigned.
   */
  public static void injectDataStore(FeedPresenter instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }
}
