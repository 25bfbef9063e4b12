/*
 * Adapts network load results to a DataInvokeCallBack kept in a clearable holder. Success forwards
 * the parsed object, while Failure and otherData both report through fault. Once destory clears
 * and drops the holder, every later result is ignored.
 */
package com.example.cmedia.raw.other;

import android.util.Log;

public class BaseDataReciverHandler<T extends IJsonParsable> implements LoadNetworkBack<T> {


    /**
     * Null after destory; each result method checks for that before reading the callback.
     */
    BaseDataReciverHandler<T>.ObjRefrence<DataInvokeCallBack<T>> reference;

    public BaseDataReciverHandler(DataInvokeCallBack<T> reference) {
        this.reference = new ObjRefrence<DataInvokeCallBack<T>>(reference);
    }

    public DataInvokeCallBack<T> getReference() {
        return this.reference.get();
    }

    @Override
    public void Success(T t) {
        DataInvokeCallBack<T> dataInvokeCallBack = (reference != null ? reference.get() : null );
        if (dataInvokeCallBack != null) {
            dataInvokeCallBack.success(t);
        }
    }

    @Override
    public void Failure(Object arg0) {
        DataInvokeCallBack<T> dataInvokeCallBack = ( reference != null ? reference.get() : null);
        if (dataInvokeCallBack != null) {
            dataInvokeCallBack.fault(arg0);
        }
    }

    @Override
    public void otherData(String data) {
        if (reference == null) {
            return;
        }
        DataInvokeCallBack<T> dataInvokeCallBack = (reference != null ? reference.get() : null );
        if (dataInvokeCallBack != null) {
            dataInvokeCallBack.fault(data);
        }

    }

    /**
     * A plain holder with a strong reference; clear only nulls its field.
     */
    class ObjRefrence<T> {
        public ObjRefrence(T obj) {
            this.obj = obj;
        }

        T obj;

        public T get() {
            return obj;
        }


        public void clear() {
            obj = null;
        }
    }


    /**
     * A second call does nothing, because reference is already null after the first.
     */
    public void destory() {
        if (reference != null) {
            Log.w("zxd", "清除了");
            reference.clear();
            reference = null;
        }
    }
}
