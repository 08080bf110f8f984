/*
 * Injects dependencies into an existing GetFlavorOrganizationStep. It writes the two DispatchStep
 * fields through that base injector's helpers, then the step's own SettingsManager and Gson
 * fields. Each of the four providers is read once per injectMembers call.
 */
package com.torbevik.flows.feature.registration.steps;

import com.google.gson.Gson;
import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetFlavorOrganizationStep_MembersInjector implements MembersInjector<GetFlavorOrganizationStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  // Supplies the Gson instance. Whether every step receives the same Gson object depends entirely
  // on how this provider is bound.
  private final Provider<Gson> gsonProvider;

  // The constructor is private and does no validation. It only stores the four provider
  // references.
  private GetFlavorOrganizationStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<Gson> gsonProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  // The inherited fields are assigned before the step's own. If a get() throws, the fields already
  // written stay set.
  @Override
  public void injectMembers(GetFlavorOrganizationStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  // The only way to build this injector. The argument order matches the constructor's parameters.
  public static MembersInjector<GetFlavorOrganizationStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<Gson> gsonProvider) {
    return new GetFlavorOrganizationStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, settingsManagerProvider, gsonProvider);
  }

  public static void injectSettingsManager(GetFlavorOrganizationStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  // Direct assignment with no check, so a null Gson is stored as is.
  public static void injectGson(GetFlavorOrganizationStep instance, Gson gson) {
    instance.gson = gson;
  }
}
