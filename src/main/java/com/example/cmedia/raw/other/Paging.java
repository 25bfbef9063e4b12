/*
 * Four page counters that can be read from JSON with parse, sent through a Parcel, or serialized.
 * parse treats a null object or missing keys as 0 and copies the values as given, computing
 * nothing. The Parcel constructor and writeToParcel must list the fields in the same order.
 */
package com.example.cmedia.raw.other;

/**
 * Page numbers of a list answer.
 */
public class Paging implements android.os.Parcelable, java.io.Serializable {
    public int total;
    public int perPage;
    public int currentPage;
    public int lastPage;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPerPage() {
        return perPage;
    }

    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getLastPage() {
        return lastPage;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    public Paging() {
    }

    /**
     * Reads in the order writeToParcel wrote. Swapping two reads would silently exchange their
     * values.
     */
    protected Paging(android.os.Parcel in) {
        total = in.readInt();
        perPage = in.readInt();
        currentPage = in.readInt();
        lastPage = in.readInt();
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(total);
        dest.writeInt(perPage);
        dest.writeInt(currentPage);
        dest.writeInt(lastPage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android needs this static CREATOR to rebuild a Paging from a Parcel.
     */
    public static final Creator<Paging> CREATOR = new Creator<Paging>() {
        @Override
        public Paging createFromParcel(android.os.Parcel in) {
            return new Paging(in);
        }

        @Override
        public Paging[] newArray(int size) {
            return new Paging[size];
        }
    };

    /**
     * Keys are camelCase. For example, {"total":45,"perPage":20,"currentPage":1,"lastPage":3}
     * copies those four numbers; lastPage is taken from the JSON, not derived from total.
     */
    public static Paging parse(org.json.JSONObject obj) {
        Paging paging = new Paging();
        if (obj != null) {
            paging.total = obj.optInt("total");
            paging.perPage = obj.optInt("perPage");
            paging.currentPage = obj.optInt("currentPage");
            paging.lastPage = obj.optInt("lastPage");
        }
        return paging;
    }
}
