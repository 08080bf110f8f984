/*
 * Produces ExamManager instances through DomainModule.provideExamManager from an ExamRepository,
 * DataStore, CheckupManager, SettingsManager, StateHolder and a SettingsController. The first five
 * are resolved eagerly on each get(). The SettingsController provider is wrapped with
 * DoubleCheck.lazy instead, so the module receives a Lazy handle and the controller is obtained
 * only when that handle's get() is first called. A null from the module is rejected with a
 * NullPointerException.
 */
package com.torbevik.di.module;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.checkup.CheckupManager;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.exam.ExamManager;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideExamManagerFactory implements Factory<ExamManager> {
  private final DomainModule module;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<CheckupManager> checkupManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  /**
   * Unlike the other providers, this one is never called inside get(). It is handed to
   * DoubleCheck.lazy, so calling it is deferred to the Lazy.
   */
  private final Provider<SettingsController> settingsControllerProvider;

  private DomainModule_ProvideExamManagerFactory(DomainModule module,
      Provider<ExamRepository> examRepositoryProvider, Provider<DataStore> dataStoreProvider,
      Provider<CheckupManager> checkupManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<SettingsController> settingsControllerProvider) {
    this.module = module;
    this.examRepositoryProvider = examRepositoryProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.checkupManagerProvider = checkupManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.settingsControllerProvider = settingsControllerProvider;
  }

  @Override
  public ExamManager get() {
    // DoubleCheck.lazy makes the first Lazy.get() call the provider once, and later calls return
    // that same value. A new Lazy is made on each factory get(), so ExamManagers from two calls
    // hold separate Lazy handles, each calling the provider at most once.
    return provideExamManager(module, examRepositoryProvider.get(), dataStoreProvider.get(), checkupManagerProvider.get(), settingsManagerProvider.get(), stateHolderProvider.get(), DoubleCheck.lazy(settingsControllerProvider));
  }

  public static DomainModule_ProvideExamManagerFactory create(DomainModule module,
      Provider<ExamRepository> examRepositoryProvider, Provider<DataStore> dataStoreProvider,
      Provider<CheckupManager> checkupManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<SettingsController> settingsControllerProvider) {
    return new DomainModule_ProvideExamManagerFactory(module, examRepositoryProvider, dataStoreProvider, checkupManagerProvider, settingsManagerProvider, stateHolderProvider, settingsControllerProvider);
  }

  /**
   * Takes a Lazy rather than a SettingsController, so code calling this directly must supply a
   * Lazy, for example from DoubleCheck.lazy. The SettingsController need not exist yet when the
   * ExamManager is built.
   */
  public static ExamManager provideExamManager(DomainModule instance,
      ExamRepository examRepository, DataStore dataStore, CheckupManager checkupManager,
      SettingsManager settingsManager, StateHolder stateHolder,
      Lazy<SettingsController> settingsControllerLazy) {
    return Preconditions.checkNotNullFromProvides(instance.provideExamManager(examRepository, dataStore, checkupManager, settingsManager, stateHolder, settingsControllerLazy));
  }
}
