/*
 * Supplies GeneralErrorManager for Dagger from a DomainModule and seventeen providers, the largest
 * dependency list in this set. create only records these references. Each get() resolves all
 * seventeen in a fixed order and passes them to the static provideGeneralErrorManager, which calls
 * the module's method of the same name and throws NullPointerException if it returns null. Between
 * calls the factory keeps only the module and the providers, never a dependency or a result.
 */
package com.torbevik.di.module;

import com.torbevik.domain.checkup.CheckupManager;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.feeds.FeedsController;
import com.torbevik.domain.general_error.GeneralErrorManager;
import com.torbevik.domain.interfaces.LocaleHelper;
import com.torbevik.domain.interfaces.PlatformDelegate;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.message.MessageManager;
import com.torbevik.domain.online.OnlineSessionController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.visit.notes.VisitNotificationNotesManager;
import com.torbevik.feature.clinician_dashboard.domain.TytoClinicianDashboardManager;
import com.torbevik.flows.feature.onboarding.OnboardingModuleManager;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.onboarding.experience.ChatEngine;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideGeneralErrorManagerFactory implements Factory<GeneralErrorManager> {
  private final DomainModule module;

  /**
   * Named dialogRegistryProvider but typed as DialogStepRegistry; its value is the first argument
   * passed to the module method.
   */
  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  /**
   * Provider for the IActionDispatcher, passed second; get() calls it right after the dialog
   * registry.
   */
  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<PlatformDelegate> platformDelegateProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  /**
   * The FlowManager and ForwardExamServiceLinesManagerFactory factories also request a
   * StateHolder; whether they share one instance depends on how the component scopes it, not on
   * this class.
   */
  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<VisitNotificationNotesManager> visitNotificationNotesManagerProvider;

  private final Provider<CheckupManager> checkupManagerProvider;

  private final Provider<OnlineSessionController> onlineSessionControllerProvider;

  private final Provider<LocaleHelper> localeHelperProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<FeedsController> feedsControllerProvider;

  private final Provider<OnboardingModuleManager> onboardingModuleManagerProvider;

  private final Provider<ChatEngine> chatEngineProvider;

  private final Provider<MessageManager> messageManagerProvider;

  /**
   * Last of the seventeen providers, so it is called only after all the others have returned
   * without throwing.
   */
  private final Provider<TytoClinicianDashboardManager> tytoClinicianDashboardManagerProvider;

  /**
   * Takes the module and seventeen providers in exactly the order get() later uses them; all are
   * assigned without being called, so a factory can exist before any of these objects are built.
   */
  private DomainModule_ProvideGeneralErrorManagerFactory(DomainModule module,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<PlatformDelegate> platformDelegateProvider,
      Provider<DataStore> dataStoreProvider, Provider<StorageHelper> storageHelperProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<VisitNotificationNotesManager> visitNotificationNotesManagerProvider,
      Provider<CheckupManager> checkupManagerProvider,
      Provider<OnlineSessionController> onlineSessionControllerProvider,
      Provider<LocaleHelper> localeHelperProvider, Provider<DeviceManager> deviceManagerProvider,
      Provider<FeedsController> feedsControllerProvider,
      Provider<OnboardingModuleManager> onboardingModuleManagerProvider,
      Provider<ChatEngine> chatEngineProvider, Provider<MessageManager> messageManagerProvider,
      Provider<TytoClinicianDashboardManager> tytoClinicianDashboardManagerProvider) {
    // Fields are final and set once here, so a factory's dependencies never change after create.
    this.module = module;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.platformDelegateProvider = platformDelegateProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.visitNotificationNotesManagerProvider = visitNotificationNotesManagerProvider;
    this.checkupManagerProvider = checkupManagerProvider;
    this.onlineSessionControllerProvider = onlineSessionControllerProvider;
    this.localeHelperProvider = localeHelperProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.feedsControllerProvider = feedsControllerProvider;
    this.onboardingModuleManagerProvider = onboardingModuleManagerProvider;
    this.chatEngineProvider = chatEngineProvider;
    this.messageManagerProvider = messageManagerProvider;
    this.tytoClinicianDashboardManagerProvider = tytoClinicianDashboardManagerProvider;
  }

  @Override
  public GeneralErrorManager get() {
    // Resolves all seventeen providers left to right before the module runs, and the first one
    // that throws stops the rest. A successful call fetches every dependency again, so each get()
    // costs as much as all seventeen providers together, and nothing here caches the result.
    return provideGeneralErrorManager(module, dialogRegistryProvider.get(), dispatcherProvider.get(), settingsManagerProvider.get(), platformDelegateProvider.get(), dataStoreProvider.get(), storageHelperProvider.get(), stateHolderProvider.get(), visitNotificationNotesManagerProvider.get(), checkupManagerProvider.get(), onlineSessionControllerProvider.get(), localeHelperProvider.get(), deviceManagerProvider.get(), feedsControllerProvider.get(), onboardingModuleManagerProvider.get(), chatEngineProvider.get(), messageManagerProvider.get(), tytoClinicianDashboardManagerProvider.get());
  }

  /**
   * The only public way to build this factory; it forwards the module and providers unchanged to
   * the private constructor, so their order here must match the fields the constructor assigns.
   */
  public static DomainModule_ProvideGeneralErrorManagerFactory create(DomainModule module,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<PlatformDelegate> platformDelegateProvider,
      Provider<DataStore> dataStoreProvider, Provider<StorageHelper> storageHelperProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<VisitNotificationNotesManager> visitNotificationNotesManagerProvider,
      Provider<CheckupManager> checkupManagerProvider,
      Provider<OnlineSessionController> onlineSessionControllerProvider,
      Provider<LocaleHelper> localeHelperProvider, Provider<DeviceManager> deviceManagerProvider,
      Provider<FeedsController> feedsControllerProvider,
      Provider<OnboardingModuleManager> onboardingModuleManagerProvider,
      Provider<ChatEngine> chatEngineProvider, Provider<MessageManager> messageManagerProvider,
      Provider<TytoClinicianDashboardManager> tytoClinicianDashboardManagerProvider) {
    return new DomainModule_ProvideGeneralErrorManagerFactory(module, dialogRegistryProvider, dispatcherProvider, settingsManagerProvider, platformDelegateProvider, dataStoreProvider, storageHelperProvider, stateHolderProvider, visitNotificationNotesManagerProvider, checkupManagerProvider, onlineSessionControllerProvider, localeHelperProvider, deviceManagerProvider, feedsControllerProvider, onboardingModuleManagerProvider, chatEngineProvider, messageManagerProvider, tytoClinicianDashboardManagerProvider);
  }

  /**
   * Static entry that takes the module and seventeen resolved objects, for callers that want a
   * GeneralErrorManager without going through providers; the arguments reach the module method in
   * the same order, and checkNotNullFromProvides makes a null result throw NullPointerException.
   */
  public static GeneralErrorManager provideGeneralErrorManager(DomainModule instance,
      DialogStepRegistry dialogRegistry, IActionDispatcher dispatcher,
      SettingsManager settingsManager, PlatformDelegate platformDelegate, DataStore dataStore,
      StorageHelper storageHelper, StateHolder stateHolder,
      VisitNotificationNotesManager visitNotificationNotesManager,
      CheckupManager checkupManager, OnlineSessionController onlineSessionController,
      LocaleHelper localeHelper, DeviceManager deviceManager, FeedsController feedsController,
      OnboardingModuleManager onboardingModuleManager, ChatEngine chatEngine,
      MessageManager messageManager,
      TytoClinicianDashboardManager tytoClinicianDashboardManager) {
    // The module method decides whether a new GeneralErrorManager is built; this line only
    // forwards the arguments and checks the result for null.
    return Preconditions.checkNotNullFromProvides(instance.provideGeneralErrorManager(dialogRegistry, dispatcher, settingsManager, platformDelegate, dataStore, storageHelper, stateHolder, visitNotificationNotesManager, checkupManager, onlineSessionController, localeHelper, deviceManager, feedsController, onboardingModuleManager, chatEngine, messageManager, tytoClinicianDashboardManager));
  }
}
