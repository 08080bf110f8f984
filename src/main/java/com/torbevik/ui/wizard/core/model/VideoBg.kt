/*
 * Describes a background video, its playback options and the actions to run once it finishes, plus
 * the condition and dependency fields its interface requires.
 */
package com.torbevik.ui.wizard.core.model

data class VideoBg(
    val localFile: String?,
    val remoteFileName: String?,
    val fadeInButtons: Boolean?,
    val playInLoop: Boolean?,
    val actionsToExecuteWhenVideoFinish: List<String>?,
    override val condition: List<String>?,
    override val logicDependencies: LogicDependencies?
) : DependentableAndConditionable
