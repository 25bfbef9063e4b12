/*
 * Keeps a PicListAdapter for each file type id, plus the ids in the order they were added, so
 * callers can walk every type in insertion order and fetch its picture adapter.
 */
package com.sytavel.decorate.adapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileTypePicListAdapterMap {
    private Map<String, PicListAdapter> mPicListAdapterMap = new HashMap<String, PicListAdapter>();
    private List<String> mFileTypeIdList = new ArrayList<>();

    public void setFileTypePicListAdapter(String fileTypeId, PicListAdapter picListAdapter) {
        // Adding the same id twice appends it twice to the order list, while the map keeps only
        // the latest adapter; for example, two adds of "A" give the list [A, A] and one map entry.
        mFileTypeIdList.add(fileTypeId);
        mPicListAdapterMap.put(fileTypeId, picListAdapter);
    }

    public List<String> getFileIdList() {
        return mFileTypeIdList;
    }

    public PicListAdapter getPicListAdapterByFileTypeId(String fileTypeId) {
        return mPicListAdapterMap.get(fileTypeId);
    }
}
