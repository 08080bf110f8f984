/*
 * Supplies SettingsController instances by gathering eleven collaborators and passing them to
 * DomainModule.provideSettingsController. They cover settings, state, public data, action
 * dispatch, dialog steps, the data store, user and exam control, branding, storage and context
 * access. Construction goes only through create(). The object holds the module plus one provider
 * per dependency, and each get() resolves all eleven and runs the module method again without
 * caching. Parameter order in the constructor, create(), get() and the static method must stay
 * aligned with the module method's signature.
 */
package com.torbevik.di.module;

import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.exam.ExamController;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.public_manager.PublicManager;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.user.UserManager;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.branding.IBrandingDataStore;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideSettingsControllerFactory implements Factory<SettingsController> {
  private final DomainModule module;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<PublicManager> publicManagerProvider;

  /**
   * SettingsManager's factory also requests an IActionDispatcher, so this type reaches the
   * controller both directly and through the settings manager.
   */
  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ExamController> examControllerProvider;

  private final Provider<IBrandingDataStore> brandingDataStoreProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  /**
   * The field is named contextProvider although it is a Provider of ContextProvider; its get()
   * yields the ContextProvider object itself, which is the last module argument.
   */
  private final Provider<ContextProvider> contextProvider;

  /**
   * Stores each provider without calling it, so no dependency is resolved at construction time;
   * resolution waits until get().
   */
  private DomainModule_ProvideSettingsControllerFactory(DomainModule module,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ExamController> examControllerProvider,
      Provider<IBrandingDataStore> brandingDataStoreProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<ContextProvider> contextProvider) {
    this.module = module;
    this.settingsManagerProvider = settingsManagerProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.publicManagerProvider = publicManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.userManagerProvider = userManagerProvider;
    this.examControllerProvider = examControllerProvider;
    this.brandingDataStoreProvider = brandingDataStoreProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsController get() {
    // Each provider's get() runs in argument order, from settings manager to context provider, so
    // eleven lookups happen per call. If one throws, the later providers are not queried and no
    // controller is built.
    return provideSettingsController(module, settingsManagerProvider.get(), stateHolderProvider.get(), publicManagerProvider.get(), dispatcherProvider.get(), dialogRegistryProvider.get(), dataStoreProvider.get(), userManagerProvider.get(), examControllerProvider.get(), brandingDataStoreProvider.get(), storageHelperProvider.get(), contextProvider.get());
  }

  public static DomainModule_ProvideSettingsControllerFactory create(DomainModule module,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ExamController> examControllerProvider,
      Provider<IBrandingDataStore> brandingDataStoreProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<ContextProvider> contextProvider) {
    // Every dependency has a distinct type, so passing the providers in the wrong order fails to
    // compile rather than miswiring silently.
    return new DomainModule_ProvideSettingsControllerFactory(module, settingsManagerProvider, stateHolderProvider, publicManagerProvider, dispatcherProvider, dialogRegistryProvider, dataStoreProvider, userManagerProvider, examControllerProvider, brandingDataStoreProvider, storageHelperProvider, contextProvider);
  }

  public static SettingsController provideSettingsController(DomainModule instance,
      SettingsManager settingsManager, StateHolder stateHolder, PublicManager publicManager,
      IActionDispatcher dispatcher, DialogStepRegistry dialogStepRegistry, DataStore dataStore,
      UserManager userManager, ExamController examController,
      IBrandingDataStore brandingDataStore, StorageHelper storageHelper,
      ContextProvider contextProvider) {
    // Wrapping the module result in checkNotNullFromProvides turns a null return into a
    // NullPointerException at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsController(settingsManager, stateHolder, publicManager, dispatcher, dialogStepRegistry, dataStore, userManager, examController, brandingDataStore, storageHelper, contextProvider));
  }
}
