/*
 * Drives a player settings panel with four controls. A radio group picks one of two picture sizes
 * on the VideoPlayer. One seek bar sets the music-stream volume through AudioManager, another sets
 * this activity window's brightness, and an image toggles mute. The constructor reads the current
 * volume and brightness into the bars before it registers listeners, so setup changes no system
 * state and does not call the player. Seek-bar touches pause and restart the controlView's delayed
 * hide, and the end of the hide animation hides both the panel and controlView. The context must
 * be an Activity, since its Window is used for brightness.
 */
package com.example.cmedia.raw.other;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.example.cmedia.R;

public class ScreenSLViewControl implements RadioGroup.OnCheckedChangeListener {
    private static String TAG = "ScreenSLViewControl";
    private int lightValue;
    private Context context;
    private View view;

    private RadioGroup group;
    private RadioButton btn_full, btn_100;

    private SeekBar soundProgressBar;
    private SeekBar lightProgressBar;
    private ImageView soundToggleBtn;

    private Window window;

    private Animation showAnimation;
    private Animation hideAnimation;
    private VideoPlayer player;
    private ControlBarViewControl controlView;

    /**
     * 错误返回值
     */
    private static final int ERROR_RETURN_CODE = -1;

    /**
     * 最大亮度
     */
    private static final int MAXLIGHT_CODE = 255;

    private AudioManager mAudioManager;
    /**
     * Last non-zero volume, restored when the mute toggle is pressed while muted.
     */
    private int volumeValue;

    /**
     * 屏幕亮度的默认值
     */
    static final float DEFAULT = 0.1f;

    public ScreenSLViewControl(Context context, ControlBarViewControl controlView, View dialog, VideoPlayer player) {

        this.context = context;
        this.view = dialog;
        this.player = player;
        // This cast fails unless the context is an Activity.
        window = ((Activity) context).getWindow();

        this.controlView = controlView;
        this.group = (RadioGroup) dialog.findViewById(R.id.group_screen);
        this.btn_full = (RadioButton) dialog.findViewById(R.id.radio_full);
        this.btn_100 = (RadioButton) dialog.findViewById(R.id.radio_100);

        this.soundProgressBar = (SeekBar) dialog.findViewById(R.id.seekbar_sound);
        this.lightProgressBar = (SeekBar) dialog.findViewById(R.id.seekbar_light);
        this.soundToggleBtn = (ImageView) dialog.findViewById(R.id.img_sound);

        showAnimation = AnimationUtils.loadAnimation(context, R.anim.quality_list_show);
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.quality_list_hide);

        // The manager must exist before getVolume and getMaxVolume run, because without it they
        // return ERROR_RETURN_CODE.
        if (mAudioManager == null)
            mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        volumeValue = getVolume();

        // Maximums are set before the refresh calls so that setProgress is not clamped to a
        // SeekBar's default maximum.
        setMaxSound(getMaxVolume());
        setMaxLight(MAXLIGHT_CODE);

        // Filling the bars and radio buttons before setListener keeps these programmatic changes
        // from writing the volume or brightness, or resizing the player.
        refreshVolume();
        initWithTenantId(context);

        refreshLight();
        setListener();
    }

    public void hide() {
        hideAnimation.reset();
        view.startAnimation(hideAnimation);
    }

    /**
     * Visibility is set before the animation starts so the slide-in is drawn; hide leaves setting
     * GONE to the hide animation's end listener.
     */
    public void show() {
        view.setVisibility(View.VISIBLE);

        showAnimation.reset();
        view.startAnimation(showAnimation);
    }

    /**
     * 获取当前声音大小
     *
     * @return 成功返回当前声音大小,失败返回ERROR_RETURN_CODE
     */
    public int getVolume() {
        if (mAudioManager != null) {
            return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return ERROR_RETURN_CODE;
    }

    /**
     * 获取最大音量
     *
     * @return 成功返回最大音量,失败返回ERROR_RETURN_CODE
     */
    public int getMaxVolume() {
        if (mAudioManager != null) {
            return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }

        return ERROR_RETURN_CODE;
    }

    /**
     * 注册各控件的监听
     */
    private void setListener() {
        group.setOnCheckedChangeListener(this);

        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
                controlView.setVisibility(View.GONE);
                controlView.isShowControlView = false;
            }
        });

        soundToggleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Unmuting restores volumeValue, the last non-zero level the sound bar reported.
                if (getVolume() > 0) {
                    controlView.setVolume(0);
                } else
                    controlView.setVolume(volumeValue);
            }
        });

        soundProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                controlView.hideControlerDelay();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                controlView.cancelHideControlerDelay();
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Out-of-range progress is not written to the system; flags 0 change the volume
                // without showing the system volume UI.
                if (progress >= 0 && progress <= getMaxVolume())
                    if (mAudioManager != null)
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                // Zero leaves volumeValue unchanged, so after muting by the bar or the toggle, the
                // toggle can still restore the previous level.
                if (progress > 0) {
                    soundToggleBtn.setImageResource(R.drawable.more_sound);
                    volumeValue = progress;
                } else {
                    soundToggleBtn.setImageResource(R.drawable.more_sound_0);
                }
            }
        });

        lightProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                controlView.hideControlerDelay();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                controlView.cancelHideControlerDelay();
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // changeBrightness then sets the bar back to the value it has just reported.
                if (progress >= 0 && progress <= MAXLIGHT_CODE)
                    changeBrightness(progress);
            }
        });
    }

    public void setMaxSound(int max) {
        soundProgressBar.setMax(max);
    }

    public void setMaxLight(int max) {
        lightProgressBar.setMax(max);
    }

    /**
     * A failed volume read (-1) is treated like mute and shown as 0.
     */
    public void refreshVolume() {
        if (getVolume() > 0) {
            soundToggleBtn.setImageResource(R.drawable.more_sound);
            soundProgressBar.setProgress(getVolume());
        } else {
            soundToggleBtn.setImageResource(R.drawable.more_sound_0);
            soundProgressBar.setProgress(0);
        }
    }

    public void refreshLight() {
        if (getLight() > 0) {
            lightProgressBar.setProgress(getLight());
        } else {
            lightProgressBar.setProgress(0);
        }
    }

    /**
     * Caps the value at the bar's max; the bar's listener then writes it to the music stream if it
     * is in range.
     */
    public void changeVolume(int volume) {// 0~MAXVOLUME
        if (volume > soundProgressBar.getMax())
            volume = soundProgressBar.getMax();
        soundProgressBar.setProgress(volume);
    }

    /**
     * A negative screenBrightness means the window follows the system default, and it is reported
     * as DEFAULT: (int)(0.1 × 255) = 25. A window value of 0.5 gives 127.
     */
    public int getLight() {
        WindowManager.LayoutParams lp = window.getAttributes();
        float f = lp.screenBrightness;
        if (lp.screenBrightness < 0)
            f = DEFAULT;
        return (int) (f * 255);
    }

    /**
     * -1 resets to DEFAULT and returns before the other steps. Any other value is capped at 255,
     * and 0 or below becomes 1, so the brightness never reaches 0: 0 gives 1 / 255 ≈ 0.004, and
     * 128 gives ≈ 0.502.
     */
    public void changeBrightness(int light) {// -1 为默认亮度，其余 0~255
        WindowManager.LayoutParams lp = window.getAttributes();
        if (light > 255)
            light = 255;
        if (light == -1) {
            lightProgressBar.setProgress((int) (DEFAULT * 255));
            lp.screenBrightness = DEFAULT;
            window.setAttributes(lp);
            return;
        } else {
            lp.screenBrightness = (float) (light <= 0 ? 1 : light) / 255;// 255最高亮度
        }
        window.setAttributes(lp);

        // The progress is then capped by the bar's own max, which can be below 255 after
        // setMaxLight.
        if (light > lightProgressBar.getMax())
            light = lightProgressBar.getMax();
        lightProgressBar.setProgress(light);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == btn_full.getId()) {
            player.fullSize();
        } else if (checkedId == btn_100.getId()) {
            player.fitSize();
        }

    }

    /**
     * Picks the starting size button: full when the tenantid string resource equals the other
     * tenant string compared here, and 100 otherwise. It runs before the listener exists, so the
     * player is not resized here.
     */
    protected void initWithTenantId(Context context) {
        if (context.getResources().getString(R.string.tenantid).equals(context.getResources().getString(R.string.tenant_qingdao_lanjing))) {
            btn_full.setChecked(true);
            btn_100.setChecked(false);
        } else {
            btn_100.setChecked(true);
            btn_full.setChecked(false);
        }

    }

    public int getMAXLight() {
        return MAXLIGHT_CODE;
    }
}
