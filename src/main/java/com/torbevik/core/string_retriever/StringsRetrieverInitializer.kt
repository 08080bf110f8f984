/*
 * Startup step that passes its constructor-supplied repository and context provider to
 * StringsRetriever.init when perform is called.
 */
package com.torbevik.core.string_retriever

import com.torbevik.initializer.Initializer
import com.torbevik.ui.router.ContextProvider

class StringsRetrieverInitializer(
    private val contextProvider: ContextProvider,
    private val stringRepository: StringRepository,
) : Initializer {

    override fun perform() {
        StringsRetriever.init(stringRepository, contextProvider)
    }
}
