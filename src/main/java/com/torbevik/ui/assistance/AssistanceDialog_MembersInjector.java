/*
 * Injects the two dependencies of an AssistanceDialog: a patient controller and a device manager.
 * create wraps the two providers. injectMembers reads each one once, patient controller first, and
 * assigns the values straight to the dialog's fields through the public static setters.
 */
package com.torbevik.ui.assistance;

import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.patient.PatientController;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AssistanceDialog_MembersInjector implements MembersInjector<AssistanceDialog> {
  private final Provider<PatientController> patientsControllerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private AssistanceDialog_MembersInjector(
      Provider<PatientController> patientsControllerProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    this.patientsControllerProvider = patientsControllerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  @Override
  public void injectMembers(final AssistanceDialog instance) {
    // Nothing is cached between calls, so every injection asks both providers again, and a null
    // from either is stored as it is.
    injectPatientsController(instance, patientsControllerProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
  }

  public static MembersInjector<AssistanceDialog> create(
      Provider<PatientController> patientsControllerProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    return new AssistanceDialog_MembersInjector(patientsControllerProvider, deviceManagerProvider);
  }

  public static void injectPatientsController(AssistanceDialog instance,
      PatientController patientsController) {
    instance.patientsController = patientsController;
  }

  public static void injectDeviceManager(AssistanceDialog instance,
      DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }
}
