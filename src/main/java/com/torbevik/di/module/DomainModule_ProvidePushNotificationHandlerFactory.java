/*
 * Supplies a PushNotificationHandler, the widest factory in this group, with eighteen dependencies
 * ranging from repositories and managers to a Base64Wrapper, a DataStore and a set of
 * TytoPushNotificationHandler values. The create method stores the module and the eighteen
 * providers without resolving anything. Each get() resolves all eighteen in declaration order and
 * passes them to DomainModule.providePushNotificationHandler. The static helper then throws a
 * NullPointerException if the module returned null, so get() only ever returns a handler object.
 */
package com.torbevik.di.module;

import com.torbevik.core.base64.Base64Wrapper;
import com.torbevik.data.repository.security.SecurityRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.interfaces.TytoBus;
import com.torbevik.domain.login.LoginManager;
import com.torbevik.domain.notifications.PushNotificationHandler;
import com.torbevik.domain.notifications.handler.TytoPushNotificationHandler;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.service_controller.ServiceController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.user.UserManager;
import com.torbevik.domain.visit.notes.VisitNotificationNotesManager;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Set;

public final class DomainModule_ProvidePushNotificationHandlerFactory
    implements Factory<PushNotificationHandler> {
  /**
   * Receives every resolved dependency through the static helper. It is not checked here, so a
   * null module fails on the first get() rather than at create.
   */
  private final DomainModule module;

  /**
   * Each field matches one parameter of the module method, in the same position. The long list is
   * kept in the same order in the fields, the constructor, create, get and the static helper, and
   * all five must change together.
   */
  private final Provider<SecurityRepository> securityRepositoryProvider;

  private final Provider<FlowManager> flowManagerProvider;

  private final Provider<ServiceController> serviceControllerProvider;

  private final Provider<PatientManager> patientManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<DialogStepRegistry> dialogStepRegistryProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<TytoBus> tytoBusProvider;

  private final Provider<VisitNotificationNotesManager> visitNotificationNotesManagerProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<Base64Wrapper> base64WrapperProvider;

  /**
   * The whole set comes from a single provider and is passed on as one argument. This class
   * neither looks inside it nor checks it for null or emptiness, and an empty set reaches the
   * module method unchanged.
   */
  private final Provider<Set<TytoPushNotificationHandler>> handlersProvider;

  private final Provider<DataStore> dataStoreProvider;

  /**
   * Private, and limited to field assignment. No provider is asked for a value here, which keeps
   * construction cheap even with eighteen dependencies.
   */
  private DomainModule_ProvidePushNotificationHandlerFactory(
      DomainModule module,
      Provider<SecurityRepository> securityRepositoryProvider,
      Provider<FlowManager> flowManagerProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DialogStepRegistry> dialogStepRegistryProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<TytoBus> tytoBusProvider,
      Provider<VisitNotificationNotesManager> visitNotificationNotesManagerProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<Base64Wrapper> base64WrapperProvider,
      Provider<Set<TytoPushNotificationHandler>> handlersProvider,
      Provider<DataStore> dataStoreProvider) {
    this.module = module;
    this.securityRepositoryProvider = securityRepositoryProvider;
    this.flowManagerProvider = flowManagerProvider;
    this.serviceControllerProvider = serviceControllerProvider;
    this.patientManagerProvider = patientManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.dialogStepRegistryProvider = dialogStepRegistryProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.tytoBusProvider = tytoBusProvider;
    this.visitNotificationNotesManagerProvider = visitNotificationNotesManagerProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.base64WrapperProvider = base64WrapperProvider;
    this.handlersProvider = handlersProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public PushNotificationHandler get() {
    // Java evaluates these arguments left to right, so the security repository is resolved first
    // and the data store last. If, say, the login manager provider throws, the Base64 wrapper,
    // handler set and data store providers are never called and the module method does not run.
    return providePushNotificationHandler(
        module,
        securityRepositoryProvider.get(),
        flowManagerProvider.get(),
        serviceControllerProvider.get(),
        patientManagerProvider.get(),
        userManagerProvider.get(),
        settingsManagerProvider.get(),
        stateHolderProvider.get(),
        deviceManagerProvider.get(),
        dispatcherProvider.get(),
        dialogStepRegistryProvider.get(),
        storageHelperProvider.get(),
        analyticsReporterProvider.get(),
        tytoBusProvider.get(),
        visitNotificationNotesManagerProvider.get(),
        loginManagerProvider.get(),
        base64WrapperProvider.get(),
        handlersProvider.get(),
        dataStoreProvider.get());
  }

  /**
   * The only way to build this factory, since the constructor is private. It forwards the
   * providers in the same order the constructor expects.
   */
  public static DomainModule_ProvidePushNotificationHandlerFactory create(
      DomainModule module,
      Provider<SecurityRepository> securityRepositoryProvider,
      Provider<FlowManager> flowManagerProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DialogStepRegistry> dialogStepRegistryProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<TytoBus> tytoBusProvider,
      Provider<VisitNotificationNotesManager> visitNotificationNotesManagerProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<Base64Wrapper> base64WrapperProvider,
      Provider<Set<TytoPushNotificationHandler>> handlersProvider,
      Provider<DataStore> dataStoreProvider) {
    return new DomainModule_ProvidePushNotificationHandlerFactory(
        module,
        securityRepositoryProvider,
        flowManagerProvider,
        serviceControllerProvider,
        patientManagerProvider,
        userManagerProvider,
        settingsManagerProvider,
        stateHolderProvider,
        deviceManagerProvider,
        dispatcherProvider,
        dialogStepRegistryProvider,
        storageHelperProvider,
        analyticsReporterProvider,
        tytoBusProvider,
        visitNotificationNotesManagerProvider,
        loginManagerProvider,
        base64WrapperProvider,
        handlersProvider,
        dataStoreProvider);
  }

  /**
   * Usable without a factory instance by code that already holds all eighteen values. It adds
   * nothing but the null check on the result and leaves validation of the inputs to the module
   * method.
   */
  public static PushNotificationHandler providePushNotificationHandler(
      DomainModule instance,
      SecurityRepository securityRepository,
      FlowManager flowManager,
      ServiceController serviceController,
      PatientManager patientManager,
      UserManager userManager,
      SettingsManager settingsManager,
      StateHolder stateHolder,
      DeviceManager deviceManager,
      IActionDispatcher dispatcher,
      DialogStepRegistry dialogStepRegistry,
      StorageHelper storageHelper,
      AnalyticsEventsManager analyticsReporter,
      TytoBus tytoBus,
      VisitNotificationNotesManager visitNotificationNotesManager,
      LoginManager loginManager,
      Base64Wrapper base64Wrapper,
      Set<TytoPushNotificationHandler> handlers,
      DataStore dataStore) {
    // checkNotNullFromProvides returns the handler unchanged when it is not null and throws a
    // NullPointerException otherwise.
    return Preconditions.checkNotNullFromProvides(
        instance.providePushNotificationHandler(
            securityRepository,
            flowManager,
            serviceController,
            patientManager,
            userManager,
            settingsManager,
            stateHolder,
            deviceManager,
            dispatcher,
            dialogStepRegistry,
            storageHelper,
            analyticsReporter,
            tytoBus,
            visitNotificationNotesManager,
            loginManager,
            base64Wrapper,
            handlers,
            dataStore));
  }
}
