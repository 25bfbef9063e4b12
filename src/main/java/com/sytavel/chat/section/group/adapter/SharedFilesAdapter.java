/*
 * Binds group shared files to list rows showing the file name and an info line. The info line
 * first shows the update date and the size. It is then rewritten with the owner's nickname once
 * the user-info lookup through IMUtil answers.
 */
package com.sytavel.chat.section.group.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.home.util.IMUtil;
import com.hyphenate.chat.EMMucSharedFile;
import com.hyphenate.chat.EMUserInfo;
import com.hyphenate.easeui.adapter.EaseBaseRecyclerViewAdapter;
import com.hyphenate.util.TextFormater;
import com.elvivia.lib_comview.utils.TimeUtils;

public class SharedFilesAdapter extends EaseBaseRecyclerViewAdapter<EMMucSharedFile> {
    @Override
    public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.chat_layout_item_shared_file_row,parent,false));
    }

    private class MyViewHolder extends ViewHolder<EMMucSharedFile>{
        private TextView tvFileName;
        private TextView tvFileInfo;

        public MyViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View itemView) {
            tvFileName = findViewById(R.id.tv_file_name);
            tvFileInfo = findViewById(R.id.tv_file_info);
        }

        @Override
        public void setData(EMMucSharedFile item, int position) {
            tvFileName.setText(item.getFileName());
            final Long time = item.getFileUpdateTime();
            final Long size = item.getFileSize();
            final String fileOwner = item.getFileOwner();
            final EMMucSharedFile boundItem = item;
            // The tag records which file this row is showing now, so the asynchronous callback
            // below can tell if the row has since been reused.
            tvFileInfo.setTag(boundItem);
            // The update time is passed as a string to be formatted as yyyy-MM-dd, and the size is
            // turned into readable text.
            String fileInfo = TimeUtils.getDataTime("yyyy-MM-dd",String.valueOf(time)) + " " + TextFormater.getDataSize(size);
            tvFileInfo.setText(fileInfo);
            IMUtil.INSTANCE().getIMUserInfo(fileOwner, new IMUtil.OnIMUserInfoSuccess() {
                @Override
                public void onIMUserInfoSuccess(EMUserInfo info) {
                    // If the row was rebound to another file before the lookup returned, the
                    // nickname is dropped so another file's line is not overwritten.
                    if (tvFileInfo.getTag() != boundItem) {
                        return;
                    }
                    // Same date and size as before, with the owner's nickname placed between them.
                    String fileInfo2 = TimeUtils.getDataTime("yyyy-MM-dd",String.valueOf(time)) + " 来自 "+info.getNickname()+ " " + TextFormater.getDataSize(size);
                    tvFileInfo.setText(fileInfo2);
                }
            });
        }
    }
}
