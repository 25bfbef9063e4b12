/*
 * Runs a single floating audio mini-player window through EasyFloat and passes playback state
 * between its views, the playback services and registered listeners. show() builds the window, and
 * its layout callback binds the views, sets the title and registers a broadcast receiver. The
 * receiver's updateCurrentTime and audioComplete callbacks refresh the time text and notify
 * PlayerStatusListeners. A one-second Timer counts curTime down from 5 and collapses the window to
 * a play icon at zero; touches, drags and play/pause toggles refill that count, and tapping the
 * icon expands the window again. play() starts AudioLivePlayService with action 4, then rePlay()
 * sends the article's audio URL to AudioVodPlayService with action 7.
 */
package com.example.cmedia.raw.other

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Parcelable
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.example.cmedia.R
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs

/**
 * The constructor is private, so instances come only from getInstance, which passes the
 * application context rather than the caller's context.
 */
class ReadNewsObject private constructor(val context: Context): CompoundButton.OnCheckedChangeListener,
    AudioVodBroadcast.AudioVodBroad, View.OnClickListener {

    private var mContainer: View? = null
    private var mTitleText: TextView? = null
    private var mTimeText: TextView? = null
    /**
     * The checked state stands for "playing". play() detaches the listener while checking it so
     * that no resume command is sent.
     */
    var mPlayCheckBox: CheckBox? = null
    private var mCloseView: ImageView? = null
    private var playIcon: ReadPlayView4? = null

    private var isVideoOrAudio = false

    var broadcast: AudioVodBroadcast? = null
    var srcUrl = "http://audio-host.example/plug/down/up2.php/4961961.mp3"
    var isPause = false
    var isPlaying: Boolean = false
    /**
     * Both values are whole seconds, taken from millisecond broadcast extras divided by 1000, and
     * both are reset to 0 on completion or dismissal.
     */
    var duration = 0
    var playPosition = 0
    var article: ArticleItem? = null
    var openArticleId = 0L
    /**
     * When true, checking the box replays the article from the start instead of resuming it.
     */
    var isCompleted = false

    /**
     * The lists accept nulls and duplicates. Every notification loop uses a safe call, so null
     * entries are skipped, and remove drops only the first matching entry.
     */
    var listeners: MutableList<PlayerStatusListener?> = mutableListOf()
    var closeListeners: MutableList<OnCloseListener?> = mutableListOf()
    var showListeners: MutableList<OnShowListener?> = mutableListOf()


    interface PlayerStatusListener{
        fun onAudioComplete()
        fun onAudioPause()
        fun onAudioRePlay()
        fun onAudioResume()
        fun onTimeProgress(duration: Int, current: Int)
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: ReadNewsObject? = null
        const val AUDIO_FLOAT_TAG = "AUDIO_READ_NEWS"
        /**
         * Only the first call's context is used; later calls return the stored instance and ignore
         * their argument.
         */
        fun getInstance(context: Context): ReadNewsObject {
            if (instance == null) {
                instance = ReadNewsObject(context.applicationContext)
            }
            return instance!!
        }
    }

    private var rootView: View? = null

    /**
     * Runs each time the window layout is inflated. It keeps rootView so the timer can post work
     * to the UI thread, then marks the window as expanded and restarts the collapse countdown.
     */
    private fun bindView(view: View): ReadNewsObject{
        rootView = view
        trans = view.resources.getDimension( R.dimen.dimen181)

        mContainer = view.findViewById(R.id.mContainer)

        mTitleText = view.findViewById(R.id.mTitleText)
        mTimeText = view.findViewById(R.id.mTimeText)
        mPlayCheckBox = view.findViewById(R.id.mPlayCheckBox)
        mCloseView = view.findViewById(R.id.mCloseView)
        playIcon = view.findViewById(R.id.playicon)

        mCloseView?.setOnClickListener(this)
        mPlayCheckBox?.setOnCheckedChangeListener(this)
        mTitleText?.setOnClickListener(this)
        mTimeText?.setOnClickListener(this)
        playIcon?.setOnClickListener(this)

        openState = true
        resetTimeTask()

        return this

    }




    private var trans = 0f
    private var mTimer: Timer? = null
    private var mTimerTask: TimerTask? = null
    /**
     * Seconds left before the window collapses itself; the timer decrements it and several touch
     * paths set it back to 5.
     */
    private var curTime = 5
    /**
     * True while the window is expanded. close() and open() check it, so repeating either call
     * does nothing.
     */
    private var openState = true

    /**
     * Touch-down coordinates, used when the finger lifts to detect a left swipe.
     */
    var downX = 0f
    var downY = 0f


    internal fun resetCurTime(){
        curTime = 5
    }

    fun addListener(listener: PlayerStatusListener?){
        listeners.add(listener)
    }

    fun removeListener(listener: PlayerStatusListener?){
        listeners.remove(listener)
    }

    fun addCloseListener(listener: OnCloseListener?){
        closeListeners.add(listener);
    }

    fun removeCloseListener(listener: OnCloseListener?){
        closeListeners.remove(listener)
    }

    fun addShowListener(listener: OnShowListener?){
        showListeners.add(listener)
    }

    fun removeShowListener(listener: OnShowListener?){
        showListeners.remove(listener)
    }

    fun setArticleItem(article: ArticleItem){
        this.article = article

        // This only updates the text if the views are already bound; otherwise the layout callback
        // in show() sets the title later.
        mTitleText?.text = article.title
    }



    //注册广播
    private fun registerReceiver() {
        val filter = IntentFilter()
        filter.addAction("AudioVod_UpdateTime")
        filter.addAction("AudioVodComplete")
        filter.addAction("toggle_vod_audio")
        broadcast = AudioVodBroadcast()
        context.registerReceiver(broadcast, filter)
        broadcast!!.isRegits = true
        // Makes this object the receiver's handler, so broadcasts reach updateCurrentTime,
        // audioComplete and togglePauseAudio here.
        broadcast!!.audioLiveBroadHanlder = this
    }

    internal fun unRegisterReceiver(){
        // Clearing the field makes a second call do nothing instead of unregistering the same
        // receiver twice.
        if(broadcast != null){
            context.unregisterReceiver(broadcast)
            broadcast = null
        }
    }

    override fun onClick(v: View) {
        if(v == mCloseView){
            // The close button is handled only while expanded. It clears the article, dismisses
            // the window and stops playback, then tells close listeners and player listeners that
            // audio has ended.
            if (openState) {
                this.article = null

                isPlaying = false
                EasyFloat.dismissAppFloat(AUDIO_FLOAT_TAG)
                KillMusicUtils.stopAudioPlay(v.context)

                closeListeners.forEach {
                    it?.onEasyFloatClose()
                }

                listeners.forEach {
                    it?.onAudioComplete()
                }


            }
        }
        //如果是播放状态（收起状态）
        else if(v == playIcon){

            //就展开
            open()
        }else{
            // Clicks on the title or time text hide the window and open a detail screen: type 10
            // opens the live screen, type 11 the VOD screen, and anything else ReadNewsActivity
            // with the id and title.
            EasyFloat.hideAppFloat(AUDIO_FLOAT_TAG)
            if(article!=null && article?.type == 10){
                article?.let {article ->
                    val i = Intent(this.context, AudioLiveDetailActivityHalf::class.java)
                    // The stored context is an application context, so starting an activity from
                    // it needs FLAG_ACTIVITY_NEW_TASK.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    i.putExtra("type", article.type)
                    i.putExtra("data", article as Parcelable?)
                    i.putExtra("fromAudioWinUtils", true)
                    this.context.startActivity(i)
                }
            }else if(article!=null && article?.type == 11){
                article?.let {article ->
                    val i = Intent(this.context, AudioVodDetailActivityHalf::class.java)
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    i.putExtra("type", article.type)
                    i.putExtra("data", article as Parcelable?)
                    i.putExtra("fromAudioWinUtils", true)
                    this.context.startActivity(i)
                }
            }else{
                val i = Intent(v.context, ReadNewsActivity::class.java)
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                i.putExtra("NEWS_ID", article?.id)
                i.putExtra("NEWS_TITLE", article?.title)
                v.context?.let {  context ->
                    context.startActivity(i)
                }
            }
        }
    }

    override fun onCheckedChanged(v: CompoundButton, isChecked: Boolean) {
        if(v == mPlayCheckBox) { //判断是否是播放暂停按钮切换
            // Any toggle refills the collapse countdown.
            resetCurTime()
            // When not completed, checking sends action 3 and unchecking sends action 2 to
            // AudioVodPlayService. After completion, only checking does anything: it replays.
            // audioComplete unchecks the box after setting isCompleted, so that uncheck lands here
            // and sends nothing.
            if(isCompleted == false){
                val intent = Intent()
                intent.setClass(v.context, AudioVodPlayService::class.java)
                if (isChecked) { //直接播放(点击的是暂停图标)
                    intent.putExtra("Action", 3)
                    isPause = false
                    isPlaying = true
                    listeners.forEach {
                        it?.onAudioResume()
                    }
                } else { //直接暂停（点击的是播放的图标）
                    intent.putExtra("Action", 2)
                    isPause = true
                    isPlaying = false
                    listeners.forEach {
                        it?.onAudioPause()
                    }
                }
                v.context.startService(intent)
            }else{
                if(isChecked){
                    isCompleted = false
                    rePlay()
                    listeners.forEach {
                        it?.onAudioRePlay()
                    }
                }
            }
        }
    }

    private fun initTimerTask(){
        mTimer = Timer()
        // This runs on the Timer's background thread. Because the period starts with no delay, the
        // first tick fires at once: 5 becomes 4 at 0 s and reaches 0 at about 4 s.
        val task = object : TimerTask() {
            override fun run() {
                curTime--
                if(curTime == 0){
                    // The timer cancels itself and clears its fields so resetTimeTask can create a
                    // new one. close() is posted to rootView because it changes views.
                    mTimer?.cancel()
                    mTimer = null
                    mTimerTask?.cancel()
                    mTimerTask = null
                    rootView?.post(Runnable {
                        close()
                    })
                }
            }

        }
        mTimerTask = task
        mTimer?.schedule(task, 0, 1000)
    }

    internal fun close() {
        // Collapsing packs the window up and swaps the close button and checkbox for the animated
        // play icon.
        if(openState){
            openState = false
            EasyFloat.packUp(AUDIO_FLOAT_TAG)
            mCloseView?.visibility = View.INVISIBLE
            mPlayCheckBox?.visibility = View.INVISIBLE
            playIcon?.visibility = View.VISIBLE

            playIcon?.start()
        }
    }

    private fun open() {
        // Expanding reverses close(), stops the icon animation and restarts the collapse
        // countdown.
        if(!openState){
            openState = true
            EasyFloat.open(AUDIO_FLOAT_TAG)
            mCloseView?.visibility = View.VISIBLE
            mPlayCheckBox?.visibility = View.VISIBLE
            playIcon?.pause()
            playIcon?.visibility = View.GONE

            resetTimeTask()
        }
    }

    internal fun resetTimeTask(){
        curTime = 5
        // A new Timer is created only when none is running; otherwise only the count is refilled,
        // which postpones the collapse.
        if(mTimer == null){
            initTimerTask()
        }
    }


    /**
     * Formats seconds as mm:ss and drops whole hours. For example, 3725 gives 3725 % 3600 = 125,
     * which becomes "02:05".
     */
    private fun getTime(current: Int): String{
        return "${
            (current % 3600 / 60).let { if (it < 10) "0${it}" else it.toString() }
        }:${
            (current % 60).let {  if (it < 10) "0${it}" else it.toString()}
        }"
    }

    override fun updateCurrentTime(intent: Intent?) {
        if(intent != null){
            // Missing extras count as 0. For example, time = 65400 ms gives 65 s, shown as
            // "01:05".
            val current = (intent.getLongExtra("time", 0L) / 1000).toInt()
            val duration = (intent.getLongExtra("total", 0L) / 1000).toInt()
            this.duration = duration

            playPosition = current

            mTimeText?.text = "${getTime(current)}/${getTime(duration)}"
            listeners.forEach{
                it?.onTimeProgress(duration, current)
            }
        }

    }


    override fun seekComplete() {
    }

    override fun audioComplete(intent: Intent?) {

        playPosition = 0
        // isCompleted must be set before the box is unchecked, so the resulting onCheckedChanged
        // call takes the completed branch and sends no pause action.
        isCompleted = true
        mPlayCheckBox?.isChecked = false
        isPause = false

        listeners.forEach{
            it?.onAudioComplete()
        }
    }

    override fun togglePauseAudio(intent: Intent?) {

    }

    fun setIsVideoOrAudio(isAudio: Boolean){
        isVideoOrAudio = isAudio
    }

    fun show(){
        // Show listeners are notified on every call, even when the window is already visible. The
        // early return then prevents a second window and a second receiver.
        showListeners.forEach {
            it?.onEasyFloatShow(isPlaying)
        }
        if(EasyFloat.appFloatIsShow(AUDIO_FLOAT_TAG)) {
            return
        }
        val builder = EasyFloat.with(context)
            .setTag(AUDIO_FLOAT_TAG)
            .setLocation(0, 1000)
            .setLayout(R.layout.layout_read_news_player, object : OnInvokeView{
                override fun invoke(view: View) {
                    bindView(view)
                    mTitleText?.text = article?.title
                    registerReceiver()
                }

            })
            .setDragEnable(true)
            .setSidePattern(SidePattern.LEFT)
            .setShowPattern(ShowPattern.FOREGROUND)
            .registerCallback {
                touchEvent{ view, event ->
                    when(event.action){
                        MotionEvent.ACTION_DOWN ->{
                            downX = event.x
                            downY = event.y
                        }
                        MotionEvent.ACTION_UP ->{
                            val xx = event.x
                            val yy = event.y
                            //x抬起时的坐标小于按下时的坐标并且x,y方向的位移差能够表示向左滑动就收起
                            if(downX > xx && abs(downX - xx) > abs(downY - yy)){
                                val floatView = EasyFloat.getAppFloatView(AUDIO_FLOAT_TAG)
                                floatView!!.postDelayed({
                                    close()
                                }, 100)
                            }
                        }
                    }

                }
                // Dismissal clears position data and unregisters the receiver, so the next show()
                // registers a fresh one.
                dismiss {
                    //退出浮动窗
                    duration = 0
                    playPosition = 0
                    unRegisterReceiver()
                }
                // Dragging keeps refilling the count; dragEnd restarts the timer in case the
                // window had already collapsed.
                drag { v, event ->
                    resetCurTime()

                }

                dragEnd {
                    resetTimeTask()
                }
            }
        builder.show()
    }


    //开启新闻播放服务
    fun play(){
        KillMusicUtils.hideFloatWin(context)
        isCompleted = false
        // The checkbox is checked without its listener, so onCheckedChanged doesn't send a resume
        // action before playback starts.
        mPlayCheckBox?.setOnCheckedChangeListener(null)
        mPlayCheckBox?.setChecked(true)
        mPlayCheckBox?.setOnCheckedChangeListener(this)

            context.startService(Intent().apply{
                putExtra("Action", 4)
            }.setClass(context, AudioLivePlayService::class.java))

        //播放音频
        rePlay()
    }

    private fun rePlay(){
        // Action 7 carries the audio URL and an audioType chosen from the article type: 10 is
        // live, 11 is VOD and anything else is image-text.
        this.context.startService(Intent().apply {
            putExtra("Action", 7)
            putExtra("url", article?.text_audio_url)
            Log.e("MMMMMM", "===> ${article?.text_audio_url}")
            val audioType =  if(article?.type == 10) {
                MediaNotificationManager.TYPE_LIVE
            } else if(article?.type == 11){
                MediaNotificationManager.TYPE_VOD
            }else{
                MediaNotificationManager.TYPE_IMAGE_TEXT
            }
            putExtra("audioType", audioType)

            // These fields are cleared on the stored article object itself before it is parceled,
            // so later readers of article see them as null.
            article?.orginData = null
            article?.orginDataObject = null
            article?.content = null
            putExtra("data", article as Parcelable?)
        }.setClass(context, AudioVodPlayService::class.java))

        // Show listeners learn that playback has started, matching what show() reports.
        isPlaying = true
        showListeners.forEach {
            it?.onEasyFloatShow(isPlaying)
        }
    }

    /**
     * Notified when the close button shuts the window.
     */
    public interface OnCloseListener{
        public fun onEasyFloatClose()
    }

    /**
     * Receives whether audio is playing whenever show() or rePlay() runs.
     */
    public interface OnShowListener{
        public fun onEasyFloatShow(isPlay: Boolean)
    }

}
