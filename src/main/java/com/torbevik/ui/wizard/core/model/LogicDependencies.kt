package com.torbevik.ui.wizard.core.model

/**
 * Определяет контекст UI
 *
 */
data class LogicDependencies (

    val dependsOnMe: Boolean?, // если этот экран зависит от dependsOn

    val dependsOn: String?, // для текущего экрана,  код экрана родительского
    val dependsOnValue: String?, // для родительского экрана, значение определяющее зависимость

    val enabledOn: String?, // для текущего экрана, код экрана родительского
    val enabledOnValue: String? // значение поля на родительском экране, определяющее доступен ли этот экран

)
