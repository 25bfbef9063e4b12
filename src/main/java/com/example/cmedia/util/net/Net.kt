/*
 * Keeps one Retrofit NetApi for the current AppfacNetSDK.ApiHost and rebuilds it when that host
 * changes. It also supplies a transformer that runs a request on io and delivers its results on
 * the main thread.
 */
package com.example.cmedia.util.net

import com.example.cmedia.raw.other.AppfacNetSDK
import com.example.cmedia.raw.other.SignInterceptor
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The sub-app's configuration and navigation requests (NetApi) against AppfacNetSDK.ApiHost,
 * signed by SignInterceptor and read with Gson.
 */
object Net {
    private var api: NetApi? = null
    private var host: String? = null

    @JvmStatic
    @Synchronized
    fun getInstance(): NetApi {
        // Retrofit needs a base URL ending in a slash, so a host "h/api" is turned into "h/api/".
        val base = if (AppfacNetSDK.ApiHost.endsWith("/")) AppfacNetSDK.ApiHost else AppfacNetSDK.ApiHost + "/"
        val current = api
        // The cached api is reused only when it was built for the same normalized host, so
        // changing ApiHost at run time takes effect on the next call.
        if (current != null && host == base) {
            return current
        }
        // Each rebuild makes a new client that signs every request and waits at most 15 seconds to
        // connect and 15 to read.
        val client = OkHttpClient.Builder()
            .addInterceptor(SignInterceptor())
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()
        val created = Retrofit.Builder()
            .baseUrl(base)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(NetApi::class.java)
        api = created
        host = base
        return created
    }

    /**
     * Requests on the io scheduler, answers on the main thread.
     */
    @JvmStatic
    fun <T> observableToMain(): ObservableTransformer<T, T> = ObservableTransformer { upstream ->
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
