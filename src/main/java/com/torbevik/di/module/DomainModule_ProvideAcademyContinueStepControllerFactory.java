/*
 * Supplies an AcademyContinueStepController with no injected inputs. The factory keeps only the
 * DomainModule, and each get() calls its provideAcademyContinueStepController method through the
 * static helper, which throws if the module returns null.
 */
package com.torbevik.di.module;

import com.torbevik.flows.feature.academy.AcademyContinueStepController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvideAcademyContinueStepControllerFactory implements Factory<AcademyContinueStepController> {
  private final DomainModule module;

  private DomainModule_ProvideAcademyContinueStepControllerFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public AcademyContinueStepController get() {
    return provideAcademyContinueStepController(module);
  }

  public static DomainModule_ProvideAcademyContinueStepControllerFactory create(DomainModule module) {
    return new DomainModule_ProvideAcademyContinueStepControllerFactory(module);
  }

  public static AcademyContinueStepController provideAcademyContinueStepController(
      DomainModule instance) {
    // The module method takes no arguments, so this path passes nothing to the controller beyond
    // what the module instance itself supplies.
    return Preconditions.checkNotNullFromProvides(instance.provideAcademyContinueStepController());
  }
}
