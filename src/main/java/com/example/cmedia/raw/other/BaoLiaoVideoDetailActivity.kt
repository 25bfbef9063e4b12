package com.example.cmedia.raw.other

import android.os.Bundle
import android.text.TextUtils
import com.example.cmedia.R
import org.json.JSONObject

/**
 * Plays the video of a tip-off or of a question's album. The extras' "meta" BaoLiaoMeta holds the
 * video as JSON: its "poster" and, under "ANDROID", the lines it plays in (each a title and a url).
 */
class BaoLiaoVideoDetailActivity : BaseBackActivity() {
    lateinit var videoPlayer: VideoPlayer

    override fun getLayoutResID(): Int = R.layout.activity_baoliao_video_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = ""
        videoPlayer = findViewById(R.id.videoPlayer)
        val meta = intent.extras?.getParcelable<BaoLiaoMeta>("meta")
        val video = meta?.video?.firstOrNull() ?: return
        val obj = JSONObject(video)
        val poster = obj.optString("poster")
        if (!TextUtils.isEmpty(poster)) {
            videoPlayer.setPoster(
                poster, AppFactoryGlobalConfig.getDefaultImageLoadDrawable(),
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.img_cut
            )
        }
        val lines = obj.optJSONArray("ANDROID") ?: return
        val playObj = VideoPlayObj()
        for (i in 0 until lines.length()) {
            val line = lines.optJSONObject(i) ?: continue
            val item = VideoPlayObj.VideoLineItem()
            item.setAddress(line.optString("url"))
            item.setQuality(line.optString("title"))
            // Lines without an address are left out.
            if (!TextUtils.isEmpty(item.getAddress())) playObj.mediaItem.add(item)
        }
        videoPlayer.mediaObjs.clear()
        videoPlayer.addMediaObjs(playObj)
        if (playObj.mediaItem.size > 0) {
            videoPlayer.playVideobj(0)
        }
    }

    override fun onPause() {
        super.onPause()
        videoPlayer.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoPlayer.release()
    }
}
