/*
 * Supplies the AcademyManager from ten inputs, the most of any factory here: the academy and exam
 * repositories, network latency, device, state holder, settings, Gson, data store, checkup manager
 * and the academy analytics reporter. create() stores one provider per input alongside the
 * DomainModule. get() resolves all ten in declaration order and hands them to the static
 * provideAcademyManager, which forwards them to the module and throws if it returns null. None of
 * those ten objects is obtained until an AcademyManager is requested.
 */
package com.torbevik.di.module;

import com.google.gson.Gson;
import com.torbevik.data.repository.academy.AcademyRepository;
import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.academy.AcademyManager;
import com.torbevik.domain.academy.analytics.AcademyAnalyticsReporter;
import com.torbevik.domain.checkup.CheckupManager;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.network_latency.NetworkLatencyManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideAcademyManagerFactory implements Factory<AcademyManager> {
  private final DomainModule module;

  private final Provider<AcademyRepository> academyRepositoryProvider;

  private final Provider<NetworkLatencyManager> networkLatencyManagerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<CheckupManager> checkupManagerProvider;

  private final Provider<AcademyAnalyticsReporter> academyAnalyticsReporterProvider;

  /**
   * Each provider is stored unresolved. The module reference is kept because the provide method is
   * an instance method on DomainModule.
   */
  private DomainModule_ProvideAcademyManagerFactory(DomainModule module,
      Provider<AcademyRepository> academyRepositoryProvider,
      Provider<NetworkLatencyManager> networkLatencyManagerProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<StateHolder> stateHolderProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<Gson> gsonProvider,
      Provider<DataStore> dataStoreProvider, Provider<ExamRepository> examRepositoryProvider,
      Provider<CheckupManager> checkupManagerProvider,
      Provider<AcademyAnalyticsReporter> academyAnalyticsReporterProvider) {
    this.module = module;
    this.academyRepositoryProvider = academyRepositoryProvider;
    this.networkLatencyManagerProvider = networkLatencyManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.gsonProvider = gsonProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.checkupManagerProvider = checkupManagerProvider;
    this.academyAnalyticsReporterProvider = academyAnalyticsReporterProvider;
  }

  @Override
  public AcademyManager get() {
    // Arguments evaluate left to right, so academyRepository is resolved first and the analytics
    // reporter last. An exception from any provider stops the sequence, and no manager is created.
    return provideAcademyManager(module, academyRepositoryProvider.get(), networkLatencyManagerProvider.get(), deviceManagerProvider.get(), stateHolderProvider.get(), settingsManagerProvider.get(), gsonProvider.get(), dataStoreProvider.get(), examRepositoryProvider.get(), checkupManagerProvider.get(), academyAnalyticsReporterProvider.get());
  }

  /**
   * This is the public entry point, since the constructor is private. The ten providers go in the
   * same order as the constructor parameters; their distinct generic types make a misordered call
   * fail to compile.
   */
  public static DomainModule_ProvideAcademyManagerFactory create(DomainModule module,
      Provider<AcademyRepository> academyRepositoryProvider,
      Provider<NetworkLatencyManager> networkLatencyManagerProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<StateHolder> stateHolderProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<Gson> gsonProvider,
      Provider<DataStore> dataStoreProvider, Provider<ExamRepository> examRepositoryProvider,
      Provider<CheckupManager> checkupManagerProvider,
      Provider<AcademyAnalyticsReporter> academyAnalyticsReporterProvider) {
    return new DomainModule_ProvideAcademyManagerFactory(module, academyRepositoryProvider, networkLatencyManagerProvider, deviceManagerProvider, stateHolderProvider, settingsManagerProvider, gsonProvider, dataStoreProvider, examRepositoryProvider, checkupManagerProvider, academyAnalyticsReporterProvider);
  }

  /**
   * The method is static, so a caller holding all ten instances can build a manager without any
   * Provider objects. The null check on the result is the same as through get().
   */
  public static AcademyManager provideAcademyManager(DomainModule instance,
      AcademyRepository academyRepository, NetworkLatencyManager networkLatencyManager,
      DeviceManager deviceManager, StateHolder stateHolder, SettingsManager settingsManager,
      Gson gson, DataStore dataStore, ExamRepository examRepository,
      CheckupManager checkupManager, AcademyAnalyticsReporter academyAnalyticsReporter) {
    // Only the returned manager is checked for null here; the ten inputs are passed through
    // unchecked.
    return Preconditions.checkNotNullFromProvides(instance.provideAcademyManager(academyRepository, networkLatencyManager, deviceManager, stateHolder, settingsManager, gson, dataStore, examRepository, checkupManager, academyAnalyticsReporter));
  }
}
