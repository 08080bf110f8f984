/*
 * Supplies a PollManager by resolving a ServiceController and a VisitRepository when get() is
 * called and passing them to DomainModule.providePollManager. Until then, create keeps only the
 * providers.
 */
package com.torbevik.di.module;

import com.torbevik.data.repository.visit.VisitRepository;
import com.torbevik.domain.online.poll.PollManager;
import com.torbevik.domain.service_controller.ServiceController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvidePollManagerFactory implements Factory<PollManager> {
  private final DomainModule module;

  private final Provider<ServiceController> serviceControllerProvider;

  private final Provider<VisitRepository> visitRepositoryProvider;

  private DomainModule_ProvidePollManagerFactory(
      DomainModule module,
      Provider<ServiceController> serviceControllerProvider,
      Provider<VisitRepository> visitRepositoryProvider) {
    this.module = module;
    this.serviceControllerProvider = serviceControllerProvider;
    this.visitRepositoryProvider = visitRepositoryProvider;
  }

  @Override
  public PollManager get() {
    // The service controller is resolved before the visit repository. An exception from either
    // stops construction before the module is reached.
    return providePollManager(
        module, serviceControllerProvider.get(), visitRepositoryProvider.get());
  }

  public static DomainModule_ProvidePollManagerFactory create(
      DomainModule module,
      Provider<ServiceController> serviceControllerProvider,
      Provider<VisitRepository> visitRepositoryProvider) {
    return new DomainModule_ProvidePollManagerFactory(
        module, serviceControllerProvider, visitRepositoryProvider);
  }

  public static PollManager providePollManager(
      DomainModule instance,
      ServiceController serviceController,
      VisitRepository visitRepository) {
    // A null PollManager from the module makes checkNotNullFromProvides throw a
    // NullPointerException here, so neither this helper nor get() ever hands out null.
    return Preconditions.checkNotNullFromProvides(
        instance.providePollManager(serviceController, visitRepository));
  }
}
