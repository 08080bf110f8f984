/*
 * Produces a WhatToDoServiceLinesManager from service lines data, service options, state, a
 * SettingsController and a SettingsManager, and leaves construction to
 * DomainModule.provideWhatToDoServiceLinesManager. create records the module and five providers.
 * Later, get() resolves them and calls the static provideWhatToDoServiceLinesManager, which
 * rejects a null result with a NullPointerException.
 */
package com.torbevik.di.module;

import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder;
import com.torbevik.domain.service_type_manager.TytoServiceOptionsManager;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.what_to_do.WhatToDoServiceLinesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideWhatToDoServiceLinesManagerFactory implements Factory<WhatToDoServiceLinesManager> {
  /**
   * This is the module that receives all five resolved values. It is dereferenced only after every
   * provider has run.
   */
  private final DomainModule module;

  private final Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider;

  private final Provider<TytoServiceOptionsManager> tytoServiceOptionsManagerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  /**
   * SettingsController and SettingsManager are separate types with separate providers, and both
   * are resolved on every get().
   */
  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * The constructor is private, so factories exist only through create. Arguments are stored
   * unchecked.
   */
  private DomainModule_ProvideWhatToDoServiceLinesManagerFactory(DomainModule module,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider,
      Provider<TytoServiceOptionsManager> tytoServiceOptionsManagerProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.tytoServiceLinesDataHolderProvider = tytoServiceLinesDataHolderProvider;
    this.tytoServiceOptionsManagerProvider = tytoServiceOptionsManagerProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public WhatToDoServiceLinesManager get() {
    // Resolution follows the argument list: data holder, options manager, state holder, settings
    // controller, settings manager, then the module call, six calls in total. A provider that
    // throws prevents all later ones from running. Each get() repeats the full sequence.
    return provideWhatToDoServiceLinesManager(module, tytoServiceLinesDataHolderProvider.get(), tytoServiceOptionsManagerProvider.get(), stateHolderProvider.get(), settingsControllerProvider.get(), settingsManagerProvider.get());
  }

  public static DomainModule_ProvideWhatToDoServiceLinesManagerFactory create(DomainModule module,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider,
      Provider<TytoServiceOptionsManager> tytoServiceOptionsManagerProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    // Passes the providers through in constructor order. Their distinct Provider types make any
    // reordering a compile error.
    return new DomainModule_ProvideWhatToDoServiceLinesManagerFactory(module, tytoServiceLinesDataHolderProvider, tytoServiceOptionsManagerProvider, stateHolderProvider, settingsControllerProvider, settingsManagerProvider);
  }

  public static WhatToDoServiceLinesManager provideWhatToDoServiceLinesManager(DomainModule instance,
      TytoServiceLinesDataHolder tytoServiceLinesDataHolder,
      TytoServiceOptionsManager tytoServiceOptionsManager, StateHolder stateHolder,
      SettingsController settingsController, SettingsManager settingsManager) {
    // A module method that returns null causes a NullPointerException here, so get() either yields
    // a non-null manager or throws.
    return Preconditions.checkNotNullFromProvides(instance.provideWhatToDoServiceLinesManager(tytoServiceLinesDataHolder, tytoServiceOptionsManager, stateHolder, settingsController, settingsManager));
  }
}
