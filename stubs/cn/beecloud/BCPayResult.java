// Stand-in for the BeeCloud pay SDK's BCPayResult (cn.beecloud), not the vendor SDK.
package cn.beecloud;

public class BCPayResult implements BCResult {
    public static final String RESULT_SUCCESS = "SUCCESS";
    public static final String RESULT_CANCEL = "CANCEL";
    public static final String RESULT_FAIL = "FAIL";
    public static final String FAIL_PLUGIN_NOT_INSTALLED = "FAIL_PLUGIN_NOT_INSTALLED";
    public static final String FAIL_INVALID_PARAMS = "FAIL_INVALID_PARAMS";

    private final String result;
    private final Integer errCode;
    private final String errMsg;
    private final String detailInfo;
    private final String id;
    private final String url;
    private final String html;

    public BCPayResult(String result, Integer errCode, String errMsg, String detailInfo, String id, String url,
                       String html) {
        this.result = result;
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.detailInfo = detailInfo;
        this.id = id;
        this.url = url;
        this.html = html;
    }

    public BCPayResult(String result, Integer errCode, String errMsg, String detailInfo) {
        this(result, errCode, errMsg, detailInfo, null, null, null);
    }

    public String getResult() {
        return result;
    }

    public Integer getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getDetailInfo() {
        return detailInfo;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getHtml() {
        return html;
    }

    @Override
    public String toString() {
        return "BCPayResult{result=" + result + ", errCode=" + errCode + ", errMsg=" + errMsg + ", detailInfo="
                + detailInfo + "}";
    }
}
