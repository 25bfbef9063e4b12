/*
 * Foreground service that counts steps from the step counter sensor. onCreate sets
 * MyApplication.serviceRun, starts the foreground notification, loads or creates today's row
 * through NewsDao, and registers for counter events. Each event adds the rise since the previous
 * reading to todaySteps and saves it under today's date, and onStartCommand can reset that
 * baseline. onDestroy unregisters the listener and clears the flag.
 */
package com.sytavel.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.base.basesqlite.NewsDao;
import com.sytavel.bean.StepModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 计步服务：在前台运行，读取计步传感器，把当天步数存入步数表（每个日期一行）。
 * MyApplication.serviceRun tells the callers whether it is running; they start it once and stop it
 * on logout.
 */
public class StepService extends Service implements SensorEventListener {
    private static final String TAG = "StepService";
    private static final String CHANNEL_ID = "step_service";
    private static final int NOTIFICATION_ID = 1001;

    private SensorManager sensorManager;
    /**
     * The step counter reports the total since boot; steps are counted from the last value seen.
     */
    private float lastCounterValue = -1;
    private String today;
    /**
     * Running total for today; it starts from the stored step_num, so restarting the service later
     * on the same day continues the count.
     */
    private int todaySteps;

    @Override
    public void onCreate() {
        super.onCreate();
        MyApplication.serviceRun = true;
        // Called at the start of onCreate, so the service is in the foreground before the database
        // and sensor setup.
        startForeground(NOTIFICATION_ID, buildNotification());
        today = currentDate();
        todaySteps = NewsDao.getInstance().findOrInsert(new StepModel(today)).getStep_num();
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // With no sensor manager or no step counter the service keeps running, but onSensorChanged
        // is never called and no steps are saved.
        Sensor counter = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (counter != null) {
            sensorManager.registerListener(this, counter, SensorManager.SENSOR_DELAY_NORMAL);
        } else {
            Log.e(TAG, "没有计步传感器");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY restarts deliver a null intent, which keeps the current baseline; only an
        // explicit true extra discards it.
        if (intent != null && intent.getBooleanExtra("key_start_time", false)) {
            // A fresh start counts from the next sensor value.
            lastCounterValue = -1;
        }
        return START_STICKY;
    }

    private Notification buildNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "计步", NotificationManager.IMPORTANCE_MIN));
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("计步中")
                .setOngoing(true)
                .build();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_STEP_COUNTER) {
            return;
        }
        float value = event.values[0];
        String date = currentDate();
        // At the first event after midnight, the total starts again at zero for the new date
        // rather than loading that date's row.
        if (!date.equals(today)) {
            // A new day starts at zero.
            today = date;
            todaySteps = 0;
        }
        // The first event only records a baseline. After that, 1000 followed by 1012 adds 12. A
        // reading lower than the last one, as when the counter restarts from zero, adds nothing
        // and becomes the new baseline.
        if (lastCounterValue >= 0 && value >= lastCounterValue) {
            todaySteps += (int) (value - lastCounterValue);
            NewsDao.getInstance().insertOrUpdate(new StepModel(todaySteps, today));
        }
        lastCounterValue = value;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private static String currentDate() {
        // Uses the device's default time zone; only the yyyy-MM-dd pattern is fixed by the locale.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    @Override
    public void onDestroy() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        // The flag is cleared only after the listener is removed, so callers that see false won't
        // get a service that is still counting.
        MyApplication.serviceRun = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
