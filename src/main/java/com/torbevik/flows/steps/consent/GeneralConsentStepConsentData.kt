/*
 * Holds a consent content string and a flag saying whether that content is a web page.
 */
package com.torbevik.flows.steps.consent

class GeneralConsentStepConsentData(val content: String, val isWebPage: Boolean) {
}
