/*
 * Sends one picture as a single-part multipart map through Retrofit's RequestService and turns the
 * reply into a call on the caller's callback. Both methods fail at once with code -1, sending no
 * request, when the path is empty. The general upload reports a url string, while the face upload
 * passes on the whole response object.
 */
package com.sytavel.base;

import android.content.Context;
import android.text.TextUtils;

import com.sytavel.http.EMSResult;
import com.sytavel.http.EmsHttpCallback;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.response.EmsPicUploadResp;
import com.sytavel.http.bean.response.UploadImgResp;
import com.sytavel.http.service.RequestService;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Uploads one picture from a file path and reports its address through a callback.
 */
public class MyUploader {

    /**
     * Sends the file to the image upload and hands back the address the server stored it under.
     */
    public void upload(Context context, String filePath, final Callback callback) {
        // This failure is reported synchronously, before upload returns.
        if (TextUtils.isEmpty(filePath)) {
            callback.onUploadFail("图片不存在", -1);
            return;
        }
        File file = new File(filePath);
        Map<String, RequestBody> map = new HashMap<>();
        // OkHttp reads the file only when the body is written, so a path to a missing file is not
        // detected here.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // Retrofit puts the key inside the name quotes of Content-Disposition, so a.jpg yields
        // name="AttachmentKey"; index=0;filename="a.jpg".
        map.put("AttachmentKey\"; index=0;filename=\"" + file.getName(), body);
        RetrofitFactory.getInstance(context).create(RequestService.class).uploadImg(map)
                .enqueue(new MyCallback<Result<UploadImgResp>>(context) {
                    @Override
                    protected void onSuccess(Result<UploadImgResp> resp) {
                        UploadImgResp data = resp.getData();
                        // A reply without data, or with empty urls, is reported as a failure with
                        // code -1.
                        if (data == null || TextUtils.isEmpty(data.getUrls())) {
                            callback.onUploadFail("图片上传失败", -1);
                            return;
                        }
                        callback.onUploadSuccess(data.getUrls());
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        callback.onUploadFail(msg, errorCode);
                    }
                });
    }

    /**
     * Sends a face photo to the EMS face upload; the answer carries the photo id and address.
     */
    public void emsFaceUpload(Context context, String filePath, final EmsFaceUploadCallback callback) {
        if (TextUtils.isEmpty(filePath)) {
            callback.onUploadFail("图片不存在", -1);
            return;
        }
        File file = new File(filePath);
        Map<String, RequestBody> map = new HashMap<>();
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The same key form without index, e.g. a.jpg yields name="file"; filename="a.jpg".
        map.put("file\"; filename=\"" + file.getName(), body);
        RetrofitFactory.getInstance(context).create(RequestService.class).emsUploadPhoto(map)
                .enqueue(new EmsHttpCallback<EMSResult<EmsPicUploadResp>>(context) {
                    @Override
                    protected void onSuccess(EMSResult<EmsPicUploadResp> result) {
                        // The response data is passed on without checks.
                        callback.onUploadSuccess(result.getData());
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        callback.onUploadFail(msg, errorCode);
                    }
                });
    }

    public interface Callback {
        void onUploadSuccess(String url);

        void onUploadFail(String msg, int errorCode);
    }

    public interface EmsFaceUploadCallback {
        void onUploadSuccess(EmsPicUploadResp resp);

        void onUploadFail(String msg, int errorCode);
    }
}
