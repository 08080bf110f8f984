/*
 * Fills the dependency fields of an already-built RegistrationWelcomeStep through Dagger's
 * MembersInjector interface. create captures ten providers, and injectMembers resolves each one
 * and writes the result in a fixed order: two DispatchStep fields, three DispatchNavigationStep
 * fields and two RegistrationStep fields through those injectors' static setters, then
 * storageHelper, dialogRegistry and networkAnalyzer through this class's own setters. Because the
 * inherited fields are set through shared setters, a change to a base-class field needs the
 * matching setter and every step injector's call sequence kept in line.
 */
package com.torbevik.flows.feature.registration.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.interfaces.NetworkAnalyzer;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.public_manager.PublicManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RegistrationWelcomeStep_MembersInjector implements MembersInjector<RegistrationWelcomeStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<PublicManager> publicManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<NetworkAnalyzer> networkAnalyzerProvider;

  /**
   * Private, so injectors come only from create. The ten providers are held here and not asked for
   * values until injectMembers runs.
   */
  private RegistrationWelcomeStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<NetworkAnalyzer> networkAnalyzerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.publicManagerProvider = publicManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.networkAnalyzerProvider = networkAnalyzerProvider;
  }

  @Override
  public void injectMembers(RegistrationWelcomeStep instance) {
    // Values are fetched from the providers right before each write, in the order below. If any
    // get call throws, the method stops there: for example, a failure in the StorageHelper
    // provider leaves the seven inherited fields set but storageHelper, dialogRegistry and
    // networkAnalyzer untouched. Calling this again on the same step fetches new values and
    // replaces all ten fields.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // RegistrationStep_MembersInjector's setters accept a RegistrationStep, so this compiles only
    // because RegistrationWelcomeStep is assignable to it.
    RegistrationStep_MembersInjector.injectPublicManager(instance, publicManagerProvider.get());
    RegistrationStep_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    // These three setters are the only fields this injector writes itself; their order follows the
    // provider order in the constructor.
    injectStorageHelper(instance, storageHelperProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectNetworkAnalyzer(instance, networkAnalyzerProvider.get());
  }

  /**
   * The providers are forwarded to the constructor by position. All ten types differ, so a swapped
   * argument is a compile error rather than a silent wrong wiring.
   */
  public static MembersInjector<RegistrationWelcomeStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<NetworkAnalyzer> networkAnalyzerProvider) {
    return new RegistrationWelcomeStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, publicManagerProvider, settingsManagerProvider, storageHelperProvider, dialogRegistryProvider, networkAnalyzerProvider);
  }

  /**
   * A direct field write, so storageHelper cannot be private and a null instance throws a
   * NullPointerException. Being public and static, it can be called without an injector or a
   * provider.
   */
  public static void injectStorageHelper(RegistrationWelcomeStep instance,
      StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  /**
   * This is separate from PhysicalAddressStep_MembersInjector.injectDialogRegistry, which takes a
   * PhysicalAddressStep, so each step type gets its own setter even though the field name is the
   * same.
   */
  public static void injectDialogRegistry(RegistrationWelcomeStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  /**
   * Like the other setters, this assigns the field directly and fails with a NullPointerException
   * on a null instance.
   */
  public static void injectNetworkAnalyzer(RegistrationWelcomeStep instance,
      NetworkAnalyzer networkAnalyzer) {
    instance.networkAnalyzer = networkAnalyzer;
  }
}
