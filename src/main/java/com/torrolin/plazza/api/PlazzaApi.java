/*
 * Declares the endpoints that ApiClient.getPlazzaApi binds to the root client, which is based at
 * the server address itself. That client's scalars converter hands every reply back as a raw
 * String for the caller to parse. Paths starting with "plazza_4/" land in the same directory as
 * the node API, while the download paths sit at the server root and carry their ids as path
 * segments. Form posts send account, comment and purchase fields, and postSupport sends a
 * multipart body.
 */
package com.torrolin.plazza.api;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.Call;

public interface PlazzaApi {
    @GET("plazza.php")
    Call<String> getPlazza();

    @GET("downloadfet2/{nid}/{pnode}/{uid}")
    Call<String> getDownloadFet(@Path("nid") int nid, @Path("pnode") int pnode, @Path("uid") String uid);

    @GET("downloaddiff/{nid}/{uid}")
    Call<String> getDownloadDiff(@Path("nid") int nid, @Path("uid") String uid);

    @GET("plazza_4/bookmark.php")
    Call<String> getBookmark(@Query("nid") int nid, @Query("uKey") String uKey, @Query("imei") String imei);

    /**
     * Each argument becomes a form field under the name in its annotation.
     */
    @FormUrlEncoded
    @POST("plazza_4/newcmt.php")
    Call<String> postComment(
            @Field("nid") int nid,
            @Field("comment") String comment,
            @Field("rate") String rate,
            @Field("imei") String imei,
            @Field("plazza") String plazza,
            @Field("net") String net,
            @Field("gadget") String gadget,
            @Field("android") String android,
            @Field("version") String version,
            @Field("versionins") String versionins,
            @Field("uKey") String uKey
    );

    @FormUrlEncoded
    @POST("plazza_4/inapp.php")
    Call<String> postInApp(
            @Field("descr") String descr,
            @Field("type") int type,
            @Field("nid") int nid,
            @Field("imei") String imei,
            @Field("uKey") String uKey
    );

    @GET("plazza_4/vip.php")
    Call<String> getVip(@Query("uKey") String uKey, @Query("imei") String imei);

    @FormUrlEncoded
    @POST("plazza_4/login.php")
    Call<String> postLogin(@Field("username") String username, @Field("password") String password, @Field("imei") String imei);

    @FormUrlEncoded
    @POST("plazza_4/pwd.php")
    Call<String> postPassword(@Field("uKey") String uKey, @Field("old") String old, @Field("new") String newPassword, @Field("imei") String imei);

    @Multipart
    @POST("plazza_4/support.php")
    Call<String> postSupport(
            @Part("body") String body,
            @Part("mail") String mail,
            @Part("imei") String imei,
            @Part("uKey") String uKey,
            @Part MultipartBody.Part attachment
    );

    @GET("dldata2/{nid}/{pnode}/{uid}")
    Call<String> getDownloadData(@Path("nid") int nid, @Path("pnode") int pnode, @Path("uid") String uid);

    @GET("plazza_4/bought.php")
    Call<String> getBought(@Query("nid") int nid, @Query("uKey") String uKey, @Query("imei") String imei);

    @FormUrlEncoded
    @POST("plazza_4/forget.php")
    Call<String> postForgetPassword(@Field("email") String email, @Field("imei") String imei);

    @FormUrlEncoded
    @POST("plazza_4/register.php")
    Call<String> postRegister(
            @Field("username") String username,
            @Field("password") String password,
            @Field("email") String email,
            @Field("imei") String imei
    );

    @GET("plazza_4/vote.php")
    Call<String> getVote(@Query("id") int id, @Query("point") int point, @Query("uKey") String uKey);
}
