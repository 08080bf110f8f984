package com.torbevik.di.scope

import javax.inject.Scope

/**
 * Scope of the service subcomponent: a binding with it has one instance per ServiceComponent.
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ServiceScope
