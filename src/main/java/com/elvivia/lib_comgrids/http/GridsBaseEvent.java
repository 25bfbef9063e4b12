/*
 * Plain event payload with public mutable fields and no accessors; senders fill only the fields an
 * event needs, and the rest keep their Java defaults.
 */
package com.elvivia.lib_comgrids.http;

/**
 * EventBus事件：id区分事件，flag带一个整数（位置、状态等），data、desc带字符串，
 * 其余字段由具体事件按需填写，model可带任意对象。
 */
public class GridsBaseEvent {

    public String id;
    public int flag;
    public String data;
    public String desc;
    public boolean bl;
    public Object model;
    public String companyName;
    public String enterpriseId;
    public String itemName;
    public String typeName;
    public String mStartTime;
    public String mEndTime;
}
