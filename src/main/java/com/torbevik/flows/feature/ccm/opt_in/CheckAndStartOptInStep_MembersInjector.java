/*
 * Fills the three injectable fields of an existing CheckAndStartOptInStep. create wraps the
 * providers in an injector. injectMembers then gets the flow serializer and exam repository and
 * hands them to the dispatch step injector's setters, and it sets the storage helper through this
 * class's own setter.
 */
package com.torbevik.flows.feature.ccm.opt_in;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CheckAndStartOptInStep_MembersInjector implements MembersInjector<CheckAndStartOptInStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private CheckAndStartOptInStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StorageHelper> storageHelperProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.storageHelperProvider = storageHelperProvider;
  }

  @Override
  public void injectMembers(CheckAndStartOptInStep instance) {
    // Only the base dispatch step setters are used here, not the navigation ones, so this step
    // receives no step registry, dispatcher or UI factory.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
  }

  public static MembersInjector<CheckAndStartOptInStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StorageHelper> storageHelperProvider) {
    return new CheckAndStartOptInStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, storageHelperProvider);
  }

  /**
   * Assigns the field directly with no null check, so a null storage helper is stored unchanged.
   */
  public static void injectStorageHelper(CheckAndStartOptInStep instance,
      StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }
}
