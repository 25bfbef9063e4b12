/*
 * Keeps the picture adapter for each file-type id, together with the ids in the order they were
 * registered.
 */
package com.sytavel.pageservice.decorate.adapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileTypePicListAdapterMap {

    private List<String> mFileTypeIdList;
    private Map<String, PicListAdapter> mPicListAdapterMap;


    public FileTypePicListAdapterMap() {
        mPicListAdapterMap = new HashMap<>();
        mFileTypeIdList = new ArrayList<>();
    }

    public void setFileTypePicListAdapter(String fileId, PicListAdapter picListAdapter) {
        // The id is appended on every call, so registering the same id twice lists it twice while
        // the map keeps only the later adapter.
        mFileTypeIdList.add(fileId);
        mPicListAdapterMap.put(fileId, picListAdapter);
    }

    public List<String> getFileIdList() {
        // Returns the internal list itself, so changes made by the caller change this object's id
        // order.
        return mFileTypeIdList;
    }

    public PicListAdapter getPicListAdapterByFileTypeId(String fileTypeId) {

        return mPicListAdapterMap.get(fileTypeId);
    }

}
