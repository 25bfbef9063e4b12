// Stand-in for PictureSelector 2.x (com.luck.picture.lib), not the library: the gallery. It lists
// the device's images and/or videos (MediaStore), lets the user tick up to the maximum (a single
// pick returns at once), can take a new photo with the camera, compresses large images when asked,
// and returns the picks to the caller's onActivityResult (read with obtainMultipleResult).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_MIME_TYPE = "picture_mime_type";
    static final String EXTRA_MAX = "picture_max";
    static final String EXTRA_SPAN = "picture_span";
    static final String EXTRA_COMPRESS = "picture_compress";
    static final String EXTRA_MIN_COMPRESS_KB = "picture_min_compress_kb";
    static final String EXTRA_GIF = "picture_gif";
    static final String EXTRA_CAMERA = "picture_camera";
    static final String EXTRA_SELECTION = "picture_selection";
    private static final int REQUEST_CAMERA = 909;

    private final List<LocalMedia> medias = new ArrayList<>();
    private ArrayList<LocalMedia> selected = new ArrayList<>();
    private int max;
    private boolean camera;
    private TextView doneView;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        int mimeType = in.getIntExtra(EXTRA_MIME_TYPE, 0);
        max = Math.max(1, in.getIntExtra(EXTRA_MAX, 9));
        camera = in.getBooleanExtra(EXTRA_CAMERA, false) && mimeType != PictureMimeType.ofVideo();
        ArrayList<LocalMedia> preset = in.getParcelableArrayListExtra(EXTRA_SELECTION);
        if (preset != null) selected = preset;
        boolean gif = in.getBooleanExtra(EXTRA_GIF, false);
        if (mimeType != PictureMimeType.ofVideo()) {
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PictureConfig.TYPE_IMAGE, gif);
        }
        if (mimeType != PictureMimeType.ofImage()) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PictureConfig.TYPE_VIDEO, gif);
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.DKGRAY);
        TextView cancel = barButton("取消");
        cancel.setOnClickListener(v -> finish());
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        doneView = barButton("");
        doneView.setGravity(Gravity.END);
        doneView.setOnClickListener(v -> returnResult());
        bar.addView(doneView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        GridView grid = new GridView(this);
        grid.setNumColumns(Math.max(1, in.getIntExtra(EXTRA_SPAN, 4)));
        adapter = new MediaAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onCellClick(position));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        updateDone();
    }

    private TextView barButton(String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private void query(Uri uri, int type, boolean gif) {
        String[] projection = type == PictureConfig.TYPE_VIDEO
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE, MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE};
        try (Cursor c = getContentResolver().query(uri, projection, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                String path = c.getString(0);
                String mime = c.getString(1);
                if (path == null || (!gif && "image/gif".equals(mime))) continue;
                long duration = type == PictureConfig.TYPE_VIDEO ? c.getLong(2) : 0;
                medias.add(new LocalMedia(path, duration, type, mime));
            }
        } catch (RuntimeException e) {
            // no readable media store: the grid stays empty
        }
    }

    private void onCellClick(int position) {
        if (camera && position == 0) {
            // No EXTRA_OUTPUT Uri is passed, so the camera returns only the small thumbnail Bitmap
            // in the "data" extra, and that thumbnail is what gets saved. PictureSelector instead
            // passes an output file, so the camera writes the full-size photo there.
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (capture.resolveActivity(getPackageManager()) != null) startActivityForResult(capture, REQUEST_CAMERA);
            return;
        }
        LocalMedia media = medias.get(camera ? position - 1 : position);
        if (max == 1) {
            selected.clear();
            selected.add(media);
            returnResult();
            return;
        }
        if (selected.contains(media)) selected.remove(media);
        else if (selected.size() < max) selected.add(media);
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        doneView.setText("完成(" + selected.size() + "/" + max + ")");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null || data.getExtras() == null) return;
        Object thumb = data.getExtras().get("data");
        if (!(thumb instanceof Bitmap)) return;
        File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            ((Bitmap) thumb).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return;
        }
        LocalMedia media = new LocalMedia(file.getAbsolutePath(), 0, PictureConfig.TYPE_IMAGE, "image/jpeg");
        if (max == 1) selected.clear();
        if (selected.size() < max) selected.add(media);
        returnResult();
    }

    private void returnResult() {
        Intent in = getIntent();
        if (in.getBooleanExtra(EXTRA_COMPRESS, false)) {
            long minBytes = in.getIntExtra(EXTRA_MIN_COMPRESS_KB, 100) * 1024L;
            for (LocalMedia m : selected) compress(m, minBytes);
        }
        Intent result = new Intent();
        result.putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, selected);
        setResult(RESULT_OK, result);
        finish();
    }

    /** Re-encodes a large image as JPEG into the cache; the original stays in path. */
    private void compress(LocalMedia m, long minBytes) {
        if (m.isCompressed() || PictureMimeType.isPictureType(m.getPictureType()) != PictureConfig.TYPE_IMAGE) return;
        File src = new File(m.getPath());
        if (!src.exists() || src.length() <= minBytes) return;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // A fixed halving plus JPEG quality 80 replaces the library's Luban compression, which
        // picks the scale from each image's size. Here every image over minBytes loses half its
        // width and height whatever its size.
        opts.inSampleSize = 2;
        Bitmap bitmap = BitmapFactory.decodeFile(src.getAbsolutePath(), opts);
        if (bitmap == null) return;
        File out = new File(getCacheDir(), "compress_" + System.currentTimeMillis() + "_" + src.getName() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            m.setCompressPath(out.getAbsolutePath());
            m.setCompressed(true);
        } catch (IOException e) {
            // left uncompressed
        }
    }

    private class MediaAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return medias.size() + (camera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return camera && position == 0 ? null : medias.get(camera ? position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int size = parent.getWidth() > 0 ? parent.getWidth() / Math.max(1, ((GridView) parent).getNumColumns()) : ViewGroup.LayoutParams.WRAP_CONTENT;
            FrameLayout cell = new FrameLayout(PictureSelectorActivity.this);
            cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            TextView label = new TextView(PictureSelectorActivity.this);
            label.setTextColor(Color.WHITE);
            label.setBackgroundColor(0x88000000);
            LocalMedia media = (LocalMedia) getItem(position);
            if (media == null) {
                label.setText("拍照");
            } else {
                ImageView image = new ImageView(PictureSelectorActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Only image cells get a picture; a video cell shows just its label. The library
                // draws a frame of each video as its thumbnail.
                if (media.getMimeType() == PictureConfig.TYPE_IMAGE) image.setImageURI(Uri.fromFile(new File(media.getPath())));
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                int index = selected.indexOf(media);
                label.setText((media.getMimeType() == PictureConfig.TYPE_VIDEO ? "视频 " : "") + (index >= 0 ? "✓" + (index + 1) : ""));
            }
            cell.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            return cell;
        }
    }
}
