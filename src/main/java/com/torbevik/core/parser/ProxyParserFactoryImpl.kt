/*
 * Supplies proxy parsers to the domain layer. Each createWizardParser call returns a new
 * WizardParser.
 */
package com.torbevik.core.parser

import com.torbevik.domain.interfaces.ProxyParser
import com.torbevik.domain.interfaces.ProxyParserFactory
import com.torbevik.ui.wizard.core.parser.WizardParser

class ProxyParserFactoryImpl : ProxyParserFactory {
    override fun createWizardParser(): ProxyParser {
        return WizardParser()
    }
}
