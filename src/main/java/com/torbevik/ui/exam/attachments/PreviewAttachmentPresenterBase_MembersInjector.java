/*
 * Fills in the dependency fields of a PreviewAttachmentPresenterBase after the presenter has been
 * constructed, as a Dagger MembersInjector. The create method captures thirteen providers once,
 * and the injector holds them for its whole life. Each injectMembers call then takes one value
 * from every provider and writes it into the given presenter. The first three values go through
 * the static setters of the ApiCheckPresenter and NavigationStepPresenter injectors. The remaining
 * ten go through this class's own static setters, which assign the presenter's fields directly.
 */
package com.torbevik.ui.exam.attachments;

import com.torbevik.data.repository.tasks.CcmRepository;
import com.torbevik.domain.checkup.CheckupManager;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.insights.InsightsManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.ContextProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Generic over the same View and TStep bounds as the presenter, so one injector type serves every
 * parameterization of it; the type arguments play no role at run time because injection only
 * assigns fields.
 */
public final class PreviewAttachmentPresenterBase_MembersInjector<View extends PreviewAttachmentPresenterBase.View, TStep extends PreviewAttachmentStep>
    implements MembersInjector<PreviewAttachmentPresenterBase<View, TStep>> {
  /**
   * Supplies the toolbar member, which is written by ApiCheckPresenter_MembersInjector rather than
   * by a setter in this class.
   */
  private final Provider<ToolbarManager> toolbarManagerProvider;

  /**
   * Together with analyticsReporterProvider, supplies the members written through
   * NavigationStepPresenter_MembersInjector.
   */
  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  /**
   * This and the nine providers after it feed the presenter's own fields, each through the
   * matching static inject method below.
   */
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<CheckupManager> checkupManagerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  /**
   * Holds a Provider of ContextProvider, not a ContextProvider itself; get() is called on it
   * during injectMembers, and the result lands in the presenter field of the same name.
   */
  private final Provider<ContextProvider> contextProvider;

  private final Provider<PatientController> patientsControllerProvider;

  private final Provider<CcmRepository> ccmRepositoryProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<InsightsManager> insightsManagerProvider;

  /**
   * Private, so instances come only from create; the arguments are stored as given with no null
   * check, so a null provider only surfaces later, as a NullPointerException when injectMembers
   * calls get() on it.
   */
  private PreviewAttachmentPresenterBase_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<AnalyticsEventsManager> analyticsReporterProvider, Provider<SettingsManager> settingsManagerProvider, Provider<SettingsController> settingsControllerProvider, Provider<DialogStepRegistry> dialogRegistryProvider, Provider<CheckupManager> checkupManagerProvider, Provider<DeviceManager> deviceManagerProvider, Provider<ContextProvider> contextProvider, Provider<PatientController> patientsControllerProvider, Provider<CcmRepository> ccmRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<InsightsManager> insightsManagerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.checkupManagerProvider = checkupManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.contextProvider = contextProvider;
    this.patientsControllerProvider = patientsControllerProvider;
    this.ccmRepositoryProvider = ccmRepositoryProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.insightsManagerProvider = insightsManagerProvider;
  }

  /**
   * Asks every provider for a value exactly once per call, in the order below, so whether two
   * presenters share one object depends on how each provider was bound, not on this injector.
   */
  @Override
  public void injectMembers(PreviewAttachmentPresenterBase<View, TStep> instance) {
    // Reuses only ApiCheckPresenter's static setter, not a whole injector; that setter's parameter
    // type must accept this presenter for the call to compile.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    // The step registry and the AnalyticsEventsManager value are written through
    // NavigationStepPresenter's setters; the latter lands in a member that setter calls
    // analyticsReporter.
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // From here each value goes through this class's own setter, one field per provider; if a
    // get() throws, the sequence stops, leaving the earlier fields set and the later ones
    // untouched.
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectCheckupManager(instance, checkupManagerProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectContextProvider(instance, contextProvider.get());
    injectPatientsController(instance, patientsControllerProvider.get());
    injectCcmRepository(instance, ccmRepositoryProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectInsightsManager(instance, insightsManagerProvider.get());
  }

  /**
   * Only way to build the injector; the thirteen providers are passed positionally, and because
   * every parameter has a distinct Provider type, swapping two of them fails to compile rather
   * than misassigning a field.
   */
  public static <View extends PreviewAttachmentPresenterBase.View, TStep extends PreviewAttachmentStep> MembersInjector<PreviewAttachmentPresenterBase<View, TStep>> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<CheckupManager> checkupManagerProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<ContextProvider> contextProvider,
      Provider<PatientController> patientsControllerProvider,
      Provider<CcmRepository> ccmRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<InsightsManager> insightsManagerProvider) {
    // Returns a fresh injector on every call; nothing is cached or shared between calls.
    return new PreviewAttachmentPresenterBase_MembersInjector<View, TStep>(toolbarManagerProvider,
        stepRegistryProvider, analyticsReporterProvider, settingsManagerProvider, settingsControllerProvider, dialogRegistryProvider, checkupManagerProvider, deviceManagerProvider, contextProvider, patientsControllerProvider, ccmRepositoryProvider, dispatchUtilHandlerProvider, insightsManagerProvider);
  }

  /**
   * Public and static so a single field can be set without a full injector; because it writes
   * instance.settingsManager directly, that field must be visible from this package, and making it
   * private breaks this line at compile time.
   */
  public static <View extends PreviewAttachmentPresenterBase.View, TStep extends PreviewAttachmentStep> void injectSettingsManager(
      PreviewAttachmentPresenterBase<View, TStep> instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static <View extends PreviewAttachmentPresenterBase.View, TStep extends PreviewAttachmentStep> void injectSettingsController(
      PreviewAttachmentPresenterBase<View, TStep> instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  /**
   * Like the other setters, stores the argument as given, null included; a later call simply
   * overwrites an earlier value.
   */
  public static <View extends PreviewAttachmentPresenterBase.View, TStep extends PreviewAttachmentStep> void injectDialogRegistry(
      PreviewAttachmentPresenterBase<View, TStep> instance, DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static <View extends PreviewAttachmentPresenterBase.View, TStep extends PreviewAttachmentStep> void injectCheckupManager(
      PreviewAttachmentPresenterBase<View, TStep> instance, CheckupManager checkupManager) {
    instance.checkupManager = checkupManager;
  }

  public static <View extends PreviewAttachmentPresenterBase.View, TStep extends PreviewAttachmentStep> void injectDeviceManager(
      PreviewAttachmentPresenterBase<View, TStep> instance, DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  /**
   * Sets the presenter's contextProvider field to the ContextProvider object itself, whereas the
   * injector's field of the same name holds the provider of that object.
   */
  public static <View extends PreviewAttachmentPresenterBase.View, TStep extends PreviewAttachmentStep> void injectContextProvider(
      PreviewAttachmentPresenterBase<View, TStep> instance, ContextProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }

  public static <View extends PreviewAttachmentPresenterBase.View, TStep extends PreviewAttachmentStep> void injectPatientsController(
      PreviewAttachmentPresenterBase<View, TStep> instance, PatientController patientsController) {
    instance.patientsController = patientsController;
  }

  public static <View extends PreviewAttachmentPresenterBase.View, TStep extends PreviewAttachmentStep> void injectCcmRepository(
      PreviewAttachmentPresenterBase<View, TStep> instance, CcmRepository ccmRepository) {
    instance.ccmRepository = ccmRepository;
  }

  public static <View extends PreviewAttachmentPresenterBase.View, TStep extends PreviewAttachmentStep> void injectDispatchUtilHandler(
      PreviewAttachmentPresenterBase<View, TStep> instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  /**
   * Last setter injectMembers calls, so insightsManager is the final field written during a full
   * injection.
   */
  public static <View extends PreviewAttachmentPresenterBase.View, TStep extends PreviewAttachmentStep> void injectInsightsManager(
      PreviewAttachmentPresenterBase<View, TStep> instance, InsightsManager insightsManager) {
    instance.insightsManager = insightsManager;
  }
}
