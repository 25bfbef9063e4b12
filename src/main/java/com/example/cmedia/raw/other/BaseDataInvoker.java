package com.example.cmedia.raw.other;

public class BaseDataInvoker<T extends IJsonParsable> {

    protected boolean isDisposed;

    public boolean isDisposed() {
        return isDisposed;
    }

    protected BaseDataReciverHandler<T> dataReciver = null;

    public BaseDataReciverHandler<T> getDataReciver() {
        return dataReciver;
    }

    /**
     * Sets dataReciver to hand the answers to the callback; an invoker whose answers need their
     * own handler overrides this.
     */
    @SuppressWarnings("unchecked")
    protected void initDataReciver(DataInvokeCallBack<? extends BaseMessageReciver> dataInvokeCallBack) {
        dataReciver = new BaseDataReciverHandler<>((DataInvokeCallBack<T>) dataInvokeCallBack);
    }

    /**
     * Marks the invoker disposed and cuts the handler's callback link, so later results reach no
     * one.
     */
    public void destory() {
        isDisposed = true;
        if (dataReciver != null) {
            dataReciver.destory();
            dataReciver = null;
        }
    }
}
