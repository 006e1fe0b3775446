/*
 * Property delegate that reads and writes a Boolean under key in the "burypoint" SpUtil store, and
 * reads false when nothing is stored.
 */
package com.galmeto.base

import com.quararen.ut.SpUtil
import kotlin.reflect.KProperty

class Delegate(val key:String) {

    operator fun getValue(any: Any, property: KProperty<*>): Boolean {
        return  SpUtil.get("burypoint").readBoolean(key,false)
    }
    operator fun setValue(any: Any, property: KProperty<*>, value: Boolean) {
        SpUtil.get("burypoint").saveData(key,value)
    }

}
