package com.example.cmedia.raw.other;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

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

    /**
     * A result this screen asked for goes on to its fragments, which open choosers through getActivity() and read
     * the answer in their own onActivityResult (such as the office chooser of 我要问政). Results of requests a
     * fragment made itself (request code above 16 bits) already reach that fragment alone.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode >> 16) == 0) {
            handOn(getSupportFragmentManager(), requestCode, resultCode, data);
        }
    }

    private static void handOn(FragmentManager manager, int requestCode, int resultCode, Intent data) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment.isAdded()) {
                fragment.onActivityResult(requestCode, resultCode, data);
                handOn(fragment.getChildFragmentManager(), requestCode, resultCode, data);
            }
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
