package com.elvivia.lib_comgrids.http;

/**
 * EventBus事件：id区分事件，flag带一个整数（位置、状态等），data、desc带字符串。
 */
public class GridsBaseEvent {

    public String id;
    public int flag;
    public String data;
    public String desc;
}
