/*
 * Keeps a three-column grid of photo items in mPicList, where an item flagged as the add button
 * sits last while fewer than NUM_MAX photos are present. Tapping that add item opens
 * AddPhotoDialog, and its shoot and album choices go to the host's TakePhotoActionListener.
 * updatePhoto takes a chosen image Uri, turns the add item into that photo, appends a new add item
 * if room remains and starts the upload. fillPic preloads existing urls as edit items, and the two
 * list getters collect uploaded relative paths and those urls when the form is submitted.
 */
package com.sytavel.elecbusiness.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.sytavel.R;
import com.sytavel.base.MyUploader;
import com.sytavel.bean.PicItem;
import com.sytavel.dialog.AddPhotoDialog;
import com.sytavel.elecbusiness.adapter.PicListAdapter;
import com.sytavel.mine.dialog.LoadingDialog;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  TakePhotoGridView
 *  图片选择网格, 最多 NUM_MAX 张, 未满时末尾显示添加按钮
 */
public class TakePhotoGridView extends FrameLayout {
    private RecyclerView rvTakePhoto;
    private List<PicItem> mPicList = new ArrayList<>();
    private PicListAdapter mPicListAdapter;
    private Context mContext;
    private AddPhotoDialog mAddPhotoDialog;
    /**
     * Capacity read from the first TakePhotoGridView styleable attribute, defaulting to 0 when
     * unset; every add-item decision compares the list size against it.
     */
    private int NUM_MAX;
    private TakePhotoActionListener mTakePhotoActionListener;
    private LoadingDialog mLoadingDialog;

    public TakePhotoGridView(@NonNull Context context){
        this(context, null);
    }

    public TakePhotoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TakePhotoGridView);
        NUM_MAX = typedArray.getInteger(0, 0);
        typedArray.recycle();
        mContext = context;
        mAddPhotoDialog = new AddPhotoDialog(mContext);
        LayoutInflater.from(context).inflate(R.layout.view_take_photo_grid, this);

        // Order matters: initView finds the RecyclerView that initRecyclerView configures, and
        // initRecyclerView creates mPicListAdapter, which initListener then registers listeners
        // on.
        initView();
        initLoadingDialog();
        initRecyclerView();
        initListener();
    }

    private void initView() {
        rvTakePhoto = findViewById(R.id.rv_take_photo);
    }


    private void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(mContext);
        mLoadingDialog.setText("\u6b63\u5728\u4e0a\u4f20\u56fe\u7247");
    }

    private void initListener(){
        mPicListAdapter.setOnItemClickListener(new PicListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the add item reacts to a tap; taps on photo items do nothing here.
                boolean isAddBtn = mPicList.get(position).isAddBtn();
                if (isAddBtn) {
                    mAddPhotoDialog.show();
                }
            }
        });

        mPicListAdapter.setOnCloseClickListener(new PicListAdapter.OnCloseClickListener() {
            @Override
            public void onCloseClick(int position) {
                mPicList.remove(position);

                // 判断 有无添加按钮
                boolean hasAddBtn = hasAddBtn();
                // After a removal the add item comes back only if the grid had been full. With
                // NUM_MAX 3, removing one of three photos leaves 2 items, 2 + 1 == 3, so an add
                // item is appended. If an add item already exists, nothing is added.
                if (!hasAddBtn && mPicList.size() + 1 == NUM_MAX) {
                    PicItem addItem = new PicItem();
                    addItem.setAddBtn(true);
                    mPicList.add(addItem);
                }

                mPicListAdapter.notifyDataSetChanged();
            }
        });

        mAddPhotoDialog.setOnActionListener(new AddPhotoDialog.OnActionListener() {
            @Override
            public void onShootClick() {
                if (mTakePhotoActionListener != null) {
                    mTakePhotoActionListener.onShootClick();
                }
            }

            @Override
            public void onOpenPhotoAlbumClick() {
                if (mTakePhotoActionListener != null) {
                    mTakePhotoActionListener.onOpenPhotoAlbumClick();
                }
            }
        });
    }

    public void setTakePhotoActionListener(TakePhotoActionListener takePhotoActionListener) {
        mTakePhotoActionListener = takePhotoActionListener;
    }

    /**
     * Linear scan for any item flagged as the add button.
     */
    boolean hasAddBtn() {
        for (PicItem picItem : mPicList) {
            if (picItem.isAddBtn()) {
                return true;
            }
        }
        return false;
    }

    private void initRecyclerView() {
        // Seeds the grid with a single add item so an empty view still offers a way to pick the
        // first photo.
        PicItem picItem = new PicItem();
        picItem.setAddBtn(true);
        mPicList.add(picItem);

        mPicListAdapter = new PicListAdapter(mContext, mPicList);
        rvTakePhoto.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvTakePhoto.setAdapter(mPicListAdapter);
    }


    /*-----------------------PUBLIC API ----------------------*/

    public void updatePhoto(Uri uri) {
        // Takes the last item, which is the add item whenever the grid is not full, and converts
        // it in place into the new photo.
        PicItem picItem = mPicList.get(mPicList.size() - 1);
        picItem.setAddBtn(false);
        picItem.setPicUri(uri);

        // With NUM_MAX 3, [photo, add] becomes [photo, photo]; size 2 < 3, so a new add item is
        // appended. From [photo, photo, add] the size reaches 3 and no add item follows.
        if (mPicList.size() < NUM_MAX) {
            PicItem pic2 = new PicItem();
            pic2.setAddBtn(true);
            mPicList.add(pic2);
        }
        // The upload starts at once, and the item gets its relative path later, when the upload
        // succeeds.
        uploadImage(picItem);
        mPicListAdapter.notifyDataSetChanged();


    }

    public AddPhotoDialog getAddPhotoDialog() {
        return mAddPhotoDialog;
    }

    private void uploadImage(final PicItem picItem) {
        mLoadingDialog.show();
        // The back key may dismiss the loading dialog, but touches outside it do not.
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        // The Uri is resolved to a file path before it is handed to MyUploader.
        String realFilePath = AppUtils.getRealFilePath(mContext, picItem.getPicUri());
        MyUploader myUploader = new MyUploader();
        myUploader.upload(mContext, realFilePath, new MyUploader.Callback() {
            @Override
            public void onUploadSuccess(String relativePath) {
                mLoadingDialog.dismiss();
                // Writes to the captured item object rather than a list position, so later
                // insertions or removals don't send the path to another photo.
                picItem.setRelativePath(relativePath);
            }

            @Override
            public void onUploadFail(String msg, int code) {
                mLoadingDialog.dismiss();
                // On failure the photo stays in the grid without a relative path being set.
                ToastUtils.show(mContext, msg);
            }
        });
    }

    public List<String> getAddModePicList() {
        List<String> list = new ArrayList<>();
        for (PicItem picItem : mPicList) {
            // Only photos added in this view count: add items and edit items from fillPic are
            // skipped, and each remaining photo contributes its relative path.
            if (!picItem.isAddBtn() && !picItem.isEdit()) {
                list.add(picItem.getRelativePath());
            }
        }
        return list;
    }

    /**
     * 编辑mode 返回的图片数组
     * @return List
     */
    public List<String> getEditModePicList() {
        List<String> list = new ArrayList<>();
        for (PicItem picItem : mPicList) {
            // Edit mode merges both kinds of photo in grid order. Newly uploaded ones give their
            // relative path, preloaded ones give their url, and empty values are skipped.
            if (!picItem.isAddBtn()) {
                if (!TextUtils.isEmpty(picItem.getRelativePath())) {
                    list.add(picItem.getRelativePath());
                }

                if (!TextUtils.isEmpty(picItem.getUrl())) {
                    list.add(picItem.getUrl());
                }
            }
        }
        return list;
    }

    public void fillPic(List<String> photosList) {
        // Replaces the whole grid. Every given url becomes an edit item, and an add item is
        // appended only when the count is below NUM_MAX.
        mPicList.clear();

        if (photosList != null && !photosList.isEmpty()) {
            for (int i = 0; i < photosList.size(); i++) {
                PicItem picItem = new PicItem();
                picItem.setEdit(true);
                picItem.setAddBtn(false);
                picItem.setUrl(photosList.get(i));
                mPicList.add(picItem);
            }
            if (mPicList.size() < NUM_MAX) {
                PicItem picItem3 = new PicItem();
                picItem3.setAddBtn(true);
                mPicList.add(picItem3);
            }
            mPicListAdapter.notifyDataSetChanged();
        }else{
            // Null or empty input leaves just the add item, the same state as a newly built view.
            PicItem picItem = new PicItem();
            picItem.setAddBtn(true);
            mPicList.add(picItem);
            mPicListAdapter.notifyDataSetChanged();
        }
    }

    /*----------------定义接口-----------------*/

    public interface TakePhotoActionListener {
        /**
         * Invoked from AddPhotoDialog's shoot and album buttons; nothing happens when no listener
         * is set.
         */
        void onShootClick();
        void onOpenPhotoAlbumClick();
    }
}
