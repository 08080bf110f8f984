/*
 * Fills the sixteen injected fields of a TeladocVisitIntakeWebViewPresenter. create keeps one
 * provider per field and nothing else, and each injectMembers call asks all sixteen once each.
 * Three fields, the toolbar manager, step registry and analytics reporter, are set through the
 * ApiCheckPresenter and NavigationStepPresenter injectors. The other thirteen, from the Gson
 * instance and visit repository to the native library bridge and service controller, are set by
 * this class's own setters, each a direct field write.
 */
package com.torbevik.ui.visitIntakeWebView;

import com.google.gson.Gson;
import com.torbevik.data.repository.visit.VisitRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.jni.TytoNativeLibBridge;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.service_controller.ServiceController;
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TeladocVisitIntakeWebViewPresenter_MembersInjector implements MembersInjector<TeladocVisitIntakeWebViewPresenter> {
  /**
   * The first three providers feed fields handled by other injectors; they are stored here but
   * passed to those injectors' setters.
   */
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  /**
   * Supplies the Gson instance the presenter receives; which instance that is depends on the
   * provider's binding.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<PatientManager> patientManagerProvider;

  private final Provider<VisitRepository> visitRepositoryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<FlowManager> flowManagerProvider;

  /**
   * There are two separate dispatch dependencies: IActionDispatcher goes to the dispatcher field
   * and DispatchUtilHandler to dispatchUtilHandler. Their providers are distinct, and their
   * differing types stop a swap at compile time.
   */
  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<TytoNativeLibBridge> tytoNativeLibBridgeProvider;

  private final Provider<ServiceController> serviceControllerProvider;

  /**
   * The sixteen parameters follow a fixed order, mirrored by create and the field list. Because
   * every Provider has a different type argument, passing them out of order is a compile error.
   * Adding a dependency means touching the field, this constructor, create, injectMembers and a
   * new setter.
   */
  private TeladocVisitIntakeWebViewPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<Gson> gsonProvider, Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<VisitRepository> visitRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<DataStore> dataStoreProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider,
      Provider<StateHolder> stateHolderProvider, Provider<FlowManager> flowManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<TytoNativeLibBridge> tytoNativeLibBridgeProvider,
      Provider<ServiceController> serviceControllerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.gsonProvider = gsonProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.patientManagerProvider = patientManagerProvider;
    this.visitRepositoryProvider = visitRepositoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.tytoServiceLinesDataHolderProvider = tytoServiceLinesDataHolderProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.flowManagerProvider = flowManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.tytoNativeLibBridgeProvider = tytoNativeLibBridgeProvider;
    this.serviceControllerProvider = serviceControllerProvider;
  }

  /**
   * Runs top to bottom with one get() per provider: the three fields handled by other injectors
   * come first, then the thirteen set here. If any get() throws, the presenter is left partly
   * injected, with every field above the failing line already set and those below untouched.
   */
  @Override
  public void injectMembers(TeladocVisitIntakeWebViewPresenter instance) {
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // From here on the setters are this class's own, one per line, in the same order as the
    // fields.
    injectGson(instance, gsonProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectPatientManager(instance, patientManagerProvider.get());
    injectVisitRepository(instance, visitRepositoryProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectTytoServiceLinesDataHolder(instance, tytoServiceLinesDataHolderProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectFlowManager(instance, flowManagerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    // dispatchUtilHandler is set after dispatcher. Both are independent assignments, so reordering
    // these lines changes only which fields are left unset if a provider throws.
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectTytoNativeLibBridge(instance, tytoNativeLibBridgeProvider.get());
    injectServiceController(instance, serviceControllerProvider.get());
  }

  /**
   * The only public way to obtain the injector. It forwards all sixteen providers unchanged and
   * calls none of them, so no dependency is fetched until injectMembers runs.
   */
  public static MembersInjector<TeladocVisitIntakeWebViewPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<Gson> gsonProvider, Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<VisitRepository> visitRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<DataStore> dataStoreProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider,
      Provider<StateHolder> stateHolderProvider, Provider<FlowManager> flowManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<TytoNativeLibBridge> tytoNativeLibBridgeProvider,
      Provider<ServiceController> serviceControllerProvider) {
    return new TeladocVisitIntakeWebViewPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, gsonProvider, dialogRegistryProvider, patientManagerProvider, visitRepositoryProvider, settingsManagerProvider, dataStoreProvider, tytoServiceLinesDataHolderProvider, stateHolderProvider, flowManagerProvider, dispatcherProvider, dispatchUtilHandlerProvider, tytoNativeLibBridgeProvider, serviceControllerProvider);
  }

  /**
   * Like every setter here, a bare assignment that replaces any previous value and accepts null.
   * Being static, it can be called on a presenter without an injector.
   */
  public static void injectGson(TeladocVisitIntakeWebViewPresenter instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectDialogRegistry(TeladocVisitIntakeWebViewPresenter instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectPatientManager(TeladocVisitIntakeWebViewPresenter instance,
      PatientManager patientManager) {
    instance.patientManager = patientManager;
  }

  public static void injectVisitRepository(TeladocVisitIntakeWebViewPresenter instance,
      VisitRepository visitRepository) {
    instance.visitRepository = visitRepository;
  }

  public static void injectSettingsManager(TeladocVisitIntakeWebViewPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectDataStore(TeladocVisitIntakeWebViewPresenter instance,
      DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectTytoServiceLinesDataHolder(TeladocVisitIntakeWebViewPresenter instance,
      TytoServiceLinesDataHolder tytoServiceLinesDataHolder) {
    instance.tytoServiceLinesDataHolder = tytoServiceLinesDataHolder;
  }

  public static void injectStateHolder(TeladocVisitIntakeWebViewPresenter instance,
      StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  public static void injectFlowManager(TeladocVisitIntakeWebViewPresenter instance,
      FlowManager flowManager) {
    instance.flowManager = flowManager;
  }

  /**
   * The dispatcher is typed by the IActionDispatcher interface, so any implementation the provider
   * returns is stored unchanged.
   */
  public static void injectDispatcher(TeladocVisitIntakeWebViewPresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectDispatchUtilHandler(TeladocVisitIntakeWebViewPresenter instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  /**
   * The native library bridge arrives the same way as the other dependencies: the presenter holds
   * whatever object the provider returned at injection time.
   */
  public static void injectTytoNativeLibBridge(TeladocVisitIntakeWebViewPresenter instance,
      TytoNativeLibBridge tytoNativeLibBridge) {
    instance.tytoNativeLibBridge = tytoNativeLibBridge;
  }

  /**
   * This is the last assignment in injectMembers. Once it has run without error, all sixteen
   * fields hold provider values.
   */
  public static void injectServiceController(TeladocVisitIntakeWebViewPresenter instance,
      ServiceController serviceController) {
    instance.serviceController = serviceController;
  }
}
