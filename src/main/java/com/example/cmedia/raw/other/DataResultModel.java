/*
 * Pairs a success state with a DataModel and reports whether more pages remain.
 */
package com.example.cmedia.raw.other;

public class DataResultModel<T> {
    public boolean state;
    public DataModel<T> data;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public DataModel<T> getData() {
        return data;
    }

    public void setData(DataModel<T> data) {
        this.data = data;
    }

    /**
     * Returns true when the current page differs from the last page, checking page before paging;
     * for example, current 2 and last 5 gives true, while 5 and 5 gives false. Null data, or both
     * paging fields null, gives false.
     */
    public boolean haveMore(){
        if(data != null && data.getPage() != null) {
            return data.getPage().getCurrentPage() == data.getPage().getLastPage() ? false : true;
        }else if(data != null && data.getPaging() != null){
            return data.getPaging().getCurrentPage() == data.getPaging().getLastPage() ? false : true;
        }
        return false;
    }
}
