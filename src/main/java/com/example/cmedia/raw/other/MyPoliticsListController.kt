/*
 * Loads one page of the current user's politics list and hands the parsed result, or the error
 * text, to a listener. The eight-argument override builds the request, sends it through the JSON
 * transform and the scheduler transform, and keeps the subscription in disposableList. The shorter
 * overloads forward to that override, filling the missing arguments with null and politic_type 0.
 * Parceling stores nothing, so a restored controller is a fresh no-argument instance.
 */
package com.example.cmedia.raw.other

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.fenralia.app.user.controller.BaseController
import com.fenralia.app.user.utils.RxUtils
import io.reactivex.disposables.Disposable

class MyPoliticsListController() : BaseController(), Parcelable, IPoliticListController {
    /**
     * Reads nothing, which matches writeToParcel writing nothing.
     */
    constructor(parcel: Parcel) : this()

    override fun getPoliticList(operationStatus: String, pageNumber: Int, orderField: String,
        userId: String?,
        listListener: PoliticsListListener?,
        navId: String?,
        title: String?,
        politic_type: Int
    ) {
        // The request is built from userId, two empty strings, pageNumber, a fixed page size of 15
        // and politic_type; the other parameters are not part of it.
        val disposable: Disposable = DataInvokeUtil.getZiMeiTiApi()
            .getMyPoliticsList(
                userId,
                "",
                pageNumber,
                15,
                "",
                politic_type
            ).compose(TransUtils.fastJSonTransformByWriteOriginData(
                PoliticListListResult::class.java))
            .compose(RxUtils.schedulersTransformer())
            .subscribe({ listResult ->
                Log.w("APPTAG", listResult.toString())
                // With a null listener, both the result and the error are dropped without notice.
                listListener?.getPoliticListResult(listResult)
            }, { throwable ->
                listListener?.getPoliticListError(throwable.toString())
            })
        // The subscription is kept in disposableList, inherited from BaseController, rather than
        // discarded.
        disposableList.add(disposable)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyPoliticsListController> {
        override fun createFromParcel(parcel: Parcel): MyPoliticsListController {
            return MyPoliticsListController(parcel)
        }

        override fun newArray(size: Int): Array<MyPoliticsListController?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * For example, getPoliticList("a", 2) forwards with orderField "", userId null, no listener
     * and politic_type 0, so the request is sent with a null userId.
     */
    fun getPoliticList(s: String, i: Int) {
        getPoliticList(s, i, "", null, null, null, null,0)
    }

    fun getPoliticList(s: String, i: Int, s1: String) {
        getPoliticList(s, i, s1, null, null, null, null,0)
    }

    fun getPoliticList(s: String, i: Int, s1: String, s2: String?) {
        getPoliticList(s, i, s1, s2, null, null, null,0)
    }

    fun getPoliticList(
        s: String, i: Int, s1: String, s2: String?,
        listListener: PoliticsListListener?
    ) {
        getPoliticList(s, i, s1, s2, listListener, null, null,0)
    }

    fun getPoliticList(
        s: String, i: Int, s1: String, s2: String?,
        listListener: PoliticsListListener?,
        navId: String?
    ) {
        getPoliticList(s, i, s1, s2, listListener, navId, null,0)
    }

    fun getPoliticList(
        s: String, i: Int, s1: String, s2: String?,
        listListener: PoliticsListListener?,
        navId: String?,
        title: String?
    ) {
        getPoliticList(s, i, s1, s2, listListener, navId, title,0)
    }

}
