/*
 * Supplies ChatEngine objects by passing a Gson, a DeviceManager and an AnalyticsEventsManager
 * into DomainModule.provideChatEngine. create is the only way to build the factory, because the
 * constructor is private. It stores the module and three providers. Each get call pulls values
 * from those providers and goes through the static provideChatEngine, which rejects a null result.
 */
package com.torbevik.di.module;

import com.google.gson.Gson;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.ui.onboarding.experience.ChatEngine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DomainModule_ProvideChatEngineFactory implements Factory<ChatEngine> {
  // Module whose provideChatEngine does the real construction. Every get call on this factory uses
  // it.
  private final DomainModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private DomainModule_ProvideChatEngineFactory(DomainModule module, Provider<Gson> gsonProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  @Override
  public ChatEngine get() {
    // Java evaluates arguments left to right, so Gson is resolved first, then DeviceManager, then
    // the analytics manager. If one provider throws, the later ones are not asked and the module
    // is not called.
    return provideChatEngine(module, gsonProvider.get(), deviceManagerProvider.get(), analyticsReporterProvider.get());
  }

  public static DomainModule_ProvideChatEngineFactory create(DomainModule module,
      Provider<Gson> gsonProvider, Provider<DeviceManager> deviceManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    return new DomainModule_ProvideChatEngineFactory(module, gsonProvider, deviceManagerProvider, analyticsReporterProvider);
  }

  public static ChatEngine provideChatEngine(DomainModule instance, Gson gson,
      DeviceManager deviceManager, AnalyticsEventsManager analyticsReporter) {
    return Preconditions.checkNotNullFromProvides(instance.provideChatEngine(gson, deviceManager, analyticsReporter));
  }
}
