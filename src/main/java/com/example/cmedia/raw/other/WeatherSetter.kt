/*
 * Fills a weather summary inside a supplied view and keeps it in one of three states: no location,
 * no data, or loaded weather. The constructor binds the child views and then checks the stored
 * latitude. If there is no location, a tap asks for location permission and, once a location fix
 * arrives, calls getWeather. getWeather asks for data at the stored coordinates. When the result's
 * state is true, optData fills the views; any other result falls back to setNoData(false). Once
 * data is shown, the tap handler is replaced so that a tap opens WeatherDetailH5Activity.
 */
package com.example.cmedia.raw.other

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.baidu.location.BDLocation
import com.example.cmedia.R
import org.json.JSONObject

/**
 *天气设置
 */
class WeatherSetter(val view: View) {

    lateinit var weatherTx: TextView
    lateinit var city: TextView
    lateinit var temperature: TextView
    lateinit var weatherIcon: ImageView
    lateinit var noData: View

    /**
     * The views are bound before initView because initView reads these lateinit fields, and
     * reading them unbound would throw.
     */
    init {
        city = view.findViewById(R.id.city)
        weatherTx = view.findViewById(R.id.weather)
        temperature = view.findViewById(R.id.temperature)
        weatherIcon = view.findViewById(R.id.weather_icon)
        noData = view.findViewById(R.id.noData)
        initView()
    }

    private fun initView() {
        // The city label stays hidden until a branch sets its text and shows it again.
        city.visibility = View.INVISIBLE
        // A latitude of exactly 0.0 counts as no stored location.
        if (AppFactoryGlobalConfig.getLatitude() == 0.0) {
            setNoData(true)
            // This listener exists only in the no-location branch; optData replaces it after a
            // successful load.
            view.setOnClickListener {
                // This cast requires the view's context to be a FragmentActivity.
                PermissionUtil.invokeLocationPermission(
                    view.context as FragmentActivity,
                    object : IPermissionsAgree {
                        override fun onAgree() {
                            PermissionUtil.getLocation(
                                view.context,
                                object : ILocation {
                                    override fun onLocation(location: BDLocation) {
                                        getWeather()
                                    }

                                    // In this path, a failed location fix leaves the no-location
                                    // state as it is.
                                    override fun onFail() {

                                    }

                                })
                        }

                        override fun hasPermissions() {
                            PermissionUtil.getLocation(
                                view.context,
                                object : ILocation {
                                    override fun onLocation(location: BDLocation) {
                                        getWeather()
                                    }

                                    // Here the GPS prompt appears only when the failure comes with
                                    // GPS switched off.
                                    override fun onFail() {
                                        if (!PermissionUtil.isGpsEnabled(view.context)) {
                                            PermissionUtil.showGPSPop(
                                                view.context,
                                                "定位服务未开启",
                                                "请打开GPS定位服务"
                                            )
                                        }

                                    }

                                })
                        }

                        // A refusal changes nothing, so the listener stays and a later tap asks
                        // for permission again.
                        override fun onRefuse() {
                        }

                    })
            }
        } else {
            getWeather()
        }

    }

    /**
     * The request reads the coordinates stored at call time, and the response is parsed into a new
     * BaseIJsonParseable.
     */
    fun getWeather() {
        DataInvokeUtil.getWeather(
            AppFactoryGlobalConfig.getLatitude(),
            AppFactoryGlobalConfig.getLongitude(),
            "0",
            "xinzhi",
            object : LoadNetworkBack<BaseIJsonParseable> {
                override fun Success(result: BaseIJsonParseable) {
                    if (result.state) {
                        optData(result.orginData.optJSONObject("data"))
                    } else {
                        setNoData(false)
                    }
                }

                // Responses sent here are ignored, and the view keeps whatever it shows now.
                override fun otherData(result: String) {

                }

                override fun Failure(obj: Any) {
                    setNoData(false)
                }
            },
            BaseIJsonParseable()
        )
    }

    /**
     * The input may be null; every lookup then yields null and the labels end up empty.
     */
    private fun optData(jsonObject: JSONObject?) {
        noData.visibility = View.GONE
        city.visibility = View.VISIBLE
        weatherTx.visibility = View.VISIBLE
        val detail = jsonObject?.optString("xz_weather", "")
        val today = jsonObject?.optJSONObject("today")
        // The path from "today" is shown first, then replaced by the stored address when its city
        // is not empty. For example, city A and district B give "A B".
        city.text = today?.optString("path")
        AppFactoryGlobalConfig.getAddress()?.let {
            if (!TextUtils.isEmpty(it.city)) {
                city.text = it.city + " " + it.district
            }
        }
        city.visibility = View.VISIBLE
        weatherTx.text = today?.optString("weather")
        temperature.text = "${today?.optString("temperature")}°"
        load(
            weatherIcon,
            today?.optString("weather_icon")
        )

        // Each tap opens the detail page with the "xz_weather" value, which may be null or empty.
        view.setOnClickListener {
            view.context.apply {
                startActivity(
                    Intent(
                        this,
                        WeatherDetailH5Activity::class.java
                    ).apply {
                        this.putExtra(
                            "WEATHER_URL",
                            detail
                        )
                    })
            }
        }
    }


    /**
     * The true branch only changes the label text. The false branch shows the stored address, if
     * there is one, hides the weather text and shows the no-data view.
     */
    private fun setNoData(noLocation: Boolean) {
        if (noLocation) {
            city.text = "未获取位置"
        } else {
            AppFactoryGlobalConfig.getAddress()?.let {
                city.visibility = View.VISIBLE
                city.text = "${it.city} ${it.district}"
            }
            weatherTx.visibility = View.GONE
            noData.visibility = View.VISIBLE
        }
        // Both states end with the no-data icon and a visible city label.
        weatherIcon.setImageResource(R.drawable.weather_no_data)
        city.visibility = View.VISIBLE

    }
}
