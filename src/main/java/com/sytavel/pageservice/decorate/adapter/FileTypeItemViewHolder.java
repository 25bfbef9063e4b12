/*
 * Binds one file-type row, showing the type's file name and placing in a three-column grid the
 * PicListAdapter registered for that type's id in the shared FileTypePicListAdapterMap. The list
 * and the map are the same objects that FileTypeListAdapter holds, so an adapter has to be
 * registered under a type's id before that row is bound.
 */
package com.sytavel.pageservice.decorate.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.http.bean.response.DecorateFileTypeItemResp;

import java.util.List;

public class FileTypeItemViewHolder extends MyViewHolder {
    private FileTypePicListAdapterMap mFileTypePicListAdapterMap;
    private List<DecorateFileTypeItemResp> mList;
    private RecyclerView rvGrid;
    private Context mContext;

    public FileTypeItemViewHolder(List<DecorateFileTypeItemResp> mList, FileTypePicListAdapterMap fileTypePicListAdapterMap, View itemView) {

        super(itemView);
        // Marks the holder as not recyclable, so RecyclerView does not reuse it for another
        // position.
        setIsRecyclable(false);
        this.mList = mList;
        this.mFileTypePicListAdapterMap = fileTypePicListAdapterMap;
        this.mContext = itemView.getContext();
        tvTypeName = itemView.findViewById(R.id.tv_type_name);
        rvGrid = itemView.findViewById(R.id.rv_grid);
        rvGrid.setLayoutManager(new GridLayoutManager(mContext, 3));
    }

    private TextView tvTypeName;

    @Override
    public void updateViewData(final int position) {
        DecorateFileTypeItemResp fileType = mList.get(position);

        // The same adapter instance is reused on every bind, so the grid keeps its picture state;
        // an unregistered id returns null from the HashMap and leaves the grid without an adapter.
        PicListAdapter picListAdapterByFileTypeId = mFileTypePicListAdapterMap.getPicListAdapterByFileTypeId(fileType.getId());

        rvGrid.setAdapter(picListAdapterByFileTypeId);

        tvTypeName.setText(fileType.getFileName());
    }
}
