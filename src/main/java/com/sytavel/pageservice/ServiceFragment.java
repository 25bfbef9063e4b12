/*
 * Hosts a service tab with links to other screens, a GIF that plays once and can be tapped to stop
 * or replay, and a video streamed by MediaPlayer onto a SurfaceView. initView wires the views,
 * halts the GIF and builds the player, which prepares asynchronously. The SurfaceHolder callbacks
 * attach the display; when the surface is lost they save the position and pause, and they seek
 * back once a surface returns after the first prepare. onPrepared shows the play button the first
 * time, and taps toggle play and pause. onDestroy frees the GIF and the player.
 */
package com.sytavel.pageservice;

import android.content.Intent;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.pageservice.industry.IndustryResourceActivity;
import com.sytavel.pageservice.supplier.SupplierActivity;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ServiceFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, AnimationListener,  SurfaceHolder.Callback, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener {
    private TextView tvSupplier, tvIndustryRes, tvGnService, tvAllService;
    private RelativeLayout rlSmartSpace;
    private SwipeRefreshLayout srl;
    private SurfaceView surfaceView;
    private ImageView playOrPause;
    private MediaPlayer mPlayer;
    /**
     * Playback position in milliseconds, saved in surfaceDestroyed for the seek in surfaceChanged.
     */
    private int currentPosition;
    private SurfaceHolder holder;
    private View ivPalyGif;
     /**
      * Stream address passed to setDataSource in initPlayer.
      */
     String path="http://video.demo-park.example/rkjVideo.mp4?t=123";
    private View rootRl;
    private View ivLoading;
    private GifImageView gifIv;
    private GifDrawable gifIvDrawable;
    private Paint mRightPaint;
    //收到消息时将播放器绑定到当前的SurfaceHolder
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mPlayer.setDisplay(holder);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.fragment_service;
    }

    @Override
    protected void initView(View view) {
        tvSupplier = (TextView) view.findViewById(R.id.tv_supplier);
        tvIndustryRes = (TextView) view.findViewById(R.id.tv_industry_res);
        tvGnService = (TextView) view.findViewById(R.id.tv_gn_service);
        tvAllService = (TextView) view.findViewById(R.id.tv_all_service);
        rlSmartSpace = (RelativeLayout) view.findViewById(R.id.rl_smart_space);
        surfaceView=view.findViewById(R.id.surfaceView);
        playOrPause=view.findViewById(R.id.playOrPause);
        rootRl=view.findViewById(R.id.root_rl);
        ivLoading=view.findViewById(R.id.iv_loading);
        gifIv=view.findViewById(R.id.gifiv);
        ivPalyGif=view.findViewById(R.id.iv_play_gif);
        srl = (SwipeRefreshLayout) view.findViewById(R.id.srl);
        // The cast expects gifiv to carry a GifDrawable. Stopping it at once keeps it from playing
        // when shown, and a loop count of 1 makes a restarted animation end after one pass, which
        // fires onAnimationCompleted.
        gifIvDrawable=(GifDrawable) gifIv.getDrawable();
        gifIvDrawable.stop();
        gifIvDrawable.setLoopCount(1);
        initVideoView();
    }

    private void initVideoView() {
        playOrPause.setVisibility(View.GONE);
        initSurfaceView();
        initPlayer();
        mRightPaint = new Paint();
        mRightPaint.setStyle(Paint.Style.FILL);
    }

    private void initSurfaceView() {
        //surfaceview不管你是否改变，总是隐藏在后面
        surfaceView.setZOrderOnTop(false);
        holder = surfaceView.getHolder();
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        //回调函数
        holder.addCallback(this);
    }

    private void initPlayer() {
        // Listeners are set before setDataSource and prepareAsync, so onPrepared is registered
        // before preparation can finish. Any exception from setDataSource is only printed, and
        // preparation is not started.
        mPlayer = new MediaPlayer();
        try {
            //播放完成监听器
            mPlayer.setOnCompletionListener(this);
            mPlayer.setOnErrorListener(this);
            //信息监听器
            mPlayer.setOnInfoListener(this);
            //准备监听器
            mPlayer.setOnPreparedListener(this);
            //拖动监听器
            mPlayer.setOnSeekCompleteListener(this);
            //大小监听器
            mPlayer.setOnVideoSizeChangedListener(this);

            mPlayer.setDataSource(mContext, Uri.parse(path));
            //prepare должен быть вызван после того, как вы установите dadasource, полный буфер ждет
            mPlayer.prepareAsync();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        Log.e("DDW", "surfaceCreated");
        // The display is attached on each new surface, because the earlier one is gone after
        // surfaceDestroyed.
        mPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.e("DDW", "surfaceChanged");
        // Restores the position saved in surfaceDestroyed, once the player has been prepared. It
        // is 0 before any surface has been destroyed.
        if (!isFirst) {
            mPlayer.seekTo(currentPosition);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.e("DDW", "surfaceDestroyed");
        // Saved before pausing; for example, leaving at 12 s and coming back makes surfaceChanged
        // seek to 12000 ms.
        currentPosition = mPlayer.getCurrentPosition();   //记录当前播放进度
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            Log.e("SurfaceHolder", "destory" );
        }
    }

    /**
     * 是否是第一次加载完成
     */
    private boolean isFirst = true;

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.e("DDW", "onPrepared");

        // The play button appears only after the first prepare. Setting isFirst to false also lets
        // later surfaceChanged calls seek.
        if (isFirst) {
            playOrPause.setVisibility(View.VISIBLE);
        }
        isFirst = false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.e("DDW", "onCompletion");
    }


    /**
     * Toggles on isPlaying. Pausing shows the play icon; starting hides the loading view and makes
     * the button INVISIBLE, which keeps its layout space.
     */
    private void playOrPause() {

        if (mPlayer == null) {
            return;
        }
        Log.e("playPath", "mPlayer.isPlaying() = " + mPlayer.isPlaying());
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            playOrPause.setVisibility(View.VISIBLE);

            playOrPause.setImageResource(R.mipmap.icon_button_play);
        } else {
            mPlayer.start();
            ivLoading.setVisibility(View.GONE);

            playOrPause.setVisibility(View.INVISIBLE);

        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        Log.i("DDW", "onSeekComplete");
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Returning false marks info events as not handled.
        return false;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false from onError makes MediaPlayer go on to call onCompletion, which here
        // only logs.
        return false;
    }

    @Override
    protected void initData() {
        srl.setColorSchemeResources(mRefreshColor);
        initListener();
    }

    private void initListener() {
        srl.setOnRefreshListener(this);
        tvSupplier.setOnClickListener(this);
        tvIndustryRes.setOnClickListener(this);
        tvGnService.setOnClickListener(this);
        tvAllService.setOnClickListener(this);
        rlSmartSpace.setOnClickListener(this);
        gifIv.setOnClickListener(this);
        gifIvDrawable.addAnimationListener(this);
        playOrPause.setOnClickListener(this);
        rootRl.setOnClickListener(this);

    }

    @Override
    public void onRefresh() {
        // No data is reloaded; the spinner just stops after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                srl.setRefreshing(false);
            }//结束刷新
        }, 1000);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_supplier:
                intent = new Intent(getContext(), SupplierActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_industry_res:
                intent = new Intent(getContext(), IndustryResourceActivity.class);
                startActivity(intent);
                break;
            case R.id.gifiv:
                Log.e("DDW", " isRunning() = " + gifIvDrawable.isRunning());
                // A running GIF is stopped and the play overlay shown. Otherwise reset() rewinds
                // it and plays it again from the first frame, and the overlay stays hidden until
                // onAnimationCompleted.
                if (gifIvDrawable.isRunning()) {
                    gifIvDrawable.stop();
                    ivPalyGif.setVisibility(View.VISIBLE);

                }else {
                    gifIvDrawable.reset();
                    ivPalyGif.setVisibility(View.GONE);
                }
                break;
            case R.id.playOrPause:
                playOrPause();
                break;
            case R.id.root_rl:
                // Taps on the background are ignored while the loading view shows; the only place
                // that hides it is playOrPause, when playback starts.
                if (ivLoading.getVisibility()==View.VISIBLE){
                    return;
                }
                playOrPause();
                break;
            case R.id.tv_all_service:  //全部服务
                intent = new Intent(getContext(), AllServiceActivity.class);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onAnimationCompleted(int loopNumber) {
        // With a loop count of 1 this runs after each single pass and brings the replay overlay
        // back.
        ivPalyGif.setVisibility(View.VISIBLE);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // recycle frees the GIF's native buffers and release frees the player; neither object can
        // be used after this.
        gifIvDrawable.stop();
        gifIvDrawable.recycle();

        mPlayer.release();
    }
}
