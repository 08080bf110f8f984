/*
 * Produces the device-status battery TytoCondition, which ConditionModule builds from three
 * inputs: a DataStore, a DeviceManager and a SettingsManager. Each input comes from its own
 * provider stored at create time. On each get call all three are resolved and passed, in that
 * order, to the static provide method, which calls the module and rejects a null result.
 */
package com.torbevik.di.module;

import com.torbevik.domain.condition.TytoCondition;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.settings.SettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConditionModule_ProvideTytoShowDeviceStatusBatteryConditionFactory implements Factory<TytoCondition> {
  private final ConditionModule module;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private ConditionModule_ProvideTytoShowDeviceStatusBatteryConditionFactory(
      ConditionModule module, Provider<DataStore> dataStoreProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public TytoCondition get() {
    // Arguments are evaluated left to right: DataStore, then DeviceManager, then SettingsManager.
    // If any provider throws, the later ones are not called and the module method never runs.
    return provideTytoShowDeviceStatusBatteryCondition(module, dataStoreProvider.get(), deviceManagerProvider.get(), settingsManagerProvider.get());
  }

  public static ConditionModule_ProvideTytoShowDeviceStatusBatteryConditionFactory create(
      ConditionModule module, Provider<DataStore> dataStoreProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new ConditionModule_ProvideTytoShowDeviceStatusBatteryConditionFactory(module, dataStoreProvider, deviceManagerProvider, settingsManagerProvider);
  }

  public static TytoCondition provideTytoShowDeviceStatusBatteryCondition(ConditionModule instance,
      DataStore dataStore, DeviceManager deviceManager, SettingsManager settingsManager) {
    // The parameter order here must match the module method's order, since all three arguments are
    // passed straight through by position.
    return Preconditions.checkNotNullFromProvides(instance.provideTytoShowDeviceStatusBatteryCondition(dataStore, deviceManager, settingsManager));
  }
}
