package com.example.cmedia.raw.other;

/**
 * The implementation Room would generate for ChannelDatabase (no annotation processor runs here):
 * opens the "channels" table for NavChannel rows and hands out one ChannelDao over it.
 */
public final class ChannelDatabase_Impl extends ChannelDatabase {
    private volatile ChannelDao _channelDao;

    @Override
    public ChannelDao channelDao() {
        if (_channelDao != null) {
            return _channelDao;
        }
        synchronized (this) {
            if (_channelDao == null) {
                getDatabase().execSQL("CREATE TABLE IF NOT EXISTS `channels` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, "
                        + "`tag_name` TEXT NOT NULL, `snavigate_type` INTEGER NOT NULL, `show` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _channelDao = new ChannelDao_Impl(getDatabase());
            }
            return _channelDao;
        }
    }
}
