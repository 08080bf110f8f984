/*
 * DataModel names a String-to-String map, and a TytoCondition is invoked like a function on one to
 * yield a Boolean.
 */
package com.torbevik.domain.condition

typealias DataModel = Map<String, String>

interface TytoCondition {
    operator fun invoke(dataModel: DataModel): Boolean
}
