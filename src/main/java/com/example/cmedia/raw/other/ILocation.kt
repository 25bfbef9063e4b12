/*
 * Callback receiving either a BDLocation result or a failure notice.
 */
package com.example.cmedia.raw.other

import com.baidu.location.BDLocation

interface ILocation {
    fun onLocation(loc : BDLocation)

    fun onFail()
}
