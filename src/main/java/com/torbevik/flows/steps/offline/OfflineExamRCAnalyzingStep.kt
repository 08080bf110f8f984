/*
 * Base for offline-exam steps that navigate to the recommended-checkups analyzing screen through
 * one shared dispatchScreen call.
 */
package com.torbevik.flows.steps.offline

import com.torbevik.flows.core.step.base.DispatchNavigationStep

abstract class OfflineExamRCAnalyzingStep : DispatchNavigationStep() {

    protected fun dispatchScreen() {
        dispatchScreen("tyto://exam?extra_screen=OFFLINE_EXAM_RECOMMENDED_CHECKUPS_ANALYZING")
    }
}
