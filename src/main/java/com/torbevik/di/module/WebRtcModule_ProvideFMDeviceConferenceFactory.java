/*
 * Builds the FMBasedTytoConference through WebRtcModule from eight provided dependencies. These
 * are the settings manager, Context, two SettingsController instances, Gson, ActivityMonitor,
 * ServiceController and the signaling WebSocket client, with no telemetry input. get() resolves
 * each provider in order and passes the values to the static provide method. That method calls
 * provideFMDeviceConference and rejects a null result. No conference is kept between calls.
 */
package com.torbevik.di.module;

import android.content.Context;

import com.google.gson.Gson;
import com.torbevik.domain.service_controller.ServiceController;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.ui.router.ActivityMonitor;
import com.torbevik.web_rtc.FMBasedTytoConference;
import com.torbevik.web_rtc.core.ISignalingServiceWebSocketClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class WebRtcModule_ProvideFMDeviceConferenceFactory implements Factory<FMBasedTytoConference> {
  private final WebRtcModule module;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<Context> contextProvider;

  /**
   * Passed as settingsUiController; the name alone does not distinguish it from
   * controllerProvider.
   */
  private final Provider<SettingsController> settingsControllerProvider;

  /**
   * Passed as permissionsUiController. Since both controllers share one type, the compiler cannot
   * catch the two being swapped.
   */
  private final Provider<SettingsController> controllerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ActivityMonitor> activityMonitorProvider;

  private final Provider<ServiceController> serviceControllerProvider;

  private final Provider<ISignalingServiceWebSocketClient> signalingServiceWebSocketClientProvider;

  /**
   * The parameter list matches the device-conference factory except that it lacks the telemetry
   * provider. Keep the two SettingsController positions in the same order as
   * provideFMDeviceConference expects.
   */
  private WebRtcModule_ProvideFMDeviceConferenceFactory(WebRtcModule module,
      Provider<SettingsManager> settingsManagerProvider, Provider<Context> contextProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<SettingsController> controllerProvider, Provider<Gson> gsonProvider,
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<ISignalingServiceWebSocketClient> signalingServiceWebSocketClientProvider) {
    this.module = module;
    this.settingsManagerProvider = settingsManagerProvider;
    this.contextProvider = contextProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.controllerProvider = controllerProvider;
    this.gsonProvider = gsonProvider;
    this.activityMonitorProvider = activityMonitorProvider;
    this.serviceControllerProvider = serviceControllerProvider;
    this.signalingServiceWebSocketClientProvider = signalingServiceWebSocketClientProvider;
  }

  @Override
  public FMBasedTytoConference get() {
    // Arguments are evaluated left to right. If any provider fails, the later providers are not
    // resolved and the module is not called.
    return provideFMDeviceConference(module, settingsManagerProvider.get(), contextProvider.get(), settingsControllerProvider.get(), controllerProvider.get(), gsonProvider.get(), activityMonitorProvider.get(), serviceControllerProvider.get(), signalingServiceWebSocketClientProvider.get());
  }

  public static WebRtcModule_ProvideFMDeviceConferenceFactory create(WebRtcModule module,
      Provider<SettingsManager> settingsManagerProvider, Provider<Context> contextProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<SettingsController> controllerProvider, Provider<Gson> gsonProvider,
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<ISignalingServiceWebSocketClient> signalingServiceWebSocketClientProvider) {
    return new WebRtcModule_ProvideFMDeviceConferenceFactory(module, settingsManagerProvider, contextProvider, settingsControllerProvider, controllerProvider, gsonProvider, activityMonitorProvider, serviceControllerProvider, signalingServiceWebSocketClientProvider);
  }

  /**
   * The settingsUiController and permissionsUiController names here are the only record of which
   * controller serves which role. get() relies on field order to match them.
   */
  public static FMBasedTytoConference provideFMDeviceConference(WebRtcModule instance,
      SettingsManager settingsManager, Context context,
      SettingsController settingsUiController, SettingsController permissionsUiController,
      Gson gson, ActivityMonitor activityMonitor, ServiceController serviceController,
      ISignalingServiceWebSocketClient signalingClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideFMDeviceConference(settingsManager, context, settingsUiController, permissionsUiController, gson, activityMonitor, serviceController, signalingClient));
  }
}
