// Stand-in for the Easemob IM SDK's EMImageMessageBody (com.hyphenate.chat), not the vendor SDK.
package com.hyphenate.chat;

public class EMImageMessageBody extends EMFileMessageBody {
    private String thumbnailUrl;

    public EMImageMessageBody(String localPath) {
        super(localPath);
    }

    /** The server address of the thumbnail; the picture's own address until one is set. */
    public String getThumbnailUrl() {
        return thumbnailUrl != null ? thumbnailUrl : getRemoteUrl();
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
