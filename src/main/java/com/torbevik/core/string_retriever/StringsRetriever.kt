/*
 * Static entry point that forwards every lookup to a StringRepository held in a nested Retriever.
 * The Retriever is created with this object and asks the application's DI component to inject its
 * repository and ContextProvider, so that component must exist before StringsRetriever is first
 * used; init can replace both later. Overloads without a Context use the activity context when one
 * is set and the provider's context otherwise.
 */
package com.torbevik.core.string_retriever

import android.content.Context
import com.torbevik.TorbeVikApplication
import com.torbevik.ui.router.ContextProvider
import javax.inject.Inject

object StringsRetriever {

    class Retriever {

        init {
            // This runs before the property declarations below, which is harmless because lateinit
            // properties have no initializer that could overwrite the injected values.
            TorbeVikApplication.appComponent.inject(this)
        }

        @Inject lateinit var stringRepository: StringRepository
        @Inject lateinit var contextProvider: ContextProvider
    }

    private val retriever = Retriever()

    /**
     * Replaces the injected dependencies; every later call, including the context-free overloads,
     * uses these instances.
     */
    fun init(stringRepository: StringRepository, contextProvider: ContextProvider) {
        retriever.stringRepository = stringRepository
        retriever.contextProvider = contextProvider
    }

    fun getString(context: Context, resName: String): String = retriever.stringRepository.getString(context, resName)

    fun getStringNullable(context: Context, resName: String): String? = retriever.stringRepository.getStringNullable(context, resName)

    fun getString(context: Context, resName: String, vararg formatArgs: Any?): String = retriever.stringRepository.getString(context, resName, *formatArgs)

    fun getStringNullable(context: Context, resName: String, vararg formatArgs: Any?): String? = retriever.stringRepository.getStringNullable(context, resName, *formatArgs)

    fun getString(context: Context, resId: Int): String = retriever.stringRepository.getString(context, resId)

    fun getString(context: Context, resId: Int, vararg formatArgs: Any?): String = retriever.stringRepository.getString(context, resId, *formatArgs)

    /**
     * For example, with no activity context present, getString("title") resolves against
     * contextProvider.context.
     */
    fun getString(resName: String): String = getString(retriever.contextProvider.activityContext ?: retriever.contextProvider.context, resName)

    fun getStringNullable(resName: String): String? = getStringNullable(retriever.contextProvider.activityContext ?: retriever.contextProvider.context, resName)

    fun getString(resName: String, vararg formatArgs: Any?): String = getString(retriever.contextProvider.activityContext ?: retriever.contextProvider.context, resName, *formatArgs)

    fun getStringNullable(resName: String, vararg formatArgs: Any?): String? = getStringNullable(retriever.contextProvider.activityContext ?: retriever.contextProvider.context, resName, *formatArgs)

    fun getString(resId: Int): String = retriever.stringRepository.getString(retriever.contextProvider.activityContext ?: retriever.contextProvider.context, resId)

    fun getString(resId: Int, vararg formatArgs: Any?): String = retriever.stringRepository.getString(retriever.contextProvider.activityContext ?: retriever.contextProvider.context, resId, *formatArgs)

    fun setTytoStrings(map: Map<String, String>) {
        retriever.stringRepository.setTytoStrings(map)
    }
}
