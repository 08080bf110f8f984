/*
 * Gives a CcmCheckInsightsConsentStep its three dependencies. The serializer and exam repository
 * go through DispatchStep_MembersInjector's helpers, and the data store goes through this class's
 * own setter. Providers are saved by create, and each is asked for a value once per injectMembers
 * call.
 */
package com.torbevik.flows.feature.ccm.checkups;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CcmCheckInsightsConsentStep_MembersInjector implements MembersInjector<CcmCheckInsightsConsentStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<DataStore> dataStoreProvider;

  private CcmCheckInsightsConsentStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<DataStore> dataStoreProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public void injectMembers(CcmCheckInsightsConsentStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
  }

  public static MembersInjector<CcmCheckInsightsConsentStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<DataStore> dataStoreProvider) {
    return new CcmCheckInsightsConsentStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, dataStoreProvider);
  }

  /**
   * Public and static so other code can set the data store on an instance without going through
   * the providers.
   */
  public static void injectDataStore(CcmCheckInsightsConsentStep instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }
}
