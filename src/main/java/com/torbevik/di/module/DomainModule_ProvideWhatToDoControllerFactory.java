/*
 * Creates a WhatToDoController by resolving twelve providers and passing the results, together
 * with the stored DomainModule, to the module's provideWhatToDoController. The providers cover
 * patients, state, dispatcher, online session, flows, data store, settings, practice mode,
 * storage, dialog registry, service lines data and service options. The private constructor leaves
 * create as the only way in, and create just captures the module and providers. Work happens in
 * get(), which delegates to the static provideWhatToDoController. A null from the module is
 * reported as a NullPointerException rather than returned.
 */
package com.torbevik.di.module;

import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.online.OnlineSessionManager;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.practice_mode.PracticeModeManager;
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder;
import com.torbevik.domain.service_type_manager.TytoServiceOptionsManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.what_to_do.WhatToDoController;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideWhatToDoControllerFactory implements Factory<WhatToDoController> {
  /**
   * This is the target of every construction call. If it is null, get() fails with
   * NullPointerException only after all twelve providers have been resolved.
   */
  private final DomainModule module;

  private final Provider<PatientManager> patientManagerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<OnlineSessionManager> onlineSessionManagerProvider;

  private final Provider<FlowManager> flowManagerProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<PracticeModeManager> practiceModeManagerProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  /**
   * DomainModule_ProvideWhatToDoServiceLinesManagerFactory also requests the service lines data
   * holder and the service options manager types. Whether the two consumers share instances
   * depends on the providers passed in.
   */
  private final Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider;

  private final Provider<TytoServiceOptionsManager> tytoServiceOptionsManagerProvider;

  /**
   * The constructor stores references only and calls no provider, so building the factory cannot
   * fail on a dependency.
   */
  private DomainModule_ProvideWhatToDoControllerFactory(DomainModule module,
      Provider<PatientManager> patientManagerProvider, Provider<StateHolder> stateHolderProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<OnlineSessionManager> onlineSessionManagerProvider,
      Provider<FlowManager> flowManagerProvider, Provider<DataStore> dataStoreProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<PracticeModeManager> practiceModeManagerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider,
      Provider<TytoServiceOptionsManager> tytoServiceOptionsManagerProvider) {
    this.module = module;
    this.patientManagerProvider = patientManagerProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.onlineSessionManagerProvider = onlineSessionManagerProvider;
    this.flowManagerProvider = flowManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.practiceModeManagerProvider = practiceModeManagerProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.tytoServiceLinesDataHolderProvider = tytoServiceLinesDataHolderProvider;
    this.tytoServiceOptionsManagerProvider = tytoServiceOptionsManagerProvider;
  }

  @Override
  public WhatToDoController get() {
    // Twelve Provider.get() calls run left to right, patient manager first and service options
    // manager last, followed by one module call, for thirteen calls per get(). An exception from
    // any provider stops the sequence before the module is reached. Nothing from a previous call
    // is reused.
    return provideWhatToDoController(module, patientManagerProvider.get(), stateHolderProvider.get(), dispatcherProvider.get(), onlineSessionManagerProvider.get(), flowManagerProvider.get(), dataStoreProvider.get(), settingsManagerProvider.get(), practiceModeManagerProvider.get(), storageHelperProvider.get(), dialogRegistryProvider.get(), tytoServiceLinesDataHolderProvider.get(), tytoServiceOptionsManagerProvider.get());
  }

  /**
   * Parameters must stay in this order to line up with the private constructor. Each has a
   * distinct Provider type, so a misordering is a compile error.
   */
  public static DomainModule_ProvideWhatToDoControllerFactory create(DomainModule module,
      Provider<PatientManager> patientManagerProvider, Provider<StateHolder> stateHolderProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<OnlineSessionManager> onlineSessionManagerProvider,
      Provider<FlowManager> flowManagerProvider, Provider<DataStore> dataStoreProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<PracticeModeManager> practiceModeManagerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider,
      Provider<TytoServiceOptionsManager> tytoServiceOptionsManagerProvider) {
    return new DomainModule_ProvideWhatToDoControllerFactory(module, patientManagerProvider, stateHolderProvider, dispatcherProvider, onlineSessionManagerProvider, flowManagerProvider, dataStoreProvider, settingsManagerProvider, practiceModeManagerProvider, storageHelperProvider, dialogRegistryProvider, tytoServiceLinesDataHolderProvider, tytoServiceOptionsManagerProvider);
  }

  /**
   * This entry point is shared with get(). It can also be called with already-resolved instances,
   * in which case no provider is involved at all.
   */
  public static WhatToDoController provideWhatToDoController(DomainModule instance,
      PatientManager patientManager, StateHolder stateHolder, IActionDispatcher dispatcher,
      OnlineSessionManager onlineSessionManager, FlowManager flowManager, DataStore dataStore,
      SettingsManager settingsManager, PracticeModeManager practiceModeManager,
      StorageHelper storageHelper, DialogStepRegistry dialogRegistry,
      TytoServiceLinesDataHolder tytoServiceLinesDataHolder,
      TytoServiceOptionsManager tytoServiceOptionsManager) {
    // The non-null check covers only the returned controller. The twelve arguments are passed to
    // the module without any check here.
    return Preconditions.checkNotNullFromProvides(instance.provideWhatToDoController(patientManager, stateHolder, dispatcher, onlineSessionManager, flowManager, dataStore, settingsManager, practiceModeManager, storageHelper, dialogRegistry, tytoServiceLinesDataHolder, tytoServiceOptionsManager));
  }
}
