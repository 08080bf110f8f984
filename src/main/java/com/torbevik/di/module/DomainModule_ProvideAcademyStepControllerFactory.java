/*
 * Supplies an AcademyStepController by calling the DomainModule's no-argument
 * provideAcademyStepController on each get(). A null result is turned into an exception.
 */
package com.torbevik.di.module;

import com.torbevik.flows.feature.academy.AcademyStepController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvideAcademyStepControllerFactory implements Factory<AcademyStepController> {
  private final DomainModule module;

  private DomainModule_ProvideAcademyStepControllerFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public AcademyStepController get() {
    // No inputs are resolved, so the only state involved is the module captured by create().
    // Nothing is cached between calls.
    return provideAcademyStepController(module);
  }

  public static DomainModule_ProvideAcademyStepControllerFactory create(DomainModule module) {
    return new DomainModule_ProvideAcademyStepControllerFactory(module);
  }

  public static AcademyStepController provideAcademyStepController(DomainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAcademyStepController());
  }
}
