/*
 * Sets five dependency fields on an existing OrganizationByIdStep. Only the flow serializer and
 * exam repository go through DispatchStep_MembersInjector. Dispatcher, public manager and Gson are
 * written by setters declared here, and nothing from DispatchNavigationStep_MembersInjector or
 * RegistrationStep_MembersInjector is used.
 */
package com.torbevik.flows.feature.registration.steps;

import com.google.gson.Gson;
import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.public_manager.PublicManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class OrganizationByIdStep_MembersInjector implements MembersInjector<OrganizationByIdStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<PublicManager> publicManagerProvider;

  /**
   * Gson instance is pulled from its provider only when injectMembers runs.
   */
  private final Provider<Gson> gsonProvider;

  private OrganizationByIdStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<PublicManager> publicManagerProvider, Provider<Gson> gsonProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.publicManagerProvider = publicManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<OrganizationByIdStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<PublicManager> publicManagerProvider, Provider<Gson> gsonProvider) {
    return new OrganizationByIdStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, dispatcherProvider, publicManagerProvider, gsonProvider);
  }

  /**
   * Order is the two DispatchStep setters, then this class's three; a throwing provider leaves the
   * fields after it unchanged.
   */
  @Override
  public void injectMembers(OrganizationByIdStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    // The dispatcher is set by this class's helper, not by DispatchNavigationStep_MembersInjector
    // as in the sibling injectors.
    injectDispatcher(instance, dispatcherProvider.get());
    injectPublicManager(instance, publicManagerProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  /**
   * Each of these three helpers assigns one field directly and stores whatever is passed, null
   * included.
   */
  public static void injectDispatcher(OrganizationByIdStep instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectPublicManager(OrganizationByIdStep instance,
      PublicManager publicManager) {
    instance.publicManager = publicManager;
  }

  public static void injectGson(OrganizationByIdStep instance, Gson gson) {
    instance.gson = gson;
  }
}
