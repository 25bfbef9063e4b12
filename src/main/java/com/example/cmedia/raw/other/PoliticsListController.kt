/*
 * Fetches pages of the politics list and single politics detail records through the ZiMeiTi API,
 * parses each response into a result object, applies RxUtils' scheduler transformer and reports
 * success or the error's text to an optional listener. Every subscription is added to the
 * disposableList inherited from BaseController. The many positional overloads only forward their
 * arguments, by name, to the full getPoliticList or getDetail, with omitted list arguments taking
 * the defaults declared on the interface method. Parceling stores no fields, so an unparceled
 * controller is a fresh instance.
 */
package com.example.cmedia.raw.other

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log

import com.fenralia.app.user.controller.BaseController
import com.fenralia.app.user.utils.RxUtils

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * 调用政务列表的控制器
 */
class PoliticsListController() : BaseController(), Parcelable,IPoliticListController  {

    constructor(parcel: Parcel) : this()

     override fun getPoliticList(
        operationStatus: String,
        pageNumber: Int,
        orderField: String,
        authorId: String?,
        listListener: PoliticsListListener?,
        navId: String?,
        title: String? ,
        politic_type : Int
    ) {
        // A null or empty title selects the API call without a title; any other title is sent as
        // an extra argument. Page size is fixed at 15 in both cases.
        val call =
            if (TextUtils.isEmpty(title)) {
                DataInvokeUtil.getZiMeiTiApi().getPoliticsList(
                    authorId,
                    operationStatus,
                    pageNumber,
                    15,
                    orderField,
                    politic_type
                )
            } else {
                DataInvokeUtil.getZiMeiTiApi().getPoliticsList(
                    authorId,
                    operationStatus,
                    pageNumber,
                    15,
                    orderField,
                    title,
                    politic_type
                )
            }
        // Success goes to getPoliticListResult and any error to getPoliticListError as the
        // throwable's toString text.
        val disposable: Disposable = call
            .compose(TransUtils.fastJSonTransformByWriteOriginData(PoliticListListResult::class.java))
            .compose(RxUtils.schedulersTransformer())
            .subscribe(Consumer {
                Log.w("APPTAG", it.toString())
                // With a null listener the parsed result is dropped.
                listListener?.getPoliticListResult(it)
            },
                Consumer {
                    listListener?.getPoliticListError(it.toString())

                })
        // Kept with the controller's other subscriptions so they are held together.
        disposableList.add(disposable)
    }

    /**
     * 获取问政详情
     */
     fun getDetail(
        id: Long,
        detailListener: PoliticsDetailListener? = null,
        userId: String? = "" ,
        authorId: String? = ""
    ) {
        // userId and authorId default to empty strings when the caller omits them.
        val disposable = DataInvokeUtil.getZiMeiTiApi().getPoliticsDetail(id,4,userId,authorId)
            .compose(TransUtils.fastJSonTransform(PoliticsDetailResult::class.java))
            .compose(RxUtils.schedulersTransformer())
            .subscribe(
                Consumer {
                    Log.w("APPTAG", it.toString())
                    detailListener?.getPoliticDetailResult(it)
                }, Consumer {
                    // Errors reach the listener as the throwable's text only.
                    detailListener?.getPoliticDetailError(it.toString())
                }
            )
        disposableList.add(disposable)
    }

    /**
     * Adds nothing to the base cleanup.
     */
    override fun destory() {
        super.destory()
    }


    /**
     * No listener is given, so the fetched detail is discarded.
     */
    fun getDetail(id: Long) {
        getDetail(id, null, "","")
    }

    fun getDetail(id: Long, listener: PoliticsDetailListener?) {
        getDetail(id, listener, "","")
    }


    /**
     * s is passed as userId, with authorId left empty.
     */
    fun getDetail(id: Long, listener: PoliticsDetailListener?, s: String) {
        getDetail(id, listener ,s,"")
    }

    /**
     * s is the operation status and i the page number.
     */
    fun getPoliticList(s: String, i: Int) {
        getPoliticList(operationStatus = s, pageNumber = i)
    }

    fun getPoliticList(s: String, i: Int, s1: String) {
        getPoliticList(operationStatus = s, pageNumber = i, orderField = s1)
    }

    /**
     * s2 is passed as authorId.
     */
    fun getPoliticList(s: String, i: Int, s1: String, s2: String) {
        getPoliticList(operationStatus = s, pageNumber = i, orderField = s1, authorId = s2)
    }

    fun getPoliticList(s: String, i: Int, s1: String, s2: String, listener: PoliticsListListener?) {
        getPoliticList(
            operationStatus = s,
            pageNumber = i,
            orderField = s1,
            authorId = s2,
            listListener = listener
        )
    }

    /**
     * s3 is passed as navId.
     */
    fun getPoliticList(
        s: String,
        i: Int,
        s1: String,
        s2: String,
        listener: PoliticsListListener?,
        s3: String
    ) {
        getPoliticList(
            operationStatus = s,
            pageNumber = i,
            orderField = s1,
            authorId = s2,
            listListener = listener,
            navId = s3
        )
    }

    /**
     * s4 is passed as title, so a non-empty value switches to the title variant of the list
     * request.
     */
    fun getPoliticList(
        s: String,
        i: Int,
        s1: String,
        s2: String,
        listener: PoliticsListListener?,
        s3: String,
        s4: String
    ) {
        getPoliticList(
            operationStatus = s,
            pageNumber = i,
            orderField = s1,
            authorId = s2,
            listListener = listener,
            navId = s3,
            title = s4
        )
    }


    /**
     * Nothing is written, matching the Parcel constructor that reads nothing.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Required by Parcelable; each created instance is built through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<PoliticsListController> {
        override fun createFromParcel(parcel: Parcel): PoliticsListController {
            return PoliticsListController(parcel)
        }

        override fun newArray(size: Int): Array<PoliticsListController?> {
            return arrayOfNulls(size)
        }
    }

}
