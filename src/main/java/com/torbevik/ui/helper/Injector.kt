package com.torbevik.ui.helper

import java.lang.reflect.Method

/**
 * Injects objects through a Dagger component: finds the component's one-argument `inject` method
 * for the object's class, or for its nearest superclass that has one.
 */
class Injector(private val component: Any) {

    // Taken from the component's interfaces: the generated implementations are private classes.
    private val injectMethods: Map<Class<*>, Method> =
        component.javaClass.interfaces.flatMap { it.methods.asList() }
            .filter { it.name == "inject" && it.parameterTypes.size == 1 }
            .associateBy { it.parameterTypes[0] }

    fun isInjectable(target: Any): Boolean = findInjectMethod(target.javaClass) != null

    fun inject(target: Any) {
        val method = findInjectMethod(target.javaClass)
            ?: throw IllegalArgumentException("No inject method for ${target.javaClass.name}")
        method.invoke(component, target)
    }

    private fun findInjectMethod(targetClass: Class<*>): Method? {
        var current: Class<*>? = targetClass
        while (current != null && current != Any::class.java) {
            injectMethods[current]?.let { return it }
            current = current.superclass
        }
        return null
    }
}
