/*
 * Supplies the object that WebRtcModule.provideViewPlatformAdapter builds, as a Dagger factory.
 * The factory holds the module and nine dependency providers. On each get() it takes one value
 * from every provider and passes them in a fixed order to the module method. The static
 * provideViewPlatformAdapter lets callers that already hold the nine values skip the providers. It
 * turns a null result from the module into an immediate failure, so a null never reaches the
 * graph.
 */
package com.torbevik.di.module;

import android.content.Context;

import com.google.gson.Gson;
import com.torbevik.domain.chime.ChimeManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.service_controller.ServiceController;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.ui.router.ActivityMonitor;
import com.torbevik.web_rtc.VideoToCSTytoConference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class WebRtcModule_ProvideViewPlatformAdapterFactory implements Factory<VideoToCSTytoConference> {
  private final WebRtcModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ActivityMonitor> activityMonitorProvider;

  private final Provider<ServiceController> serviceControllerProvider;

  private final Provider<PatientManager> patientManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<ChimeManager> chimeManagerProvider;

  /**
   * Private, so instances come only from create. It only stores the providers and calls none of
   * them, so no dependency is built until get() runs.
   */
  private WebRtcModule_ProvideViewPlatformAdapterFactory(WebRtcModule module,
      Provider<Context> contextProvider,
      Provider<SettingsController> settingsControllerProvider, Provider<Gson> gsonProvider,
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<ChimeManager> chimeManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.gsonProvider = gsonProvider;
    this.activityMonitorProvider = activityMonitorProvider;
    this.serviceControllerProvider = serviceControllerProvider;
    this.patientManagerProvider = patientManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.chimeManagerProvider = chimeManagerProvider;
  }

  @Override
  public VideoToCSTytoConference get() {
    // Each call asks all nine providers again, left to right in argument order, before the module
    // method runs. If one provider throws, the module is never called. Nothing is cached here, so
    // whether callers share one instance depends on the module and on how the providers are
    // scoped.
    return provideViewPlatformAdapter(module, contextProvider.get(), settingsControllerProvider.get(), gsonProvider.get(), activityMonitorProvider.get(), serviceControllerProvider.get(), patientManagerProvider.get(), settingsManagerProvider.get(), storageHelperProvider.get(), chimeManagerProvider.get());
  }

  /**
   * Passes its arguments straight to the private constructor with no null check. A null provider
   * fails only later, when get() calls it.
   */
  public static WebRtcModule_ProvideViewPlatformAdapterFactory create(WebRtcModule module,
      Provider<Context> contextProvider,
      Provider<SettingsController> settingsControllerProvider, Provider<Gson> gsonProvider,
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<ChimeManager> chimeManagerProvider) {
    return new WebRtcModule_ProvideViewPlatformAdapterFactory(module, contextProvider, settingsControllerProvider, gsonProvider, activityMonitorProvider, serviceControllerProvider, patientManagerProvider, settingsManagerProvider, storageHelperProvider, chimeManagerProvider);
  }

  public static VideoToCSTytoConference provideViewPlatformAdapter(WebRtcModule instance,
      Context context, SettingsController settingsController, Gson gson,
      ActivityMonitor activityMonitor, ServiceController serviceController,
      PatientManager patientManager, SettingsManager settingsManager,
      StorageHelper storageHelper, ChimeManager chimeManager) {
    // checkNotNullFromProvides returns the module's result unchanged, or throws
    // NullPointerException when it is null, so get() never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideViewPlatformAdapter(context, settingsController, gson, activityMonitor, serviceController, patientManager, settingsManager, storageHelper, chimeManager));
  }
}
