/*
 * Drives a wizard over an ordered list of screens identified by screenKey. It tracks the current
 * key and a stack of earlier keys, and passes built fragments and exits to a WizardFlowDelegate.
 * init must run first: it sets the model and screens and shows the first usable screen. next,
 * back, goTo and backTo pick a target through canUseScreen, adjust the back stack and then call
 * changeScreen; when there is no target, they forward the call to the delegate. updateValue and
 * removeValue write to the shared FlowModel and can also publish the change.
 */
package com.torbevik.ui.wizard.core.controller

import com.torbevik.flows.core.model.FlowModel
import com.torbevik.ui.wizard.core.ext.shouldUse
import com.torbevik.ui.wizard.core.model.WizardScreen
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.Stack

class WizardFlowControllerImpl(private val wizardFlowDelegate: WizardFlowDelegate) :
    WizardFlowController {

    private var wizardScreens: List<WizardScreen> = emptyList()
    /**
     * Empty until a screen is shown; next and goTo push it onto the back stack only when it is
     * non-empty.
     */
    private var currentScreenKey: String = ""
    private var model: FlowModel? = null
    /**
     * Keys of screens left through next or goTo, with the most recent on top; back, backTo and
     * popBackStackTo remove entries from it.
     */
    private val backStack: Stack<String> = Stack()
    private val modelSubject: PublishSubject<Pair<String, Any?>> = PublishSubject.create()
    private var isLastScreenFromBackStack = false
    private var lastAction: WizardNavigationAction? = null

    override fun init(wizard: List<WizardScreen>, model: FlowModel?) {
        this.model = model
        this.wizardScreens = wizard
        when {
            wizard.isEmpty() -> {
                // Nothing to show, close the wizard
                wizardFlowDelegate.discard()
            }
            else -> {
                // Clearing here lets a repeated init start without stale back-stack keys.
                backStack.clear()
                val firstWizardScreen = wizardScreens.firstOrNull()?.screenKey.orEmpty()
                // Scans from the first screen with no action, so restrictNavigationTo is ignored
                // and only shouldUse decides.
                val firstValid = findFirstValidScreen(firstWizardScreen)
                if (firstValid != null) {
                    changeScreen(firstValid, false, WizardNavigationAction.NEXT)
                } else {
                    // No usable screen, close the wizard
                    wizardFlowDelegate.discard()
                }
            }
        }
    }

    override fun flowModel(): FlowModel? {
        return model
    }

    override fun next() {
        if (currentScreenKey.isNotEmpty()) {
            // The key is pushed before the search, so it stays on the back stack even when the
            // delegate's next is called instead.
            addToBackStack(currentScreenKey)
        }
        val next = findNextWizardScreen(currentScreenKey)
        when {
            next != null -> changeScreen(next, false, WizardNavigationAction.NEXT)
            else -> wizardFlowDelegate.next()
        }
    }

    override fun back(force: Boolean) {
        var screen: WizardScreen? = null
        // Pops until a usable screen turns up and drops unusable entries; for example, stack [A,
        // B] where B disallows back shows A and leaves the stack empty. If the stack runs out, the
        // delegate's back is called.
        while (screen == null && backStack.isNotEmpty()) {
            val next = backStack.pop()
            screen = findWizardScreen(next)?.takeIf {
                // checkDependencies is false here, so shouldUse runs only for screens with
                // checkLogicDependenciesWhenBack set to true.
                canUseScreen(it, WizardNavigationAction.BACK, false, force)
            }
        }
        if (screen != null) {
            changeScreen(screen, true, WizardNavigationAction.BACK)
        } else {
            wizardFlowDelegate.back()
        }
    }

    override fun skip() {
        wizardFlowDelegate.skip()
    }

    override fun goTo(key: String, force: Boolean): Boolean {
        return goToInternal(key, true, true, force)
    }

    override fun backTo(key: String, allowExit: Boolean, force: Boolean): Boolean {
        val possibleNestedKey = backStack.firstOrNull { it == key }
        if (possibleNestedKey != null) {
            findWizardScreen(key)
                ?.takeIf {
                    canUseScreen(it, WizardNavigationAction.BACK_TO, force = force)
                }
                ?.also {
                    popBackStackTo(key)
                    changeScreen(it, true, WizardNavigationAction.BACK_TO)
                    return true
                }
        }
        when {
            // Otherwise it tries to reach the screen from the nearest earlier back-stack entry. If
            // that fails, it exits through the delegate only when allowExit is set, and it still
            // returns true in that case.
            backToScreenNotInBackStack(key, force) -> return true
            allowExit -> wizardFlowDelegate.back()
            else -> return false
        }
        return true
    }

    override fun currentScreen(): WizardScreen? {
        return findWizardScreen(currentScreenKey)
    }

    override fun updateValue(key: String, value: Any?, notify: Boolean) {
        // With a null model nothing is stored, but the change is still published when notify is
        // true.
        model?.add(key, value)
        if (notify) {
            modelSubject.onNext(key to value)
        }
    }

    override fun removeValue(key: String, notify: Boolean) {
        model?.remove(key)
        if (notify) {
            // A removal is published as the key paired with null, which looks the same as storing
            // a null value.
            modelSubject.onNext(key to null)
        }
    }

    override fun observeModelChange(): Observable<Pair<String, Any?>> {
        return modelSubject
    }

    override fun isLastScreenFromBackStack(): Boolean {
        return isLastScreenFromBackStack
    }

    override fun lastAction(): WizardNavigationAction? {
        return lastAction
    }

    override fun backStackCount(): Int {
        return backStack.size
    }

    /** Internal */

    private fun goToInternal(
        screenKey: String,
        addCurrentBackStack: Boolean,
        checkDependencies: Boolean,
        force: Boolean
    ): Boolean {
        // Returns true only when the screen exists and passes canUseScreen; otherwise the state
        // and back stack are left unchanged.
        return findWizardScreen(screenKey)
            ?.takeIf { screen ->
                canUseScreen(screen, WizardNavigationAction.GOTO, checkDependencies, force)
            }
            ?.also {
                if (addCurrentBackStack && currentScreenKey.isNotEmpty()) {
                    addToBackStack(currentScreenKey)
                }
                changeScreen(it, false, WizardNavigationAction.GOTO)
            } != null
    }

    private fun changeScreen(
        wizardScreen: WizardScreen,
        isFromBackStack: Boolean,
        action: WizardNavigationAction
    ) {
        // State is set before the fragment is built and handed over, so currentScreen() and
        // lastAction() already describe the new screen during those calls.
        isLastScreenFromBackStack = isFromBackStack
        currentScreenKey = wizardScreen.screenKey
        lastAction = action
        val fragment = buildScreen(wizardScreen)
        wizardFlowDelegate.changeScreen(fragment, isFromBackStack.not())
    }

    private fun findWizardScreen(screenKey: String): WizardScreen? {
        return wizardScreens.firstOrNull { it.screenKey == screenKey }
    }

    private fun findFirstValidScreen(firstWizardScreen: String): WizardScreen? {
        val index = indexOfScreen(firstWizardScreen) ?: return null
        return wizardScreens.subList(index, wizardScreens.size).firstOrNull {
            canUseScreen(it, null)
        }
    }

    private fun findNextWizardScreen(currentScreenKey: String): WizardScreen? {
        // An unknown key, including the empty key, gives null. Example: screens [A, B, C], current
        // A and B unusable returns C; if C is unusable too, the result is null.
        val index = indexOfScreen(currentScreenKey) ?: return null
        var nextIndex = index + 1
        var nextScreen = wizardScreens.getOrNull(nextIndex)
        while (nextScreen != null && canUseScreen(nextScreen, WizardNavigationAction.NEXT).not()) {
            nextIndex += 1
            nextScreen = wizardScreens.getOrNull(nextIndex)
        }
        return nextScreen
    }

    private fun addToBackStack(screenKey: String) {
        backStack.push(screenKey)
    }

    private fun canUseScreen(
        screen: WizardScreen,
        navigationType: WizardNavigationAction?,
        checkDependencies: Boolean = true,
        force: Boolean = false
    ): Boolean {
        if (force) return true
        navigationType?.let {
            if (screen.isNavigationAllowed(navigationType).not()) {
                return false
            }
        }
        // Checks run in this order: force, then the restriction check, then dependencies.
        // Dependencies are skipped when checkDependencies is false, unless the action is BACK and
        // the screen sets checkLogicDependenciesWhenBack to true.
        if (!checkDependencies && (navigationType != WizardNavigationAction.BACK || screen.checkLogicDependenciesWhenBack != true)) return true
        return screen.shouldUse(model)
    }

    private fun backToScreenNotInBackStack(screenKey: String, force: Boolean): Boolean {
        val index = indexOfScreen(screenKey) ?: return false
        var currentScreen: String? = null
        var currentIndex: Int? = null
        // find the back stack entry closest before the target screen
        backStack.forEach {
            val filterIndex = indexOfScreen(it) ?: return@forEach
            if (index < filterIndex) {
                return@forEach
            }
            if (currentIndex == null) {
                currentIndex = filterIndex
                currentScreen = it
            } else if (index - filterIndex < index - currentIndex!!) {
                currentIndex = filterIndex
                currentScreen = it
            }
        }

        return findWizardScreen(screenKey)?.takeIf {
            canUseScreen(it, WizardNavigationAction.BACK_TO, force = force)
        }?.let {
            // Pops down to the chosen entry but keeps it; with no candidate, the stack is left as
            // it is.
            currentScreen?.let { screenKey ->
                popBackStackTo(screenKey, false)
            }
            // The current key is not pushed, so the kept entry sits directly below the target. The
            // GOTO restriction is still checked unless force is set, so a target must allow both
            // backTo and goTo.
            return goToInternal(screenKey, false, checkDependencies = false, force = force)
        } ?: false
    }

    private fun popBackStackTo(screenKey: String, inclusive: Boolean = true) {
        // When the key is absent, this empties the whole stack.
        while (backStack.isNotEmpty()) {
            if (backStack.peek() != screenKey) {
                backStack.pop()
            } else {
                if (inclusive) {
                    backStack.pop()
                }
                break
            }
        }
    }

    private fun indexOfScreen(screenKey: String): Int? {
        return wizardScreens.indexOfFirst { it.screenKey == screenKey }.takeIf { it >= 0 }
    }
}
