/*
 * Supplies IRegistrationFlowManager by calling the no-argument
 * AppModule.provideRegistrationFlowManager. Both get and the static helper take this same path, so
 * the module instance is the only state kept.
 */
package com.torbevik.di.module;

import com.torbevik.ui.registration.IRegistrationFlowManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideRegistrationFlowManagerFactory implements Factory<IRegistrationFlowManager> {
  private final AppModule module;

  private AppModule_ProvideRegistrationFlowManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IRegistrationFlowManager get() {
    return provideRegistrationFlowManager(module);
  }

  public static AppModule_ProvideRegistrationFlowManagerFactory create(AppModule module) {
    return new AppModule_ProvideRegistrationFlowManagerFactory(module);
  }

  public static IRegistrationFlowManager provideRegistrationFlowManager(AppModule instance) {
    // A null return from the module is rejected with NullPointerException, so consumers never
    // receive null from this binding.
    return Preconditions.checkNotNullFromProvides(instance.provideRegistrationFlowManager());
  }
}
