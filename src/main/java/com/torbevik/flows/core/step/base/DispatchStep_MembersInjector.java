/*
 * Injects a DispatchStep's flow serializer and exam repository using Dagger's MembersInjector. The
 * two static helpers hold the only writes of these fields in the code shown. The injectors for
 * DispatchNavigationStep and both academy controllers reuse them, so every step type sets these
 * two fields the same way.
 */
package com.torbevik.flows.core.step.base;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.flows.core.serializer.FlowSerializer;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DispatchStep_MembersInjector implements MembersInjector<DispatchStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private DispatchStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
  }

  @Override
  public void injectMembers(DispatchStep instance) {
    // The serializer is written before the repository. If the serializer provider throws, the
    // repository field is left unwritten.
    injectFlowSerializer(instance, flowSerializerProvider.get());
    injectExamRepository(instance, examRepositoryProvider.get());
  }

  public static MembersInjector<DispatchStep> create(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider) {
    return new DispatchStep_MembersInjector(flowSerializerProvider, examRepositoryProvider);
  }

  public static void injectFlowSerializer(DispatchStep instance,
      FlowSerializer flowSerializer) {
    instance.flowSerializer = flowSerializer;
  }

  public static void injectExamRepository(DispatchStep instance,
      ExamRepository examRepository) {
    instance.examRepository = examRepository;
  }
}
