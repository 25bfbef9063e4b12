/*
 * Analytics model that holds a virtual increment value, with an enum listing the reportable user
 * actions.
 */
package com.example.cmedia.raw.other;

public interface IAnalysisModel {
   public enum MessageType{
        share,read,register,startup,comment,support,closeDown,firstStart

    }
    public void setVirtualIncrement(long value);
    /**
     *获取单点的实际分值计算
     * */
    public long getVirtualIncrement();
}
