/*
 * Fills the twenty-five dependency fields of an existing ConferenceSessionPresenter as a Dagger
 * MembersInjector. create hands one Provider per dependency to the private constructor, which
 * keeps them in final fields. Each later injectMembers call runs get on each provider once, in
 * declaration order, and passes each value to a static setter that writes it into the presenter.
 * The toolbar, device and settings managers go through ApiCheckPresenter_MembersInjector and
 * DeviceStateCheckPresenter_MembersInjector. The other twenty-two go through this class's own
 * public setters, one of which carries the device qualifier for the TytoDeviceConference it takes.
 */
package com.torbevik.ui.online_exam;

import com.torbevik.data.repository.visit.VisitRepository;
import com.torbevik.domain.add_guest.TytoCallParticipantManager;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.exam.ExamManager;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.NetworkAnalyzer;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.online.OnlineSessionController;
import com.torbevik.domain.online.OnlineSessionCsDataChannelController;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.feature.telemetry.TytoTelemetry;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.medm.MedMManager;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.base.DeviceStateCheckPresenter_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.ActivityMonitor;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.web_rtc.TytoDeviceConference;
import com.torbevik.web_rtc.VideoToCSTytoConference;

import dagger.MembersInjector;
import dagger.internal.Provider;

import javax.inject.Named;

/**
 * The twenty-five provider fields below are each set once in the constructor and read only by
 * injectMembers.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConferenceSessionPresenter_MembersInjector implements MembersInjector<ConferenceSessionPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  // Unlike in the onboarding hub injector, the SettingsManager value is not written by a setter of
  // this class but passed on to DeviceStateCheckPresenter_MembersInjector.
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<OnlineSessionController> controllerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<ActivityMonitor> activityMonitorProvider;

  private final Provider<PatientController> patientsControllerProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  // This field is itself the Provider of ContextProvider; in injectMembers, contextProvider.get()
  // yields the ContextProvider object that ends up in the presenter field of the same name.
  private final Provider<ContextProvider> contextProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<NetworkAnalyzer> networkAnalyzerProvider;

  // Supplies a VideoToCSTytoConference, which injectViewPlatformAdapter stores in the presenter
  // field named viewPlatformAdapter, so the type and the field name differ.
  private final Provider<VideoToCSTytoConference> viewPlatformAdapterProvider;

  private final Provider<MedMManager> medMManagerProvider;

  private final Provider<PatientManager> patientManagerProvider;

  private final Provider<OnlineSessionCsDataChannelController> csDataChannelControllerProvider;

  private final Provider<FlowManager> flowManagerProvider;

  private final Provider<TytoCallParticipantManager> callParticipantManagerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<ExamManager> examManagerProvider;

  private final Provider<VisitRepository> visitRepositoryProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<TytoTelemetry> tytoTelemetryProvider;

  // Must supply the TytoDeviceConference bound under the device qualifier named on
  // injectTdConference; nothing in this class checks which binding it actually returns.
  private final Provider<TytoDeviceConference> tdConferenceProvider;

  // Private and reached only through create; the arguments are stored without null checks, so a
  // null provider shows up as a NullPointerException the first time injectMembers calls get on it.
  private ConferenceSessionPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<DeviceManager> deviceManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<OnlineSessionController> controllerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<PatientController> patientsControllerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<ContextProvider> contextProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<NetworkAnalyzer> networkAnalyzerProvider,
      Provider<VideoToCSTytoConference> viewPlatformAdapterProvider,
      Provider<MedMManager> medMManagerProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<OnlineSessionCsDataChannelController> csDataChannelControllerProvider,
      Provider<FlowManager> flowManagerProvider,
      Provider<TytoCallParticipantManager> callParticipantManagerProvider,
      Provider<StateHolder> stateHolderProvider, Provider<ExamManager> examManagerProvider,
      Provider<VisitRepository> visitRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<TytoTelemetry> tytoTelemetryProvider,
      Provider<TytoDeviceConference> tdConferenceProvider) {
    // Plain assignments in parameter order; no provider is called here, so nothing is obtained
    // until injectMembers runs.
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.controllerProvider = controllerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.activityMonitorProvider = activityMonitorProvider;
    this.patientsControllerProvider = patientsControllerProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.contextProvider = contextProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.networkAnalyzerProvider = networkAnalyzerProvider;
    this.viewPlatformAdapterProvider = viewPlatformAdapterProvider;
    this.medMManagerProvider = medMManagerProvider;
    this.patientManagerProvider = patientManagerProvider;
    this.csDataChannelControllerProvider = csDataChannelControllerProvider;
    this.flowManagerProvider = flowManagerProvider;
    this.callParticipantManagerProvider = callParticipantManagerProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.examManagerProvider = examManagerProvider;
    this.visitRepositoryProvider = visitRepositoryProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.tytoTelemetryProvider = tytoTelemetryProvider;
    this.tdConferenceProvider = tdConferenceProvider;
  }

  // Twenty-five fetch-and-write steps in a fixed order, with no rollback: should the sixth
  // provider throw, the first five fields are already replaced and the other twenty keep their
  // previous values. A null from a provider is written without a check, and each call asks every
  // provider again, so whether repeated injection yields the same objects depends on the
  // providers.
  @Override
  public void injectMembers(ConferenceSessionPresenter instance) {
    // The first three writes go to helpers of other injectors that accept this presenter as well,
    // so how those fields are stored is decided in those classes.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    DeviceStateCheckPresenter_MembersInjector.injectDeviceManager(instance, deviceManagerProvider.get());
    DeviceStateCheckPresenter_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    // From here to the end each value goes through a setter of this class, in the same order in
    // which the providers are declared.
    injectController(instance, controllerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectActivityMonitor(instance, activityMonitorProvider.get());
    injectPatientsController(instance, patientsControllerProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
    injectContextProvider(instance, contextProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectNetworkAnalyzer(instance, networkAnalyzerProvider.get());
    injectViewPlatformAdapter(instance, viewPlatformAdapterProvider.get());
    injectMedMManager(instance, medMManagerProvider.get());
    injectPatientManager(instance, patientManagerProvider.get());
    injectCsDataChannelController(instance, csDataChannelControllerProvider.get());
    injectFlowManager(instance, flowManagerProvider.get());
    injectCallParticipantManager(instance, callParticipantManagerProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectExamManager(instance, examManagerProvider.get());
    injectVisitRepository(instance, visitRepositoryProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectTytoTelemetry(instance, tytoTelemetryProvider.get());
    // Last write; once it returns, all twenty-five fields have been assigned from their providers.
    injectTdConference(instance, tdConferenceProvider.get());
  }

  // Public factory that forwards all twenty-five providers positionally to the constructor; each
  // parameter has a distinct type argument, so a misplaced one is a compile error rather than a
  // value stored in the wrong field.
  public static MembersInjector<ConferenceSessionPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<OnlineSessionController> controllerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<PatientController> patientsControllerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<ContextProvider> contextProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<NetworkAnalyzer> networkAnalyzerProvider,
      Provider<VideoToCSTytoConference> viewPlatformAdapterProvider,
      Provider<MedMManager> medMManagerProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<OnlineSessionCsDataChannelController> csDataChannelControllerProvider,
      Provider<FlowManager> flowManagerProvider,
      Provider<TytoCallParticipantManager> callParticipantManagerProvider,
      Provider<StateHolder> stateHolderProvider, Provider<ExamManager> examManagerProvider,
      Provider<VisitRepository> visitRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<TytoTelemetry> tytoTelemetryProvider,
      Provider<TytoDeviceConference> tdConferenceProvider) {
    return new ConferenceSessionPresenter_MembersInjector(toolbarManagerProvider, deviceManagerProvider, settingsManagerProvider, controllerProvider, dispatcherProvider, activityMonitorProvider, patientsControllerProvider, storageHelperProvider, settingsControllerProvider, contextProvider, dialogRegistryProvider, analyticsReporterProvider, networkAnalyzerProvider, viewPlatformAdapterProvider, medMManagerProvider, patientManagerProvider, csDataChannelControllerProvider, flowManagerProvider, callParticipantManagerProvider, stateHolderProvider, examManagerProvider, visitRepositoryProvider, dispatchUtilHandlerProvider, tytoTelemetryProvider, tdConferenceProvider);
  }

  // Each setter below is a public static field write with no null or state check; it can be called
  // alone to replace a single dependency, and the presenter field must be visible from this
  // package.
  public static void injectController(ConferenceSessionPresenter instance,
      OnlineSessionController controller) {
    instance.controller = controller;
  }

  public static void injectDispatcher(ConferenceSessionPresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectActivityMonitor(ConferenceSessionPresenter instance,
      ActivityMonitor activityMonitor) {
    instance.activityMonitor = activityMonitor;
  }

  public static void injectPatientsController(ConferenceSessionPresenter instance,
      PatientController patientsController) {
    instance.patientsController = patientsController;
  }

  public static void injectStorageHelper(ConferenceSessionPresenter instance,
      StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  public static void injectSettingsController(ConferenceSessionPresenter instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  public static void injectContextProvider(ConferenceSessionPresenter instance,
      ContextProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }

  public static void injectDialogRegistry(ConferenceSessionPresenter instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectAnalyticsReporter(ConferenceSessionPresenter instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  public static void injectNetworkAnalyzer(ConferenceSessionPresenter instance,
      NetworkAnalyzer networkAnalyzer) {
    instance.networkAnalyzer = networkAnalyzer;
  }

  public static void injectViewPlatformAdapter(ConferenceSessionPresenter instance,
      VideoToCSTytoConference viewPlatformAdapter) {
    instance.viewPlatformAdapter = viewPlatformAdapter;
  }

  public static void injectMedMManager(ConferenceSessionPresenter instance,
      MedMManager medMManager) {
    instance.medMManager = medMManager;
  }

  public static void injectPatientManager(ConferenceSessionPresenter instance,
      PatientManager patientManager) {
    instance.patientManager = patientManager;
  }

  public static void injectCsDataChannelController(ConferenceSessionPresenter instance,
      OnlineSessionCsDataChannelController csDataChannelController) {
    instance.csDataChannelController = csDataChannelController;
  }

  public static void injectFlowManager(ConferenceSessionPresenter instance,
      FlowManager flowManager) {
    instance.flowManager = flowManager;
  }

  public static void injectCallParticipantManager(ConferenceSessionPresenter instance,
      TytoCallParticipantManager callParticipantManager) {
    instance.callParticipantManager = callParticipantManager;
  }

  public static void injectStateHolder(ConferenceSessionPresenter instance,
      StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  public static void injectExamManager(ConferenceSessionPresenter instance,
      ExamManager examManager) {
    instance.examManager = examManager;
  }

  public static void injectVisitRepository(ConferenceSessionPresenter instance,
      VisitRepository visitRepository) {
    instance.visitRepository = visitRepository;
  }

  public static void injectDispatchUtilHandler(ConferenceSessionPresenter instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  public static void injectTytoTelemetry(ConferenceSessionPresenter instance,
      TytoTelemetry tytoTelemetry) {
    instance.tytoTelemetry = tytoTelemetry;
  }

  // The @Named("device") qualifier records that the TytoDeviceConference written here is the
  // binding qualified as device and not some other binding of that type.
  @Named("device")
  public static void injectTdConference(ConferenceSessionPresenter instance,
      TytoDeviceConference tdConference) {
    instance.tdConference = tdConference;
  }
}
