/*
 * Supplies a FlowSerializer from FlowModule.provideFlowSerializer, which takes no arguments. get
 * simply delegates to the static method, which throws a NullPointerException if the module returns
 * null.
 */
package com.torbevik.di.module;

import com.torbevik.flows.core.serializer.FlowSerializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlowModule_ProvideFlowSerializerFactory implements Factory<FlowSerializer> {
  private final FlowModule module;

  private FlowModule_ProvideFlowSerializerFactory(FlowModule module) {
    this.module = module;
  }

  @Override
  public FlowSerializer get() {
    // Runs the module method again on every call.
    return provideFlowSerializer(module);
  }

  public static FlowModule_ProvideFlowSerializerFactory create(FlowModule module) {
    return new FlowModule_ProvideFlowSerializerFactory(module);
  }

  public static FlowSerializer provideFlowSerializer(FlowModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFlowSerializer());
  }
}
