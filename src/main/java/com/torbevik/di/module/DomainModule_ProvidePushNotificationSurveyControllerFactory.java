/*
 * Supplies a PushNotificationSurveyController from a storage helper, a flow manager, an action
 * dispatcher, a ServiceController and a SurveyRepository. The five providers are stored by create
 * and only asked for values when get() runs. The values are then given in that order to
 * DomainModule.providePushNotificationSurveyController, and a null result is rejected with a
 * NullPointerException.
 */
package com.torbevik.di.module;

import com.torbevik.data.repository.survey.SurveyRepository;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.service_controller.ServiceController;
import com.torbevik.domain.survey.pn.PushNotificationSurveyController;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvidePushNotificationSurveyControllerFactory
    implements Factory<PushNotificationSurveyController> {
  /**
   * Read only by the static helper during get(). It is passed through as the instance whose
   * provide method builds the controller.
   */
  private final DomainModule module;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<FlowManager> flowManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<ServiceController> serviceControllerProvider;

  private final Provider<SurveyRepository> surveyRepositoryProvider;

  /**
   * Private, so instances come only from create. It stores the five providers without calling any
   * of them.
   */
  private DomainModule_ProvidePushNotificationSurveyControllerFactory(
      DomainModule module,
      Provider<StorageHelper> storageHelperProvider,
      Provider<FlowManager> flowManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<SurveyRepository> surveyRepositoryProvider) {
    this.module = module;
    this.storageHelperProvider = storageHelperProvider;
    this.flowManagerProvider = flowManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.serviceControllerProvider = serviceControllerProvider;
    this.surveyRepositoryProvider = surveyRepositoryProvider;
  }

  @Override
  public PushNotificationSurveyController get() {
    // The storage helper is resolved first and the survey repository last. Every call resolves all
    // five again, so a provider that throws on one call stops that call before the module method
    // is invoked.
    return providePushNotificationSurveyController(
        module,
        storageHelperProvider.get(),
        flowManagerProvider.get(),
        dispatcherProvider.get(),
        serviceControllerProvider.get(),
        surveyRepositoryProvider.get());
  }

  public static DomainModule_ProvidePushNotificationSurveyControllerFactory create(
      DomainModule module,
      Provider<StorageHelper> storageHelperProvider,
      Provider<FlowManager> flowManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<SurveyRepository> surveyRepositoryProvider) {
    return new DomainModule_ProvidePushNotificationSurveyControllerFactory(
        module,
        storageHelperProvider,
        flowManagerProvider,
        dispatcherProvider,
        serviceControllerProvider,
        surveyRepositoryProvider);
  }

  /**
   * Static, so the controller can be built from already resolved values without a factory. The
   * arguments reach the module method in the same order as its parameters here.
   */
  public static PushNotificationSurveyController providePushNotificationSurveyController(
      DomainModule instance,
      StorageHelper storageHelper,
      FlowManager flowManager,
      IActionDispatcher dispatcher,
      ServiceController serviceController,
      SurveyRepository surveyRepository) {
    // A non-null controller is returned unchanged. A null one from the module ends in a
    // NullPointerException instead of being handed to the caller of get().
    return Preconditions.checkNotNullFromProvides(
        instance.providePushNotificationSurveyController(
            storageHelper, flowManager, dispatcher, serviceController, surveyRepository));
  }
}
