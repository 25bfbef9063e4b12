// Stand-in for the Easemob IM SDK's EMImageMessageBody (com.hyphenate.chat), not the vendor SDK.
package com.hyphenate.chat;

public class EMImageMessageBody extends EMFileMessageBody {
    public EMImageMessageBody(String localPath) {
        super(localPath);
    }
}
