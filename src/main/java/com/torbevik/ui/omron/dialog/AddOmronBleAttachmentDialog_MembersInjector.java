/*
 * Fills the patient controller, exam manager and analytics reporter fields of an
 * AddOmronBleAttachmentDialog from three Providers. create captures the providers once. Each
 * injectMembers call asks every provider for a value and passes it to the matching static setter,
 * which writes the dialog's field directly. The static setters can also be called on their own to
 * set a single field.
 */
package com.torbevik.ui.omron.dialog;

import com.torbevik.domain.exam.ExamManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.patient.PatientController;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AddOmronBleAttachmentDialog_MembersInjector implements MembersInjector<AddOmronBleAttachmentDialog> {
  private final Provider<PatientController> patientsControllerProvider;

  private final Provider<ExamManager> examManagerProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  /**
   * Private, so create is the only way to build one. The providers are kept rather than resolved
   * here, so get runs again on every injectMembers call.
   */
  private AddOmronBleAttachmentDialog_MembersInjector(Provider<PatientController> patientsControllerProvider, Provider<ExamManager> examManagerProvider, Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    this.patientsControllerProvider = patientsControllerProvider;
    this.examManagerProvider = examManagerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  @Override
  public void injectMembers(final AddOmronBleAttachmentDialog instance) {
    injectPatientsController(instance, patientsControllerProvider.get());
    injectExamManager(instance, examManagerProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  public static MembersInjector<AddOmronBleAttachmentDialog> create(
      Provider<PatientController> patientsControllerProvider, Provider<ExamManager> examManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    return new AddOmronBleAttachmentDialog_MembersInjector(patientsControllerProvider, examManagerProvider, analyticsReporterProvider);
  }

  public static void injectPatientsController(AddOmronBleAttachmentDialog instance,
      PatientController patientsController) {
    // A direct field write from this package, so patientsController, and likewise examManager and
    // analyticsReporter below, must not be private in the dialog.
    instance.patientsController = patientsController;
  }

  public static void injectExamManager(AddOmronBleAttachmentDialog instance, ExamManager examManager) {
    instance.examManager = examManager;
  }

  public static void injectAnalyticsReporter(AddOmronBleAttachmentDialog instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }
}
