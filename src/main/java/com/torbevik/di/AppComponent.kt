/*
 * Defines the root application graph, built from three modules, where @Singleton bindings live
 * once per AppComponent instance. It injects the application and the strings retriever, opens the
 * activity, view, step and service child graphs, and exposes the action dispatcher directly.
 */
package com.torbevik.di

import com.torbevik.TorbeVikApplication
import com.torbevik.core.string_retriever.StringsRetriever
import com.torbevik.di.module.AppModule
import com.torbevik.di.module.InitializerModule
import com.torbevik.di.module.NetworkModule
import com.torbevik.ui.router.IActionDispatcher

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class, InitializerModule::class, NetworkModule::class])
interface AppComponent {
    fun inject(app: TorbeVikApplication)
    fun inject(presenter: StringsRetriever.Retriever)
    fun plus(): ActivityComponent
    fun view(): ViewComponent
    fun step(): StepComponent
    fun dispatcher(): IActionDispatcher

    fun servicePlus(): ServiceComponent

}
