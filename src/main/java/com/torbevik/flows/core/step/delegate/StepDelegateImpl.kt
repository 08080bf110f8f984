/*
 * Implements StepDelegate without adding any members.
 */
package com.torbevik.flows.core.step.delegate

class StepDelegateImpl : StepDelegate
