/*
 * Collects a tip submission (text, phone, name, location, a catalog and up to nine images or
 * videos) and posts it to a server. initOther requests article-list data whose meta block, parsed
 * in success, decides which fields are mandatory; the catalog list for the picker is fetched after
 * that. Picked media live in totalList, and imageList and videoList are regrouped from it.
 * onSubmit validates the form and starts an image chain and a video chain that each upload one
 * file per request. Whichever chain finishes last calls addRevelation, which sends the form with
 * the collected resource URLs while a progress dialog stays up.
 */
package com.example.cmedia.raw.other;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressFlower;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.baidu.mapapi.search.core.PoiInfo;
import com.example.cmedia.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.fenralia.app.user.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener, as the adapter's delete listener and as the callback for
 * NewsListDataInvoker, so the article-list result arrives in success or fault.
 */
public class BaoLiaoFragment extends HqyNavFragment implements View.OnClickListener, OnDeleteListener, DataInvokeCallBack<ArticleListData> {
    protected WrapLinearLayout catalogsContainer;
    /**
     * Null until success parses the server's meta block; while it is null, onSubmit applies fixed
     * rules that require content and name.
     */
    BaoLiaoLayerField baoLiaoLayerField = null;
    int selectPosition = 0;
    View baoliao_plus;
    /**
     * Cap on attached media; the pickers are asked only for the slots still free.
     */
    final int MAX = 9;
    View appfacSubmit;
    private BaoLiaoAdapter adapter;
    /**
     * Holds the attached media in the order the grid shows them; onDelete and onSubmit regroup
     * imageList and videoList from it.
     */
    private List<LocalMediaWithState> totalList;
    private List<LocalMediaWithState> imageList;
    private List<LocalMediaWithState> videoList;
    /**
     * URL and file name of each uploaded file, appended as uploads complete, with type 1 for
     * images and 2 for videos, then serialized into the final request.
     */
    private List<ResourceMode> resourceModes;
    private EditText mEditText;
    private EditText phoneEditText;
    private TextView locationEditText;
    private EditText nameEditText;
    private TextView catalogText;
    /**
     * Place chosen in the location screen; when set, its coordinates replace the globally cached
     * ones in addRevelation.
     */
    private PoiInfo poiInfo;
    LinearLayout columnLayout;
    View popView;
    View mBaioLiaoStatementContair;
    CheckBox mCbBaoLiaoStatement;
    TextView mTvBaoLiaoStatementTitle;

    @Override
    public int getLayoutResID() {
        return R.layout.bao_liao_layout;
    }

    /**
     * Catalogs offered by the picker, filled from the catalog response; selectCatalog is the one
     * whose id addRevelation sends.
     */
    private ArrayList<Catalog> catalogs;
    private Catalog selectCatalog;

    private ACProgressFlower dialog;

    @Override
    public void initView() {
        // Spinner shown from onSubmit until the final response or an upload failure dismisses it.
        dialog = new ACProgressFlower.Builder(getActivity())
                .direction(ACProgressConstant.DIRECT_CLOCKWISE)
                .bgColor(0xFF555555)
                .bgAlpha(0.9f)
                .sizeRatio(0.2f)
                .themeColor(Color.WHITE)
                .fadeColor(Color.DKGRAY)
                .build();
        catalogs = new ArrayList<>();
        resourceModes = new ArrayList<>();
        columnLayout = (LinearLayout) findViewById(R.id.columnLayout);
        appfacSubmit = findViewById(R.id.appfacSubmit);
        // The submit button gets a rounded background tinted with the app's tint color.
        appfacSubmit.setBackground(DefaultBgUtil.generateRoundShapeDrawable(getResources().getDimensionPixelSize(R.dimen.dimen3), DefaultBgUtil.getTintColor(getActivity())));
        appfacSubmit.setOnClickListener(this);
        mEditText = (EditText) findViewById(R.id.content);
        phoneEditText = (EditText) findViewById(R.id.b_phone);
        locationEditText = (TextView) findViewById(R.id.b_location);
        nameEditText = (EditText) findViewById(R.id.b_name);

        imageList = new ArrayList<>();
        videoList = new ArrayList<>();
        totalList = new ArrayList<>();
        baoliao_plus = findViewById(R.id.baoliao_plus);
        baoliao_plus.setOnClickListener(this);
        // The catalog overlay is inflated once and is then attached to or removed from the root
        // view, rather than shown as a dialog.
        popView = LayoutInflater.from(getContext()).inflate(R.layout.baoliao_cat_pop, null);
        popView.findViewById(R.id.catalogLayout).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch below the catalog list's measured height lands on the empty part of the
                // overlay and detaches it; returning false lets the touch go on to other handlers.
                if (event.getY() >= catalogsContainer.getMeasuredHeight()) {
                    if (popView.getParent() != null) {
                        ((ViewGroup) popView.getParent()).removeView(popView);
                    }
                }
                return false;
            }
        });
        catalogsContainer = popView.findViewById(R.id.catalogContainer);
        // mRootView is the base class's root view; the grid shows attached media three per row.
        recyclerView = mRootView.findViewById(R.id.recyclerView);
        //设置布局管理器
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new BaoLiaoAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);
        catalogText = (TextView) findViewById(R.id.catalogText);
        // Opens a bottom sheet with the current catalogs and selection; the sheet's choice comes
        // back as a BLCatalogEvent to onCatalogSelected.
        columnLayout.setOnClickListener(v -> {
            BaoLiaoLanMuSheet sheet = new BaoLiaoLanMuSheet();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("CATALOG_LIST", catalogs);
            bundle.putParcelable("CATALOG", selectCatalog);
            sheet.setArguments(bundle);
            sheet.show(getChildFragmentManager(), "0");
        });
        findViewById(R.id.linear_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The just-granted path and the already-granted path both open the location screen
                // with request code 12358, the code onActivityResult checks; a refusal does
                // nothing.
                PermissionUtil.INSTANCE.invokeLocationPermission(requireActivity(), new IPermissionsAgree() {
                    @Override
                    public void onAgree() {
                        Intent intent = new Intent(getActivity(), BaoLiaoLocationActivity.class);
                        getActivity().startActivityForResult(intent, 12358);
                    }

                    @Override
                    public void hasPermissions() {
                        Intent intent = new Intent(getActivity(), BaoLiaoLocationActivity.class);
                        getActivity().startActivityForResult(intent, 12358);
                    }

                    @Override
                    public void onRefuse() {

                    }
                });
            }
        });

        mBaioLiaoStatementContair = findViewById(R.id.linear_bao_liao_statement);
        mCbBaoLiaoStatement = (CheckBox) findViewById(R.id.cb_bao_liao_statement);
        mTvBaoLiaoStatementTitle = (TextView) findViewById(R.id.tv_bao_liao_statement_title);

        mTvBaoLiaoStatementTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title opens a dialog with the statement's title and content only when the
                // server marks the statement as required.
                if (baoLiaoLayerField.getStatement().isRequire()) {
                    View view = getLayoutInflater().inflate(R.layout.dialog_bao_liao_statement, null, false);
                    TextView tvContent = view.findViewById(R.id.tv_statement_detail);
                    tvContent.setText(baoLiaoLayerField.getStatement().getContent());

                    TextView tvTitle = view.findViewById(R.id.tv_statement_title);
                    tvTitle.setText(baoLiaoLayerField.getStatement().getTitle());

                    TextView tvKnown = view.findViewById(R.id.tv_known);

                    // The window is sized to the display's real pixel size, so the custom layout
                    // covers the whole screen; tv_known closes the dialog.
                    AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.red_envelope_theme_dialog).create();
                    alertDialog.show();
                    Window window = alertDialog.getWindow();
                    if (window != null) {
                        window.setContentView(view);
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        if (attributes != null) {
                            WindowManager windowManager = window.getWindowManager();
                            Display display = windowManager.getDefaultDisplay();
                            Point point = new Point();
                            display.getRealSize(point);
                            attributes.height = point.y;
                            attributes.width = point.x;
                            attributes.gravity = Gravity.CENTER;
                        }
                        window.setAttributes(attributes);
                    }
                    tvKnown.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });

                }
            }
        });

    }

    /**
     * Runs on the main thread because it updates catalogText; the stored catalog is the one whose
     * id addRevelation sends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCatalogSelected(BLCatalogEvent cs) {
        selectCatalog = cs.getCatalog();
        catalogText.setText(this.selectCatalog.getName());
    }

    /**
     * Hiding the keyboard needs a window token, so this does nothing when the decor view is not
     * yet created or is not attached.
     */
    protected void hideKeyBroad() {
        View localView = getActivity().getWindow().peekDecorView();
        if (localView != null && localView.getWindowToken() != null) {
            ((InputMethodManager) getActivity().getSystemService("input_method")).hideSoftInputFromWindow(localView.getWindowToken(), 0);
        }
    }

    protected NewsListDataInvoker dataInvoker;

    @Override
    protected void initOther() {
        //初始化网络请求调用者
        dataInvoker = new NewsListDataInvoker(this);//数据执行回调传递给本页面
        // A missing catalogId argument becomes an empty string; the response arrives later in
        // success or fault.
        String catalogId = getArguments().getString("catalogId", "");
        dataInvoker.getArticleListById(catalogId, 1, 2);//请求参数
    }

    @Override
    public void onClick(View v) {
        // Adding media first asks for storage permission; both granted paths open the mixed
        // picker, type 0.
        if (v == baoliao_plus) {
            PermissionUtil.INSTANCE.invokeStoragePermission(requireActivity(), new IPermissionsAgree() {
                @Override
                public void onAgree() {
                    permissionsOK(0);
                }

                @Override
                public void hasPermissions() {
                    permissionsOK(0);
                }

                @Override
                public void onRefuse() {

                }
            });
        } else if (v == catalogText) {
            // Toggles the catalog overlay: attached full-size to the root view when detached,
            // removed otherwise.
            if (popView.getParent() == null) {
                RelativeLayout.LayoutParams relLpLine = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mRootView.addView(popView, relLpLine);
            } else {
                ((ViewGroup) popView.getParent()).removeView(popView);
            }
        } else if (v == appfacSubmit) {
            onSubmit();
        }
    }


    /**
     * The type is also the picker's request code, so onActivityResult knows how to merge the
     * result: 1 for images, 2 for a single video, 0 for any mix.
     */
    protected void permissionsOK(int type) {
        if (type == 1) {
            // Images may fill only the slots that videos leave free; for example, with one video
            // the picker allows 8. The current images are preselected, so the result replaces
            // imageList.
            if (imageList.size() + videoList.size() >= MAX) {
                ToastUtil.show(getActivity(), R.string.max_baoliao_plused);
                return;
            }
            List<LocalMedia> imageMediaList = new ArrayList<>();
            for (LocalMediaWithState localMediaWithState : imageList) {
                imageMediaList.add(localMediaWithState.getLocalMedia());
            }
            PictureSelector.create(requireActivity())
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(MAX - videoList.size())// 最大图片选择数量
                    .imageSpanCount(3)// 每行显示个数
                    .enableCrop(false)// 是否裁剪
                    .cropCompressQuality(70)// 裁剪压缩质量
                    .compress(true)// 是否压缩
                    .minimumCompressSize(800)// 小于800kb的图片不压缩
                    .isGif(true)// 是否显示gif图片
                    .previewImage(false)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .selectionMedia(imageMediaList)
                    .forResult(1);
        } else if (type == 2) {
            if (imageList.size() + videoList.size() >= MAX) {
                ToastUtil.show(getActivity(), R.string.max_baoliao_plused);
                return;
            }
            // This path allows at most one video in total.
            if (videoList.size() > 0) {
                ToastUtil.show(getActivity(), R.string.max_baoliao_max_video);
                return;
            }
            PictureSelector.create(requireActivity())
                    .openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .imageSpanCount(3)// 每行显示个数
                    .isCamera(true)// 是否显示拍照按钮
                    .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                    .previewVideo(false)// 是否可预览视频
                    .forResult(2);
        } else if (type == 0) {
            // The mixed picker offers only what remains: with 4 attached it allows 5, so the
            // appended result never exceeds nine.
            if (totalList.size() >= MAX) {
                ToastUtil.show(getActivity(), R.string.max_baoliao_plused);
                return;
            }
            PictureSelector.create(requireActivity())
                    .openGallery(PictureMimeType.ofAll())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(MAX - totalList.size())// 最大图片选择数量
                    .imageSpanCount(3)// 每行显示个数
                    .enableCrop(false)// 是否裁剪
                    .cropCompressQuality(70)// 裁剪压缩质量
                    .compress(true)// 是否压缩
                    .minimumCompressSize(800)// 小于800kb的图片不压缩
                    .isGif(false)// 是否显示gif图片
                    .enablePreviewAudio(false) // 是否可播放音频
                    .previewImage(false)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .previewVideo(false)// 是否可预览视频
                    .forResult(type);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 12358 carries a PoiInfo from the location screen, and its address fills the
        // location field.
        if (requestCode == 12358) {
            if (data != null) {
                poiInfo = data.getParcelableExtra("location");
                if (poiInfo != null) {
                    locationEditText.setText(poiInfo.address);
                }
            }
        } else {
            if (null != data) {
                // Codes 1 and 2 replace one kind's list, then rebuild totalList as images followed
                // by videos; for example, 3 images and 1 video give 4 items with the video last.
                if (requestCode == 1) {
                    imageList.clear();
                    // 处理图片
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    buildLocalMediaList(selectList, imageList);
                } else if (requestCode == 2) {
                    videoList.clear();
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    buildLocalMediaList(selectList, videoList);
                } else if (requestCode == 0) {
                    // The mixed path appends the picks to totalList instead of replacing it and
                    // returns early; imageList and videoList are emptied here and rebuilt later by
                    // onSubmit or onDelete.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia : selectList) {
                        if (isVideo(localMedia)) {
                            localMedia.setMimeType(PictureMimeType.isPictureType(localMedia.getPictureType()));
                        }
                    }
                    imageList.clear();
                    videoList.clear();
                    buildLocalMediaList(selectList, totalList);
                    adapter.setSelectList(totalList);
                    return;
                }
                totalList.clear();
                totalList.addAll(imageList);
                totalList.addAll(videoList);
                adapter.setSelectList(totalList);
            }
        }
    }

    /**
     * Wraps each picked item and appends it to the target list; a null or empty selection leaves
     * the list unchanged.
     */
    private void buildLocalMediaList(List<LocalMedia> localMedia, List<LocalMediaWithState> totalList) {
        if (localMedia == null || localMedia.size() == 0) {
            return;
        }
        for (LocalMedia media : localMedia) {
            LocalMediaWithState localMediaWithState = new LocalMediaWithState(media);
            totalList.add(localMediaWithState);
        }
    }

    @Override
    public void onDelete(LocalMediaWithState item) {
        // The adapter's list without the deleted item is copied back as the source of truth, and the
        // image and video lists are re-derived from it. Entries whose type is neither 1 nor 2 stay
        // only in totalList.
        List<LocalMediaWithState> kept = new ArrayList<>(adapter.getSelectList());
        kept.remove(item);
        totalList.clear();
        imageList.clear();
        videoList.clear();
        totalList.addAll(kept);
        for (LocalMediaWithState localMedia : totalList) {
            if (PictureMimeType.pictureToVideo(localMedia.getLocalMedia().getPictureType()) == 1) {
                imageList.add(localMedia);
            } else if (PictureMimeType.pictureToVideo(localMedia.getLocalMedia().getPictureType()) == 2) {
                videoList.add(localMedia);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void success(ArticleListData articleListData) {
        // Only a successful state is processed; any exception inside, such as a missing data
        // object, is printed and stops the catalog request from being sent.
        if (articleListData.state) {
            try {
                JSONObject data = articleListData.orginData.optJSONObject("data");
                JSONObject meta = data.optJSONObject("meta");
                baoLiaoLayerField = BaoLiaoLayerField.parseMeta(meta);

                // When location is mandatory, the field is prefilled with the globally cached
                // address if one exists.
                if (baoLiaoLayerField != null && baoLiaoLayerField.locationMust) {
                    if (AppFactoryGlobalConfig.getAddress() != null && !TextUtils.isEmpty(AppFactoryGlobalConfig.getAddressStr())) {
                        locationEditText.setText(AppFactoryGlobalConfig.getAddressStr());
                    }
                }
                if (baoLiaoLayerField != null && baoLiaoLayerField.realNameMust) {
                    nameEditText.setHint(R.string.must_input_nickname);
                } else {
                    nameEditText.setHint(R.string.can_empty_nickname);
                }

                // A required statement shows its title in book-title brackets and reveals the
                // checkbox row that onSubmit checks.
                if (baoLiaoLayerField.getStatement().isRequire()) {
                    mTvBaoLiaoStatementTitle.setText(String.format("《%s》", baoLiaoLayerField.getStatement().getTitle()));
                    mBaioLiaoStatementContair.setVisibility(View.VISIBLE);
                }

                // The catalog list is fetched only after the meta parse because the list is
                // filtered by select_catalog_id from that meta.
                CMSApi.getBlApi().getRevelationCatalogList(getString(R.string.tenantid)).enqueue(new Callback<CatalogListBeen>() {
                    @Override
                    public void onResponse(Call<CatalogListBeen> call, Response<CatalogListBeen> response) {
                        // Stops once the fragment is no longer attached to an activity, since the
                        // code below needs it for toasts and views.
                        if (getActivity() == null) {
                            return;
                        }
                        CatalogListBeen result = response.body();
                        if (getActivity() == null) {
                            return;
                        }
                        if (result != null && "0000".equals(result.getReturnCode()) && result.getReturnData() != null && result.getReturnData().getCatalog() != null) {
                            List<Catalog> catalogList = result.getReturnData().getCatalog();
                            catalogs.clear();

                            String select_catalog_id = baoLiaoLayerField.getSelect_catalog_id();
                            // "0" or an empty id keeps every catalog. Otherwise the
                            // comma-separated ids pick catalogs in their listed order: "5,2"
                            // against ids 2, 3, 5 yields [5, 2]. Ids that match nothing are
                            // skipped, and if none match, the full list is kept.
                            if ("0".equals(select_catalog_id)) {
                                catalogs.clear();
                                catalogs.addAll(catalogList);
                            } else {
                                if (!TextUtils.isEmpty(select_catalog_id)) {
                                    String[] s_catalogs = select_catalog_id.split(",");
                                    for (String id : s_catalogs) {
                                        for (Catalog catalog : catalogList) {
                                            if (id.equals(catalog.getId())) {
                                                catalogs.add(catalog);
                                                break;
                                            }
                                        }
                                    }
                                    //如果选的列不存在 显示全量
                                    if (catalogs.size() == 0) {
                                        catalogs.addAll(catalogList);
                                    }
                                } else {
                                    catalogs.clear();
                                    catalogs.addAll(catalogList);

                                }
                            }

                            // The first remaining catalog becomes the default selection; with an
                            // empty list selectCatalog keeps its previous value.
                            if (catalogs.size() > 0) {
                                selectCatalog = catalogs.get(0);
                                catalogText.setText(selectCatalog.getName());
                            }
                        } else {
                            // A failed or empty response shows a toast and puts the b_chose
                            // drawable, tinted with the server's main color, at the end of
                            // catalogText.
                            Utility.showToast(getActivity(), getString(R.string.baoliao_get_catalog_fail));
                            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.b_chose);
                            drawable = Utility.tintDrawable(AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getMainColor(), drawable);
                            catalogText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        }
                    }

                    @Override
                    public void onFailure(Call<CatalogListBeen> call, Throwable t) {
                        if (getActivity() == null) {
                            return;
                        }
                        Utility.showToast(getActivity(), getString(R.string.baoliao_get_catalog_fail));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void fault(Object error) {

    }

    /**
     * A logged-out user is sent to login first, and nothing is validated or sent.
     */
    public void onSubmit() {
        if (!UserInfo.getUserInfo(getActivity()).isLogin()) {
            LoginUtils.invokeLogin(getActivity());
            return;
        }

        // With server rules, each mandatory field must be non-empty and a required statement must
        // be checked; the first failure shows a toast and stops.
        if (baoLiaoLayerField != null) {
            if (baoLiaoLayerField.contentIsMust && TextUtils.isEmpty(mEditText.getText().toString())) {
                ToastUtil.show(getActivity(), "请填写内容");
                return;
            }
            if (baoLiaoLayerField.phoneMust && TextUtils.isEmpty(phoneEditText.getText().toString())) {
                ToastUtil.show(getActivity(), "请填写正确的手机号码");
                return;
            }
            if (baoLiaoLayerField.locationMust && TextUtils.isEmpty(locationEditText.getText().toString())) {
                ToastUtil.show(getActivity(), "请填写地点");
                return;
            }
            if (baoLiaoLayerField.realNameMust && TextUtils.isEmpty(nameEditText.getText().toString())) {
                ToastUtil.show(getActivity(), "请填写您的昵称");
                return;
            }

            if (baoLiaoLayerField.getStatement().isRequire() && !mCbBaoLiaoStatement.isChecked()) {
                ToastUtil.show(getActivity(), String.format("请先阅读并同意《%s》", baoLiaoLayerField.getStatement().getTitle()));
                return;
            }

        } else {
            // Without server rules, content and name are both required.
            if (TextUtils.isEmpty(mEditText.getText().toString())) {
                ToastUtil.show(getActivity(), "请填写内容");
                return;
            }
            if (TextUtils.isEmpty(nameEditText.getText().toString())) {
                ToastUtil.show(getActivity(), "请填写您的昵称");
                return;
            }

        }
        // A phone number, when one is given, must pass the mobile-number check even if the field
        // is optional.
        String phone = phoneEditText.getText().toString();
        if (!TextUtils.isEmpty(phone)) {
            if (!Utility.isMobileNO(phone)) {
                ToastUtil.show(getActivity(), "请填写正确的手机号码");
                return;
            }
        }

        // From here the spinner stays up until a response or failure dismisses it, and touches
        // outside cannot cancel it.
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        // Resets results and flags so that an earlier, partly failed submit adds no URLs or
        // completion state to this one.
        resourceModes.clear();
        imageOk = false;
        videoOk = false;
        videoList.clear();
        imageList.clear();
        // Regroups totalList by type; entries that are neither video nor picture type 1 are not
        // uploaded.
        for (LocalMediaWithState localMediaWithState : totalList) {
            if (PictureMimeType.isVideo(localMediaWithState.getLocalMedia().getPictureType())) {
                videoList.add(localMediaWithState);
            } else if (PictureMimeType.isPictureType(localMediaWithState.getLocalMedia().getPictureType()) == 1) {
                imageList.add(localMediaWithState);
            }
        }
        // With no media the form is sent at once. Otherwise both chains start, and an empty chain
        // sets its flag synchronously, so the other chain's last response can call addRevelation.
        if (imageList.size() == 0 && videoList.size() == 0) {
            addRevelation();
        } else {
            submitImage();
            submitVideo();
        }


    }

    /**
     * Completion flags of the two upload chains; a response that sees both true calls
     * addRevelation.
     */
    private boolean imageOk;
    private boolean videoOk;

    boolean isVideo(LocalMedia localMedia) {
        return PictureMimeType.isVideo(localMedia.getPictureType());
    }

    /**
     * Queue of images still to upload; its head is the file in flight.
     */
    List<LocalMediaWithState> upImageLoadLocalMedia = new ArrayList<>();
    /**
     * Per-request maps that hold only the queue head's file and progress callback, handed to the
     * multipart builder.
     */
    Map<LocalMediaWithState, File> fileMap = new HashMap<>();
    Map<LocalMediaWithState, ProgressRequestBody.UploadCallbacks> imageProgressMap = new HashMap<>();


    /**
     * Copies imageList into the queue and starts the first single-file upload; each later file is
     * started from the previous response.
     */
    private void submitImage() {
        if (imageList.size() == 0) {
            imageOk = true;
            return;
        }
        if (imageList.size() > 0) {
            upImageLoadLocalMedia.clear();
            upImageLoadLocalMedia.addAll(imageList);
        }
        if (upImageLoadLocalMedia.size() > 0) {
            fileMap.clear();
            imageProgressMap.clear();

            // Uploads the compressed copy when the picker made one, otherwise the original file.
            // fileMap and imageProgressMap hold only the head of the queue, so each request
            // carries exactly one file.
            if (upImageLoadLocalMedia.get(0).getLocalMedia().isCompressed()) {
                fileMap.put(upImageLoadLocalMedia.get(0), new File(upImageLoadLocalMedia.get(0).getLocalMedia().getCompressPath()));
            } else {
                fileMap.put(upImageLoadLocalMedia.get(0), new File(upImageLoadLocalMedia.get(0).getLocalMedia().getPath()));
            }
            imageProgressMap.put(upImageLoadLocalMedia.get(0), new Progress(upImageLoadLocalMedia.get(0)));
            upLoadImageSingle();

        }

    }

    /**
     * Sends the head file with the tenant id. Each success records its URL, drops the head and
     * recurses on the next, so three images mean three sequential requests.
     */
    private void upLoadImageSingle() {
        Map<String, RequestBody> paramMap = new HashMap<>();
        paramMap.put("TenantID", CMSApi.convertToRequestBody(getString(R.string.tenantid)));
        // Logs the file size in whole kilobytes (2,560,000 bytes prints 2500k) followed by its
        // path.
        Log.e("upLoadImageSingle", fileMap.get(upImageLoadLocalMedia.get(0)).length() / 1024 + "k " + fileMap.get(upImageLoadLocalMedia.get(0)).getPath());
        CMSApi.getBlApi().uploadImg(paramMap, CMSApi.filesToMultipartBodyParts(fileMap, imageProgressMap)).enqueue(new Callback<SubmitImageReturnData>() {
            @Override
            public void onResponse(Call<SubmitImageReturnData> call, Response<SubmitImageReturnData> response) {
                if (getActivity() == null) {
                    return;
                }
                try {
                    // State 200 counts as success, and only the first returned entry is kept, as a
                    // type 1 resource.
                    if (response.body().getState() == 200) {
                        List<ImageReturnData> imageReturnDataList = response.body().getData();
                        ResourceMode resourceMode = new ResourceMode(imageReturnDataList.get(0).getUrl(), imageReturnDataList.get(0).getFilename(), 1, "");
                        resourceModes.add(resourceMode);
                        if (upImageLoadLocalMedia.size() > 0) {
                            upImageLoadLocalMedia.remove(0);
                        }
                        if (upImageLoadLocalMedia.size() > 0) {
                            fileMap.clear();
                            imageProgressMap.clear();
                            imageProgressMap.put(upImageLoadLocalMedia.get(0), new Progress(upImageLoadLocalMedia.get(0)));
                            if (upImageLoadLocalMedia.get(0).getLocalMedia().isCompressed()) {
                                fileMap.put(upImageLoadLocalMedia.get(0), new File(upImageLoadLocalMedia.get(0).getLocalMedia().getCompressPath()));
                            } else {
                                fileMap.put(upImageLoadLocalMedia.get(0), new File(upImageLoadLocalMedia.get(0).getLocalMedia().getPath()));
                            }

                            upLoadImageSingle();
                        } else {
                            imageOk = true;
                        }
                        // If images finish first, this waits for the video chain; the chain that
                        // ends last sends the form.
                        if (imageOk && videoOk) {
                            addRevelation();
                        }
                    } else {
                        // A non-200 state shows the server message, while a null body or empty
                        // data list lands in the catch. Either way the dialog is dismissed and
                        // imageOk stays false, so this submit never reaches addRevelation.
                        Utility.showToast(getActivity(), response.body().getMessage());
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    Utility.showToast(getActivity(), getString(R.string.baoliao_upload_image_fail));
                    dialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<SubmitImageReturnData> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                Utility.showToast(getActivity(), getString(R.string.baoliao_upload_image_fail));
                dialog.dismiss();

            }
        });

    }

    /**
     * Video queue and per-request maps, used the same way as the image ones.
     */
    private List<LocalMediaWithState> videoLoadLocalMedia = new ArrayList<>();
    Map<LocalMediaWithState, File> videoFileMap = new HashMap<>();
    Map<LocalMediaWithState, ProgressRequestBody.UploadCallbacks> videoProgressMap = new HashMap<>();

    /**
     * Upload callback bound to one media item; it feeds upload progress into that item's grid
     * cell.
     */
    class Progress implements ProgressRequestBody.UploadCallbacks {
        LocalMediaWithState localMedia;

        public Progress(LocalMediaWithState localMedia) {
            this.localMedia = localMedia;
        }

        @Override
        public void onProgressUpdate(int percentage) {
            // Uses the item's position in totalList to index the adapter's list, so both lists
            // must keep the same order.
            int postion = totalList.indexOf(localMedia);
            adapter.getSelectList().get(postion).setProgress(percentage);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError() {
            Log.d(TAG, "Progress  onError ");
        }

        @Override
        public void onFinish() {
            Log.d(TAG, "Progress  onFinish position");
            // Sets the item to 100 percent and marks its state done, then redraws the grid.
            int postion = totalList.indexOf(localMedia);
            adapter.getSelectList().get(postion).setProgress(100);
            adapter.getSelectList().get(postion).setState(true);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Starts the video chain the same way submitImage starts the image chain; an empty list marks
     * the video chain done at once.
     */
    private void submitVideo() {
        if (videoList.size() == 0) {
            videoOk = true;
            return;
        }
        videoLoadLocalMedia.clear();
        videoLoadLocalMedia.addAll(videoList);
        if (videoLoadLocalMedia.size() > 0) {
            videoFileMap.clear();


            videoProgressMap.clear();

            if (videoLoadLocalMedia.get(0).getLocalMedia().isCompressed()) {
                videoFileMap.put(videoLoadLocalMedia.get(0), new File(videoLoadLocalMedia.get(0).getLocalMedia().getCompressPath()));
            } else {
                videoFileMap.put(videoLoadLocalMedia.get(0), new File(videoLoadLocalMedia.get(0).getLocalMedia().getPath()));
            }
            videoProgressMap.put(videoLoadLocalMedia.get(0), new Progress(videoLoadLocalMedia.get(0)));
            submitVideoAudioSingle();
        }
    }

    /**
     * Sends the head video with tenant id and type both as form parts and as a query string on the
     * servlet path. On success the first returned entry becomes a type 2 resource and the next
     * queued video is sent.
     */
    private void submitVideoAudioSingle() {


        Map<String, RequestBody> paramMap = new HashMap<>();
        paramMap.put("TenantID", VMSApi.convertToRequestBody(getString(R.string.tenantid)));//租户ID
        paramMap.put("type", VMSApi.convertToRequestBody("video"));
        String paramString = "TenantID" + "=" + getString(R.string.tenantid) + "&" + "type" + "=" + "video";
        VMSApi.getBlApi().uploadVideo("servlet/BlUploadServlet?" + paramString, paramMap, VMSApi.filesToMultipartBodyParts(videoFileMap, videoProgressMap)).enqueue(new Callback<SubmitVideoReturnData>() {
            @Override
            public void onResponse(Call<SubmitVideoReturnData> call, Response<SubmitVideoReturnData> response) {
                if (getActivity() == null) {
                    return;
                }
                try {
                    // Success here is the boolean state, not a numeric code.
                    if (response.body().isState()) {
                        List<VideoReturnData> videoReturnDataList = response.body().getData();
                        ResourceMode resourceMode = new ResourceMode(videoReturnDataList.get(0).getUrl(), videoReturnDataList.get(0).getFilename(), 2, "");
                        resourceModes.add(resourceMode);
                        if (videoLoadLocalMedia.size() > 0) {
                            videoLoadLocalMedia.remove(0);
                        }
                        if (videoLoadLocalMedia.size() > 0) {
                            videoFileMap.clear();


                            videoProgressMap.clear();

                            videoProgressMap.put(videoLoadLocalMedia.get(0), new Progress(videoLoadLocalMedia.get(0)));
                            if (videoLoadLocalMedia.get(0).getLocalMedia().isCompressed()) {
                                videoFileMap.put(videoLoadLocalMedia.get(0), new File(videoLoadLocalMedia.get(0).getLocalMedia().getCompressPath()));
                            } else {
                                videoFileMap.put(videoLoadLocalMedia.get(0), new File(videoLoadLocalMedia.get(0).getLocalMedia().getPath()));
                            }
                            submitVideoAudioSingle();
                        } else {
                            videoOk = true;
                        }
                        if (imageOk && videoOk) {
                            addRevelation();
                        }
                    } else {
                        Utility.showToast(getActivity(), getString(R.string.baoliao_upload_video_fail));
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    Utility.showToast(getActivity(), getString(R.string.baoliao_upload_video_fail));
                    dialog.dismiss();
                }


            }

            @Override
            public void onFailure(Call<SubmitVideoReturnData> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                Utility.showToast(getActivity(), getString(R.string.baoliao_upload_video_fail));
                dialog.dismiss();

            }
        });
    }


    /**
     * Uploads every video in one request from the original paths, records every returned entry as
     * type 2, then marks the video chain done.
     */
    private void submitVideoAudio() {
        if (videoList.size() == 0) {
            videoOk = true;
            return;
        }
        List<File> videoFileList = new ArrayList<>();
        for (int i = 0; i < videoList.size(); i++) {
            videoFileList.add(new File(videoList.get(i).getLocalMedia().getPath()));
        }
        Map<String, RequestBody> paramMap = new HashMap<>();
        paramMap.put("TenantID", VMSApi.convertToRequestBody(getString(R.string.tenantid)));//租户ID
        paramMap.put("type", VMSApi.convertToRequestBody("video"));
        String paramString = "TenantID" + "=" + getString(R.string.tenantid) + "&" + "type" + "=" + "video";
        VMSApi.getBlApi().uploadVideo("servlet/BlUploadServlet?" + paramString, paramMap, VMSApi.filesToMultipartBodyParts(videoFileList)).enqueue(new Callback<SubmitVideoReturnData>() {
            @Override
            public void onResponse(Call<SubmitVideoReturnData> call, Response<SubmitVideoReturnData> response) {
                if (getActivity() == null) {
                    return;
                }
                try {
                    if (response.body().isState()) {
                        List<VideoReturnData> videoReturnDataList = response.body().getData();
                        for (int i = 0; i < videoReturnDataList.size(); i++) {
                            ResourceMode resourceMode = new ResourceMode(videoReturnDataList.get(i).getUrl(), videoReturnDataList.get(i).getFilename(), 2, "");
                            resourceModes.add(resourceMode);
                        }
                        videoOk = true;
                        if (imageOk && videoOk) {
                            addRevelation();
                        }
                    } else {
                        Utility.showToast(getActivity(), getString(R.string.baoliao_upload_video_fail));
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    // Any exception here dismisses the dialog without a toast.
                    dialog.dismiss();
                }


            }

            @Override
            public void onFailure(Call<SubmitVideoReturnData> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                Utility.showToast(getActivity(), getString(R.string.baoliao_upload_video_fail));
                dialog.dismiss();

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dataInvoker.destory();//释放请求回调传递
    }

    //添加爆料
    private void addRevelation() {
        // Without a selected catalog, nothing is sent and a toast reports the catalog failure.
        if (selectCatalog == null) {
            ToastUtil.show(getActivity(), R.string.baoliao_get_catalog_fail);
            return;
        }
        // Resources are serialized with fastjson into a JSON array string; one image and one video
        // give two objects in upload order.
        JSONArray resourceJsonArray = JSONArray.parseArray(JSON.toJSONString(resourceModes));

        UserInfo userInfo = UserInfo.getUserInfo(getActivity());
        String content = mEditText.getText().toString();
        String name = nameEditText.getText().toString();
        // An empty name falls back to the account's real name.
        if (TextUtils.isEmpty(name)) {
            name = userInfo.getRealName();
        }
        String phone = phoneEditText.getText().toString();
        String location = locationEditText.getText().toString();
        // With an empty location field and a cached address, the address is used only when
        // location is mandatory; otherwise an empty string is sent.
        if (TextUtils.isEmpty(location)) {
            //定位信息
            com.baidu.location.Address address = AppFactoryGlobalConfig.getAddress();
            if (address != null) {
                if (baoLiaoLayerField != null && baoLiaoLayerField.locationMust) {
                    location = address.address;
                } else {
                    location = "";
                }
            }
        }
        String latitude;
        String longitude;
        // Coordinates come from the picked place when it has them, are empty strings when it has
        // none, and are the globally cached values when no place was picked.
        if (poiInfo == null) {
            latitude = "" + AppFactoryGlobalConfig.getLatitude();
            longitude = "" + AppFactoryGlobalConfig.getLongitude();
        } else if (poiInfo.location == null) {
            latitude = "";
            longitude = "";
        } else {
            latitude = poiInfo.location.latitude + "";
            longitude = poiInfo.location.longitude + "";
        }

        // Positional fields mix user input, account data and fixed values such as "App" and
        // "android"; their order must match the API method's parameters.
        CMSApi.getBlApi().addRevelation(getString(R.string.tenantid), selectCatalog.getId(), content, "0", userInfo.getNickname(), name, resourceJsonArray.toString(), "App", "1", userInfo.getMobile(), userInfo.getAvatar(), "", "android", "", "0", phone, "0", "", userInfo.getUserid(), location, latitude, longitude).enqueue(new Callback<SubmitRevelationReturnData>() {
            @Override
            public void onResponse(Call<SubmitRevelationReturnData> call, Response<SubmitRevelationReturnData> response) {
                if (getActivity() == null) {
                    return;
                }
                dialog.dismiss();
                // Clears any earlier mark on the content field before the new result is shown.
                mEditText.setBackgroundColor(Color.TRANSPARENT);
                SubmitRevelationReturnData body = response.body();
                if (body == null) {
                    Utility.showToast(getActivity(), "提交失败");
                    return;
                }
                // "0000" closes the screen and shows the server message. "0001" shows the message
                // centered and gives the content field the incorrect-word background. Any other
                // code only dismisses the dialog.
                if ("0000".equals(response.body().getReturnCode())) {
                    getActivity().finish();
                    Utility.showToast(getActivity(), response.body().getReturnDesc());
                } else if ("0001".equals(response.body().getReturnCode())) {
                    FunKt.toastCenter(getActivity(), response.body().getReturnDesc(), true);
                    mEditText.setBackgroundResource(R.drawable.baoliao_incorrect_word_bg);
                }
            }

            @Override
            public void onFailure(Call<SubmitRevelationReturnData> call, Throwable t) {
                // A network failure dismisses the dialog and shows a generic failure toast.
                dialog.dismiss();
                Utility.showToast(getActivity(), "提交失败");
            }
        });
    }

    /**
     * Media grid, assigned in initView.
     */
    private RecyclerView recyclerView;
}
