package com.example.cmedia.raw.other;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The root of the sub-app's screens. useRxPermissions tells the permission code that a request
 * runs through RxPermissions, so the screen's own result handling stays out of it.
 */
public abstract class FragmentActivityBase extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    public boolean useRxPermissions = false;
    /**
     * True once finish() ran; late callbacks check it before touching views.
     */
    public boolean isFinish = false;

    /**
     * Starts a screen; finishSelf closes this one behind it.
     */
    public void startActivity(android.content.Intent intent, boolean finishSelf) {
        startActivity(intent);
        if (finishSelf) {
            finish();
        }
    }

    @Override
    public void finish() {
        isFinish = true;
        super.finish();
    }

    @Override
    protected void onDestroy() {
        isFinish = true;
        super.onDestroy();
    }
}
