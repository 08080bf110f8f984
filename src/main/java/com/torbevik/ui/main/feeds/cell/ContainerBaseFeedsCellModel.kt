/*
 * Base for feed cell models that must report their visibility through isVisible.
 */
package com.torbevik.ui.main.feeds.cell

abstract class ContainerBaseFeedsCellModel(): BaseFeedsCellModel(){
    abstract val isVisible : Boolean
}
