/*
 * Builds the Retrofit service once on first use of service, with Gson parsing bodies and RxJava 2
 * calls; getService can build others for another base URL, all sharing the one lazily created
 * OkHttpClient.
 */
package rax.akash.footballpredict.networking

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object Api {

    private const val BASE_URL = "http://api.footballpredict.example/"

    private val client by lazy { OkHttpClient() }

    val service: ApiService by lazy { getService() }

    fun getService(baseUrl: String = BASE_URL): ApiService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(ApiService::class.java)
}
