// Stand-in for Tencent IM's TIMConversationType (com.tencent.imsdk), not the vendor SDK.
package com.tencent.imsdk;

public enum TIMConversationType { Invalid, C2C, Group, System }
