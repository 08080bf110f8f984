/*
 * Marker interface that declares no members.
 */
package com.torbevik.flows.core.step.delegate

interface StepDelegate
