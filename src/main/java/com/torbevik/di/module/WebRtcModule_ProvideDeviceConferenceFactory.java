/*
 * Builds the TytoDeviceConference through WebRtcModule from nine dependencies, each held as a
 * provider: settings manager, Context, two SettingsController instances, Gson, ActivityMonitor,
 * ServiceController, the signaling WebSocket client and telemetry. create() stores the providers
 * unchanged, and the private constructor keeps that the only way to build the factory. On get()
 * every provider is resolved in parameter order and the values go to the static provide method.
 * That method calls the module and throws if the module returns null. Nothing is cached, so each
 * get() resolves all nine providers again.
 */
package com.torbevik.di.module;

import android.content.Context;

import com.google.gson.Gson;
import com.torbevik.domain.service_controller.ServiceController;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.feature.telemetry.TytoTelemetry;
import com.torbevik.ui.router.ActivityMonitor;
import com.torbevik.web_rtc.TytoDeviceConference;
import com.torbevik.web_rtc.core.ISignalingServiceWebSocketClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class WebRtcModule_ProvideDeviceConferenceFactory implements Factory<TytoDeviceConference> {
  private final WebRtcModule module;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<Context> contextProvider;

  /**
   * This provider is passed as the settingsUiController argument of provideDeviceConference.
   */
  private final Provider<SettingsController> settingsControllerProvider;

  /**
   * This provider is passed as permissionsUiController. Both controller providers share the type
   * SettingsController, so only their position links each to its role.
   */
  private final Provider<SettingsController> controllerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ActivityMonitor> activityMonitorProvider;

  private final Provider<ServiceController> serviceControllerProvider;

  private final Provider<ISignalingServiceWebSocketClient> signalingServiceWebSocketClientProvider;

  private final Provider<TytoTelemetry> tytoTelemetryProvider;

  /**
   * Argument order matters for the two SettingsController providers. Swapping
   * settingsControllerProvider and controllerProvider would still compile but would exchange the
   * settings and permissions controllers handed to the conference.
   */
  private WebRtcModule_ProvideDeviceConferenceFactory(WebRtcModule module,
      Provider<SettingsManager> settingsManagerProvider, Provider<Context> contextProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<SettingsController> controllerProvider, Provider<Gson> gsonProvider,
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<ISignalingServiceWebSocketClient> signalingServiceWebSocketClientProvider,
      Provider<TytoTelemetry> tytoTelemetryProvider) {
    this.module = module;
    this.settingsManagerProvider = settingsManagerProvider;
    this.contextProvider = contextProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.controllerProvider = controllerProvider;
    this.gsonProvider = gsonProvider;
    this.activityMonitorProvider = activityMonitorProvider;
    this.serviceControllerProvider = serviceControllerProvider;
    this.signalingServiceWebSocketClientProvider = signalingServiceWebSocketClientProvider;
    this.tytoTelemetryProvider = tytoTelemetryProvider;
  }

  @Override
  public TytoDeviceConference get() {
    // Java evaluates these arguments left to right. A provider that throws stops the later
    // providers and the module call from running.
    return provideDeviceConference(module, settingsManagerProvider.get(), contextProvider.get(), settingsControllerProvider.get(), controllerProvider.get(), gsonProvider.get(), activityMonitorProvider.get(), serviceControllerProvider.get(), signalingServiceWebSocketClientProvider.get(), tytoTelemetryProvider.get());
  }

  public static WebRtcModule_ProvideDeviceConferenceFactory create(WebRtcModule module,
      Provider<SettingsManager> settingsManagerProvider, Provider<Context> contextProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<SettingsController> controllerProvider, Provider<Gson> gsonProvider,
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<ISignalingServiceWebSocketClient> signalingServiceWebSocketClientProvider,
      Provider<TytoTelemetry> tytoTelemetryProvider) {
    return new WebRtcModule_ProvideDeviceConferenceFactory(module, settingsManagerProvider, contextProvider, settingsControllerProvider, controllerProvider, gsonProvider, activityMonitorProvider, serviceControllerProvider, signalingServiceWebSocketClientProvider, tytoTelemetryProvider);
  }

  /**
   * The parameter names show which SettingsController serves settings UI and which serves
   * permissions UI. The provider fields do not carry this, so keep this order aligned with get()
   * and create().
   */
  public static TytoDeviceConference provideDeviceConference(WebRtcModule instance,
      SettingsManager settingsManager, Context context,
      SettingsController settingsUiController, SettingsController permissionsUiController,
      Gson gson, ActivityMonitor activityMonitor, ServiceController serviceController,
      ISignalingServiceWebSocketClient signalingClient, TytoTelemetry tytoTelemetry) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceConference(settingsManager, context, settingsUiController, permissionsUiController, gson, activityMonitor, serviceController, signalingClient, tytoTelemetry));
  }
}
