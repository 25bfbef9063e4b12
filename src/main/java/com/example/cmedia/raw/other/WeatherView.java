/*
 * Top-bar widget that shows the current weather icon and temperature. Its layout is a ViewStub
 * inflated on the first initWeather call. initWeather then either shows a "no location" state,
 * whose click asks for location permission and fetches weather after a fix, or fetches weather
 * directly. Fetched data goes into a static buffer shared by all instances, so later instances
 * first render the cached data. updateWeather loads and sizes the icon, tints it and the text with
 * topBarItem's font colour, and makes a click open a detail page. EventBus refresh events received
 * while the view is attached trigger another fetch.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.location.BDLocation;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.cmedia.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class WeatherView extends RelativeLayout {
    /**
     * Icon width computed in onResourceReady and kept in a field so the deferred pre-draw listener
     * can apply it.
     */
    private int newW;
    TopBarItem topBarItem;
    TextView txtTemperature;
    protected ImageView weatherIcon;

    /**
     * Last weather data object fetched by any instance. It is shared statically so new instances
     * can render at once.
     */
    static JSONObject buffer;
    /**
     * Counts initWeather calls across all instances. Together with buffer, it decides whether
     * cached data is shown.
     */
    static int createTimes = 0;

    public WeatherView(Context context) {
        super(context);
        // Registration lasts while this view is attached to a window.
        initWeatherResId(context);
    }
    protected void initWeatherResId(Context context) {
        // A centred placeholder. weatherContentView holds this stub until initWeather inflates it,
        // and holds the inflated view afterwards.
        weatherContentView = new ViewStub(context, R.layout.layout_weather);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.alignWithParent = true;
        lp.addRule(CENTER_IN_PARENT);
        addView(weatherContentView, lp);
    }
    protected View weatherContentView = null;

    /**
     * The attribute-based constructors ignore attrs and defStyleAttr and delegate to the
     * one-argument constructor.
     */
    public WeatherView(Context context, AttributeSet attrs) {
        this(context);
    }

    public WeatherView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshWeather(WeatherRefreshEvent weatherRefreshEvent){
        getWeather();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check avoids registering twice, since EventBus rejects a second registration of the
        // same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        EventBus.getDefault().unregister(this);
    }

    public void initWeather(TopBarItem topBarItem) {
        this.topBarItem = topBarItem;

        // The instanceof test makes inflation happen only once; repeat calls reuse the views
        // already found.
        if (null != weatherContentView && weatherContentView instanceof ViewStub) {
            final ViewStub viewStub = (ViewStub) weatherContentView;
            this.weatherContentView = viewStub.inflate();
            this.weatherIcon = Utility.findViewById(this.weatherContentView, R.id.weatherIcon);
            this.txtTemperature = Utility.findViewById(this.weatherContentView, R.id.temperature);

        }
        // Cached data is drawn first. A fresh fetch, or the no-location state, then overwrites it.
        if(createTimes > 0 && buffer != null){
            updateWeather(buffer);
        }

        // 定位错误情况下，图标显示错误
        if (AppFactoryGlobalConfig.getLatitude() == 0) {
            weatherIcon.setImageResource(R.drawable.weather_no_data);
            txtTemperature.setText("未获取位置");
            try {
                // parseColor throws on a null or malformed value; the exception is caught and the
                // default text colour is kept.
                int color = Color.parseColor(topBarItem.getFont_color());
                txtTemperature.setTextColor(color);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // When permission is newly granted or already held, a location fix is requested and
            // the weather fetched. If the fix fails with permission already held and GPS off, a
            // GPS prompt is shown.
            this.setOnClickListener(v -> {
                PermissionUtil.INSTANCE.invokeLocationPermission((FragmentActivity) getContext(), new IPermissionsAgree() {
                    @Override
                    public void onAgree() {
                        PermissionUtil.INSTANCE.getLocation(WeatherView.this.getContext(), new ILocation() {
                            @Override
                            public void onLocation(BDLocation location) {
                                getWeather();
                            }
                            @Override
                            public void onFail() {
                            }
                        });
                    }

                    @Override
                    public void onRefuse() {

                    }

                    @Override
                    public void hasPermissions() {
                        PermissionUtil.INSTANCE.getLocation(WeatherView.this.getContext(), new ILocation() {
                            @Override
                            public void onLocation(BDLocation location) {
                                getWeather();
                            }

                            @Override
                            public void onFail() {
                                if (!PermissionUtil.INSTANCE.isGpsEnabled(WeatherView.this.getContext())) {
                                    PermissionUtil.INSTANCE.showGPSPop(WeatherView.this.getContext(), "定位服务未开启", "请打开GPS定位服务");
                                }
                            }
                        });
                    }
                });
            });
        } else {
            getWeather();
        }
        // Counted after either branch, so any later instance with a filled buffer renders it
        // immediately.
        createTimes ++;
    }

    public void getWeather() {
        // The style is sent as a string, or empty when there is no topBarItem, along with a fixed
        // source name.
        DataInvokeUtil.getWeather(AppFactoryGlobalConfig.getLatitude(), AppFactoryGlobalConfig.getLongitude(),
                topBarItem != null ? ""+ topBarItem.getStyle() : "", "xinzhi", new LoadNetworkBack<BaseIJsonParseable>() {
                    @Override
                    public void Success(BaseIJsonParseable baseIJsonParseable) {
                        // Only a successful response updates the view. Its data is first stored in
                        // the static buffer.
                        if (baseIJsonParseable.state) {
                            JSONObject data = baseIJsonParseable.orginData.optJSONObject("data");
                            updateWeather(buffer = data);
                        }
                    }

                    @Override
                    public void Failure(Object msg) {
                    }

                    @Override
                    public void otherData(String otherData) {
                    }
                }, new BaseIJsonParseable());
    }

    /**
     * Tolerates null data or a missing today object. The icon URL is then empty, and the
     * temperature shows as just "℃".
     */
    void updateWeather(JSONObject data) {
        JSONObject today;
        today = data != null ? data.optJSONObject("today") : null;
        String weatherUrl = today != null ? today.optString("weather_icon") : "";
        FunKt.otherLoad(getContext(), weatherUrl, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                int intrinsicWidth = resource.getIntrinsicWidth();
                int intrinsicH = resource.getIntrinsicHeight();
                // The width follows the aspect ratio: square icons get dimen20, wider ones scale
                // from dimen24, and taller ones from dimen22. For example, a 40×20 icon with
                // dimen24 at 24px gets 40/20×24 = 48px.
                if(intrinsicWidth ==  intrinsicH){
                    newW = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen20);
                }
                else if(intrinsicWidth >  intrinsicH){
                int dimensionPixelOffset = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen24);
                newW = (int) ((float) intrinsicWidth / intrinsicH * dimensionPixelOffset);
                }
                else{
                    int dimensionPixelOffset = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen22);
                    newW = (int) ((float) intrinsicWidth / intrinsicH * dimensionPixelOffset);
                }

                try {
                    // Tints the icon to the top bar's font colour. If the colour cannot be parsed,
                    // the untinted drawable is kept.
                    resource = Utility.tintDrawable(Color.parseColor(topBarItem.getFont_color()), resource);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                weatherIcon.setImageDrawable(resource);
                // If layout params do not exist yet, the width is applied on the next pre-draw,
                // after which that listener removes itself.
                if(weatherIcon.getLayoutParams() != null){
                    weatherIcon.getLayoutParams().width = newW;
                    weatherIcon.requestLayout();
                }
                else{
                    weatherIcon.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            weatherIcon.getViewTreeObserver().removeOnPreDrawListener(this);
                            weatherIcon.getLayoutParams().width = newW;
                            weatherIcon.requestLayout();
                            return true;
                        }
                    });
                }
                // Returning false lets Glide continue its normal delivery to the target.
                return false;
            }
        });
        String temperature = "";
        if (today != null) {
            temperature = today.optString("temperature");
        }

        String weather = "";
        if (today != null) {
            weather = today.optString("weather");
        }

        // Stays null when there is no data, and is then passed as the detail extra unchanged.
        String xz_weather = null;
        if (data != null) {
            xz_weather = data.optString("xz_weather");
        }

        try {
            int color = Color.parseColor(topBarItem.getFont_color());
            txtTemperature.setTextColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }

        txtTemperature.setText(temperature + "℃");
        String detail = xz_weather;
        // Replaces any earlier click listener, including the permission one, with opening the
        // detail activity by class name.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClassName(getContext(), "com.example.cmedia.raw.other.WeatherDetailH5Activity");
                intent.putExtra("WEATHER_URL", detail);
                getContext().startActivity(intent);
            }
        });
    }
}
