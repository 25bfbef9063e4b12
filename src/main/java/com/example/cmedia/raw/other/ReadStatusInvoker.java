package com.example.cmedia.raw.other;

/**
 * Counts a read (or a play) of a piece of content on the server; the answer carries the new
 * count.
 */
public class ReadStatusInvoker extends BaseDataInvoker<ReadDataReciver> {

    public ReadStatusInvoker(DataInvokeCallBack<? super ReadDataReciver> callBack) {
        dataReciver = new BaseDataReciverHandler<ReadDataReciver>(new DataInvokeCallBack<ReadDataReciver>() {
            @Override
            public void success(ReadDataReciver obj) {
                callBack.success(obj);
            }

            @Override
            public void fault(Object errmsg) {
                callBack.fault(errmsg);
            }
        });
    }

    public void readStatistics(String articleId, int count) {
        readStatistics(articleId, count, 0);
    }

    /**
     * virtual 1 asks the server to add its configured virtual reads as well.
     */
    public void readStatistics(String articleId, int count, int virtual) {
        DataInvokeUtil.readStatistics(articleId, count, virtual, dataReciver, new ReadDataReciver());
    }
}
