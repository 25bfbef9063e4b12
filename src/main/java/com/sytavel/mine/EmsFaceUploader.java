/*
 * Uploads one or more local image files as a single multipart request and passes the parsed
 * response, or the failure message and code, to a registered listener. With no listener set before
 * the response arrives, the outcome is dropped.
 */
package com.sytavel.mine;

import android.content.Context;
import android.text.TextUtils;

import com.sytavel.http.EMSResult;
import com.sytavel.http.EmsHttpCallback;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.response.EmsPicUploadResp;
import com.sytavel.http.service.RequestService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EmsFaceUploader {

    private OnUploadImgListener mOnUploadImgListener;

    /**
     * Wraps a single path in a list and uses the list version.
     */
    public void uploadImg(Context context, String picPath) {
        List<String> list = new ArrayList<>();
        list.add(picPath);
        uploadImg(context, list);
    }

    public void uploadImg(Context context, List<String> picUriList) {
        Map<String, RequestBody> map = new HashMap<>();
        // Empty or null paths are skipped, so an all-empty list still sends a request with no file
        // parts.
        for (int i = 0; i < picUriList.size(); i++) {
            String path = picUriList.get(i);
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            File file = new File(path);
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // the key carries the file name into the multipart Content-Disposition header
            map.put("file\"; filename=\"" + file.getName(), body);
        }

        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        service.emsUploadPhoto(map).enqueue(new EmsHttpCallback<EMSResult<EmsPicUploadResp>>(context) {
            @Override
            protected void onSuccess(EMSResult<EmsPicUploadResp> result) {
                EmsPicUploadResp data = result.getData();
                // Passes on the response data as it is, without checking result or its data for
                // null.
                if (mOnUploadImgListener != null) {
                    mOnUploadImgListener.onUploadImgSuccess(data);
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



    public void setOnUploadListener(OnUploadImgListener listener) {
        mOnUploadImgListener = listener;
    }

    public interface OnUploadImgListener {
        void onUploadImgSuccess(EmsPicUploadResp resp);

        void onUploadImgFail(String message, int code);
    }
}
