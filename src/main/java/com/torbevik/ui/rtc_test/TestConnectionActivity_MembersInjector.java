/*
 * Sets the dispatcher field of a TestConnectionActivity from a single Dagger provider, resolving
 * it with get() again on every injectMembers call.
 */
package com.torbevik.ui.rtc_test;

import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TestConnectionActivity_MembersInjector implements MembersInjector<TestConnectionActivity> {
  private final Provider<IActionDispatcher> dispatcherProvider;

  private TestConnectionActivity_MembersInjector(Provider<IActionDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<TestConnectionActivity> create(
      Provider<IActionDispatcher> dispatcherProvider) {
    return new TestConnectionActivity_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(TestConnectionActivity instance) {
    injectDispatcher(instance, dispatcherProvider.get());
  }

  public static void injectDispatcher(TestConnectionActivity instance, IActionDispatcher dispatcher) {
    // This is a plain assignment with no check, so passing null stores null. The method can also
    // be called directly to set the dispatcher without a provider.
    instance.dispatcher = dispatcher;
  }
}
