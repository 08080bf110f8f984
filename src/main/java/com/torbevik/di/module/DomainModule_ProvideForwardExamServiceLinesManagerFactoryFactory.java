/*
 * Supplies ForwardExamServiceLinesManagerFactory for Dagger from a DomainModule and providers for
 * TytoServiceLinesDataHolder, TytoServiceOptionsManager, StateHolder, SettingsController and
 * SettingsManager. create stores them. Then get() resolves each one in that order and hands the
 * results to the static provideForwardExamServiceLinesManagerFactory, which delegates to the
 * module and turns a null result into a NullPointerException.
 */
package com.torbevik.di.module;

import com.torbevik.domain.exam.forward_exam.ForwardExamServiceLinesManagerFactory;
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder;
import com.torbevik.domain.service_type_manager.TytoServiceOptionsManager;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideForwardExamServiceLinesManagerFactoryFactory implements Factory<ForwardExamServiceLinesManagerFactory> {
  private final DomainModule module;

  private final Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider;

  private final Provider<TytoServiceOptionsManager> tytoServiceOptionsManagerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  /**
   * SettingsController and SettingsManager are separate providers and separate arguments; get()
   * passes the controller before the manager to match the module method.
   */
  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * Only assigns references; no provider is called until get(), so building this factory does not
   * depend on any dependency being available yet.
   */
  private DomainModule_ProvideForwardExamServiceLinesManagerFactoryFactory(DomainModule module,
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
  public ForwardExamServiceLinesManagerFactory get() {
    // Each call resolves all five providers left to right and then calls the module; if the third
    // provider throws, for example, the last two are never called.
    return provideForwardExamServiceLinesManagerFactory(module, tytoServiceLinesDataHolderProvider.get(), tytoServiceOptionsManagerProvider.get(), stateHolderProvider.get(), settingsControllerProvider.get(), settingsManagerProvider.get());
  }

  public static DomainModule_ProvideForwardExamServiceLinesManagerFactoryFactory create(
      DomainModule module,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider,
      Provider<TytoServiceOptionsManager> tytoServiceOptionsManagerProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new DomainModule_ProvideForwardExamServiceLinesManagerFactoryFactory(module, tytoServiceLinesDataHolderProvider, tytoServiceOptionsManagerProvider, stateHolderProvider, settingsControllerProvider, settingsManagerProvider);
  }

  /**
   * Static form that takes resolved objects and needs no factory instance; the module's result is
   * returned only when it is non-null.
   */
  public static ForwardExamServiceLinesManagerFactory provideForwardExamServiceLinesManagerFactory(
      DomainModule instance, TytoServiceLinesDataHolder tytoServiceLinesDataHolder,
      TytoServiceOptionsManager tytoServiceOptionsManager, StateHolder stateHolder,
      SettingsController settingsController, SettingsManager settingsManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideForwardExamServiceLinesManagerFactory(tytoServiceLinesDataHolder, tytoServiceOptionsManager, stateHolder, settingsController, settingsManager));
  }
}
