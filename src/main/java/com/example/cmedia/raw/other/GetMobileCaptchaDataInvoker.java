package com.example.cmedia.raw.other;

/**
 * Asks the server to send a verification code by SMS to a (encrypted) mobile number, for a
 * purpose (type: "5" sign in, "2" reset the password...).
 */
public class GetMobileCaptchaDataInvoker extends BaseDataInvoker<BaseMessageReciver> {

    public GetMobileCaptchaDataInvoker(DataInvokeCallBack<BaseMessageReciver> callBack) {
        dataReciver = new BaseDataReciverHandler<>(callBack);
    }

    public void getMobileCaptcha(String mobile, String type) {
        DataInvokeUtil.getMobileCaptcha(mobile, type, dataReciver, new BaseMessageReciver());
    }
}
