package com.sytavel.bean;

/**
 * Extra data of an IM push whose business part (e) is an object: f conversation id, t receiver,
 * m message id, g group id (group chats only).
 */
public class PushDataInfo {
    private String f;
    private String t;
    private String m;
    private String g;
    private PushBizInfo e;

    public String getF() {
        return f;
    }

    public void setF(String f) {
        this.f = f;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public String getG() {
        return g;
    }

    public void setG(String g) {
        this.g = g;
    }

    public PushBizInfo getE() {
        return e;
    }

    public void setE(PushBizInfo e) {
        this.e = e;
    }

    /**
     * Business part of a push: accessType 1 opens h5OrRouter as a page address, otherwise it names an app route.
     */
    public static class PushBizInfo {
        private String em_alert_title;
        private String accessType;
        private String h5OrRouter;

        public String getEm_alert_title() {
            return em_alert_title;
        }

        public void setEm_alert_title(String em_alert_title) {
            this.em_alert_title = em_alert_title;
        }

        public String getAccessType() {
            return accessType;
        }

        public void setAccessType(String accessType) {
            this.accessType = accessType;
        }

        public String getH5OrRouter() {
            return h5OrRouter;
        }

        public void setH5OrRouter(String h5OrRouter) {
            this.h5OrRouter = h5OrRouter;
        }
    }
}
