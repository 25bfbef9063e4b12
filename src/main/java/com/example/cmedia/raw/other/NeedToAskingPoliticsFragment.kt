/*
 * Collects a question for a government department (object, title, content, name, phone, location,
 * contact consent and optional type), along with attached photos and videos, checks it and posts
 * it. onSubmit validates the fields and splits the selected media into image and video lists. It
 * then starts two upload chains: each sends one file per request and starts the next one from its
 * success callback. Each chain sets its flag when its queue runs empty, and the last one to finish
 * calls addAskingPolitics. Uploaded image ids and video urls build up in fields that onSubmit
 * resets and addAskingPolitics reads.
 */
package com.example.cmedia.raw.other

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cc.cloudist.acplibrary.ACProgressFlower

import com.baidu.location.BDLocation
import com.baidu.mapapi.search.core.PoiInfo
import com.example.cmedia.R
import com.luck.picture.lib.config.PictureMimeType
import com.fenralia.app.user.model.UserInfo
import com.fenralia.app.user.utils.RxUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 我要问政
 *
 */
open class NeedToAskingPoliticsFragment : HqyNavFragment(), View.OnClickListener,
    PictureAndVideoSelectUtils.OnSelectResultListener, OnDeleteListener {
    private var mEdAskingPoliticsTitle: EditText? = null
    /**
     * Set in initArgs from the "catalog" argument and replaced by an empty CatalogItem when that
     * is missing. Its politics_identification fills most labels and hints, politics_class_show
     * toggles the type row, and politics_type picks the contact wording and the submitted type.
     */
    protected var catalogItem: CatalogItem? = null
    private var mEdAskingPoliticsContent: EditText? = null
    /**
     * Created in initView and read by onActivityResult, onSubmit and Progress, so initView must
     * run before any of them. Its totalList holds every selected item, and imageList and videoList
     * are rebuilt from it on each submit.
     */
    lateinit var mediaSelectUtils: PictureAndVideoSelectUtils

    /**
     * Shown once onSubmit passes validation. It is dismissed by the final post's result or by any
     * upload failure.
     */
    private var dialog: ACProgressFlower? = null
    private var mRecycler: RecyclerView? = null
    private var adapter: BaoLiaoAdapter? = null
    private var mTvLocation: TextView? = null
    private var mEdRealName: EditText? = null
    private var mTvAskingPoliticsContentNumber: TextView? = null
    private var mEdPhoneNumber: EditText? = null
    private var mImageAddPicture: TextView? = null
    private var mTvCancel: TextView? = null

    /**
     * Tinted in initView if it has been set by then; a failure to get the tint color is ignored.
     */
    protected var mTvSureCommit: TextView? = null

    /**
     * Created lazily in onSubmit, and only when there is media to upload; upLoadImageSingle reads
     * it with !!, so images are only sent after that step.
     */
    private var spiderCmsApi: SpiderCmsApi.ISpiderCmsApi? = null

    protected var mTvAskingPoliticsObjectName: TextView? = null
    protected var appfac_title: TextView? = null
    protected var appfac_typelist: TextView? = null

    override fun getLayoutResID(): Int {
        return R.layout.fragment_need_to_asking_polotics
    }


    /**
     * Fresh fragmentArguments win and are copied into saveInstanceArguments, so a later pass
     * without arguments reads the same "catalog" value back.
     */
    override fun initArgs() {
        super.initArgs()
        if (fragmentArguments != null) {
            saveInstanceArguments = fragmentArguments
            catalogItem = saveInstanceArguments!!.getParcelable("catalog")
        } else if (saveInstanceArguments != null) {
            catalogItem = saveInstanceArguments!!.getParcelable("catalog")
        }
        if (catalogItem == null) {
            catalogItem = CatalogItem() //容错处理，绝对不让页面挂掉
        }
    }

    override fun initView() {
        // Registering this fragment as the listener routes the picker's selection into
        // selectResult, which hands it to the adapter.
        mediaSelectUtils = PictureAndVideoSelectUtils(requireActivity(), 9)
        mediaSelectUtils.selectResultListener = this
        dialog = ACProgressFlower.Builder(activity)
            .direction(100)
            .bgColor(-0xaaaaab)
            .bgAlpha(0.9f)
            .sizeRatio(0.2f)
            .themeColor(Color.WHITE)
            .fadeColor(Color.DKGRAY).build()

        // The type chooser row is found here; its title and hint use the catalog's identification
        // text.
        appfac_title = findViewById(R.id.appfac_title) as TextView?
        appfac_typelist = findViewById(R.id.appfac_typelist) as TextView?

        findViewById<View>(R.id.letterLine)

        // The classification row is visible only when politics_class_show is exactly 1; any other
        // value, including the empty fallback CatalogItem's, hides it.
        if (catalogItem != null && catalogItem!!.politics_class_show == 1) {
            findViewById<View>(R.id.appfac_type)?.visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.appfac_type)?.visibility = View.GONE
        }

        mTvAskingPoliticsObjectName =
            findViewById(R.id.tv_asking_politics_object_name) as TextView?
        mTvAskingPoliticsObjectName?.text = fragmentArguments.getString(TITLE,"")
        mEdAskingPoliticsTitle =
            findViewById(R.id.ed_asking_politics_title) as EditText?

        appfac_title?.apply {
            text = context.resources.getString(R.string.appfac_tytpe_title, catalogItem?.politics_identification)
        }
        appfac_typelist?.apply {
            hint = context.resources.getString(
                R.string.choose_appfac_tytpe_title,
                catalogItem?.politics_identification
            )
            // Opens the type chooser; a non-null pick stores its key as classification and shows
            // its val. This has the same effect as the request code 20 branch in onActivityResult.
            setOnClickListener{
                AppfacLetterTypeActivity.startActivity(requireActivity(),catalogItem
                        ?: CatalogItem()) {
                    if (it!=null)  {
                        classification = it?.key
                        appfac_typelist?.text = it?.`val`
                    }
                }
            }
        }

        mTvAskingPoliticsObjectName?.apply {
            hint = context.resources.getString(R.string.please_choose_politic_object,
                catalogItem?.politics_identification)
        }
        mEdAskingPoliticsTitle?.apply {
            hint = context.resources.getString(R.string.please_enter_the_question_title,
                catalogItem?.politics_identification)
        }

        //问政对象
        findViewById<TextView>(R.id.pobjname)?.apply {
            setText(context.resources.getString(R.string.politics_objects,
                catalogItem?.politics_identification))
        }

        //问政标题
        findViewById<TextView>(R.id.pobjtitle)?.apply {
            setText(context.resources.getString(R.string.polotics_asking_title,
                catalogItem?.politics_identification))
        }

        findViewById<TextView>(R.id.content)?.apply {
            hint = context.resources.getString(R.string.please_enter_the_content_of_the_question,
                catalogItem?.politics_identification)
        }

        findViewById<TextView>(R.id.can_contact_you)?.apply {
            // politics_type 4 and 5 both use the letter wording, which takes no identification
            // argument; every other type inserts politics_identification.
            if (catalogItem != null && catalogItem!!.politics_type == 4) {
                setText(context.resources.getString(R.string.can_letter_contract_you))
            } else if (catalogItem != null && catalogItem!!.politics_type == 5) {
                setText(context.resources.getString(R.string.can_letter_contract_you))
            } else {
                setText(context.resources.getString(R.string.can_contract_you,
                    catalogItem?.politics_identification))
            }
        }


        mEdAskingPoliticsTitle?.setHorizontallyScrolling(true)
        mEdAskingPoliticsContent =
            findViewById(R.id.content) as EditText?
        mEdAskingPoliticsContent?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Recounts the whole text on every edit, so 37 characters show "37/1000" and an empty
            // field shows "0/1000". The counter view is looked up later in initView, but edits can
            // only happen after that.
            override fun afterTextChanged(s: Editable?) {
                val n: Int = if (TextUtils.isEmpty(
                        mEdAskingPoliticsContent?.text)
                ) 0 else mEdAskingPoliticsContent?.text!!.length
                mTvAskingPoliticsContentNumber?.setText("$n/1000")
            }
        })
        mRecycler =
            findViewById(R.id.recyclerView) as RecyclerView?

        mRecycler?.apply {
            // Three thumbnails per row.
            layoutManager = GridLayoutManager(activity, 3)
        }

        // The fragment is passed as the OnDeleteListener, so removing a thumbnail reaches onDelete
        // and then mediaSelectUtils.
        adapter = BaoLiaoAdapter(context, this@NeedToAskingPoliticsFragment)
        mRecycler?.adapter = adapter
        mTvLocation =
            findViewById(R.id.tv_location) as TextView?
        mTvLocation?.setOnClickListener(this)

        // A stored global address is shown first and skips the location lookup. If the lookup
        // fails or returns no address, the field stays empty and onSubmit rejects the form until a
        // place is picked.
        val address = AppFactoryGlobalConfig.getAddressStr()
        if (!TextUtils.isEmpty(address)) { //如果有默认值，首先加载显示
            mTvLocation?.setText(address)
        } else {
            PermissionUtil.getLocation(requireContext(), object : ILocation {
                override fun onLocation(location: BDLocation) {
                    if (null != location.address && !TextUtils.isEmpty(location.address.address))
                        mTvLocation?.setText(location.address.address)
                }

                override fun onFail() {
                }
            })
        }
        mEdRealName =
            findViewById(R.id.b_name) as EditText?
        mTvAskingPoliticsContentNumber =
            findViewById(R.id.tv_content_number) as TextView?
        mEdPhoneNumber =
            findViewById(R.id.b_phone) as EditText?
        try {
            mTvSureCommit?.setBackgroundColor(DefaultBgUtil.getTintColor(context))
        } catch (ex: Exception) {
        }
        mImageAddPicture =
            findViewById(R.id.image_add_picture) as TextView?
        mImageAddPicture?.setOnClickListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navPaddingTopMatch()
    }

    /**
     * Set either by the chooser callback or by the request code 20 result; it is sent only when
     * non-empty.
     */
    var classification: String? = null //问政的类型
    var platid: String? = "" //平台Id
    override fun initOther() {

        // The "targetDepartment" argument wins, then the catalog's catid. getPoliticsCatid may
        // then replace the value with the catid the server reports.
        platid = arguments?.getString("targetDepartment")
        if (TextUtils.isEmpty(platid)) {
            platid = catalogItem?.catid
        }
        // The lookup runs unless the caller explicitly passes false.
        if (fragmentArguments.getBoolean(NEEDINVOKECONTENTLISTAPI, true))
            getPoliticsCatid(platid)
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.image_add_picture) {
            // The picker's result comes back through onActivityResult, where mediaSelectUtils
            // handles it first.
            mediaSelectUtils?.checkPermission(0,requireActivity())
        } else if (id == R.id.tv_location) {
            // Both the just-granted and the already-granted paths open the place picker with
            // request code 12358, which onActivityResult matches to read the "location" PoiInfo; a
            // refusal does nothing.
            PermissionUtil.invokeLocationPermission(requireActivity(),
                object : IPermissionsAgree {
                    override fun onAgree() {
                        val intent = Intent(activity, BaoLiaoLocationActivity::class.java)
                        startActivityForResult(intent, 12358)
                    }

                    override fun hasPermissions() {
                        val intent = Intent(activity, BaoLiaoLocationActivity::class.java)
                        startActivityForResult(intent, 12358)
                    }

                    override fun onRefuse() {
                    }
                })
        }
    }

    /**
     * Each check shows one toast and returns at the first failure, so the user fixes one field at
     * a time. The dialog appears only after every check passes.
     */
    open fun onSubmit() {
        //提交前的检验
        val userInfo = UserInfo.getUserInfo(requireActivity())
        // A logged-out user is sent to login and nothing else happens; the form keeps its
        // contents.
        if (!userInfo!!.isLogin) {
            LoginUtils.invokeLogin(activity)
            return
        }

        // Only real text counts here, not the hint, so the object must come from the TITLE
        // argument or from the department name loaded by getPoliticsCatid.
        if (TextUtils.isEmpty(mTvAskingPoliticsObjectName?.text.toString())) {
            ToastUtil.show(
                activity,
                resources.getString(R.string.please_choose_politic_object,
                    catalogItem?.politics_identification))
            return
        }
        if (TextUtils.isEmpty(mEdAskingPoliticsTitle?.text.toString())) {
            ToastUtil.show(activity, "请填写标题")
            return
        }
        if (TextUtils.isEmpty(mEdAskingPoliticsContent?.text.toString())) {
            ToastUtil.show(activity, "请填写内容")
            return
        }
        if (TextUtils.isEmpty(mEdRealName?.text.toString())) {
            ToastUtil.show(activity, "请填写真实姓名")
            return
        }
        // An empty phone and one rejected by Utility.isMobileNO show the same message.
        val phoneNumber = mEdPhoneNumber?.text.toString()
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.show(activity, "请填写正确的手机号码")
            return
        }
        if (!Utility.isMobileNO(phoneNumber)) {
            ToastUtil.show(activity, "请填写正确的手机号码")
            return
        }
        if (TextUtils.isEmpty(mTvLocation?.text.toString())) {
            ToastUtil.show(activity, "请填写地点")
            return
        }
        dialog?.show()
        dialog?.setCanceledOnTouchOutside(false)

        // Resetting before the uploads start stops ids and urls from an earlier failed attempt
        // from being joined again. Both flags start false, so neither chain can post before the
        // other has finished.
        imageOk = false
        videoOk = false
        imageIds = ""
        interactionInfoFileNameList.clear()
        interactionInfoVideoUrl = ""
        //1.筛选出视频和图片
        mediaSelectUtils?.let{
            resultList->
            resultList.videoList.clear()
            resultList.imageList.clear()
            for (temp in resultList.totalList){
                if (PictureMimeType.isVideo(temp.localMedia.pictureType)) {
                    resultList.videoList.add(temp)
                } else if(PictureMimeType.isPictureType(temp.localMedia.pictureType) == 1){
                    resultList.imageList.add(temp)
                }
            }
        }

        // With no media, the form is posted at once and spiderCmsApi is never needed.
        if (mediaSelectUtils?.imageList?.size == 0 && mediaSelectUtils?.videoList?.size == 0) { //没有视频和图片时可以直接提交信息
            addAskingPolitics()
        } else {
            //1.初始化请求
            if (spiderCmsApi == null) {
                spiderCmsApi = SpiderCmsApi.getSpiderCmsApi(context)
            }
            // If the api can't be created, neither chain starts and nothing is posted.
            if (spiderCmsApi == null) {
                Log.e(TAG, "spiderCmsApi always null please check ")
                return
            }
            //2.依次上传图片
            submitImage()
            //3.依次上传视频
            submitVideo()
        }
    }

    /**
     * 视频请求
     */
    private val videoLoadLocalMedia: ArrayList<LocalMediaWithState> = ArrayList()
    /**
     * Set when each chain's queue is empty. Whichever success callback finds both true calls
     * addAskingPolitics, which is also the case when one list was empty from the start.
     */
    var imageOk = false
    var videoOk = false
    /**
     * Holds only the file being sent; it is cleared and refilled before each request because
     * filesToMultipartBodyParts sends every entry.
     */
    internal var videoFileMap: MutableMap<LocalMediaWithState, File> =
        HashMap()

    internal var videoProgressMap: MutableMap<LocalMediaWithState, ProgressRequestBody.UploadCallbacks> =
        HashMap()

    /**
     * Comma-joined urls of the uploaded videos, e.g. "u1,u2".
     */
    var interactionInfoVideoUrl = ""
    /**
     * Each returned item is kept so addAskingPolitics can build the url-to-path JSON from it.
     */
    var interactionInfoFileNameList: ArrayList<VideoReturnData> = ArrayList()

    /**
     * 上传图片
     */
    var imageIds = ""
    /**
     * Work queue for images: the head is the file in flight, and it is removed on success.
     */
    internal var upImageLoadLocalMedia: MutableList<LocalMediaWithState> = ArrayList()
    internal var imageFileMap: MutableMap<LocalMediaWithState, File> = HashMap()
    internal var imageProgressMap: MutableMap<LocalMediaWithState, ProgressRequestBody.UploadCallbacks> =
        HashMap()

    /**
     * An empty video list marks that chain finished at once. Otherwise the selection is copied
     * into the queue and only the head is put into the maps.
     */
    private fun submitVideo() {
        if (mediaSelectUtils?.videoList?.size == 0) {
            videoOk = true
            return
        }
        videoLoadLocalMedia.clear()
        videoLoadLocalMedia.addAll(mediaSelectUtils!!.videoList)
        if (videoLoadLocalMedia.size > 0) {
            videoFileMap.clear()
            videoProgressMap!!.clear()
            // A compressed item uses compressPath. Otherwise compressPath is still used when
            // non-empty, and the original path only when it is empty, e.g. an uncompressed video
            // with compressPath "" uploads from path.
            if (videoLoadLocalMedia[0].localMedia.isCompressed) {
                videoFileMap.put(videoLoadLocalMedia[0],
                    File(videoLoadLocalMedia[0].localMedia.compressPath))
            } else {
                videoFileMap.put(videoLoadLocalMedia[0],
                    File(if (TextUtils.isEmpty(videoLoadLocalMedia[0].localMedia.compressPath)) videoLoadLocalMedia[0].localMedia.path else videoLoadLocalMedia[0].localMedia.compressPath))
            }
            // The Progress is bound to the same item, so upload progress can find that item's
            // thumbnail row.
            videoProgressMap.put(videoLoadLocalMedia[0], Progress(videoLoadLocalMedia[0]))
            submitVideoAudioSingle()
        }
    }

    /**
     * 单个视频上传
     */
    private fun submitVideoAudioSingle() {
        val params: MutableMap<String, RequestBody> =
            HashMap()

        //添加租户id参数
        params["TenantID"] = VMSApi.convertToRequestBody(getString(R.string.tenantid))

        //添加类型参数
        params["type"] = VMSApi.convertToRequestBody("video")
        val url = "servlet/BlUploadServlet?TenantID=" +
                getString(R.string.tenantid)

        //执行请求
        VMSApi.getBlApi().uploadVideo(
            url,
            params,
            VMSApi.filesToMultipartBodyParts(videoFileMap, videoProgressMap)
        ).enqueue(object : Callback<SubmitVideoReturnData> {
            override fun onResponse(
                call: Call<SubmitVideoReturnData>,
                response: Response<SubmitVideoReturnData>,
            ) {
                // Once the fragment is detached, the response is dropped and the chain stops here.
                if (activity == null) {
                    return
                }
                try {
                    // Only the first returned item is used per request, since each request carries
                    // exactly one file.
                    if (response.body() != null && response.body()!!.isState()) {
                        val data = response.body()?.getData()
                        if (data != null) {
                            //最后是添加视频的url
                            if (TextUtils.isEmpty(interactionInfoVideoUrl)) {
                                interactionInfoVideoUrl = data[0].getUrl()
                            } else {
                                interactionInfoVideoUrl += "," + data[0].getUrl()
                            }
                            interactionInfoFileNameList.add(data[0])
                        }
                        //回调成功，再开始下一个
                        if (videoLoadLocalMedia.size > 0) videoLoadLocalMedia.removeAt(0)
                        if (videoLoadLocalMedia.size > 0) {
                            videoFileMap.clear()
                            videoProgressMap.clear()
                            videoProgressMap.put(videoLoadLocalMedia[0],
                                Progress(videoLoadLocalMedia[0]))
                            if (videoLoadLocalMedia[0].localMedia.isCompressed) {
                                videoFileMap.put(videoLoadLocalMedia[0],
                                    File(videoLoadLocalMedia[0].localMedia.compressPath))
                            } else {
                                videoFileMap.put(videoLoadLocalMedia[0],
                                    File(if (TextUtils.isEmpty(videoLoadLocalMedia[0].localMedia.compressPath)) videoLoadLocalMedia[0].localMedia.path else videoLoadLocalMedia[0].localMedia.compressPath))
                            }
                            submitVideoAudioSingle()
                        } else {
                            videoOk = true
                        }
                        // 全部请求完成
                        if (imageOk && videoOk) {
                            addAskingPolitics()
                        }
                    } else {
                        // A failed video stops the video chain and dismisses the dialog. videoOk
                        // stays false, so a later image success cannot post the form.
                        Utility.showToast(activity,
                            getString(R.string.baoliao_upload_video_fail))
                        dialog?.dismiss()
                    }
                } catch (ex: Exception) {
                    dialog?.dismiss()
                }
            }

            override fun onFailure(call: Call<SubmitVideoReturnData>, t: Throwable) {
                if (activity == null) {
                    return
                }
                Utility.showToast(activity,
                    getString(R.string.baoliao_upload_video_fail))
                dialog?.dismiss()
            }
        })
    }

    /**
     * 上传图片
     */
    private fun submitImage() {
        // An empty image list marks that chain finished at once, so the video chain alone decides
        // when to post.
        if (mediaSelectUtils!!.imageList.size == 0) {
            imageOk = true
            return
        }
        if (mediaSelectUtils != null && mediaSelectUtils!!.imageList.size > 0) {
            upImageLoadLocalMedia.clear()
            upImageLoadLocalMedia.addAll(mediaSelectUtils!!.imageList)
        }
        if (upImageLoadLocalMedia.size > 0) {
            imageFileMap.clear()
            imageProgressMap!!.clear()
            // Unlike videos, an uncompressed image always uploads from its original path.
            if (upImageLoadLocalMedia[0].localMedia.isCompressed) {
                imageFileMap.put(upImageLoadLocalMedia[0],
                    File(upImageLoadLocalMedia[0].localMedia.compressPath))
            } else {
                imageFileMap.put(upImageLoadLocalMedia[0],
                    File(upImageLoadLocalMedia[0].localMedia.path))
            }
            imageProgressMap!!.put(upImageLoadLocalMedia[0],
                Progress(upImageLoadLocalMedia[0]))
            upLoadImageSingle()
        }
    }

    /**
     * 单个上传图片
     */
    private fun upLoadImageSingle() {
        val params: MutableMap<String, RequestBody> =
            HashMap()
        // The params map is empty; the tenant id is passed as its own argument.
        spiderCmsApi!!.uploadImages(
            params,
            CMSApi.filesToMultipartBodyParts(imageFileMap, imageProgressMap),
            getString(R.string.tenantid)
        )
            .enqueue(object : Callback<PoliticsSubmitImageReturnData> {
                override fun onResponse(
                    call: Call<PoliticsSubmitImageReturnData>,
                    response: Response<PoliticsSubmitImageReturnData>,
                ) {
                    if (activity == null) {
                        return
                    }
                    try {
                        // Only state 200 counts as success, and the first returned id is appended,
                        // e.g. "17" and then "17,18".
                        if (response.body() != null && response.body()!!.state == 200) {
                            val data = response.body()?.data
                            if (data != null) {
                                if (TextUtils.isEmpty(imageIds)) {
                                    imageIds = data.returnIDs[0].toString()
                                } else {
                                    imageIds += "," + data.returnIDs[0]
                                }
                            }
                            //回调成功，再开始下一个
                            if (upImageLoadLocalMedia.size > 0) upImageLoadLocalMedia.removeAt(0)
                            // The next image is sent only after the current one succeeds, in the
                            // same way as the video chain.
                            if (upImageLoadLocalMedia.size > 0) {
                                imageFileMap.clear()
                                imageProgressMap!!.clear()
                                imageProgressMap!!.put(upImageLoadLocalMedia[0],
                                    Progress(upImageLoadLocalMedia[0]))
                                if (upImageLoadLocalMedia[0].localMedia.isCompressed) {
                                    imageFileMap.put(upImageLoadLocalMedia[0],
                                        File(upImageLoadLocalMedia[0].localMedia.compressPath))
                                } else {
                                    imageFileMap.put(upImageLoadLocalMedia[0],
                                        File(upImageLoadLocalMedia[0].localMedia.path))
                                }
                                upLoadImageSingle()
                            } else {
                                imageOk = true
                            }
                            // 全部请求完成
                            if (imageOk && videoOk) {
                                addAskingPolitics()
                            }
                        } else {
                            // The server's message is shown, and the image chain stops with
                            // imageOk still false.
                            Utility.showToast(activity,
                                response.body()?.message)
                            dialog?.dismiss()
                        }
                    } catch (ex: Exception) {
                        dialog?.dismiss()
                        ex.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<PoliticsSubmitImageReturnData>, t: Throwable) {
                    if (activity == null) {
                        return
                    }
                    Utility.showToast(activity,
                        getString(R.string.baoliao_upload_image_fail))
                    dialog?.dismiss()
                }
            })
    }

    /**
     * 提交爆料
     */
    private fun addAskingPolitics() {
        // Runs directly from onSubmit when there is no media, otherwise from the callback that
        // finds both chains finished. It reads the ids and urls those chains collected.
        val userInfo = UserInfo.getUserInfo(requireActivity())
        val content = mEdAskingPoliticsContent?.text.toString()
        var realName = mEdRealName?.text.toString()
        // Falls back to the account's real name when the field is empty.
        if (TextUtils.isEmpty(realName)){
            realName = userInfo.realName
        }

        val tel = mEdPhoneNumber?.text.toString()
        // An empty location falls back to the global address object's address, if there is one.
        var address = mTvLocation?.text.toString()
        if (TextUtils.isEmpty(address)) {
            val globalAddress = AppFactoryGlobalConfig.getAddress()
            if (globalAddress != null) {
                address = globalAddress.address
            }
        }
        val params: MutableMap<String, Any?> =
            HashMap()
        // Defaults to "1" when the catalog has no politics_type.
        params["type"] = (catalogItem?.politics_type ?: 1).toString()
        val cbAllowContact: CheckBox =
            mRootView.findViewById<CheckBox>(R.id.cb_allow_contact)
        val allowContact = cbAllowContact.isChecked
        // Contact consent needs both a phone and a name; the post is skipped if either is empty.
        if (allowContact && (TextUtils.isEmpty(tel) || TextUtils.isEmpty(realName))) {
            ToastUtil.showCustomView(requireActivity(),
                "姓名和联系电话不能为空")
            return
        }

        if (!TextUtils.isEmpty(classification)) {
            params["classification"] = classification.toString()
        }
        // The consent is sent as "1" or "0".
        params["allowConnection"] = if (allowContact) "1" else "0"
        params["nickName"] = userInfo.nickname
        params["realyName"] = realName
        params["mobile"] = tel
        params["avatar"] = userInfo.avatar
        params["address"] = mTvLocation?.text.toString()
        params["userId"] = userInfo.userid
        params["title"] = mEdAskingPoliticsTitle?.text.toString()
        params["content"] = content
        if (!TextUtils.isEmpty(interactionInfoVideoUrl)) {
            params["interactionInfoVideoUrl"] = interactionInfoVideoUrl
            // 拼成 {"url":"path",...} 形式
            var fileName = "{"
            for (data in interactionInfoFileNameList) {
                if (fileName == "{") {
                    fileName += "\"" + data.getUrl() + "\":\"" + data.getPath() + "\""
                } else {
                    fileName += ",\"" + data.getUrl() + "\":\"" + data.getPath() + "\""
                }
            }
            fileName += "}"
            Log.d(TAG, "interactionInfoFileName ::::  $fileName")
            params["interactionInfoFileName"] = fileName
        }
        // Sent only when at least one image upload returned an id.
        if (!TextUtils.isEmpty(imageIds)) {
            params["images"] = imageIds
        }
        // 接收方部门
        if (!TextUtils.isEmpty(platid))
            // The department id, which may have been updated by getPoliticsCatid, is sent when
            // non-empty.
            params["targetDepartment"] = platid!!
        DataInvokeUtil.getZiMeiTiApi().addPolitics(params)
            .compose(RxUtils.schedulersTransformer())
            .subscribe(object : Observer<JSONObject> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(jsonObject: JSONObject) {
                    // Any response closes the dialog. Only a true "state" shows the server's
                    // message and runs the success hook; otherwise the form keeps its contents for
                    // a retry.
                    dialog?.dismiss()
                    if (jsonObject.optBoolean("state")) {
                        Utility.showToast(activity, jsonObject.optString("message"))
                        Log.d(TAG, "addPolitics onNext result : $jsonObject")
                        onAddAskingPoliticsSuccess()
                    } else {
                        Utility.showToast(activity, "上传失败")
                    }
                }

                override fun onError(e: Throwable) {
                    Log.d(TAG, "addPolitics  error " + e.message)
                    dialog?.dismiss()
                    Utility.showToast(activity, "上传失败")
                }

                override fun onComplete() {}
            })
    }

    /**
     * 成功后返回
     */
    protected open fun onAddAskingPoliticsSuccess() {
        //关闭
        if (activity is NeedToAskingPoliticsActivity || activity is NavigateActivity) {
            // Only these two host types are finished. In any other host the fragment stays, and
            // clearData empties the form for another submission.
            activity?.finish()
        }
        clearData()
    }

    /**
     * Clears the text fields, selected media and video upload state. Location, classification and
     * imageIds are kept; onSubmit resets imageIds and the other upload fields before the next
     * upload.
     */
    fun clearData() {
        findViewById<TextView>(R.id.ed_asking_politics_title).setText("")//标题
        findViewById<TextView>(R.id.content).setText("")// 内容
        findViewById<TextView>(R.id.b_name).setText("")//姓名
        findViewById<TextView>(R.id.b_phone).setText("")//手机

        //图片等重置问题
        adapter?.selectList?.clear()
        videoLoadLocalMedia.clear()
        mediaSelectUtils?.imageList?.clear()
        mediaSelectUtils?.totalList?.clear()
        mediaSelectUtils?.videoList?.clear()
        adapter?.notifyDataSetChanged()

        //上传视频相关
        interactionInfoFileNameList.clear()
        videoFileMap.clear()
        videoProgressMap.clear()
    }

    /**
     * 获取问政栏目的Catid
     */
    fun getPoliticsCatid(id: String?) {
        // An empty id skips the request, so platid and the object name keep their current values.
        if (TextUtils.isEmpty(id)){
            return
        }
        DataInvokeUtil.getZiMeiTiApi()
            .getContentList(id, 1,1,"")
            .compose(RxUtils.schedulersTransformer())
            .compose<JSONObject>(RxTransformerUtils.rsj2j())
            .subscribe(Consumer { result ->
                //更新platid
                val meta = result.optJSONObject("data")?.optJSONObject("meta")
                // Falls back to the id that was asked for, so a reply without a catid leaves
                // platid as it was.
                val s = meta?.optString("catid", id)
                if (s != null && s.isNotEmpty()) {
                    // Stored as the department id sent by addAskingPolitics, and the department
                    // name is shown as the question's object.
                    platid = s //把部门id保存好
                    //设置部门名称
                    var depName = result.optJSONObject("data")
                        ?.optJSONObject("meta")?.optString("catname", "")
                    // An empty or missing catname keeps the current object text.
                    if (!depName.isNullOrEmpty())
                        mTvAskingPoliticsObjectName?.setText(depName)
                }
                Log.w("APPTAG", s.toString())

            }, Consumer { })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        //进行图片等回调处理
        if (mediaSelectUtils.onActivityResult(requestCode, resultCode, data)) {
            Log.d(TAG, "onActivityResult deal by pictureAndVideoSelectUtils")
            adapter?.notifyDataSetChanged()
            return
        }
        // Place picker result: it is matched on request code and data only, not on resultCode, and
        // a missing "location" changes nothing.
        if (requestCode == 12358 && data != null) {
            val poiInfo = data.getParcelableExtra<PoiInfo?>("location")
            if (poiInfo != null) {
                mTvLocation?.setText(poiInfo.address)
            }
            return
        }

        //类型选择
        if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
            // This is the Intent.ACTION_ATTACH_DATA string used as an extra key; a valid item sets
            // the same fields as the chooser callback in initView.
            if (data?.getParcelableExtra<AppfacLetterResult.LetterItem?>("android.intent.action.ATTACH_DATA") != null) {
                val item = data?.getParcelableExtra<AppfacLetterResult.LetterItem?>("android.intent.action.ATTACH_DATA")
                if (item != null) {
                    classification = item.key
                    appfac_typelist?.text = item.`val`
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The adapter shows this list, and Progress looks up rows in it by each item's index in
     * mediaSelectUtils.totalList, so the two must stay in the same order.
     */
    override fun selectResult(totalList: List<LocalMediaWithState>?) {
        adapter?.selectList = totalList
    }

    override fun onDelete(deleteItem: LocalMediaWithState) {
        // The picker removes the item from its own lists.
        mediaSelectUtils?.removeItem(deleteItem)
    }

    /**
     * 内部类实现业务接口
     */
    inner class Progress(localMedia: LocalMediaWithState) :
        ProgressRequestBody.UploadCallbacks {
        /**
         * The item whose upload this instance reports; its row is found by its index in totalList.
         */
        var localMedia: LocalMediaWithState
        override fun onProgressUpdate(percentage: Int) {
            try {
                // If the item is no longer in totalList, indexOf gives -1. The out-of-range error
                // is caught and printed, and no row is updated.
                val position = mediaSelectUtils!!.totalList.indexOf(localMedia)
                adapter!!.selectList[position].progress = percentage
                adapter!!.notifyDataSetChanged()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        override fun onError() {
            Log.d(TAG, "Progress  onError ")
        }

        override fun onFinish() {
            Log.d(TAG, "Progress  onFinish position")
            val position = mediaSelectUtils!!.totalList.indexOf(localMedia)
            // Marks the row complete: progress 100 and isState true.
            adapter!!.selectList[position].progress = 100
            adapter!!.selectList[position].isState = true
            adapter!!.notifyDataSetChanged()
        }

        init {
            this.localMedia = localMedia
        }
    }

    companion object {
        /**
         * Argument key read in initOther; when it is missing the department lookup runs.
         */
        const val NEEDINVOKECONTENTLISTAPI = "needInvokeContentListApi"
        /**
         * Argument key for the initial question object text shown in initView.
         */
        const val TITLE = "title"
    }
}
