/*
 * Supplies an UnidentifiedExamsManager to Dagger, built by DomainModule from a SettingsManager,
 * CheckupManager, DeviceManager, ExamManager and DispatchUtilHandler. The five dependencies are
 * held as Providers and resolved only when get runs, in that order. They then pass through the
 * static provideUnidentifiedExamsManager, which null-checks the module's result. The constructor
 * is private, so the factory is obtained through create. Callers that already hold the five
 * instances can call the static method directly.
 */
package com.torbevik.di.module;

import com.torbevik.domain.checkup.CheckupManager;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.exam.ExamManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.unidentified_exams.UnidentifiedExamsManager;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideUnidentifiedExamsManagerFactory implements Factory<UnidentifiedExamsManager> {
  private final DomainModule module;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<CheckupManager> checkupManagerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<ExamManager> examManagerProvider;

  /**
   * Comes from a different package than the domain managers above, but it is resolved the same
   * way, lazily in get.
   */
  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  /**
   * Stores the five providers without resolving them, so creating the factory does not build any
   * manager.
   */
  private DomainModule_ProvideUnidentifiedExamsManagerFactory(DomainModule module,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<CheckupManager> checkupManagerProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<ExamManager> examManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    this.module = module;
    this.settingsManagerProvider = settingsManagerProvider;
    this.checkupManagerProvider = checkupManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.examManagerProvider = examManagerProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
  }

  @Override
  public UnidentifiedExamsManager get() {
    // Each call resolves all five providers and invokes the module method anew. The factory keeps
    // no instance between calls.
    return provideUnidentifiedExamsManager(module, settingsManagerProvider.get(), checkupManagerProvider.get(), deviceManagerProvider.get(), examManagerProvider.get(), dispatchUtilHandlerProvider.get());
  }

  public static DomainModule_ProvideUnidentifiedExamsManagerFactory create(DomainModule module,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<CheckupManager> checkupManagerProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<ExamManager> examManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    return new DomainModule_ProvideUnidentifiedExamsManagerFactory(module, settingsManagerProvider, checkupManagerProvider, deviceManagerProvider, examManagerProvider, dispatchUtilHandlerProvider);
  }

  public static UnidentifiedExamsManager provideUnidentifiedExamsManager(DomainModule module,
      SettingsManager settingsManager, CheckupManager checkupManager,
      DeviceManager deviceManager, ExamManager examManager,
      DispatchUtilHandler dispatchUtilHandler) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideUnidentifiedExamsManager(settingsManager, checkupManager, deviceManager, examManager, dispatchUtilHandler));
  }
}
