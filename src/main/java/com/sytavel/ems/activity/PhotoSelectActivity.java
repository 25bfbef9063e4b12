/*
 * Lists every image in the external media store in a grid, newest taken first. The user can toggle
 * up to mMaxSize images, and the outcome goes to the GalleryFinal callback. The finish button
 * delivers the selection, or a failure when none is picked, and sets mDelivered. onDestroy reports
 * a cancel only when the activity is finishing and nothing was delivered, so the callback hears at
 * most one result per finish. Configuration is read from GalleryFinal's static getters each time
 * it is used.
 */
package com.sytavel.ems.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sytavel.R;
import com.sytavel.ems.bean.GFImageView;
import com.sytavel.ems.view.CoreConfig;
import com.sytavel.ems.view.GalleryFinal;
import com.sytavel.ums.bean.FunctionConfig;
import com.sytavel.ums.bean.PhotoInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 相册多选页：列出设备上的图片，最多选 FunctionConfig.getMaxSize 张，点“完成”把选中的照片交给
 * GalleryFinal 的回调；返回则回调失败
 */
public class PhotoSelectActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Every image read from the media store in grid order; grid positions index this list.
     */
    private final List<PhotoInfo> mPhotos = new ArrayList<>();
    /**
     * Chosen photos in tap order; entries are the same objects as in mPhotos, so contains and
     * remove find them.
     */
    private final List<PhotoInfo> mSelected = new ArrayList<>();
    /**
     * Upper bound on mSelected; 1 when GalleryFinal has no function config.
     */
    private int mMaxSize;
    private TextView mTvChoose;
    private PhotoAdapter mAdapter;
    /**
     * Set once a result has gone to the callback, so onDestroy doesn't also report a cancel.
     */
    private boolean mDelivered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gf_activity_photo_select);
        FunctionConfig config = GalleryFinal.getFunctionConfig();
        mMaxSize = config == null ? 1 : config.getMaxSize();
        mTvChoose = findViewById(R.id.tv_choose_count);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_finish).setOnClickListener(this);
        GridView grid = findViewById(R.id.gv_photo_list);
        mAdapter = new PhotoAdapter();
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(this);
        CoreConfig core = GalleryFinal.getCoreConfig();
        if (core != null && core.getPauseOnScrollListener() != null) {
            grid.setOnScrollListener(core.getPauseOnScrollListener());
        }
        // Photos load synchronously before the label is first filled, which reads e.g. "0/9" for a
        // limit of 9.
        loadPhotos();
        refreshCount();
    }

    /**
     * 从媒体库按拍摄时间倒序读取图片
     */
    private void loadPhotos() {
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};
        // DATE_TAKEN holds milliseconds since the epoch; this pattern renders it as date then
        // time.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.getDefault());
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC")) {
            // A null cursor leaves mPhotos empty and also skips the notify below.
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                PhotoInfo info = new PhotoInfo();
                // Column indexes follow the projection order: 0 id, 1 data path, 2 date taken, 3
                // width, 4 height.
                info.setPhotoId(cursor.getInt(0));
                info.setPhotoPath(cursor.getString(1));
                long taken = cursor.getLong(2);
                // A zero or negative timestamp gives an empty time string instead of a formatted
                // date.
                info.setPhotoTime(taken > 0 ? format.format(new Date(taken)) : "");
                info.setWidth(cursor.getInt(3));
                info.setHeight(cursor.getInt(4));
                mPhotos.add(info);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void refreshCount() {
        mTvChoose.setText(mSelected.size() + "/" + mMaxSize);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PhotoInfo info = mPhotos.get(position);
        // A selected photo always deselects on tap. An unselected one is added only below the
        // limit, so with a limit of 3 and 3 chosen, a fourth tap changes nothing but the label
        // still refreshes.
        if (mSelected.contains(info)) {
            mSelected.remove(info);
        } else if (mSelected.size() < mMaxSize) {
            mSelected.add(info);
        }
        refreshCount();
        // Redraw so each cell's alpha matches its new selection state.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_finish) {
            GalleryFinal.OnHanlderResultCallback callback = GalleryFinal.getCallback();
            if (callback != null) {
                mDelivered = true;
                // Finishing with nothing chosen is reported as a failure, not as an empty success.
                if (mSelected.isEmpty()) {
                    callback.onHanlderFailure(GalleryFinal.getRequestCode(), "没有选择照片");
                } else {
                    // The callback gets a copy, so later changes to mSelected don't reach it.
                    callback.onHanlderSuccess(GalleryFinal.getRequestCode(), new ArrayList<>(mSelected));
                }
            }
            // The screen closes even when no callback is registered.
            finish();
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GalleryFinal.OnHanlderResultCallback callback = GalleryFinal.getCallback();
        // isFinishing is false when the activity is destroyed for a configuration change, so
        // recreation isn't reported as a cancel.
        if (!mDelivered && callback != null && isFinishing()) {
            callback.onHanlderFailure(GalleryFinal.getRequestCode(), "取消选择");
        }
    }

    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mPhotos.size();
        }

        @Override
        public Object getItem(int position) {
            return mPhotos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused only if it is a GFImageView. Alpha is set on every call,
            // so a reused cell never keeps an old selection look.
            GFImageView iv = convertView instanceof GFImageView ? (GFImageView) convertView : new GFImageView(parent.getContext());
            PhotoInfo info = mPhotos.get(position);
            iv.setAlpha(mSelected.contains(info) ? 0.5f : 1f);
            CoreConfig core = GalleryFinal.getCoreConfig();
            // Decode size is a third of the parent width: a 1080-pixel grid gives 360. Before
            // layout the width is 0, and Math.max clamps that to 1.
            int size = parent.getWidth() / 3;
            // Without a core config or image loader the cell stays blank.
            if (core != null && core.getImageLoader() != null) {
                core.getImageLoader().displayImage(PhotoSelectActivity.this, info.getPhotoPath(), iv,
                        getResources().getDrawable(R.drawable.ic_gf_default_photo), Math.max(size, 1), Math.max(size, 1));
            }
            return iv;
        }
    }
}
