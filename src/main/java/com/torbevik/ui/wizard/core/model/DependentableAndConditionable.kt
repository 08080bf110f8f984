/*
 * Combines both markers so that shouldUse can check dependencies and conditions together.
 */
package com.torbevik.ui.wizard.core.model

interface DependentableAndConditionable: Conditionable, Dependentable
