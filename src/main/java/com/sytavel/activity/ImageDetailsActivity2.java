/*
 * Shows a swipeable gallery of image addresses read from StaticObjectUtils, starting at the index
 * given in the intent, with a page counter and an optional save button on each page. The ViewPager
 * adapter builds each page on demand, resolves its address by key_type and loads it with Glide;
 * tapping the image closes the screen. Saving a local type 1 file decodes it on the spot. Other
 * images go through a storage permission check, then a worker thread that downloads the bitmap
 * into a shared field, then the handler that writes it to the gallery.
 */
package com.sytavel.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sytavel.R;
import com.sytavel.ems.view.PhotoView;
import com.sytavel.ums.activity.BaseActivity;
import com.sytavel.utils.ImageUtils2;
import com.sytavel.utils.StaticObjectUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.utils.LogUtils;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class ImageDetailsActivity2 extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private ViewPager viewPager;
    private ViewPagerAdapter adapter;

    private TextView pageText;

    private ArrayList<String> imageUrls = new ArrayList<>();
    private int mType;
    private boolean isShow;
    private String mDownLoadPic;
    /**
     * Made with the no-argument constructor, so it runs on the looper of the thread that built the
     * activity. It acts only on message 111 and reads the bitmap field set by the download thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // 111 表示 下载图片成功 要保存到相册
            if (msg.what == 111) {
                ImageUtils2.saveImageToGallery(ImageDetailsActivity2.this.mContext, bitmap);
                ToastUtils.showLong(mContext, "保存相片成功");
            }
        }

        ;
    };
    /**
     * Shared between the download thread and the handler; each download overwrites it before
     * message 111 is sent.
     */
    private Bitmap bitmap;
    /**
     * Built once and used only as a Runnable. Callers start a new Thread wrapping it, so a second
     * save runs run() again instead of restarting this thread. It reads mDownLoadPic when it runs,
     * so that field must be set first.
     */
    Thread t = new Thread() {

        @Override
        public void run() {
            try {
                // 表示 http 访问的源
                URL url = new URL(mDownLoadPic);
                // 获取 输入流
                InputStream is = url.openStream();
                // BitmapFactory 创建 bitmap位图
                bitmap = BitmapFactory.decodeStream(is);
                // 通知 Handler 保存图片
                handler.sendEmptyMessage(111);
                is.close();

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void setupActivityComponent() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    private Disposable disposable;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null){
            disposable.dispose();
        }
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.image_details2);
        setSupportActionBar(toolbar);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView(Bundle savedInstanceState) {
        // The list comes from a static holder and must be filled before this screen starts; if it
        // is null, the adapter reports zero pages.
        imageUrls = StaticObjectUtils.getImageUrls();

        // Missing extras give page 0, type -1 and a visible save button.
        final int position = getIntent().getIntExtra("image_position", 0);
        mType = getIntent().getIntExtra("key_type", -1);
       //是否显示保存图片
        isShow = getIntent().getBooleanExtra("key_show_save", true);
        pageText = (TextView) findViewById(R.id.page_text);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        adapter = new ViewPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        viewPager.setOnPageChangeListener(this);
        viewPager.setEnabled(false);
        // With no images the counter text is left unset; otherwise position 2 of 5 addresses shows
        // 3/5.
        if (imageUrls == null || imageUrls.isEmpty()) {
            return;
        }
        pageText.setText(position + 1 + "/" + imageUrls.size());
    }

    @Override
    public void initData() {

    }



    @Override
    public void initListener() {

    }


    class ViewPagerAdapter extends PagerAdapter {
        /**
         * One field is shared by all pages and overwritten on each instantiateItem call, so it
         * holds the address of the page built last.
         */
        private String path = "";

        @Override
        public int getCount() {
            if (imageUrls == null)
                return 0;

            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);


        }

        @SuppressLint("ResourceType")
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = LayoutInflater.from(ImageDetailsActivity2.this).inflate(R.layout.zoom_image_layout2, null);
            PhotoView zoomImageView = (PhotoView) view.findViewById(R.id.zoom_image_view);
            Button idSaveImg = (Button) view.findViewById(R.id.id_save_img);
            if (mType == 1) {
                if (imageUrls.get(position).contains("http")) {
                    path = imageUrls.get(position);
                } else {
                    path = "file://" + imageUrls.get(position);
                }
            } else {
                path = ImageUtils2.setImagePath(imageUrls.get(position));
            }
            idSaveImg.setVisibility(isShow ? View.VISIBLE : View.GONE);
            idSaveImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A local type 1 image is decoded and saved at once, with no permission check,
                    // and nothing happens if decoding yields null. Every other case records the
                    // download address and goes through checkPermission.
                    if (mType == 1 && !imageUrls.get(position).contains("http")) {
                        Bitmap localBitmap = BitmapFactory.decodeFile(imageUrls.get(position));
                        if (localBitmap != null) {
                            ImageUtils2.saveImageToGallery(mContext, localBitmap);
                            ToastUtils.showLong(mContext, "保存相片成功");
                        }
                    } else {
                        mDownLoadPic = mType == 1 ? imageUrls.get(position) : ImageUtils2.setImagePath(imageUrls.get(position));
                        checkPermission();
                    }
                }
            });

            LogUtils.LogE("missmo", "图片地址：" + path);
            Glide.with(ImageDetailsActivity2.this).load(path).into(zoomImageView);
            zoomImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The inflated page is added and returned as its own key, which isViewFromObject and
            // destroyItem depend on.
            container.addView(view);

            return view;
        }



    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {

        // On API 21 and later the screen finishes with its exit transition; older versions finish
        // and call overridePendingTransitionOut.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            finishAfterTransition();
        } else {
            finish();
            overridePendingTransitionOut();
        }
    }


    /**
     * If write access is missing, asks for both storage permissions under code 120, and the answer
     * arrives in onRequestPermissionsResult. Otherwise the download starts at once.
     */
    public void checkPermission() {
        // Check Permission
        // Android 6.0 需要动态获取权限
        if (ActivityCompat.checkSelfPermission(ImageDetailsActivity2.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ImageDetailsActivity2.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 120);
        } else {
            new Thread(t).start();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked, which is the read permission given the order
        // requested in checkPermission. After a denial for which the rationale check returns
        // false, a dialog says storage access is needed.
        if (requestCode == 120) {
            if (grantResults.length > 0) {
                // 如果授权
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new Thread(t).start();
                } else {// 用户拒绝授权
                    boolean shouldRequest = ActivityCompat.shouldShowRequestPermissionRationale(ImageDetailsActivity2.this,
                            "android.permission-group.STORAGE");

                    if (!shouldRequest) {
                        new AlertDialog.Builder(this).setMessage("改功能需要访问存储权限，不开启将无法正常工作!").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        }).create().show();
                    }
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onPageSelected(int currentPage) {
        // Shows the 1-based page number, so index 0 of 4 reads 1/4.
        pageText.setText(currentPage + 1 + "/" + imageUrls.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
