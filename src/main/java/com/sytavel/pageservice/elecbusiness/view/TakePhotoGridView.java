/*
 * Shows picked photos in a three-column grid and uploads each new one. mPicList drives the grid:
 * picture items in order, plus a trailing add-button item while there are fewer than NUM_MAX
 * pictures. Tapping the add item opens AddPhotoDialog, whose shoot and album choices are forwarded
 * to the TakePhotoActionListener. The host then passes the resulting Uri to updatePhoto, which
 * turns the add item into a picture, appends a new add item if there is room and starts the
 * upload. fillPic loads existing URLs instead, and the two getters read the stored paths back.
 */
package com.sytavel.pageservice.elecbusiness.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.base.MyUploader;
import com.sytavel.bean.PicItem;
import com.sytavel.dialog.AddPhotoDialog;
import com.sytavel.pagemine.dialog.LoadingDialog;
import com.sytavel.pageservice.elecbusiness.adapter.PicListAdapter;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 拍照Grid布局
 */
public class TakePhotoGridView extends FrameLayout {

    private Context mContext;
    private RecyclerView rvTakePhoto;
    private List<PicItem> mPicList = new ArrayList<>();
    private PicListAdapter mPicListAdapter;
    private LoadingDialog mLoadingDialog;
    private AddPhotoDialog mAddPhotoDialog;
    private TakePhotoActionListener mTakePhotoActionListener;
    /**
     * Maximum number of pictures, read from the first attribute of the TakePhotoGridView styleable
     * and defaulting to 0. The add item is not counted: with NUM_MAX 3 the list goes [+] → [p1,+]
     * → [p1,p2,+] → [p1,p2,p3]. At 0, no new add item is appended after the first photo.
     */
    private int NUM_MAX;

    public TakePhotoGridView(Context context) {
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
        // initViews must run before initData, which attaches the adapter to rvTakePhoto. initData
        // must run before initListeners, which registers on that adapter and on mAddPhotoDialog.
        initViews();
        initData();
        initListeners();
    }

    private void initViews() {
        rvTakePhoto = (RecyclerView) findViewById(R.id.rv_take_photo);
    }

    private void initData() {
        initLoadingDialog();
        initRecyclerView();
    }

    private void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(mContext);
        mLoadingDialog.setText("正在上传图片");
    }

    private void initListeners() {
        mPicListAdapter.setOnItemClickListener(new PicListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the add item responds; taps on picture items do nothing here.
                if (mPicList.get(position).isAddBtn()) {
                    mAddPhotoDialog.show();
                }
            }
        });
        mPicListAdapter.setOnCloseClickListener(new PicListAdapter.OnCloseClickListener() {
            @Override
            public void onCloseClick(int position) {
                mPicList.remove(position);
                // Puts the add item back when a removal drops a full list below the limit: with
                // NUM_MAX 3, closing one of [p1,p2,p3] leaves two items, and 2 + 1 == 3 appends +.
                // When an add item is already present, this path adds no second one.
                if (!hasAddBtn() && (mPicList.size()+1) == NUM_MAX) {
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

            @Override
            public void onPreviewClick() {

            }
        });
    }

    public void setTakePhotoActionListener(TakePhotoActionListener takePhotoActionListener) {
        mTakePhotoActionListener = takePhotoActionListener;
    }

    /**
     * Linear scan that is true as soon as any item in mPicList is flagged as the add button.
     */
    boolean hasAddBtn() {
        for (PicItem picItem : mPicList) {
            if (picItem.isAddBtn()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Seeds the list with one add item so an empty grid still offers a way to add photos, then
     * binds an adapter over mPicList in a three-column grid. Later changes to mPicList are
     * followed by notifyDataSetChanged.
     */
    private void initRecyclerView() {
        //添加+号
        final PicItem picItem = new PicItem();
        picItem.setAddBtn(true);
        mPicList.add(picItem);

        mPicListAdapter = new PicListAdapter(mContext, mPicList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        rvTakePhoto.setLayoutManager(gridLayoutManager);
        rvTakePhoto.setAdapter(mPicListAdapter);
    }


    /**
     * Expects the last item to be the add item, which holds only while there are fewer than
     * NUM_MAX pictures; on a full list it replaces the Uri of the last picture instead. A null Uri
     * changes nothing. uploadImage fills in the item's relative path.
     */
    public void updatePhoto(Uri picUri) {
        if (picUri == null) return;
        //更新最后一项的数据
        final PicItem picItem = mPicList.get(mPicList.size() - 1);
        picItem.setAddBtn(false);
        picItem.setPicUri(picUri);

        //添加新的+号项
        if (mPicList.size() < NUM_MAX) {
            final PicItem addItem = new PicItem();
            addItem.setAddBtn(true);
            mPicList.add(addItem);
        }
        uploadImage(picItem);
        mPicListAdapter.notifyDataSetChanged();

    }

    /**
     * Returns the dialog instance whose shoot and album actions this view forwards to its
     * TakePhotoActionListener.
     */
    public AddPhotoDialog getAddPhotoDialog(){
        return mAddPhotoDialog;
    }

    /**
     * Shows the loading dialog, which the back key can dismiss but a touch outside cannot, then
     * resolves the Uri to a file path and uploads it. On success the relative path is stored on
     * the same PicItem object held in mPicList, which is where both getters look. On failure a
     * toast shows the error, and the item stays in the grid with no relative path.
     */
    private void uploadImage(final PicItem picItem) {
        mLoadingDialog.show();
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);

        Uri picUri = picItem.getPicUri();
        String path = AppUtils.getRealFilePath(mContext, picUri);
        new MyUploader().upload(mContext, path, new MyUploader.Callback() {
            @Override
            public void onUploadSuccess(String relativePath) {
                mLoadingDialog.dismiss();
                picItem.setRelativePath(relativePath);
            }

            @Override
            public void onUploadFail(String error, int errorCode) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, error);
            }
        });
    }

    /**
     * Skips items loaded through fillPic, which are flagged as edit, so only pictures added here
     * are returned; a picture whose upload has not succeeded is skipped as well.
     */
    public List<String> getAddModePicList() {
        List<String> picList = new ArrayList<>();
        for (PicItem picItem : mPicList) {
            if (!picItem.isAddBtn() && !picItem.isEdit()
                    && !TextUtils.isEmpty(picItem.getRelativePath())) {
                picList.add(picItem.getRelativePath());
            }
        }
        return picList;
    }

    /**
     * Lists every picture item in grid order, taking its relative path if uploaded and its URL if
     * loaded by fillPic, so old and new pictures are mixed in one list. Failed uploads have
     * neither and are left out.
     */
    public List<String> getEditModePicList(){
        List<String> picList = new ArrayList<>();
        for (PicItem picItem : mPicList) {
            if (!picItem.isAddBtn()) {
                if (!TextUtils.isEmpty(picItem.getRelativePath())){
                    picList.add(picItem.getRelativePath());
                }
                if (!TextUtils.isEmpty(picItem.getUrl())){
                    picList.add(picItem.getUrl());
                }
            }
        }
        return picList;
    }

    /**
     * Replaces the whole list with the given URLs, each flagged as edit so getAddModePicList skips
     * them. A null or empty list leaves only the add item. One add item is appended when the count
     * is below NUM_MAX, e.g. NUM_MAX 3 with two URLs gives [u1,u2,+]. If there are more URLs than
     * NUM_MAX, all are kept and no add item is appended.
     */
    public void fillPic(List<String> picList){
        mPicList.clear();
        if (picList == null || picList.isEmpty()){
            PicItem addItem = new PicItem();
            addItem.setAddBtn(true);
            mPicList.add(addItem);
            mPicListAdapter.notifyDataSetChanged();
            return;
        }
        for (int i = 0; i < picList.size(); i++) {
            PicItem picItem = new PicItem();
            picItem.setEdit(true);
            picItem.setAddBtn(false);
            picItem.setUrl(picList.get(i));
            mPicList.add(picItem);
        }
        if (mPicList.size() < NUM_MAX) {
            final PicItem addItem = new PicItem();
            addItem.setAddBtn(true);
            mPicList.add(addItem);
        }
        mPicListAdapter.notifyDataSetChanged();
    }

    /**
     * Receives the two dialog choices; a picture obtained from either enters the grid only when
     * the host passes its Uri to updatePhoto.
     */
    public interface TakePhotoActionListener {
        void onShootClick();
        void onOpenPhotoAlbumClick();
    }
}
