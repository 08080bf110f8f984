/*
 * Sets the six dependency fields of a LightTokenPostSurveyStep after it is built. Unlike the other
 * survey-step injectors here, injectMembers uses only the DispatchStep helpers, for the serializer
 * and exam repository. It uses none from DispatchNavigationStep or BaseSurveyStep. The light-token
 * repository, storage helper, dispatcher and bus are written by four static setters in this class.
 * Each provider is read once per injectMembers call, in the order the fields are declared.
 */
package com.torbevik.flows.feature.survey;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.light_token.LightTokenRepository;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.interfaces.TytoBus;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LightTokenPostSurveyStep_MembersInjector implements MembersInjector<LightTokenPostSurveyStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<LightTokenRepository> lightTokenRepositoryProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  /**
   * Its value goes to the step's dispatcher field through this class's injectDispatcher, not
   * through DispatchNavigationStep_MembersInjector as in the other survey injectors.
   */
  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoBus> tytoBusProvider;

  /**
   * Private; create is the entry point and forwards its six providers unchanged and in the same
   * order.
   */
  private LightTokenPostSurveyStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<LightTokenRepository> lightTokenRepositoryProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<IActionDispatcher> dispatcherProvider, Provider<TytoBus> tytoBusProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.lightTokenRepositoryProvider = lightTokenRepositoryProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoBusProvider = tytoBusProvider;
  }

  public static MembersInjector<LightTokenPostSurveyStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<LightTokenRepository> lightTokenRepositoryProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<IActionDispatcher> dispatcherProvider, Provider<TytoBus> tytoBusProvider) {
    return new LightTokenPostSurveyStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, lightTokenRepositoryProvider, storageHelperProvider, dispatcherProvider, tytoBusProvider);
  }

  @Override
  public void injectMembers(LightTokenPostSurveyStep instance) {
    // Shared fields come first, then this step's own; a failing get() stops the sequence and
    // leaves the remaining fields at their prior values.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectLightTokenRepository(instance, lightTokenRepositoryProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectTytoBus(instance, tytoBusProvider.get());
  }

  /**
   * Each setter below is a single unchecked field assignment, public and static so a field can be
   * set without an injector instance.
   */
  public static void injectLightTokenRepository(LightTokenPostSurveyStep instance,
      LightTokenRepository lightTokenRepository) {
    instance.lightTokenRepository = lightTokenRepository;
  }

  public static void injectStorageHelper(LightTokenPostSurveyStep instance,
      StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  /**
   * Writes LightTokenPostSurveyStep's dispatcher; it shares its name with
   * DispatchNavigationStep_MembersInjector.injectDispatcher but is a separate method with its own
   * parameter type.
   */
  public static void injectDispatcher(LightTokenPostSurveyStep instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  /**
   * The last field injectMembers writes, so it is the first to stay unset when any earlier
   * provider throws.
   */
  public static void injectTytoBus(LightTokenPostSurveyStep instance, TytoBus tytoBus) {
    instance.tytoBus = tytoBus;
  }
}
