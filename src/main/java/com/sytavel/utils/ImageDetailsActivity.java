/*
 * Full-screen pager over image addresses taken from StaticObjectUtils at creation. Each page loads
 * its image with Glide, closes the activity when tapped, and may show a save button. A local file
 * is decoded and stored at once. A remote address is kept in mDownLoadPic and passes through
 * checkPermission, possibly resuming in onRequestPermissionsResult. downloadAndSave then fetches
 * it on a background thread and posts the gallery insert back to the main looper.
 */
package com.sytavel.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.sytavel.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * 大图浏览：图片地址列表由调用方先放进StaticObjectUtils.setImageUrls。
 * Intent参数："image_position" 起始页，"key_type" 为1时地址是完整网址或本地文件路径（否则按服务器相对路径补全），
 * "key_show_save" 是否显示保存按钮（默认显示）。点图片关闭。
 */
public class ImageDetailsActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    /**
     * Links the storage permission request to its result callback.
     */
    private static final int REQUEST_CODE_STORAGE = 120;

    /**
     * The empty default keeps the adapter count and page counter working when no list was
     * provided.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    private int mType;
    private boolean isShow;
    private TextView pageText;
    /**
     * Address picked by the last save tap. It must survive the permission round trip, because
     * downloadAndSave reads it only after permission is granted.
     */
    private String mDownLoadPic;
    /**
     * Bound to the main looper, so results from the download thread are shown on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_details);
        // A null result leaves the empty default list in place.
        ArrayList<String> urls = StaticObjectUtils.getImageUrls();
        if (urls != null) {
            imageUrls = urls;
        }
        int position = getIntent().getIntExtra("image_position", 0);
        // Defaults to -1 when absent, which sends every address through ImageUtils2.setImagePath.
        mType = getIntent().getIntExtra("key_type", -1);
        isShow = getIntent().getBooleanExtra("key_show_save", true);

        pageText = findViewById(R.id.page_text);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new ViewPagerAdapter());
        // The page-change listener is added after setCurrentItem, so the initial counter is set by
        // hand below rather than by onPageSelected.
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(this);
        if (!imageUrls.isEmpty()) {
            // The counter is one-based: start position 2 of 5 shows "3/5". With no images it stays
            // unset.
            pageText.setText((position + 1) + "/" + imageUrls.size());
        }
    }

    private String getPath(int position) {
        String url = imageUrls.get(position);
        if (mType == 1) {
            return url.contains("http") ? url : "file://" + url;
        }
        return ImageUtils2.setImagePath(url);
    }

    private class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its inflated root view, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            View view = LayoutInflater.from(ImageDetailsActivity.this).inflate(R.layout.zoom_image_layout, container, false);
            ImageView zoomImageView = view.findViewById(R.id.zoom_image_view);
            Button idSaveImg = view.findViewById(R.id.id_save_img);
            // Resolved once per page and shared by the save listener and Glide.
            final String path = getPath(position);
            idSaveImg.setVisibility(isShow ? View.VISIBLE : View.GONE);
            idSaveImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mType == 1 && !path.contains("http")) {
                        Bitmap localBitmap = BitmapFactory.decodeFile(path.replace("file://", ""));
                        if (localBitmap != null) {
                            // A file that fails to decode produces no message.
                            ImageUtils2.saveImageToGallery(ImageDetailsActivity.this, localBitmap);
                            ToastUtils.showLong(ImageDetailsActivity.this, "保存相片成功");
                        }
                    } else {
                        // Every other address, including a key_type 1 address containing http,
                        // goes through the download path.
                        mDownLoadPic = path;
                        checkPermission();
                    }
                }
            });
            Glide.with(ImageDetailsActivity.this).load(path).into(zoomImageView);
            zoomImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(view);
            return view;
        }
    }

    /**
     * 有存储权限就下载保存，否则先申请
     */
    private void checkPermission() {
        // The storage permission is requested only below Android Q; from Q on, the save proceeds
        // straight away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_STORAGE);
        } else {
            downloadAndSave();
        }
    }

    /**
     * 后台下载mDownLoadPic，回到主线程存进相册
     */
    private void downloadAndSave() {
        // Read into a local at tap time, so the thread keeps this address even if a later tap
        // changes the field.
        final String url = mDownLoadPic;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream is = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(is);
                    // A stream that is not a decodable image ends quietly, with no message.
                    if (bitmap == null) {
                        return;
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ImageUtils2.saveImageToGallery(ImageDetailsActivity.this, bitmap);
                            ToastUtils.showLong(ImageDetailsActivity.this, "保存相片成功");
                        }
                    });
                } catch (IOException e) {
                    // Network or stream failures show a failure toast, posted to the main thread.
                    e.printStackTrace();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showLong(ImageDetailsActivity.this, "保存相片失败");
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which belongs to READ_EXTERNAL_STORAGE, the first
        // permission requested.
        if (requestCode == REQUEST_CODE_STORAGE && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadAndSave();
            } else {
                ToastUtils.show(this, "该功能需要访问存储权限，不开启将无法保存图片");
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Keeps the one-based counter in step with the page swiped to.
     */
    @Override
    public void onPageSelected(int position) {
        pageText.setText((position + 1) + "/" + imageUrls.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
