/*
 * Carries one entry of a message list in DataBean, which Android components can pass to each other
 * by flattening it into a Parcel and rebuilding it on the other side. writeToParcel writes the
 * eight fields in a fixed order. The Parcel constructor, reached through CREATOR, reads them back
 * in that same order, so the two sequences form one layout and must change together.
 */
package com.sytavel.http.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The outer class declares no members of its own; it only encloses DataBean.
 */
public class MsgSerListResp {
    public static class DataBean implements Parcelable {
        private String appServiceUrl;
        private String serviceName;
        private String msg;
        private String appLogoUrl;
        private String path;
        private String msgTime;
        private int msgNum;
        private String msgType;

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            appServiceUrl = in.readString();
            serviceName = in.readString();
            msg = in.readString();
            appLogoUrl = in.readString();
            path = in.readString();
            msgTime = in.readString();
            // msgNum is the only int in the layout, and it is read between msgTime and msgType,
            // exactly where writeToParcel puts it. Moving a read, or adding a field on one side
            // only, shifts every later value into the wrong field.
            msgNum = in.readInt();
            msgType = in.readString();
        }

        /**
         * The Parcelable mechanism looks up this static CREATOR field to rebuild instances.
         * newArray returns an array whose slots are all null until they are filled.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getAppServiceUrl() {
            return appServiceUrl;
        }

        public void setAppServiceUrl(String appServiceUrl) {
            this.appServiceUrl = appServiceUrl;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getAppLogoUrl() {
            return appLogoUrl;
        }

        public void setAppLogoUrl(String appLogoUrl) {
            this.appLogoUrl = appLogoUrl;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getMsgTime() {
            return msgTime;
        }

        public void setMsgTime(String msgTime) {
            this.msgTime = msgTime;
        }

        public int getMsgNum() {
            return msgNum;
        }

        public void setMsgNum(int msgNum) {
            this.msgNum = msgNum;
        }

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        @Override
        public int describeContents() {
            // Returning zero declares that the flattened form holds no special content such as
            // file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(appServiceUrl);
            dest.writeString(serviceName);
            dest.writeString(msg);
            dest.writeString(appLogoUrl);
            dest.writeString(path);
            dest.writeString(msgTime);
            dest.writeInt(msgNum);
            dest.writeString(msgType);
        }
    }
}
