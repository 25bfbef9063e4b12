package com.example.cmedia.raw.other;

/**
 * Loads the schedule of the live channel an article stands for.
 */
public class VideoLiveProgramListInvoker extends BaseDataInvoker<LiveProgramListReciver> {

    public VideoLiveProgramListInvoker(DataInvokeCallBack<LiveProgramListReciver> callBack) {
        dataReciver = new BaseDataReciverHandler<>(callBack);
    }

    public void getLiveVideoProgramList(ArticleItem articleItem) {
        DataInvokeUtil.getLiveProgramList(String.valueOf(articleItem.getId()), dataReciver, new LiveProgramListReciver());
    }
}
