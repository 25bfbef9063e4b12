/*
 * Lists decoration file types, giving each new row holder the type list and the shared
 * id-to-adapter map so that the holder can find its own picture grid. Binding only passes the
 * position on; the data lookup happens in the holder.
 */
package com.sytavel.pageservice.decorate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.http.bean.response.DecorateFileTypeItemResp;

import java.util.List;

public class FileTypeListAdapter extends RecyclerView.Adapter<MyViewHolder> {
    private Context mContext;
    private List<DecorateFileTypeItemResp> mList;
    private FileTypePicListAdapterMap mFileTypeIdPicListAdapterMap;


    public FileTypeListAdapter(Context context, List<DecorateFileTypeItemResp> list, FileTypePicListAdapterMap fileTypeIdPicListAdapterMap) {
        this.mContext = context;
        this.mList = list;
        this.mFileTypeIdPicListAdapterMap = fileTypeIdPicListAdapterMap;

    }



    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Every view type produces a FileTypeItemViewHolder, and viewType is ignored.
        return new FileTypeItemViewHolder(mList, mFileTypeIdPicListAdapterMap, LayoutInflater.from(mContext).inflate(R.layout.item_file_type, viewGroup, false));

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.updateViewData(position);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mList == null ? 0 : mList.size();
    }

}
