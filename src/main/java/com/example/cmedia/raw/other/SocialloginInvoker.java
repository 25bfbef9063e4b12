/*
 * Starts the social login, account binding, mobile binding and profile update requests, each
 * through DataInvokeUtil with a fresh BaseMessageReciver and the dataReciver handler that wraps
 * the caller's callback.
 */
package com.example.cmedia.raw.other;

public class SocialloginInvoker extends BaseDataInvoker {
    public SocialloginInvoker(DataInvokeCallBack<BaseMessageReciver> dataReciver) {
        this.dataReciver = new SignUpDataHandler(dataReciver);
    }

    /**
     * type is prefixed, so "abc" is sent as "appfactory_abc"; signUpBind does the same, while
     * outwardBindMobile sends type unchanged.
     */
    public void signUp(String snsid, String type, String nickname, String imgurl) {
        DataInvokeUtil.SharePop(snsid, "appfactory_" + type, nickname, imgurl, dataReciver, new BaseMessageReciver());
    }

    public void signUpBind(String snsid, String type, String nickname, String imgurl, String accessToken) {
        DataInvokeUtil.outwardLoginBind(snsid, "appfactory_" + type, nickname, imgurl, accessToken, dataReciver, new BaseMessageReciver());
    }

    public void outwardBindMobile(String sns_id, String type, String pcode, String mobile, String sms_code) {
        DataInvokeUtil.outwardBindMobile(sns_id, type, pcode, mobile, sms_code, dataReciver, new BaseMessageReciver());
    }

    public void changeUserInfo(String uid, String userName, String head_img_remote, String sex) {
        DataInvokeUtil.userInfo(uid, userName, head_img_remote, sex, dataReciver, new BaseMessageReciver());
    }

    class SignUpDataHandler extends BaseDataReciverHandler<BaseMessageReciver> {
        public SignUpDataHandler(DataInvokeCallBack<BaseMessageReciver> dataReciver) {
            super(dataReciver);
        }
    }
}
