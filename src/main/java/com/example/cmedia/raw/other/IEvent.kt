/*
 * Contract for objects that must drop every held reference on destroy.
 */
package com.example.cmedia.raw.other

interface IEvent {

    /**
     *销毁所有引用信息
     */

    fun destroy()
}
