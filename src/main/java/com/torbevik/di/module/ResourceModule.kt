/*
 * Maps body-diagram keys to drawable ids and tells front views from back views. The two named maps
 * share the same six keys: bodyTopResources gives the plain drawable and bodyBottomResources gives
 * the _marked variant, so one key selects a matching pair. isFront classifies a drawable id from
 * either map.
 */
package com.torbevik.di.module

import com.torbevik.R
import com.torbevik.core.string_retriever.StringRepository
import com.torbevik.core.string_retriever.StringRepositoryImpl

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

@Module
class ResourceModule {

    @Singleton
    @Provides
    @Named("bodyTopResources")
    fun provideBodyTopResourceMap(): Map<String, Int> = mutableMapOf(
        "body_child_back" to R.drawable.body_child_back,
        "body_child_front" to R.drawable.body_child_front,
        "body_man_back" to R.drawable.body_man_back,
        "body_man_front" to R.drawable.body_man_front,
        "body_woman_back" to R.drawable.body_woman_back,
        "body_woman_front" to R.drawable.body_woman_front,
    )

    @Singleton
    @Provides
    @Named("bodyBottomResources")
    fun provideBodyBottomResourceMap(): Map<String, Int> = mutableMapOf(
        "body_child_back" to R.drawable.body_child_back_marked,
        "body_child_front" to R.drawable.body_child_front_marked,
        "body_man_back" to R.drawable.body_man_back_marked,
        "body_man_front" to R.drawable.body_man_front_marked,
        "body_woman_back" to R.drawable.body_woman_back_marked,
        "body_woman_front" to R.drawable.body_woman_front_marked,
    )

    @Provides
    @Singleton
    fun provideStringRepository(): StringRepository = StringRepositoryImpl()

    companion object {

        // Returns false only for the listed back drawables. Any other value, including null,
        // unknown ids and body_woman_front_marked (which has no branch), falls to else and yields
        // true. For example, R.drawable.body_man_back_marked gives false and null gives true.
        fun isFront(resId: Int?): Boolean = when(resId){
            R.drawable.body_child_back -> false
            R.drawable.body_child_front -> true
            R.drawable.body_man_back -> false
            R.drawable.body_man_front -> true
            R.drawable.body_woman_back -> false
            R.drawable.body_woman_front -> true
            R.drawable.body_child_back_marked -> false
            R.drawable.body_child_front_marked -> true
            R.drawable.body_man_back_marked -> false
            R.drawable.body_man_front_marked -> true
            R.drawable.body_woman_back_marked -> false
            else -> true // front
        }

    }
}
