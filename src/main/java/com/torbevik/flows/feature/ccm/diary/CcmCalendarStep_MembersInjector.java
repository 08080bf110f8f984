/*
 * Fills the injectable fields of an existing CcmCalendarStep using Dagger member injection. create
 * keeps six providers. On each injectMembers call, five values go to the DispatchStep and then the
 * DispatchNavigationStep helpers, and the sixth, a Gson instance, is written by injectGson. Every
 * call reads each provider afresh, so whether steps share one Gson depends on how that binding is
 * scoped, not on this class.
 */
package com.torbevik.flows.feature.ccm.diary;

import com.google.gson.Gson;
import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CcmCalendarStep_MembersInjector implements MembersInjector<CcmCalendarStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Private, so create is the only entry point; providers are kept exactly as given.
   */
  private CcmCalendarStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider, Provider<Gson> gsonProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public void injectMembers(CcmCalendarStep instance) {
    // Shared fields are written first and Gson last. A provider that throws stops injection with
    // only the earlier fields set.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  /**
   * Parameter order matches the constructor, and the differing type arguments turn a swapped pair
   * into a compile error.
   */
  public static MembersInjector<CcmCalendarStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider, Provider<Gson> gsonProvider) {
    return new CcmCalendarStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, gsonProvider);
  }

  /**
   * Plain assignment with no null check. The gson field must stay visible to this package for this
   * line to compile.
   */
  public static void injectGson(CcmCalendarStep instance, Gson gson) {
    instance.gson = gson;
  }
}
