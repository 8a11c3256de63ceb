package com.torrolin.plazza.api;

import com.torrolin.plazza.model.Comment;
import com.torrolin.plazza.model.Node;
import com.torrolin.plazza.model.Slide;

import d.b.c_2;
import d.b.e;
import d.b.f;
import d.b.o;
import d.b.t;
import d.h;

import java.util.List;

/**
 * Paths resolve against the base URL ending in plazza_4/ from ApiClient.getRetrofit, so none
 * repeat that prefix. Every call passes uKey.
 */
public interface NodeApi {
    @f(a = "node.php")
    h<List<Node>> getNodes(@t(a = "page") int page,
                           @t(a = "category") int category,
                           @t(a = "order") int order,
                           @t(a = "uKey") String uKey);

    /**
     * getNodeById and getNodeByPackage both need pnode alongside the key.
     */
    @f(a = "snodebyid.php")
    h<Node> getNodeById(@t(a = "id") int id,
                        @t(a = "pnode") int pnode,
                        @t(a = "uKey") String uKey);

    @f(a = "main.php")
    h<List<Node>> getMainNodes(@t(a = "nr") int nr,
                               @t(a = "uKey") String uKey,
                               @t(a = "show") int show);

    @f(a = "search.php")
    h<List<Node>> searchNodes(@t(a = "page") int page,
                              @t(a = "keyword") String keyword,
                              @t(a = "uKey") String uKey);

    @f(a = "slide.php")
    h<List<Slide>> getSlides(@t(a = "uKey") String uKey);

    @f(a = "snode.php")
    h<Node> getNodeByPackage(@t(a = "package") String packageName,
                             @t(a = "pnode") int pnode,
                             @t(a = "uKey") String uKey);

    /**
     * The only post in this interface. apps goes out as a single string under the field name
     * "app".
     */
    @e
    @o(a = "update.php")
    h<List<Node>> checkUpdates(@c_2(a = "app") String apps,
                               @c_2(a = "uKey") String uKey,
                               @c_2(a = "platform") int platform);

    @f(a = "similar_node.php")
    h<List<Node>> getSimilarNodes(@t(a = "category") int category,
                                  @t(a = "nid") int nid,
                                  @t(a = "uKey") String uKey);

    @f(a = "dev_node.php")
    h<List<Node>> getDeveloperNodes(@t(a = "developer") String developer,
                                    @t(a = "page") int page,
                                    @t(a = "uKey") String uKey);

    /**
     * Returns a list despite the singular name.
     */
    @f(a = "pnode.php")
    h<List<Node>> getParentNode(@t(a = "nid") int nid,
                                @t(a = "pnode") int pnode,
                                @t(a = "uKey") String uKey);


    /**
     * Node Comments
     */
    @f(a = "comment.php")
    h<List<Comment>> getComments(@t(a = "id") int id,
                                 @t(a = "page") int page,
                                 @t(a = "uKey") String uKey);
}
