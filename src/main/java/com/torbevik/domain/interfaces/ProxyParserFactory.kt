/*
 * Supplies the wizard ProxyParser; implementations may return null instead of a parser.
 */
package com.torbevik.domain.interfaces

interface ProxyParserFactory {
    fun createWizardParser(): ProxyParser?
}
