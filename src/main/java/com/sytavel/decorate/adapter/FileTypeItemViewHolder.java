/*
 * Binds one file type row: its name and a three-column grid whose adapter is looked up by the
 * type's id in the shared FileTypePicListAdapterMap. The picture adapters live in the map and not
 * in the row, so binding a type always returns the same PicListAdapter and its list of pictures.
 */
package com.sytavel.decorate.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.http.bean.response.DecorateFileTypeItemResp;

import java.util.List;

public class FileTypeItemViewHolder extends MyViewHolder {
    private Context mContext;
    private RecyclerView rvGrid;
    private TextView tvTypeName;
    private List<DecorateFileTypeItemResp> mList;
    private FileTypePicListAdapterMap mFileTypePicListAdapterMap;

    /**
     * @param list     文件类型列表数据
     * @param mapAdapter   用于存储文件类型id与图片列表之间的map对象
     * @param itemView 条目的布局视图
     */
    public FileTypeItemViewHolder(List<DecorateFileTypeItemResp> list
            , FileTypePicListAdapterMap mapAdapter, View itemView) {
        super(itemView);
        // The holder is marked not recyclable, so RecyclerView does not put it in its pool for
        // reuse by another row.
        setIsRecyclable(false);
        mList = list;
        mFileTypePicListAdapterMap = mapAdapter;
        mContext = itemView.getContext();
        tvTypeName = (TextView) itemView.findViewById(R.id.tv_type_name);
        rvGrid = (RecyclerView) itemView.findViewById(R.id.rv_grid);
        rvGrid.setLayoutManager(new GridLayoutManager(mContext, 3));
    }

    @Override
    public void updateViewData(int position) {
        DecorateFileTypeItemResp fileTypeItem = mList.get(position);
        // If no adapter was stored for this id, the map returns null and the grid is left with no
        // adapter, showing no pictures.
        PicListAdapter picListAdapterByFileTypeId = mFileTypePicListAdapterMap.getPicListAdapterByFileTypeId(fileTypeItem.getId());
        rvGrid.setAdapter(picListAdapterByFileTypeId);
        tvTypeName.setText(fileTypeItem.getFileName());
    }
}
