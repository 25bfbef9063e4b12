// Stand-in for the Easemob IM SDK's EMMessageBody (com.hyphenate.chat), not the vendor SDK.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
