/*
 * Builds an IDeepLinkHandler on demand by handing fifteen collaborators to
 * AppModule.provideIDeepLinkHandler. The factory can only be made through create, which stores the
 * module and one Provider per collaborator. Each get() pulls a value from every Provider, in the
 * same fixed order as the module method's parameters, and passes them through the static
 * provideIDeepLinkHandler. That static method can also be used on its own when the caller already
 * holds the collaborators, and it rejects a null result from the module. The class keeps no
 * handler between calls, so calling get() twice runs the module method twice.
 */
package com.torbevik.di.module;

import com.torbevik.data.repository.user.UserRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.deeplink.ExternalDeeplinkFlowHandler;
import com.torbevik.domain.general_error.GeneralErrorManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.login.LoginController;
import com.torbevik.domain.login.LoginManager;
import com.torbevik.domain.multi_providers.MultiProvidersController;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.user.UserManager;
import com.torbevik.ui.deeplink.IDeepLinkHandler;
import com.torbevik.ui.registration.IRegistrationFlowManager;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideIDeepLinkHandlerFactory implements Factory<IDeepLinkHandler> {
  /**
   * The module whose provideIDeepLinkHandler method does the actual construction. It is passed
   * explicitly to the static method rather than read from a field there, so the static path needs
   * no factory instance.
   */
  private final AppModule module;

  private final Provider<IRegistrationFlowManager> registrationFlowManagerProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<LoginController> loginControllerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<StateHolder> stateHolderProvider;

  /**
   * Despite its name, this supplies an AnalyticsEventsManager, which becomes the
   * analyticsEventsManager argument of the module method.
   */
  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<GeneralErrorManager> generalErrorManagerProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<ExternalDeeplinkFlowHandler> externalDeeplinkFlowHandlerProvider;

  private final Provider<MultiProvidersController> multiProvidersControllerProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Private, so instances come only from create. It just stores the references and calls none of
   * the Providers, so nothing is resolved until get() runs. No argument is checked for null here;
   * a null Provider would only surface as a NullPointerException when get() dereferences it.
   */
  private AppModule_ProvideIDeepLinkHandlerFactory(AppModule module,
      Provider<IRegistrationFlowManager> registrationFlowManagerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<LoginController> loginControllerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider, Provider<StateHolder> stateHolderProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<UserManager> userManagerProvider, Provider<LoginManager> loginManagerProvider,
      Provider<GeneralErrorManager> generalErrorManagerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<ExternalDeeplinkFlowHandler> externalDeeplinkFlowHandlerProvider,
      Provider<MultiProvidersController> multiProvidersControllerProvider,
      Provider<DataStore> dataStoreProvider, Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.registrationFlowManagerProvider = registrationFlowManagerProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.loginControllerProvider = loginControllerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.userManagerProvider = userManagerProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.generalErrorManagerProvider = generalErrorManagerProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.externalDeeplinkFlowHandlerProvider = externalDeeplinkFlowHandlerProvider;
    this.multiProvidersControllerProvider = multiProvidersControllerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Java evaluates arguments left to right, so the fifteen Providers are resolved in declaration
   * order before the module is called. If any Provider throws, the later ones are not asked and
   * the module method never runs. Every call resolves all the Providers again and calls the module
   * method again.
   */
  @Override
  public IDeepLinkHandler get() {
    return provideIDeepLinkHandler(module, registrationFlowManagerProvider.get(), storageHelperProvider.get(), loginControllerProvider.get(), settingsManagerProvider.get(), dispatcherProvider.get(), stateHolderProvider.get(), analyticsReporterProvider.get(), userManagerProvider.get(), loginManagerProvider.get(), generalErrorManagerProvider.get(), settingsControllerProvider.get(), externalDeeplinkFlowHandlerProvider.get(), multiProvidersControllerProvider.get(), dataStoreProvider.get(), userRepositoryProvider.get());
  }

  /**
   * The only public way to get a factory instance. It forwards the same sixteen arguments, in the
   * same order, to the private constructor without checking them.
   */
  public static AppModule_ProvideIDeepLinkHandlerFactory create(AppModule module,
      Provider<IRegistrationFlowManager> registrationFlowManagerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<LoginController> loginControllerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider, Provider<StateHolder> stateHolderProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<UserManager> userManagerProvider, Provider<LoginManager> loginManagerProvider,
      Provider<GeneralErrorManager> generalErrorManagerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<ExternalDeeplinkFlowHandler> externalDeeplinkFlowHandlerProvider,
      Provider<MultiProvidersController> multiProvidersControllerProvider,
      Provider<DataStore> dataStoreProvider, Provider<UserRepository> userRepositoryProvider) {
    return new AppModule_ProvideIDeepLinkHandlerFactory(module, registrationFlowManagerProvider, storageHelperProvider, loginControllerProvider, settingsManagerProvider, dispatcherProvider, stateHolderProvider, analyticsReporterProvider, userManagerProvider, loginManagerProvider, generalErrorManagerProvider, settingsControllerProvider, externalDeeplinkFlowHandlerProvider, multiProvidersControllerProvider, dataStoreProvider, userRepositoryProvider);
  }

  /**
   * Lets a caller that already holds resolved collaborators build the handler without any
   * Providers. The argument order must match the module method's parameter list exactly, since
   * every value is passed positionally.
   */
  public static IDeepLinkHandler provideIDeepLinkHandler(AppModule module,
      IRegistrationFlowManager registrationFlowManager, StorageHelper storageHelper,
      LoginController loginController, SettingsManager settingsManager,
      IActionDispatcher dispatcher, StateHolder stateHolder,
      AnalyticsEventsManager analyticsEventsManager, UserManager userManager,
      LoginManager loginManager, GeneralErrorManager generalErrorManager,
      SettingsController settingsController,
      ExternalDeeplinkFlowHandler externalDeeplinkFlowHandler,
      MultiProvidersController multiProvidersController, DataStore dataStore,
      UserRepository userRepository) {
    // checkNotNullFromProvides returns the value unchanged when it is non-null and throws a
    // NullPointerException otherwise, so a null handler from the module fails here instead of
    // reaching the code that asked for it.
    return Preconditions.checkNotNullFromProvides(module.provideIDeepLinkHandler(registrationFlowManager, storageHelper, loginController, settingsManager, dispatcher, stateHolder, analyticsEventsManager, userManager, loginManager, generalErrorManager, settingsController, externalDeeplinkFlowHandler, multiProvidersController, dataStore, userRepository));
  }
}
