/*
 * Declares the Retrofit endpoints, each returning an RxJava Observable: paged content lists for a
 * component id, navigation children and the app configuration.
 */
package com.example.cmedia.util.net

import com.example.cmedia.model.ComponentBean
import com.google.gson.JsonObject
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface NetApi {


    /**
     * 以 JsonObject 形式获取 Component
     */
    @GET("api/content/list/{id}")
    fun getContentList2(
        @Path("id") id: String,
        @Query("page") pageIndex: Int
    ): Observable<JsonObject>


    /**
     * Same endpoint as getContentList2, parsed into ComponentBean instead of a raw JsonObject.
     */
    @GET("api/content/list/{id}")
    fun getContentList(
        @Path("id") id: String,
        @Query("page") pageIndex: Int
    ): Observable<ComponentBean>



    /**
     * have_own defaults to 0; Retrofit omits a query parameter whose value is null.
     */
    @GET("api/navigate/children")
    fun getNavigateChildren(
        @Query("navigate_id") navigate_id: String,
        @Query("have_own") have_own: Int? =0
    ): Observable<JsonObject>


    @GET("api/configuration")
    fun getConfiguration(): Observable<JsonObject>

}
