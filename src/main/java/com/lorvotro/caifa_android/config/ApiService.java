/*
 * Declares the HTTP calls the app makes through Retrofit. Most methods take their target as an
 * @Url argument, which is resolved against the Retrofit base URL, so one interface serves every
 * endpoint. Methods that return an rx Observable need the RxJava 1 call adapter that
 * RetrofitUtils.newInstance installs. Methods that return Call<ResponseBody> work without it.
 */
package com.lorvotro.caifa_android.config;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {

    @GET()
    Observable<Object> doGet(@Url String url);

    @GET()
    Call<ResponseBody> doGetCall(@Url String url);

    /**
     * This call uses the relative path search under the base URL and adds three query parameters;
     * Retrofit leaves out any parameter whose value is null.
     */
    @GET("search")
    Observable<Object> doGetTianditu(@Query("postStr") String postStr, @Query("type") String type, @Query("tk") String tk);

    /**
     * A RequestBody is sent exactly as built, while the Object overload below is serialized by the
     * Gson converter.
     */
    @POST()
    Observable<Object> doPost(@Body RequestBody read, @Url String url);

    @POST()
    Observable<Object> doPost(@Body Object map, @Url String url);

    @PUT()
    Observable<Object> doPut(@Body RequestBody read, @Url String url);

    /**
     * Each map entry is sent as a form field, encoded by the converter's string conversion of its
     * value.
     */
    @FormUrlEncoded
    @POST()
    Observable<Object> doPostMap(@FieldMap Map<String, Object> map, @Url String url);

    @DELETE()
    Observable<Object> doDelete(@Url String url);

    @HTTP(method = "DELETE", hasBody = true)
    Observable<Object> doDeleteBody(@Body RequestBody body,@Url String url);

    // 返回流
    @Streaming
    @GET()
    Call<ResponseBody> getDownload(@Url String url);

    // 上传
    @Multipart
    @POST()
    Observable<Object> uploadFile(@Part MultipartBody.Part file, @Url String url);

    // 上传,加data
    @Multipart
    @POST()
    Observable<Object> uploadFile(@Part MultipartBody.Part file, @Url String url, @PartMap Map<String, RequestBody> map);

    // 上传file 传 Body,Map
    @Multipart
    @POST()
    Observable<Object> uploadFileBodyMap(@Part MultipartBody.Part file, @Url String url, @PartMap Map<String, RequestBody> maps);

}
