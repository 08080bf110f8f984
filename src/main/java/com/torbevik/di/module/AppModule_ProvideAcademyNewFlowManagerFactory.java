/*
 * Builds an AcademyNewFlowManager for Dagger. It resolves an IActionDispatcher and an
 * AcademyManager from their providers and passes both to the module's
 * provideAcademyNewFlowManager. create only stores the module and providers, so the work happens
 * on each get call.
 */
package com.torbevik.di.module;

import com.torbevik.domain.academy.AcademyManager;
import com.torbevik.ui.academy_new.AcademyNewFlowManager;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideAcademyNewFlowManagerFactory implements Factory<AcademyNewFlowManager> {
  private final AppModule module;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<AcademyManager> academyManagerProvider;

  private AppModule_ProvideAcademyNewFlowManagerFactory(AppModule module,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<AcademyManager> academyManagerProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.academyManagerProvider = academyManagerProvider;
  }

  @Override
  public AcademyNewFlowManager get() {
    // Every get resolves both providers again and calls the module method again, so this factory
    // keeps no instance. Any reuse has to come from the providers or from scoping around this
    // factory.
    return provideAcademyNewFlowManager(module, dispatcherProvider.get(), academyManagerProvider.get());
  }

  public static AppModule_ProvideAcademyNewFlowManagerFactory create(AppModule module,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<AcademyManager> academyManagerProvider) {
    return new AppModule_ProvideAcademyNewFlowManagerFactory(module, dispatcherProvider, academyManagerProvider);
  }

  public static AcademyNewFlowManager provideAcademyNewFlowManager(AppModule instance,
      IActionDispatcher dispatcher, AcademyManager academyManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers get either a non-null manager or an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideAcademyNewFlowManager(dispatcher, academyManager));
  }
}
