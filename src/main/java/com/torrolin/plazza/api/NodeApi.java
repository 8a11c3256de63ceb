/*
 * Declares the GET and form POST endpoints that ApiClient.getNodeApi binds to the client based at
 * server + "plazza_4/", so each relative path here resolves inside that directory. The Moshi
 * converter on that client turns the JSON replies into Node, Slide and Comment objects. Each
 * method only builds a Call, and nothing is sent until the caller executes or enqueues it.
 * RetryCallback re-sends a failed call by cloning it, so the same arguments go out again.
 */
package com.torrolin.plazza.api;

import com.torrolin.plazza.model.Comment;
import com.torrolin.plazza.model.Node;
import com.torrolin.plazza.model.Slide;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.Call;

import java.util.List;

public interface NodeApi {
    @GET("node.php")
    Call<List<Node>> getNodes(@Query("page") int page,
                           @Query("category") int category,
                           @Query("order") int order,
                           @Query("uKey") String uKey);

    @GET("snodebyid.php")
    Call<Node> getNodeById(@Query("id") int id,
                        @Query("pnode") int pnode,
                        @Query("uKey") String uKey);

    @GET("main.php")
    Call<List<Node>> getMainNodes(@Query("nr") int nr,
                               @Query("uKey") String uKey,
                               @Query("show") int show);

    @GET("search.php")
    Call<List<Node>> searchNodes(@Query("page") int page,
                              @Query("keyword") String keyword,
                              @Query("uKey") String uKey);

    @GET("slide.php")
    Call<List<Slide>> getSlides(@Query("uKey") String uKey);

    @GET("snode.php")
    Call<Node> getNodeByPackage(@Query("package") String packageName,
                             @Query("pnode") int pnode,
                             @Query("uKey") String uKey);

    @FormUrlEncoded
    @POST("update.php")
    Call<List<Node>> checkUpdates(@Field("app") String apps,
                               @Field("uKey") String uKey,
                               @Field("platform") int platform);

    @GET("similar_node.php")
    Call<List<Node>> getSimilarNodes(@Query("category") int category,
                                  @Query("nid") int nid,
                                  @Query("uKey") String uKey);

    @GET("dev_node.php")
    Call<List<Node>> getDeveloperNodes(@Query("developer") String developer,
                                    @Query("page") int page,
                                    @Query("uKey") String uKey);

    @GET("pnode.php")
    Call<List<Node>> getParentNode(@Query("nid") int nid,
                                @Query("pnode") int pnode,
                                @Query("uKey") String uKey);


    /**
     * Node Comments
     */
    @GET("comment.php")
    Call<List<Comment>> getComments(@Query("id") int id,
                                 @Query("page") int page,
                                 @Query("uKey") String uKey);
}
