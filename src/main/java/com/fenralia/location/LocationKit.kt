package com.fenralia.location

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.amap.api.location.AMapLocationClient
import com.baidu.location.Address
import com.baidu.location.BDLocation

/**
 * The device's position for the media sub-app, in Baidu's form (BDLocation). There is no Baidu
 * location client here: the position is the one the AMap location client reports
 * (AMapLocationClient.getPosition()). The listener hears on the main thread.
 */
object LocationKit {

    interface LocationListener {
        fun onLocationFail(failMessage: String?)

        fun onLocationSuccess(location: BDLocation)
    }

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Reports the current position, with its address when needAddress; a failure when there is
     * none. timeOut (ms) bounds the wait; the position here is known at once.
     */
    @JvmStatic
    fun getLocation(context: Context, listener: LocationListener, needAddress: Boolean, timeOut: Long) {
        val position = AMapLocationClient.getPosition()
        handler.post {
            if (position == null || position.errorCode != 0) {
                listener.onLocationFail(position?.errorInfo ?: "no position")
                return@post
            }
            val location = BDLocation()
            location.latitude = position.latitude
            location.longitude = position.longitude
            location.radius = position.accuracy
            location.time = position.time
            location.locType = BDLocation.TypeGpsLocation
            if (needAddress) {
                location.setAddr(
                    Address.Builder()
                        .country(position.country)
                        .province(position.province)
                        .city(position.city)
                        .cityCode(position.cityCode)
                        .district(position.district)
                        .street(position.street)
                        .adcode(position.adCode)
                        .address(position.address)
                        .build()
                )
            }
            listener.onLocationSuccess(location)
        }
    }
}
