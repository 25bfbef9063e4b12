// Stand-in for ijkplayer (tv.danmaku.ijk.media.player), not the library: what player and decoders
// play the stream.
package tv.danmaku.ijk.media.player;

public class MediaInfo {
    public String mMediaPlayerName;
    public String mVideoDecoder;
    public String mAudioDecoder;
}
