/*
 * Builds a DialogStepRegistry for Dagger by resolving an IActionDispatcher and passing it to
 * FlowModule.provideDialogStepRegistry. This goes through create, get and the static
 * provideDialogStepRegistry, which throws if the module returns null.
 */
package com.torbevik.di.module;

import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FlowModule_ProvideDialogStepRegistryFactory implements Factory<DialogStepRegistry> {
  private final FlowModule module;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private FlowModule_ProvideDialogStepRegistryFactory(FlowModule module,
      Provider<IActionDispatcher> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DialogStepRegistry get() {
    // The dispatcher is fetched on every call and the module runs again each time, since this
    // factory holds no result.
    return provideDialogStepRegistry(module, dispatcherProvider.get());
  }

  public static FlowModule_ProvideDialogStepRegistryFactory create(FlowModule module,
      Provider<IActionDispatcher> dispatcherProvider) {
    return new FlowModule_ProvideDialogStepRegistryFactory(module, dispatcherProvider);
  }

  public static DialogStepRegistry provideDialogStepRegistry(FlowModule instance,
      IActionDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(instance.provideDialogStepRegistry(dispatcher));
  }
}
