/*
 * Wraps a callback so that it stops running once its LifecycleOwner is destroyed; it registers
 * itself as an observer when constructed.
 */
package com.galmeto.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

class LifeCircleCall<T>(val lifecycle: LifecycleOwner, val call: (T) -> Unit):LifecycleObserver {

    var isDestroy:Boolean=false

    init {
        lifecycle.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
        isDestroy=true
        lifecycle.lifecycle.removeObserver(this)
    }

    fun onFinish(){
        // Unlike onDestroy, this leaves isDestroy false, so later onNext calls still run call.
        lifecycle.lifecycle.removeObserver(this)
    }

    fun onNext(it:T){
        if(isDestroy){
            return
        }
        call.invoke(it)
    }

}
