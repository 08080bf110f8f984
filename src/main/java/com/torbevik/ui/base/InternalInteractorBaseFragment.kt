package com.torbevik.ui.base

import android.content.Context
import androidx.fragment.app.Fragment
import java.lang.reflect.ParameterizedType

/**
 * Fragment that talks to its host through an interactor of type [T]: the parent fragment or, if
 * that does not implement [T], the activity. [innerFlowInteractor] is null while detached or when
 * neither host implements [T].
 */
abstract class InternalInteractorBaseFragment<T> : Fragment() {

    protected var innerFlowInteractor: T? = null
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val interactorClass = interactorClass()
        @Suppress("UNCHECKED_CAST")
        innerFlowInteractor = listOf(parentFragment, context).firstOrNull { interactorClass.isInstance(it) } as T?
    }

    override fun onDetach() {
        super.onDetach()
        innerFlowInteractor = null
    }

    /**
     * The class given for [T] by the subclass that extends this one directly.
     */
    private fun interactorClass(): Class<*> {
        var type: Class<*> = javaClass
        while (type.superclass != InternalInteractorBaseFragment::class.java) {
            type = type.superclass
        }
        val argument = (type.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        return (argument as? ParameterizedType)?.rawType as? Class<*> ?: argument as Class<*>
    }
}
