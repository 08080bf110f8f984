/*
 * Supplies the DeviceConnectionIndicatorController by calling ViewModule with no inputs. get()
 * delegates to the static provide method, which turns a null result from the module into a
 * NullPointerException.
 */
package com.torbevik.di.module;

import com.torbevik.ui.widget.device_connection.DeviceConnectionIndicatorController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModule_ProvideDeviceConnectionIndicatorControllerFactory implements Factory<DeviceConnectionIndicatorController> {
  private final ViewModule module;

  private ViewModule_ProvideDeviceConnectionIndicatorControllerFactory(ViewModule module) {
    this.module = module;
  }

  @Override
  public DeviceConnectionIndicatorController get() {
    return provideDeviceConnectionIndicatorController(module);
  }

  public static ViewModule_ProvideDeviceConnectionIndicatorControllerFactory create(
      ViewModule module) {
    return new ViewModule_ProvideDeviceConnectionIndicatorControllerFactory(module);
  }

  /**
   * Each call asks the module again, because this class keeps no reference to earlier results.
   */
  public static DeviceConnectionIndicatorController provideDeviceConnectionIndicatorController(
      ViewModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceConnectionIndicatorController());
  }
}
