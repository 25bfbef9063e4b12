// Stand-in for the Easemob IM SDK's EMVoiceMessageBody (com.hyphenate.chat), not the vendor SDK.
package com.hyphenate.chat;

public class EMVoiceMessageBody extends EMFileMessageBody {
    private int length;

    public EMVoiceMessageBody(String localPath, int timeLength) {
        super(localPath);
        length = timeLength;
    }

    /** Seconds. */
    public int getLength() {
        return length;
    }
}
