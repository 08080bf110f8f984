/*
 * Turns a wizard JSON string into a proxy object through parseWizard, and returns null whenever
 * parsing yields no screens, including after a parse failure.
 */
package com.torbevik.ui.wizard.core.parser

import com.torbevik.core.parser.toAnyProxyObject
import com.torbevik.domain.interfaces.AnyProxyObject
import com.torbevik.domain.interfaces.ProxyParser

class WizardParser : ProxyParser {
    override fun parse(json: String): AnyProxyObject? {
        val wizard = parseWizard(json)
        if (wizard.isEmpty()) {
            return null
        }
        return wizard.toAnyProxyObject()
    }
}
