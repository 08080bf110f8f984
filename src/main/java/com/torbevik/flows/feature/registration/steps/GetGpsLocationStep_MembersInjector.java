/*
 * Injects dependencies into an existing GetGpsLocationStep. It writes the two DispatchStep fields
 * through that base injector's helpers, then the step's own location manager and action
 * dispatcher. Each of the four providers is read once per injectMembers call.
 */
package com.torbevik.flows.feature.registration.steps;

import com.torbevik.core.location.IAndroidLocationManager;
import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetGpsLocationStep_MembersInjector implements MembersInjector<GetGpsLocationStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  // Supplies the IAndroidLocationManager. This provider is not read until injection time, not when
  // the injector is built.
  private final Provider<IAndroidLocationManager> locationManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  // The constructor is private and does no null checks. A null provider only fails with a
  // NullPointerException inside injectMembers.
  private GetGpsLocationStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<IAndroidLocationManager> locationManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  // Performs one get() per provider, with the inherited fields written before the step's own. A
  // provider that throws stops the remaining writes.
  @Override
  public void injectMembers(GetGpsLocationStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    // The location manager and dispatcher are fields of GetGpsLocationStep itself, so this class's
    // own helpers set them rather than a base injector.
    injectLocationManager(instance, locationManagerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
  }

  // The only public way to construct this injector. The providers must be passed in the
  // constructor's order.
  public static MembersInjector<GetGpsLocationStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<IAndroidLocationManager> locationManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    return new GetGpsLocationStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, locationManagerProvider, dispatcherProvider);
  }

  public static void injectLocationManager(GetGpsLocationStep instance,
      IAndroidLocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  // A plain field write, so a null dispatcher is stored without any complaint.
  public static void injectDispatcher(GetGpsLocationStep instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }
}
