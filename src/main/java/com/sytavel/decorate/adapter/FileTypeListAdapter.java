/*
 * Shows one row per file type, each built as a FileTypeItemViewHolder that shares this adapter's
 * list and adapter map. Binding is handed to the holder's updateViewData, which looks up the row's
 * picture adapter by file type id. The map therefore needs an entry for each id before its row is
 * bound if that row is to show pictures.
 */
package com.sytavel.decorate.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.http.bean.response.DecorateFileTypeItemResp;

import java.util.List;

public class FileTypeListAdapter extends RecyclerView.Adapter<MyViewHolder> {

    private Context mContext;
    private List<DecorateFileTypeItemResp> mList;
    private FileTypePicListAdapterMap mFileTypeIdPicListAdapterMap;

    public FileTypeListAdapter(
            Context context, List<DecorateFileTypeItemResp> list,
            FileTypePicListAdapterMap mapAdapter) {
        mContext = context;
        mList = list;
        mFileTypeIdPicListAdapterMap = mapAdapter;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder gets the same list and map references, so holders read the adapter's
        // current data and do not keep a copy.
        return new FileTypeItemViewHolder(mList, mFileTypeIdPicListAdapterMap,
                LayoutInflater.from(mContext).inflate(R.layout.item_file_type, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.updateViewData(position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mList == null ? 0 : mList.size();
    }

}
