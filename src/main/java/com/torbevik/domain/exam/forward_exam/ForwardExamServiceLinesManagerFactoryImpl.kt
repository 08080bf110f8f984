/*
 * Builds a ForwardExamServiceLinesManagerImpl for a given visit. The five collaborators are
 * injected once and handed to every manager this factory creates, so those managers share them.
 * Only the visit, which may be null, differs between instances. Every call creates a new manager,
 * and nothing is cached between calls.
 */
package com.torbevik.domain.exam.forward_exam

import com.torbevik.domain.models.Visit
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder
import com.torbevik.domain.service_type_manager.TytoServiceOptionsManager
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder

internal class ForwardExamServiceLinesManagerFactoryImpl(
    private val tytoServiceLinesDataHolder: TytoServiceLinesDataHolder,
    private val tytoServiceOptionsManager: TytoServiceOptionsManager,
    private val stateHolder: StateHolder,
    private val settingsController: SettingsController,
    private val settingsManager: SettingsManager,
) : ForwardExamServiceLinesManagerFactory {

    override fun createForwardExamServiceLinesManagerInstance(visit: Visit?): ForwardExamServiceLinesManager =
        ForwardExamServiceLinesManagerImpl(
            tytoServiceLinesDataHolder,
            tytoServiceOptionsManager,
            stateHolder,
            settingsController,
            settingsManager,
            visit
        )
}
