/*
 * Sends local files to the server as multipart parts and reports the outcome to a listener.
 * uploadFile sends one file and passes the single returned URL to OnUploadFileListener. uploadImg
 * sends one or more images and passes the returned urls string to OnUploadImgListener. Both
 * requests run asynchronously through Retrofit's enqueue, so a listener must be set before the
 * response arrives; if the matching listener is null at that moment, the result is silently
 * dropped.
 */
package com.sytavel.mine;

import android.content.Context;
import android.text.TextUtils;

import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.response.UploadFileResp;
import com.sytavel.http.bean.response.UploadImgResp;
import com.sytavel.http.service.RequestService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;

public class Uploader {
    private OnUploadFileListener mOnUploadFileListener;
    private OnUploadImgListener mOnUploadImgListener;

    public void uploadFile(Context context, String path) {
        Map<String, RequestBody> maps = new HashMap<>();
        // An empty or null path returns before any request is made, and no listener callback
        // fires, so a caller waiting on the result hears nothing.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The map key carries more than the part name. Its quote closes the quoted name in the
        // form-data header and adds a filename, so the server receives the file under the name
        // file with its original file name.
        maps.put("file\"; filename=\"" + file.getName(), requestFile);

        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        Call<Result<UploadFileResp>> resultCall = requestService.uploadFile(maps);
        resultCall.enqueue(new MyCallback<Result<UploadFileResp>>(context) {
            @Override
            protected void onSuccess(Result<UploadFileResp> result) {
                UploadFileResp uploadFileResp = result.getData();
                if (mOnUploadFileListener != null) {
                    mOnUploadFileListener.onUploadFileSuccess(uploadFileResp.getUrl());
                }
            }

            @Override
            protected void onFail(String message, int code) {
                if (mOnUploadFileListener != null) {
                    mOnUploadFileListener.onUploadFileFail(message, code);
                }
            }
        });
    }

    /**
     * Convenience form that wraps a single path in a one-element list for the list overload.
     */
    public void uploadImg(Context context, String path) {
        List<String> paths = new ArrayList<>();
        paths.add(path);
        uploadImg(context, paths);
    }

    public void uploadImg(Context context, List<String> paths) {
        Map<String, RequestBody> maps = new HashMap<>();

        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            // Empty paths are skipped, but i still advances, so later images keep their original
            // positions. For example, paths a, empty and b produce parts with index=0 and index=2.
            // If every path is empty, the request is still sent with no parts.
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            File file = new File(path);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // Same header trick as uploadFile. The key yields part name AttachmentKey plus the
            // list position and the file name, so HashMap order does not matter to the server.
            maps.put("AttachmentKey\"; index=" + i + ";filename=\"" + file.getName(), requestFile);
        }

        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        Call<Result<UploadImgResp>> resultCall = requestService.uploadImg(maps);
        resultCall.enqueue(new MyCallback<Result<UploadImgResp>>(context) {
            @Override
            protected void onSuccess(Result<UploadImgResp> result) {
                UploadImgResp uploadImgResp = result.getData();
                if (mOnUploadImgListener != null) {
                    // The server answers with one urls string for all images rather than a list,
                    // and it is passed on unparsed.
                    mOnUploadImgListener.onUploadImgSuccess(uploadImgResp.getUrls());
                }
            }

            @Override
            protected void onFail(String message, int code) {
                if (mOnUploadImgListener != null) {
                    mOnUploadImgListener.onUploadImgFail(message, code);
                }
            }
        });
    }

    /**
     * Registers the image-upload listener only. The file-upload listener is set separately, and
     * each listener slot holds one listener.
     */
    public void setOnUploadListener(OnUploadImgListener onUploadListener) {
        mOnUploadImgListener = onUploadListener;
    }

    public void setOnUploadFileListener(OnUploadFileListener onUploadFileListener) {
        mOnUploadFileListener = onUploadFileListener;
    }

    public interface OnUploadImgListener {
        void onUploadImgSuccess(String urls);

        void onUploadImgFail(String message, int code);
    }

    public interface OnUploadFileListener {
        void onUploadFileSuccess(String url);

        void onUploadFileFail(String message, int code);
    }
}
