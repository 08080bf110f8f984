/*
 * Fills the injectable fields of an ExternalExamsStep from seven Dagger providers. The five fields
 * that belong to the DispatchStep and DispatchNavigationStep layers are set through those classes'
 * static helpers, and the step's own examManager and settingsManager are set through the static
 * helpers below. An instance comes only from create. injectMembers must run on a constructed step
 * before any code reads those fields.
 */
package com.torbevik.domain.exam;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ExternalExamsStep_MembersInjector implements MembersInjector<ExternalExamsStep> {
  /**
   * Providers are kept unresolved. get() is called only inside injectMembers, so building the
   * injector creates none of the seven dependencies.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<ExamManager> examManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private ExternalExamsStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<ExamManager> examManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.examManagerProvider = examManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  /**
   * Fields are set in a fixed order: the two DispatchStep fields, then the three
   * DispatchNavigationStep fields, then this step's two. Each value is assigned exactly as get()
   * returns it, so a provider that yields null leaves that field null without any check.
   */
  @Override
  public void injectMembers(ExternalExamsStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    injectExamManager(instance, examManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  /**
   * Arguments go by position to the private constructor, so a caller must list the seven providers
   * in exactly this order. The returned injector holds them as given.
   */
  public static MembersInjector<ExternalExamsStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<ExamManager> examManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new ExternalExamsStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, examManagerProvider, settingsManagerProvider);
  }

  /**
   * Public and static, so another injector can set this field without an instance of this class,
   * the same way this one calls DispatchStep_MembersInjector's helpers. The direct write needs
   * examManager to be visible from this package.
   */
  public static void injectExamManager(ExternalExamsStep instance, ExamManager examManager) {
    instance.examManager = examManager;
  }

  /**
   * A single field write with no null check, and the last assignment injectMembers makes.
   */
  public static void injectSettingsManager(ExternalExamsStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
