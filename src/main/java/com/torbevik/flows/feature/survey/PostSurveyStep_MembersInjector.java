/*
 * Fills the injectable fields of a PostSurveyStep that already exists. create stores five
 * providers, and each injectMembers call takes one value from every provider and writes it into
 * the instance. The flow serializer and exam repository go through DispatchStep_MembersInjector's
 * setters. The survey manager, dispatcher and storage helper go through the static setters below,
 * which assign the step's fields directly.
 */
package com.torbevik.flows.feature.survey;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.survey.SurveyManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PostSurveyStep_MembersInjector implements MembersInjector<PostSurveyStep> {
  /**
   * Each provider is held unresolved and read only inside injectMembers, once per call, so one
   * injector can fill many steps.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<SurveyManager> surveyManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  /**
   * Private, so create is the only way to build one; it only stores the providers and calls none
   * of them.
   */
  private PostSurveyStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<SurveyManager> surveyManagerProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<StorageHelper> storageHelperProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.surveyManagerProvider = surveyManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.storageHelperProvider = storageHelperProvider;
  }

  public static MembersInjector<PostSurveyStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<SurveyManager> surveyManagerProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<StorageHelper> storageHelperProvider) {
    return new PostSurveyStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, surveyManagerProvider, dispatcherProvider, storageHelperProvider);
  }

  /**
   * A provider that throws stops the sequence, leaving earlier fields set and later ones
   * untouched.
   */
  @Override
  public void injectMembers(PostSurveyStep instance) {
    // The two values handled by DispatchStep_MembersInjector are written before this class's own
    // three fields.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectSurveyManager(instance, surveyManagerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
  }

  /**
   * Assigns the field directly, so surveyManager must be visible within this package; a null
   * instance throws NullPointerException, while a null value is stored as is.
   */
  public static void injectSurveyManager(PostSurveyStep instance, SurveyManager surveyManager) {
    instance.surveyManager = surveyManager;
  }

  /**
   * Stores the dispatcher on the step itself; it has no tie to the dispatcher setter in
   * DispatchNavigationStep_MembersInjector.
   */
  public static void injectDispatcher(PostSurveyStep instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  /**
   * Plain field assignment with no checks, like the other setters; it can be called on its own to
   * set just this field.
   */
  public static void injectStorageHelper(PostSurveyStep instance, StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }
}
