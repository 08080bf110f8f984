/*
 * Fills the dependency fields of a TorbeVikApplication object by implementing Dagger's
 * MembersInjector interface. The static create method passes 49 providers to the private
 * constructor, which only stores them in final fields. A later injectMembers call asks each
 * provider for one value, in a fixed order, and hands that value to a static method that assigns
 * exactly one application field. The providers are the injector's only state, and it keeps no
 * reference to the application once injectMembers returns, so one injector can serve several
 * calls. The static methods can also be called alone, without any injector object.
 */
package com.torbevik;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import com.torbevik.core.base64.Base64Wrapper;
import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.light_token.LightTokenRepository;
import com.torbevik.data.repository.public_repository.PublicRepository;
import com.torbevik.domain.condition.ConditionManager;
import com.torbevik.domain.device.DevicePairingController;
import com.torbevik.domain.exam.ExamController;
import com.torbevik.domain.feeds.FeedsController;
import com.torbevik.domain.general_error.GeneralErrorManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.interfaces.TytoBus;
import com.torbevik.domain.keep_alive.KeepAliveManager;
import com.torbevik.domain.login.LoginController;
import com.torbevik.domain.login.LoginManager;
import com.torbevik.domain.main.MainController;
import com.torbevik.domain.notifications.PushNotificationHandler;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.online.OnlineSessionController;
import com.torbevik.domain.online.start.StartSessionController;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.domain.service_controller.ServiceController;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.survey.pn.PushNotificationSurveyController;
import com.torbevik.domain.user.UserManager;
import com.torbevik.domain.visit.join.JoinVisitAlertStep;
import com.torbevik.domain.visit.notification.VisitNotificationController;
import com.torbevik.domain.waiting_room.WaitingRoomController;
import com.torbevik.domain.what_to_do.WhatToDoController;
import com.torbevik.feature.chat.domain.TytoChatController;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.flows.feature.academy.AcademyStepController;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.initializer.Initializer;
import com.torbevik.ui.academy_new.AcademyNewFlowManager;
import com.torbevik.ui.base.branding.IBrandingDataStore;
import com.torbevik.ui.deeplink.IDeepLinkHandler;
import com.torbevik.ui.helper.date.DateUtilHandler;
import com.torbevik.ui.livechat.LiveChatFactory;
import com.torbevik.ui.registration.IRegistrationFlowManager;
import com.torbevik.ui.router.ActivityMonitor;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.IAlertManager;
import com.torbevik.utils.open_id_connect.OpenIdConnectManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

import java.util.Set;

/**
 * This injector copies one dependency into each of the listed fields of TorbeVikApplication. The
 * suppressions silence warnings about raw or unchecked generic use and about Kotlin internal
 * declarations reached from Java. They change nothing at run time.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TorbeVikApplication_MembersInjector implements MembersInjector<TorbeVikApplication> {
  // Each of the 49 provider fields is final and set only by the constructor, so the sources stay
  // fixed for the injector's life. injectMembers is the only method that reads them, and it reads
  // each once per call. Whether get hands back a new object or a shared one is decided by the
  // provider, not here.
  private final Provider<IRegistrationFlowManager> registrationFlowManagerProvider;

  private final Provider<MainController> mainControllerProvider;

  private final Provider<ExamController> examControllerProvider;

  private final Provider<LoginController> loginControllerProvider;

  // Kept apart from loginControllerProvider because LoginManager and LoginController are separate
  // types. Each has its own provider, its own get call and its own application field.
  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<OnlineSessionController> onlineSessionControllerProvider;

  private final Provider<WaitingRoomController> waitingRoomControllerProvider;

  private final Provider<WhatToDoController> whatToDoControllerProvider;

  // One get call returns the whole Set<Initializer>, which is stored as a single value. No element
  // is looked at here, so an empty set is assigned as an empty set, and iteration order is
  // whatever the returned Set gives.
  private final Provider<Set<Initializer>> initializerSetProvider;

  private final Provider<ServiceController> serviceControllerProvider;

  // The field is named for a dispatcher while its type is IActionDispatcher; the value lands in
  // the application field dispatcher.
  private final Provider<IActionDispatcher> dispatcherProvider;

  // Unlike its neighbours, this field has no extra Provider suffix. It is a Provider whose value
  // is a ContextProvider, and its get result is that ContextProvider object itself, not a further
  // provider.
  private final Provider<ContextProvider> contextProvider;

  // Typed only as the platform BroadcastReceiver, so any receiver subclass bound in the graph
  // fits. Supplying it here registers nothing with Android; the application field just holds the
  // object.
  private final Provider<BroadcastReceiver> networkChangeReceiverProvider;

  // Supplies the IntentFilter stored next to the receiver. Which actions it matches is set by
  // whoever builds it, and this injector passes it on unchanged.
  private final Provider<IntentFilter> networkChangeIntentFilterProvider;

  private final Provider<IAlertManager> alertManagerProvider;

  // Field named for an analytics reporter though its type is AnalyticsEventsManager; the
  // application field it fills is analyticsReporter.
  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<ActivityMonitor> activityMonitorProvider;

  // Plural in the name, singular in the type: a single PatientController goes into the application
  // field patientsController.
  private final Provider<PatientController> patientsControllerProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<ConditionManager> conditionManagerProvider;

  private final Provider<OpenIdConnectManager> openIdConnectManagerProvider;

  private final Provider<PushNotificationSurveyController> pushNotificationSurveyControllerProvider;

  private final Provider<KeepAliveManager> keepAliveManagerProvider;

  private final Provider<GeneralErrorManager> generalErrorManagerProvider;

  private final Provider<FeedsController> feedsControllerProvider;

  private final Provider<DevicePairingController> devicePairingControllerProvider;

  private final Provider<JoinVisitAlertStep> joinVisitAlertStepProvider;

  private final Provider<StartSessionController> startSessionControllerProvider;

  private final Provider<VisitNotificationController> visitNotificationControllerProvider;

  private final Provider<AcademyStepController> academyStepControllerProvider;

  private final Provider<AcademyNewFlowManager> academyNewFlowManagerProvider;

  private final Provider<IBrandingDataStore> brandingDataStoreProvider;

  private final Provider<StateHolder> stateHolderProvider;

  // Repository types such as ExamRepository go into the application the same way as the
  // controllers, each through its own provider, get call and field.
  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<IDeepLinkHandler> deepLinkHandlerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<PublicRepository> publicRepositoryProvider;

  private final Provider<LightTokenRepository> lightTokenRepositoryProvider;

  private final Provider<TytoBus> tytoBusProvider;

  private final Provider<LiveChatFactory> liveChatFactoryProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<PushNotificationHandler> pushNotificationHandlerProvider;

  private final Provider<Base64Wrapper> base64WrapperProvider;

  private final Provider<DateUtilHandler> dateUtilHandlerProvider;

  // Last provider in the constructor, create and injectMembers lists alike. Its TytoChatController
  // value fills the application field chatController.
  private final Provider<TytoChatController> chatControllerProvider;

  // Private, so create is the only way to build an injector from outside this class. No parameter
  // is checked: a null provider is stored as is and fails with a NullPointerException only when
  // injectMembers calls get on it.
  private TorbeVikApplication_MembersInjector(
      Provider<IRegistrationFlowManager> registrationFlowManagerProvider,
      Provider<MainController> mainControllerProvider,
      Provider<ExamController> examControllerProvider,
      Provider<LoginController> loginControllerProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<OnlineSessionController> onlineSessionControllerProvider,
      Provider<WaitingRoomController> waitingRoomControllerProvider,
      Provider<WhatToDoController> whatToDoControllerProvider,
      Provider<Set<Initializer>> initializerSetProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<IActionDispatcher> dispatcherProvider, Provider<ContextProvider> contextProvider,
      Provider<BroadcastReceiver> networkChangeReceiverProvider,
      Provider<IntentFilter> networkChangeIntentFilterProvider,
      Provider<IAlertManager> alertManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<PatientController> patientsControllerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<ConditionManager> conditionManagerProvider,
      Provider<OpenIdConnectManager> openIdConnectManagerProvider,
      Provider<PushNotificationSurveyController> pushNotificationSurveyControllerProvider,
      Provider<KeepAliveManager> keepAliveManagerProvider,
      Provider<GeneralErrorManager> generalErrorManagerProvider,
      Provider<FeedsController> feedsControllerProvider,
      Provider<DevicePairingController> devicePairingControllerProvider,
      Provider<JoinVisitAlertStep> joinVisitAlertStepProvider,
      Provider<StartSessionController> startSessionControllerProvider,
      Provider<VisitNotificationController> visitNotificationControllerProvider,
      Provider<AcademyStepController> academyStepControllerProvider,
      Provider<AcademyNewFlowManager> academyNewFlowManagerProvider,
      Provider<IBrandingDataStore> brandingDataStoreProvider,
      Provider<StateHolder> stateHolderProvider, Provider<ExamRepository> examRepositoryProvider,
      Provider<IDeepLinkHandler> deepLinkHandlerProvider, Provider<UserManager> userManagerProvider,
      Provider<PublicRepository> publicRepositoryProvider,
      Provider<LightTokenRepository> lightTokenRepositoryProvider, Provider<TytoBus> tytoBusProvider,
      Provider<LiveChatFactory> liveChatFactoryProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PushNotificationHandler> pushNotificationHandlerProvider,
      Provider<Base64Wrapper> base64WrapperProvider,
      Provider<DateUtilHandler> dateUtilHandlerProvider,
      Provider<TytoChatController> chatControllerProvider) {
    // Only assignments happen here, with no get calls, so building the injector resolves no
    // dependency; every value is produced later, at injectMembers time. Each assignment must stay,
    // because a final field left unassigned in the constructor is a compile error.
    this.registrationFlowManagerProvider = registrationFlowManagerProvider;
    this.mainControllerProvider = mainControllerProvider;
    this.examControllerProvider = examControllerProvider;
    this.loginControllerProvider = loginControllerProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.onlineSessionControllerProvider = onlineSessionControllerProvider;
    this.waitingRoomControllerProvider = waitingRoomControllerProvider;
    this.whatToDoControllerProvider = whatToDoControllerProvider;
    this.initializerSetProvider = initializerSetProvider;
    this.serviceControllerProvider = serviceControllerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.contextProvider = contextProvider;
    this.networkChangeReceiverProvider = networkChangeReceiverProvider;
    this.networkChangeIntentFilterProvider = networkChangeIntentFilterProvider;
    this.alertManagerProvider = alertManagerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.activityMonitorProvider = activityMonitorProvider;
    this.patientsControllerProvider = patientsControllerProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.conditionManagerProvider = conditionManagerProvider;
    this.openIdConnectManagerProvider = openIdConnectManagerProvider;
    this.pushNotificationSurveyControllerProvider = pushNotificationSurveyControllerProvider;
    this.keepAliveManagerProvider = keepAliveManagerProvider;
    this.generalErrorManagerProvider = generalErrorManagerProvider;
    this.feedsControllerProvider = feedsControllerProvider;
    this.devicePairingControllerProvider = devicePairingControllerProvider;
    this.joinVisitAlertStepProvider = joinVisitAlertStepProvider;
    this.startSessionControllerProvider = startSessionControllerProvider;
    this.visitNotificationControllerProvider = visitNotificationControllerProvider;
    this.academyStepControllerProvider = academyStepControllerProvider;
    this.academyNewFlowManagerProvider = academyNewFlowManagerProvider;
    this.brandingDataStoreProvider = brandingDataStoreProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.deepLinkHandlerProvider = deepLinkHandlerProvider;
    this.userManagerProvider = userManagerProvider;
    this.publicRepositoryProvider = publicRepositoryProvider;
    this.lightTokenRepositoryProvider = lightTokenRepositoryProvider;
    this.tytoBusProvider = tytoBusProvider;
    this.liveChatFactoryProvider = liveChatFactoryProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.pushNotificationHandlerProvider = pushNotificationHandlerProvider;
    this.base64WrapperProvider = base64WrapperProvider;
    this.dateUtilHandlerProvider = dateUtilHandlerProvider;
    this.chatControllerProvider = chatControllerProvider;
  }

  // Overrides MembersInjector.injectMembers, the one method a caller uses to fill all 49
  // application fields in a single call.
  @Override
  public void injectMembers(TorbeVikApplication instance) {
    // Each line evaluates provider.get() before calling the static method, so a dependency is
    // obtained just before its field is set. If a get throws, fields set by earlier lines keep
    // their new values and later ones keep their old ones. For example, a failure in
    // feedsControllerProvider.get(), the 29th step, leaves the 28 fields from
    // registrationFlowManager through generalErrorManager set and devicePairingController onward
    // untouched. A null instance fails on this first line, after the first get has already run.
    injectRegistrationFlowManager(instance, registrationFlowManagerProvider.get());
    injectMainController(instance, mainControllerProvider.get());
    injectExamController(instance, examControllerProvider.get());
    injectLoginController(instance, loginControllerProvider.get());
    injectLoginManager(instance, loginManagerProvider.get());
    injectOnlineSessionController(instance, onlineSessionControllerProvider.get());
    injectWaitingRoomController(instance, waitingRoomControllerProvider.get());
    injectWhatToDoController(instance, whatToDoControllerProvider.get());
    // The set from initializerSetProvider is passed whole to injectInitializerSet; nothing in this
    // step runs any Initializer.
    injectInitializerSet(instance, initializerSetProvider.get());
    injectServiceController(instance, serviceControllerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    // contextProvider.get() yields the ContextProvider value itself, which injectContextProvider
    // then stores.
    injectContextProvider(instance, contextProvider.get());
    // Receiver and filter come from two separate providers in back-to-back steps, receiver first.
    // Nothing here ties the two together beyond that order.
    injectNetworkChangeReceiver(instance, networkChangeReceiverProvider.get());
    injectNetworkChangeIntentFilter(instance, networkChangeIntentFilterProvider.get());
    injectAlertManager(instance, alertManagerProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectToolbarManager(instance, toolbarManagerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectActivityMonitor(instance, activityMonitorProvider.get());
    injectPatientsController(instance, patientsControllerProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectConditionManager(instance, conditionManagerProvider.get());
    injectOpenIdConnectManager(instance, openIdConnectManagerProvider.get());
    injectPushNotificationSurveyController(instance, pushNotificationSurveyControllerProvider.get());
    injectKeepAliveManager(instance, keepAliveManagerProvider.get());
    injectGeneralErrorManager(instance, generalErrorManagerProvider.get());
    injectFeedsController(instance, feedsControllerProvider.get());
    injectDevicePairingController(instance, devicePairingControllerProvider.get());
    injectJoinVisitAlertStep(instance, joinVisitAlertStepProvider.get());
    injectStartSessionController(instance, startSessionControllerProvider.get());
    injectVisitNotificationController(instance, visitNotificationControllerProvider.get());
    injectAcademyStepController(instance, academyStepControllerProvider.get());
    injectAcademyNewFlowManager(instance, academyNewFlowManagerProvider.get());
    injectBrandingDataStore(instance, brandingDataStoreProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectExamRepository(instance, examRepositoryProvider.get());
    injectDeepLinkHandler(instance, deepLinkHandlerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectPublicRepository(instance, publicRepositoryProvider.get());
    injectLightTokenRepository(instance, lightTokenRepositoryProvider.get());
    injectTytoBus(instance, tytoBusProvider.get());
    injectLiveChatFactory(instance, liveChatFactoryProvider.get());
    injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    injectPushNotificationHandler(instance, pushNotificationHandlerProvider.get());
    injectBase64Wrapper(instance, base64WrapperProvider.get());
    injectDateUtilHandler(instance, dateUtilHandlerProvider.get());
    // Last of the 49 steps. After it returns, every field holds a value from this call. Calling
    // injectMembers again on the same application calls every get again and overwrites each field
    // with whatever the providers return then.
    injectChatController(instance, chatControllerProvider.get());
  }

  // Static factory that returns the injector typed as the MembersInjector interface, so callers
  // depend only on injectMembers. Its 49 parameters mirror the constructor's, name for name and in
  // the same order.
  public static MembersInjector<TorbeVikApplication> create(
      Provider<IRegistrationFlowManager> registrationFlowManagerProvider,
      Provider<MainController> mainControllerProvider,
      Provider<ExamController> examControllerProvider,
      Provider<LoginController> loginControllerProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<OnlineSessionController> onlineSessionControllerProvider,
      Provider<WaitingRoomController> waitingRoomControllerProvider,
      Provider<WhatToDoController> whatToDoControllerProvider,
      Provider<Set<Initializer>> initializerSetProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<ContextProvider> contextProvider,
      Provider<BroadcastReceiver> networkChangeReceiverProvider,
      Provider<IntentFilter> networkChangeIntentFilterProvider,
      Provider<IAlertManager> alertManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<PatientController> patientsControllerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<ConditionManager> conditionManagerProvider,
      Provider<OpenIdConnectManager> openIdConnectManagerProvider,
      Provider<PushNotificationSurveyController> pushNotificationSurveyControllerProvider,
      Provider<KeepAliveManager> keepAliveManagerProvider,
      Provider<GeneralErrorManager> generalErrorManagerProvider,
      Provider<FeedsController> feedsControllerProvider,
      Provider<DevicePairingController> devicePairingControllerProvider,
      Provider<JoinVisitAlertStep> joinVisitAlertStepProvider,
      Provider<StartSessionController> startSessionControllerProvider,
      Provider<VisitNotificationController> visitNotificationControllerProvider,
      Provider<AcademyStepController> academyStepControllerProvider,
      Provider<AcademyNewFlowManager> academyNewFlowManagerProvider,
      Provider<IBrandingDataStore> brandingDataStoreProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<IDeepLinkHandler> deepLinkHandlerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<PublicRepository> publicRepositoryProvider,
      Provider<LightTokenRepository> lightTokenRepositoryProvider,
      Provider<TytoBus> tytoBusProvider, Provider<LiveChatFactory> liveChatFactoryProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PushNotificationHandler> pushNotificationHandlerProvider,
      Provider<Base64Wrapper> base64WrapperProvider,
      Provider<DateUtilHandler> dateUtilHandlerProvider,
      Provider<TytoChatController> chatControllerProvider) {
    // Arguments go to the constructor by position. Because each parameter has a distinct type
    // argument, swapping two in typed code fails to compile. Adding a dependency means changing
    // this call, both parameter lists, the field list and injectMembers together, and adding a new
    // static method.
    return new TorbeVikApplication_MembersInjector(registrationFlowManagerProvider, mainControllerProvider, examControllerProvider, loginControllerProvider, loginManagerProvider, onlineSessionControllerProvider, waitingRoomControllerProvider, whatToDoControllerProvider, initializerSetProvider, serviceControllerProvider, dispatcherProvider, contextProvider, networkChangeReceiverProvider, networkChangeIntentFilterProvider, alertManagerProvider, analyticsReporterProvider, settingsControllerProvider, settingsManagerProvider, toolbarManagerProvider, dialogRegistryProvider, activityMonitorProvider, patientsControllerProvider, storageHelperProvider, conditionManagerProvider, openIdConnectManagerProvider, pushNotificationSurveyControllerProvider, keepAliveManagerProvider, generalErrorManagerProvider, feedsControllerProvider, devicePairingControllerProvider, joinVisitAlertStepProvider, startSessionControllerProvider, visitNotificationControllerProvider, academyStepControllerProvider, academyNewFlowManagerProvider, brandingDataStoreProvider, stateHolderProvider, examRepositoryProvider, deepLinkHandlerProvider, userManagerProvider, publicRepositoryProvider, lightTokenRepositoryProvider, tytoBusProvider, liveChatFactoryProvider, tytoFlowUiFactoryProvider, pushNotificationHandlerProvider, base64WrapperProvider, dateUtilHandlerProvider, chatControllerProvider);
  }

  // The static inject methods write straight to the application's fields. Those fields must
  // therefore stay visible from the com.torbevik package; making one private breaks the matching
  // method here. The methods can be called without an injector instance, so a caller can set one
  // field on its own. None of them checks for null, and passing null clears the field.
  public static void injectRegistrationFlowManager(TorbeVikApplication instance,
      IRegistrationFlowManager registrationFlowManager) {
    instance.registrationFlowManager = registrationFlowManager;
  }

  // Like every static method here, the body is one field write with no other effect. The previous
  // MainController reference is simply replaced; nothing is stopped or released.
  public static void injectMainController(TorbeVikApplication instance,
      MainController mainController) {
    instance.mainController = mainController;
  }

  public static void injectExamController(TorbeVikApplication instance,
      ExamController examController) {
    instance.examController = examController;
  }

  public static void injectLoginController(TorbeVikApplication instance,
      LoginController loginController) {
    instance.loginController = loginController;
  }

  // Sets loginManager only. loginController is written by its own method, so setting one leaves
  // the other as it was.
  public static void injectLoginManager(TorbeVikApplication instance, LoginManager loginManager) {
    instance.loginManager = loginManager;
  }

  public static void injectOnlineSessionController(TorbeVikApplication instance,
      OnlineSessionController onlineSessionController) {
    instance.onlineSessionController = onlineSessionController;
  }

  public static void injectWaitingRoomController(TorbeVikApplication instance,
      WaitingRoomController waitingRoomController) {
    instance.waitingRoomController = waitingRoomController;
  }

  public static void injectWhatToDoController(TorbeVikApplication instance,
      WhatToDoController whatToDoController) {
    instance.whatToDoController = whatToDoController;
  }

  // Only the reference is stored; no copy of the set is made in this method.
  public static void injectInitializerSet(TorbeVikApplication instance,
      Set<Initializer> initializerSet) {
    instance.initializerSet = initializerSet;
  }

  public static void injectServiceController(TorbeVikApplication instance,
      ServiceController serviceController) {
    instance.serviceController = serviceController;
  }

  // Field name dispatcher, type IActionDispatcher; no method is called on the dispatcher while it
  // is stored.
  public static void injectDispatcher(TorbeVikApplication instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectContextProvider(TorbeVikApplication instance,
      ContextProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }

  // Replacing the field does not unregister a receiver that may already be registered; this method
  // only swaps the reference.
  public static void injectNetworkChangeReceiver(TorbeVikApplication instance,
      BroadcastReceiver networkChangeReceiver) {
    instance.networkChangeReceiver = networkChangeReceiver;
  }

  // The filter is stored on its own, and changing it here does not alter any registration already
  // made with an earlier filter.
  public static void injectNetworkChangeIntentFilter(TorbeVikApplication instance,
      IntentFilter networkChangeIntentFilter) {
    instance.networkChangeIntentFilter = networkChangeIntentFilter;
  }

  public static void injectAlertManager(TorbeVikApplication instance, IAlertManager alertManager) {
    instance.alertManager = alertManager;
  }

  // Writes analyticsReporter, the application field whose type is AnalyticsEventsManager.
  public static void injectAnalyticsReporter(TorbeVikApplication instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  public static void injectSettingsController(TorbeVikApplication instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  public static void injectSettingsManager(TorbeVikApplication instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectToolbarManager(TorbeVikApplication instance,
      ToolbarManager toolbarManager) {
    instance.toolbarManager = toolbarManager;
  }

  public static void injectDialogRegistry(TorbeVikApplication instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectActivityMonitor(TorbeVikApplication instance,
      ActivityMonitor activityMonitor) {
    instance.activityMonitor = activityMonitor;
  }

  // Writes patientsController from a PatientController argument, keeping the plural field name
  // paired with the singular type.
  public static void injectPatientsController(TorbeVikApplication instance,
      PatientController patientsController) {
    instance.patientsController = patientsController;
  }

  public static void injectStorageHelper(TorbeVikApplication instance,
      StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  public static void injectConditionManager(TorbeVikApplication instance,
      ConditionManager conditionManager) {
    instance.conditionManager = conditionManager;
  }

  // Only stores the reference; no OpenID Connect call of any kind is made by this method.
  public static void injectOpenIdConnectManager(TorbeVikApplication instance,
      OpenIdConnectManager openIdConnectManager) {
    instance.openIdConnectManager = openIdConnectManager;
  }

  public static void injectPushNotificationSurveyController(TorbeVikApplication instance,
      PushNotificationSurveyController pushNotificationSurveyController) {
    instance.pushNotificationSurveyController = pushNotificationSurveyController;
  }

  public static void injectKeepAliveManager(TorbeVikApplication instance,
      KeepAliveManager keepAliveManager) {
    instance.keepAliveManager = keepAliveManager;
  }

  public static void injectGeneralErrorManager(TorbeVikApplication instance,
      GeneralErrorManager generalErrorManager) {
    instance.generalErrorManager = generalErrorManager;
  }

  public static void injectFeedsController(TorbeVikApplication instance,
      FeedsController feedsController) {
    instance.feedsController = feedsController;
  }

  public static void injectDevicePairingController(TorbeVikApplication instance,
      DevicePairingController devicePairingController) {
    instance.devicePairingController = devicePairingController;
  }

  public static void injectJoinVisitAlertStep(TorbeVikApplication instance,
      JoinVisitAlertStep joinVisitAlertStep) {
    instance.joinVisitAlertStep = joinVisitAlertStep;
  }

  public static void injectStartSessionController(TorbeVikApplication instance,
      StartSessionController startSessionController) {
    instance.startSessionController = startSessionController;
  }

  public static void injectVisitNotificationController(TorbeVikApplication instance,
      VisitNotificationController visitNotificationController) {
    instance.visitNotificationController = visitNotificationController;
  }

  public static void injectAcademyStepController(TorbeVikApplication instance,
      AcademyStepController academyStepController) {
    instance.academyStepController = academyStepController;
  }

  public static void injectAcademyNewFlowManager(TorbeVikApplication instance,
      AcademyNewFlowManager academyNewFlowManager) {
    instance.academyNewFlowManager = academyNewFlowManager;
  }

  public static void injectBrandingDataStore(TorbeVikApplication instance,
      IBrandingDataStore brandingDataStore) {
    instance.brandingDataStore = brandingDataStore;
  }

  // Only the reference changes; any state held inside the StateHolder object is neither read nor
  // reset here.
  public static void injectStateHolder(TorbeVikApplication instance, StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  public static void injectExamRepository(TorbeVikApplication instance,
      ExamRepository examRepository) {
    instance.examRepository = examRepository;
  }

  public static void injectDeepLinkHandler(TorbeVikApplication instance,
      IDeepLinkHandler deepLinkHandler) {
    instance.deepLinkHandler = deepLinkHandler;
  }

  public static void injectUserManager(TorbeVikApplication instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectPublicRepository(TorbeVikApplication instance,
      PublicRepository publicRepository) {
    instance.publicRepository = publicRepository;
  }

  public static void injectLightTokenRepository(TorbeVikApplication instance,
      LightTokenRepository lightTokenRepository) {
    instance.lightTokenRepository = lightTokenRepository;
  }

  public static void injectTytoBus(TorbeVikApplication instance, TytoBus tytoBus) {
    instance.tytoBus = tytoBus;
  }

  public static void injectLiveChatFactory(TorbeVikApplication instance,
      LiveChatFactory liveChatFactory) {
    instance.liveChatFactory = liveChatFactory;
  }

  public static void injectTytoFlowUiFactory(TorbeVikApplication instance,
      TytoFlowUiFactory tytoFlowUiFactory) {
    instance.tytoFlowUiFactory = tytoFlowUiFactory;
  }

  public static void injectPushNotificationHandler(TorbeVikApplication instance,
      PushNotificationHandler pushNotificationHandler) {
    instance.pushNotificationHandler = pushNotificationHandler;
  }

  public static void injectBase64Wrapper(TorbeVikApplication instance,
      Base64Wrapper base64Wrapper) {
    instance.base64Wrapper = base64Wrapper;
  }

  public static void injectDateUtilHandler(TorbeVikApplication instance,
      DateUtilHandler dateUtilHandler) {
    instance.dateUtilHandler = dateUtilHandler;
  }

  // Last static method, matching the last step of injectMembers; writes chatController from a
  // TytoChatController argument.
  public static void injectChatController(TorbeVikApplication instance,
      TytoChatController chatController) {
    instance.chatController = chatController;
  }
}
