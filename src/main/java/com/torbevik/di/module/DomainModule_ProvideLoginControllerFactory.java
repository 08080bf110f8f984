/*
 * Supplies a LoginController to Dagger's object graph by delegating to
 * DomainModule.provideLoginController. create() captures the module and thirteen providers without
 * resolving them. Each get() resolves all of them in field order and hands the values to the
 * static provideLoginController, which invokes the module method and rejects a null result.
 * Nothing produced is cached here, so every get() reaches the module method again.
 */
package com.torbevik.di.module;

import com.google.gson.Gson;
import com.torbevik.core.executor.Executor;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.PlatformDelegate;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.login.LoginController;
import com.torbevik.domain.login.LoginManager;
import com.torbevik.domain.password.PasswordManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.user.UserManager;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Besides the module, each field is one Provider matching one parameter of the module method, in
 * the same order as that method's parameters.
 */
public final class DomainModule_ProvideLoginControllerFactory implements Factory<LoginController> {
  private final DomainModule module;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<PasswordManager> passwordManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<PlatformDelegate> platformDelegateProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  /**
   * This field holds a Provider<ContextProvider>, so get() calls contextProvider.get() to obtain a
   * ContextProvider object; that object, not a context, is what reaches the module method.
   */
  private final Provider<ContextProvider> contextProvider;

  /**
   * Private: only create() constructs this. The constructor just stores the fourteen references,
   * so a null provider is not caught here and only fails as a NullPointerException when get()
   * dereferences it.
   */
  private DomainModule_ProvideLoginControllerFactory(DomainModule module,
      Provider<StorageHelper> storageHelperProvider, Provider<Executor> executorProvider,
      Provider<StateHolder> stateHolderProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<PasswordManager> passwordManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<PlatformDelegate> platformDelegateProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider, Provider<Gson> gsonProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<ContextProvider> contextProvider) {
    this.module = module;
    this.storageHelperProvider = storageHelperProvider;
    this.executorProvider = executorProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.passwordManagerProvider = passwordManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.platformDelegateProvider = platformDelegateProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginController get() {
    // Every call resolves all thirteen providers before the module method runs. Arguments are
    // evaluated left to right, so the storage helper comes first and the context provider last,
    // and an exception from any provider aborts the call with no LoginController built.
    return provideLoginController(module, storageHelperProvider.get(), executorProvider.get(), stateHolderProvider.get(), dispatcherProvider.get(), settingsManagerProvider.get(), loginManagerProvider.get(), passwordManagerProvider.get(), userManagerProvider.get(), platformDelegateProvider.get(), dialogRegistryProvider.get(), gsonProvider.get(), analyticsReporterProvider.get(), contextProvider.get());
  }

  /**
   * The argument order must match the constructor. Each provider has a different type, so a
   * swapped pair fails to compile instead of sending a dependency to the wrong parameter.
   */
  public static DomainModule_ProvideLoginControllerFactory create(DomainModule module,
      Provider<StorageHelper> storageHelperProvider, Provider<Executor> executorProvider,
      Provider<StateHolder> stateHolderProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<PasswordManager> passwordManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<PlatformDelegate> platformDelegateProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider, Provider<Gson> gsonProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<ContextProvider> contextProvider) {
    return new DomainModule_ProvideLoginControllerFactory(module, storageHelperProvider, executorProvider, stateHolderProvider, dispatcherProvider, settingsManagerProvider, loginManagerProvider, passwordManagerProvider, userManagerProvider, platformDelegateProvider, dialogRegistryProvider, gsonProvider, analyticsReporterProvider, contextProvider);
  }

  /**
   * Static form for callers that already hold resolved values. checkNotNullFromProvides throws a
   * NullPointerException when the module method returns null, so neither this method nor get()
   * returns null.
   */
  public static LoginController provideLoginController(DomainModule instance,
      StorageHelper storageHelper, Executor executor, StateHolder stateHolder,
      IActionDispatcher dispatcher, SettingsManager settingsManager, LoginManager loginManager,
      PasswordManager passwordManager, UserManager userManager,
      PlatformDelegate platformDelegate, DialogStepRegistry dialogRegistry, Gson gson,
      AnalyticsEventsManager analyticsReporter, ContextProvider contextProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoginController(storageHelper, executor, stateHolder, dispatcher, settingsManager, loginManager, passwordManager, userManager, platformDelegate, dialogRegistry, gson, analyticsReporter, contextProvider));
  }
}
