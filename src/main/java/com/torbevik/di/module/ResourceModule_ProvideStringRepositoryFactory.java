/*
 * Yields the StringRepository returned by ResourceModule.provideStringRepository; no instance is
 * kept here, so each get call asks the module again.
 */
package com.torbevik.di.module;

import com.torbevik.core.string_retriever.StringRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResourceModule_ProvideStringRepositoryFactory implements Factory<StringRepository> {
  private final ResourceModule module;

  private ResourceModule_ProvideStringRepositoryFactory(ResourceModule module) {
    this.module = module;
  }

  @Override
  public StringRepository get() {
    return provideStringRepository(module);
  }

  public static ResourceModule_ProvideStringRepositoryFactory create(ResourceModule module) {
    return new ResourceModule_ProvideStringRepositoryFactory(module);
  }

  public static StringRepository provideStringRepository(ResourceModule instance) {
    // The not-null check turns a null repository into an immediate NullPointerException at the
    // point where it is requested.
    return Preconditions.checkNotNullFromProvides(instance.provideStringRepository());
  }
}
