/*
 * Uploads local files and images, either to the app server as multipart Retrofit requests or to
 * Qiniu storage after first fetching an upload token, and reports each outcome through one of two
 * listener fields. Callers set a listener, then call an upload method; the request is enqueued
 * asynchronously and the MyCallback onSuccess or onFail hook forwards the result to whichever
 * listener is set at that moment. The Qiniu path optionally recompresses each image to JPEG,
 * uploads all images in parallel and gathers the completions in a shared list until its size
 * equals the input count. It then reports one comma-joined string of URLs. A static helper also
 * builds form-urlencoded request bodies.
 */
package com.sytavel.pagemine;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.sytavel.bean.UpLoadTokenResp;
import com.sytavel.bean.UploadImgResp2;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.response.UploadFileResp;
import com.sytavel.http.bean.response.UploadImgResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.ums.util.DeviceUtil;
import com.sytavel.ums.util.PictureUtil;
import com.sytavel.utils.SPUtils;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.TimeUtils;
import com.elvivia.lib_comview.utils.ToastUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * 根据文件路径上传文件
 */
public class Uploader       //图片上传工具类
{
    /**
     * Shared by the callbacks of uploadQiniu, uploadImg and uploadImg2; it is read when a response
     * arrives, not when the upload starts, and while it is null the results are dropped.
     */
    private OnUploadImgListener mOnUploadImgListener;
    /**
     * Read only by the uploadFile callbacks.
     */
    private OnUploadFileListener mOnUploadFileListener;

    /**
     * 文件上传
     *
     * @param context
     * @param filePath
     */
    public void uploadFile(final Context context, String filePath) {
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        // A null or empty path returns without a request and without telling any listener.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The key carries quote characters, so that when it is placed inside a quoted part name it
        // closes the name and adds a filename attribute; for a.jpg the key reads file\";
        // filename=\"a.jpg.
        requestBodyMap.put("file\"; filename=\"" + file.getName(), requestBody);

        // enqueue runs the call in the background, so this method returns before either listener
        // method is called.
        Call<Result<UploadFileResp>> responseBodyCall = RetrofitFactory.getInstance(context).create(RequestService.class).uploadFile(requestBodyMap);
        responseBodyCall.enqueue(new MyCallback<Result<UploadFileResp>>(context) {
            @Override
            protected void onSuccess(Result<UploadFileResp> resp) {
                UploadFileResp data = resp.getData();
                if (mOnUploadFileListener != null) {
                    mOnUploadFileListener.onUploadFileSuccess(data.getUrl());
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                if (mOnUploadFileListener != null) {
                    mOnUploadFileListener.onUploadFileFail(msg, errorCode);
                }
            }
        });
    }

    /**
     * Placeholder stored for a failed Qiniu upload so that the completion count still reaches the
     * total; it is filtered out when the URLs are joined.
     */
    String qiniuFailKey = "qiniuFail";
    public void uploadQiniu(final Context context, final List<String> imgUrlList, final int compress)
    {
        LogUtils.LogE("qiniuUpload","开始七牛上传图片:" + imgUrlList.size());

        // A null or empty list skips the token request and reports the "please select images"
        // message with code 401.
        if (imgUrlList!=null && imgUrlList.size()!=0)
        {
            // One-element arrays let the anonymous callbacks store and read the token response
            // from captured final locals.
            final String[] path = new String[1];
            final String[] token = new String[1];
            Call<Result<UpLoadTokenResp>> responseBodyCall = RetrofitFactory.getInstance(context).create(RequestService.class).getUploadToken();
            responseBodyCall.enqueue(new MyCallback<Result<UpLoadTokenResp>>(context)
            {
                @Override
                protected void onSuccess(Result<UpLoadTokenResp> resp)
                {
                    LogUtils.LogE("qiniuUpload","获取七牛token成功");

                    // path is the URL prefix that each returned key is appended to.
                    path[0] = resp.getData().getPath();
                    token[0] = resp.getData().getToken();
                    LogUtils.LogE("qiniuUpload path",path[0]);
                    LogUtils.LogE("qiniuUpload token",token[0]);

                    // Every put in the loop below is issued without waiting for the previous one,
                    // so completions can arrive in any order.
                    UploadManager uploadManager = new UploadManager();
                    // Filled by the completion handlers in completion order, not input order; its
                    // size counts finished uploads, both successes and failure placeholders.
                    final List<String> imgList = new ArrayList<>();
                    for (int i=0; i<imgUrlList.size(); i++)
                    {
                        LogUtils.LogE("qiniuUpload index", i+"");
                        String filePath = imgUrlList.get(i);
                        LogUtils.LogE("qiniuUpload filePath", filePath);
                        File fileName = new File(filePath);
                        LogUtils.LogE("qiniuUpload fileName", fileName.getName());
                        File tempfile = null;
                         /*  图片压缩*/
                        if (compress>=0 && compress<100)
                        {
                            LogUtils.LogE("qiniuUpload compress",compress+"");
                            try
                            {
                                Bitmap bitmap4 = DeviceUtil.getSmallBitmap(filePath);
                                File dir = PictureUtil.getAlbumDir();
                                // The copy lives in the album directory under small_ plus the
                                // source name, so uploading the same source again overwrites the
                                // earlier copy.
                                File file = new File(dir, "small_"+fileName.getName());
                                FileOutputStream fileOutputStream = new FileOutputStream(file);
                                try {
                                    bitmap4.compress(Bitmap.CompressFormat.JPEG, compress, fileOutputStream);
                                } finally {
                                    // Closing in finally releases the stream even when compress
                                    // throws.
                                    fileOutputStream.close();
                                }
                                tempfile = new File(PictureUtil.getAlbumDir(), "small_"+fileName.getName());
                            }catch (Exception e)
                            {
                                // Any failure while decoding, locating the directory or writing
                                // leaves tempfile null, so the original file is uploaded instead.
                                e.printStackTrace();
                                LogUtils.LogE("qiniuUpload compress","图片压缩失败...<直接使用原图>");
                                tempfile = null;
                            }
                        }
                        String uploadFilePath = filePath;
                        // Only a non-empty compressed path replaces the original upload path.
                        if (tempfile!=null && !tempfile.getPath().equals(""))
                        {
                            uploadFilePath = tempfile.getPath();
                            LogUtils.LogE("qiniuUpload compressFilePath",uploadFilePath);
                        }
                        String dataTime = TimeUtils.getDateTime2();
                        // The key joins the stored park user id, the index i and the current time;
                        // the index keeps names distinct when several images in one batch get the
                        // same time string.
                        String imgName = "ovu_" + SPUtils.get("park_user_id") + "_" +i+ "_" + dataTime + ".jpg";
                        LogUtils.LogE("qiniuUpload imgName",imgName);
                        // The trailing null passes no extra upload options.
                        uploadManager.put(uploadFilePath, imgName, token[0], new UpCompletionHandler()
                        {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response)
                            {
                                LogUtils.LogE("qiniuUpload complete",key);
                                if(info.isOK())
                                {
                                    //成功回调
                                    LogUtils.LogE("qiniuUpload","上传成功~!@");
                                    // Builds the public URL from the token's path prefix and the
                                    // key Qiniu returns.
                                    String url = path[0] +  key;
                                    LogUtils.LogE("qiniuUpload url", url);
                                    imgList.add(url);
                                }else
                                {
                                    //失败回调
                                    LogUtils.LogE("qiniuUpload","上传失败~!@");
                                    LogUtils.LogE("qiniuUpload url","上传失败");
                                    imgList.add(qiniuFailKey);
                                }

                                // Only the handler that brings the list size up to the input size
                                // builds the result. For example, with three images of which one
                                // fails, the list holds two URLs and one placeholder, and the
                                // joined string is u1,u2.
                                if (imgList.size() == imgUrlList.size())
                                {
                                    LogUtils.LogE("qiniuUpload","所有图片的上传操作均已完成");
                                    String imgUrls = "";
                                    for (int i=0; i<imgList.size(); i++)
                                    {
                                        String img = imgList.get(i);
                                        if (!img.equals(qiniuFailKey))
                                        {
                                            if (imgUrls.equals(""))
                                                imgUrls = img;
                                            else
                                                imgUrls += "," + img;
                                        }
                                    }//for
                                    LogUtils.LogE("qiniuUpload imgUrls", imgUrls);
                                    // The listener fails with code 401 only when every upload
                                    // failed; otherwise it gets the successful URLs alone, and
                                    // partial failures are not reported.
                                    if (imgUrls.equals(""))
                                    {
                                        //图片上传失败
                                        LogUtils.LogE("qiniuUpload","图片上传失败");
                                        if (mOnUploadImgListener != null)
                                            mOnUploadImgListener.onUploadImgFail("图片上传失败", 401);
                                    }else
                                    {
                                        //图片上传成功
                                        LogUtils.LogE("qiniuUpload","图片上传成功");
                                        if (mOnUploadImgListener != null)
                                            mOnUploadImgListener.onUploadImgSuccess(imgUrls);
                                    }

                                }else
                                    LogUtils.LogE("qiniuUpload","所有图片上传操作未完成...(还有未上传的图片)");
                            }
                        },null);
                    }//for
                }

                @Override
                protected void onFail(String msg, int errorCode) {
                    //获取七牛token失败
                    LogUtils.LogE("qiniuUpload","获取七牛token失败");
                    String errMsg;
                    // An empty server message falls back to the default token-failure text.
                    if (TextUtils.isEmpty(msg))
                        errMsg = "获取七牛token失败";
                    else
                        errMsg = msg;
                    if (mOnUploadImgListener != null)
                        mOnUploadImgListener.onUploadImgFail(errMsg, errorCode);
                }
            });

        }else if (mOnUploadImgListener != null)
            mOnUploadImgListener.onUploadImgFail("请选择图片", 401);
    }

    /**
     * 图片上传
     * @param context
     * @param imgUrlList
     */
    public void uploadImg(final Context context, List<String> imgUrlList) {
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        File file;
        RequestBody requestBody;
        // Empty paths are skipped, but i still advances, so parts keep their list positions; for
        // a, empty, c the indexes sent are 0 and 2. If every path is empty, the request is still
        // sent with an empty map.
        for (int i = 0; i < imgUrlList.size(); i++) {
            String imgUrl = imgUrlList.get(i);
            if (!TextUtils.isEmpty(imgUrl)) {
                file = new File(imgUrl);
                requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // Like uploadFile's key, this one closes the quoted name early to add index and
                // filename attributes.
                requestBodyMap.put("AttachmentKey\"; index=" + i + ";filename=\"" + file.getName(), requestBody);
            }
        }

        Call<Result<UploadImgResp>> responseBodyCall = RetrofitFactory.getInstance(context).create(RequestService.class).uploadImg(requestBodyMap);
        responseBodyCall.enqueue(new MyCallback<Result<UploadImgResp>>(context) {
            @Override
            protected void onSuccess(Result<UploadImgResp> resp) {
                UploadImgResp data = resp.getData();
                if (mOnUploadImgListener != null) {
                    mOnUploadImgListener.onUploadImgSuccess(data.getUrls());
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                if (mOnUploadImgListener != null) {
                    mOnUploadImgListener.onUploadImgFail(msg, errorCode);
                }
            }
        });
    }

    /**
     * Wraps one path in a list and delegates; an empty path gives an empty part map, but the
     * request is still sent.
     */
    public void uploadImg(final Context context, String filePath) {
        List<String> imgUrlList = new ArrayList<>();
        imgUrlList.add(filePath);
        uploadImg(context,imgUrlList);
    }

    /**
     * 图片上传
     *
     * @param context
     * @param imgUrlList
     */
    public void uploadImg2(final Context context, List<String> imgUrlList) {
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        File file;
        RequestBody requestBody;
        for (int i = 0; i < imgUrlList.size(); i++) {
            String imgUrl = imgUrlList.get(i);
            if (!TextUtils.isEmpty(imgUrl)) {
                file = new File(imgUrl);
                requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // Same part layout as uploadImg, except that the part name is file and the
                // response type differs.
                requestBodyMap.put("file\"; index=" + i + ";filename=\"" + file.getName(), requestBody);
            }
        }

        Call<Result<UploadImgResp2.DataBean>> responseBodyCall = RetrofitFactory.getInstance(context).create(RequestService.class).uploadImg2(requestBodyMap);
        responseBodyCall.enqueue(new MyCallback<Result<UploadImgResp2.DataBean>>(context) {
            @Override
            protected void onSuccess(Result<UploadImgResp2.DataBean> resp) {
                // Only code 0 reports success. Any other code shows a toast and reports
                // onUploadImgFail with that code.
                if (resp.getCode() == 0) {
                    UploadImgResp2.DataBean data = resp.getData();
                    if (mOnUploadImgListener != null) {
                        mOnUploadImgListener.onUploadImgSuccess(data.getUrl());
                    }
                } else {
                    // The toast is shown in addition to the listener failure, with the same text.
                    ToastUtil.showToast(context, "上传失败，请稍后重试");
                    if (mOnUploadImgListener != null) {
                        mOnUploadImgListener.onUploadImgFail("上传失败，请稍后重试", resp.getCode());
                    }
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                if (mOnUploadImgListener != null) {
                    mOnUploadImgListener.onUploadImgFail(msg, errorCode);
                }
            }
        });
    }

    public void uploadImg2(final Context context, String filePath) {
        List<String> imgUrlList = new ArrayList<>();
        imgUrlList.add(filePath);
        uploadImg2(context, imgUrlList);
    }

    /**
     * Sends a single image through the Qiniu path with the given quality; the result arrives
     * through the image listener.
     */
    public void uploadImg3(final Context context, String filePath, int compress) {
        List<String> imgUrlList = new ArrayList<>();
        imgUrlList.add(filePath);
        //上传七牛
        uploadQiniu(context,imgUrlList,compress);
    }

    /**
     * For the Qiniu path, urls is a comma-separated list of the successful uploads; for the server
     * paths it is whatever the response data holds.
     */
    public static interface OnUploadImgListener {
        void onUploadImgSuccess(String urls);

        void onUploadImgFail(String msg, int errorCode);
    }

    /**
     * Each Uploader keeps one image listener; setting a new one replaces the old one, including
     * for requests already in flight.
     */
    public void setOnUploadListener(OnUploadImgListener mOnUploadImgListener) {
        this.mOnUploadImgListener = mOnUploadImgListener;
    }

    public interface OnUploadFileListener {
        void onUploadFileSuccess(String url);

        void onUploadFileFail(String msg, int errorCode);
    }

    public void setOnUploadFileListener(OnUploadFileListener mOnUploadFileListener) {
        this.mOnUploadFileListener = mOnUploadFileListener;
    }

    /**
     * Joins the entries as key=value pairs separated by ampersands, in the map's iteration order;
     * only values are URL-encoded, never keys. A null or empty map gives an empty body, and {a=1,
     * b="x y"} gives a=1&b=x+y, because URLEncoder writes a space as a plus sign. A null value
     * becomes the text null.
     */
    public static RequestBody getRequestBody(Map<String, Object> params) {
        StringBuffer sb = new StringBuffer();
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object key = entry.getKey();
                Object val = entry.getValue();
                sb.append(key).append("=").append(encodeValue(val)).append("&");
            }
        }
        // strip the trailing "&"
        String content = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
        RequestBody body = null;
        body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), content);
        return body;
    }

    private static String encodeValue(Object val) {
        try {
            // UTF-8 is always available on the platform, so the fallback that returns the value
            // unencoded is not reached in practice.
            return URLEncoder.encode(String.valueOf(val), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(val);
        }
    }
}
