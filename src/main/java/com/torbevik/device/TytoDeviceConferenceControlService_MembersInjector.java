/*
 * Fills the five dependency fields of a TytoDeviceConferenceControlService instance from Dagger
 * providers. create only stores the providers. injectMembers then takes one value from each
 * provider and passes it to the matching static inject method, which writes straight into the
 * service's field. For that to compile, those fields must be visible from this package. Each
 * static inject method can also be called alone to set just its own field.
 */
package com.torbevik.device;

import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.service_controller.ServiceController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.web_rtc.FMBasedTytoConference;
import com.torbevik.web_rtc.TytoDeviceConference;

import dagger.MembersInjector;
import dagger.internal.Provider;

import javax.inject.Named;

public final class TytoDeviceConferenceControlService_MembersInjector implements MembersInjector<TytoDeviceConferenceControlService> {
  /**
   * Providers are held and not called at construction time. Each injectMembers call asks every
   * provider again, and the provider decides whether that gives a new object or a shared one.
   */
  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<TytoDeviceConference> conferenceProvider;

  private final Provider<FMBasedTytoConference> fmBasedTytoConferenceDontUseMeProvider;

  private final Provider<ServiceController> serviceControllerProvider;

  private TytoDeviceConferenceControlService_MembersInjector(
      Provider<DeviceManager> deviceManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<TytoDeviceConference> conferenceProvider,
      Provider<FMBasedTytoConference> fmBasedTytoConferenceDontUseMeProvider,
      Provider<ServiceController> serviceControllerProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.conferenceProvider = conferenceProvider;
    this.fmBasedTytoConferenceDontUseMeProvider = fmBasedTytoConferenceDontUseMeProvider;
    this.serviceControllerProvider = serviceControllerProvider;
  }

  @Override
  public void injectMembers(TytoDeviceConferenceControlService instance) {
    // Fields are filled in a fixed order, with one provider call each. If a provider throws
    // partway, the fields before it are already set and the later ones are left as they were.
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectConference(instance, conferenceProvider.get());
    injectFmBasedTytoConferenceDontUseMe(instance, fmBasedTytoConferenceDontUseMeProvider.get());
    injectServiceController(instance, serviceControllerProvider.get());
  }

  public static MembersInjector<TytoDeviceConferenceControlService> create(
      Provider<DeviceManager> deviceManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<TytoDeviceConference> conferenceProvider,
      Provider<FMBasedTytoConference> fmBasedTytoConferenceDontUseMeProvider,
      Provider<ServiceController> serviceControllerProvider) {
    return new TytoDeviceConferenceControlService_MembersInjector(deviceManagerProvider, settingsManagerProvider, conferenceProvider, fmBasedTytoConferenceDontUseMeProvider, serviceControllerProvider);
  }

  public static void injectDeviceManager(TytoDeviceConferenceControlService instance,
      DeviceManager deviceManager) {
    // A plain field assignment with no null check, so whatever the provider supplied, null
    // included, is stored as is.
    instance.deviceManager = deviceManager;
  }

  public static void injectSettingsManager(TytoDeviceConferenceControlService instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  @Named("device")
  public static void injectConference(TytoDeviceConferenceControlService instance,
      TytoDeviceConference conference) {
    instance.conference = conference;
  }

  @Named("fmDevice")
  public static void injectFmBasedTytoConferenceDontUseMe(
      TytoDeviceConferenceControlService instance,
      FMBasedTytoConference fmBasedTytoConferenceDontUseMe) {
    instance.fmBasedTytoConferenceDontUseMe = fmBasedTytoConferenceDontUseMe;
  }

  public static void injectServiceController(TytoDeviceConferenceControlService instance,
      ServiceController serviceController) {
    instance.serviceController = serviceController;
  }
}
