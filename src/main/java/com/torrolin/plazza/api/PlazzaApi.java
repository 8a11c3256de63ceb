package com.torrolin.plazza.api;

import b.ar;

import d.b.c_2;
import d.b.e;
import d.b.f;
import d.b.l;
import d.b.o;
import d.b.q;
import d.b.s;
import d.b.t;
import d.h;

/**
 * Paths resolve against the root base URL from ApiClient.getRootRetrofit, so endpoints under
 * plazza_4 spell out that prefix themselves.
 */
public interface PlazzaApi {
    @f(a = "plazza.php")
    h<String> getPlazza();

    /**
     * The path segments are nid, pnode, uid in that order. getDownloadData takes the same three in
     * the same order.
     */
    @f(a = "downloadfet2/{nid}/{pnode}/{uid}")
    h<String> getDownloadFet(@s(a = "nid") int nid, @s(a = "pnode") int pnode, @s(a = "uid") String uid);

    @f(a = "downloaddiff/{nid}/{uid}")
    h<String> getDownloadDiff(@s(a = "nid") int nid, @s(a = "uid") String uid);

    @f(a = "plazza_4/bookmark.php")
    h<String> getBookmark(@t(a = "nid") int nid, @t(a = "uKey") String uKey, @t(a = "imei") String imei);

    @e
    @o(a = "plazza_4/newcmt.php")
    h<String> postComment(
            @c_2(a = "nid") int nid,
            @c_2(a = "comment") String comment,
            @c_2(a = "rate") String rate,
            @c_2(a = "imei") String imei,
            @c_2(a = "plazza") String plazza,
            @c_2(a = "net") String net,
            @c_2(a = "gadget") String gadget,
            @c_2(a = "android") String android,
            @c_2(a = "version") String version,
            @c_2(a = "versionins") String versionins,
            @c_2(a = "uKey") String uKey
    );

    @e
    @o(a = "plazza_4/inapp.php")
    h<String> postInApp(
            @c_2(a = "descr") String descr,
            @c_2(a = "type") int type,
            @c_2(a = "nid") int nid,
            @c_2(a = "imei") String imei,
            @c_2(a = "uKey") String uKey
    );

    @f(a = "plazza_4/vip.php")
    h<String> getVip(@t(a = "uKey") String uKey, @t(a = "imei") String imei);

    @e
    @o(a = "plazza_4/login.php")
    h<String> postLogin(@c_2(a = "username") String username, @c_2(a = "password") String password, @c_2(a = "imei") String imei);

    /**
     * The server field is named "new"; the parameter is newPassword because new is a Java keyword.
     */
    @e
    @o(a = "plazza_4/pwd.php")
    h<String> postPassword(@c_2(a = "uKey") String uKey, @c_2(a = "old") String old, @c_2(a = "new") String newPassword, @c_2(a = "imei") String imei);

    /**
     * Unlike the other posts, this one carries an attachment next to the text parts, and the
     * attachment parameter has no part name of its own.
     */
    @l
    @o(a = "plazza_4/support.php")
    h<String> postSupport(
            @q(a = "body") String body,
            @q(a = "mail") String mail,
            @q(a = "imei") String imei,
            @q(a = "uKey") String uKey,
            @q ar attachment
    );

    @f(a = "dldata2/{nid}/{pnode}/{uid}")
    h<String> getDownloadData(@s(a = "nid") int nid, @s(a = "pnode") int pnode, @s(a = "uid") String uid);

    @f(a = "plazza_4/bought.php")
    h<String> getBought(@t(a = "nid") int nid, @t(a = "uKey") String uKey, @t(a = "imei") String imei);

    @e
    @o(a = "plazza_4/forget.php")
    h<String> postForgetPassword(@c_2(a = "email") String email, @c_2(a = "imei") String imei);

    @e
    @o(a = "plazza_4/register.php")
    h<String> postRegister(
            @c_2(a = "username") String username,
            @c_2(a = "password") String password,
            @c_2(a = "email") String email,
            @c_2(a = "imei") String imei
    );

    /**
     * Sends uKey without imei, unlike most calls here.
     */
    @f(a = "plazza_4/vote.php")
    h<String> getVote(@t(a = "id") int id, @t(a = "point") int point, @t(a = "uKey") String uKey);
}
