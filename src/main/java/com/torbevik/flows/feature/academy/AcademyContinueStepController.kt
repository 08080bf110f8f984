/*
 * Step contract for deciding on the academy welcome screen and then advancing or discarding the
 * flow.
 */
package com.torbevik.flows.feature.academy

import com.torbevik.flows.core.step.Step

interface AcademyContinueStepController : Step {
    fun isNeedOpenWelcomeScreen(): Boolean
    fun isWelcomeScreenDispatched(): Boolean
    fun callNext()
    fun callDiscard()
}
