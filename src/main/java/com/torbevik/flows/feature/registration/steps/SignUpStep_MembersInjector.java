/*
 * Fills the members of a built SignUpStep from thirteen providers that create() captures. When
 * injectMembers runs, the base class setters for DispatchStep, DispatchNavigationStep and
 * RegistrationStep go first. After them come six setters in this class that assign the step's own
 * members directly. The providers are resolved only during injection, one get() per member per
 * call, so injecting the same step again can replace its collaborators with whatever each provider
 * returns the next time.
 */
package com.torbevik.flows.feature.registration.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.main.MainController;
import com.torbevik.domain.public_manager.PublicManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.user.UserManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SignUpStep_MembersInjector implements MembersInjector<SignUpStep> {
  /**
   * The first seven providers mirror the base class members shared with the other registration
   * steps. The last six serve members declared on SignUpStep itself.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<PublicManager> publicManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<MainController> mainControllerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  /**
   * Private, so the only way to build the injector is through create, which forwards its thirteen
   * providers in exactly this order.
   */
  private SignUpStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PublicManager> publicManagerProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<MainController> mainControllerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider, Provider<UserManager> userManagerProvider,
      Provider<StorageHelper> storageHelperProvider, Provider<StateHolder> stateHolderProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.publicManagerProvider = publicManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.mainControllerProvider = mainControllerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.userManagerProvider = userManagerProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  @Override
  public void injectMembers(SignUpStep instance) {
    // The setter order keeps base class members ahead of subclass members. Each value is fetched
    // right before it is assigned, so if a get() throws, the members after it stay at their
    // previous values.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    RegistrationStep_MembersInjector.injectPublicManager(instance, publicManagerProvider.get());
    RegistrationStep_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    // From here on, the static helpers below write directly to SignUpStep's own non-private
    // members.
    injectMainController(instance, mainControllerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  /**
   * A static factory with one parameter per injected member. It stores the providers and does not
   * call them.
   */
  public static MembersInjector<SignUpStep> create(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PublicManager> publicManagerProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<MainController> mainControllerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider, Provider<UserManager> userManagerProvider,
      Provider<StorageHelper> storageHelperProvider, Provider<StateHolder> stateHolderProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    return new SignUpStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, publicManagerProvider, settingsManagerProvider, mainControllerProvider, dialogRegistryProvider, userManagerProvider, storageHelperProvider, stateHolderProvider, analyticsReporterProvider);
  }

  public static void injectMainController(SignUpStep instance, MainController mainController) {
    // Direct assignment with no check, so a null MainController is stored as given.
    instance.mainController = mainController;
  }

  public static void injectDialogRegistry(SignUpStep instance,
      DialogStepRegistry dialogRegistry) {
    // Sets the same dialogRegistry member that a caller can also set outside injectMembers by
    // calling this method directly.
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectUserManager(SignUpStep instance, UserManager userManager) {
    // Overwrites any UserManager already assigned to this step.
    instance.userManager = userManager;
  }

  public static void injectStorageHelper(SignUpStep instance, StorageHelper storageHelper) {
    // Plain store; there is no defensive copy.
    instance.storageHelper = storageHelper;
  }

  public static void injectStateHolder(SignUpStep instance, StateHolder stateHolder) {
    // Overwrites any StateHolder already on the step.
    instance.stateHolder = stateHolder;
  }

  public static void injectAnalyticsReporter(SignUpStep instance,
      AnalyticsEventsManager analyticsReporter) {
    // Runs last in injectMembers, once all twelve other members are in place.
    instance.analyticsReporter = analyticsReporter;
  }
}
