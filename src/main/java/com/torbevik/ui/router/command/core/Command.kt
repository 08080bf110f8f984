package com.torbevik.ui.router.command.core

/**
 * @suppress
 */
interface Command {

    /**
     * Each command has a chain of requires. This function check if all requires of command are validated. If at least one fails canExecute would return false.
     *
     * @param params params map where keys and values are extracted from template URL and action URl
     *
     * **Template Url :** `tyto://check-question?questionId={questionId}&date={date}`
     *
     * **Action Url :**   `tyto://check-question?questionId=2&date=21-12-2001`
     *
     * **Params :**      `questionId -> 2`
     *
     * `date -> 21-12-2001
     *
     * @return return true if Command can be executed, fasle otherwise
     */
    fun canExecute(params: Map<String, String>) = true

    /**
     * Call to execute command.
     * In this function command will create and launch required flow
     * @param params params map where keys and values are extracted from template URL and action URl
     */
    fun execute(params: Map<String, String>)
}
