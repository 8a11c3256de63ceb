/*
 * Holds one user comment in short-named fields: body, date, id, the current user's vote, the vote
 * total, subject and name. changeVote and minusVote add or subtract a delta on the total only;
 * unlike Node, there is no vote count to step.
 */
package com.torrolin.model;

public class Comment {

    // short field names are the keys of the serialized form
    String b, d;
    int i, m;
    int v;
    String s, n;

    public void changeVote(int ev) {
        v += ev;
    }

    public String getBody() {
        return b;
    }

    /**
     * Parses the stored date string on every call, so a null or non-numeric d throws
     * NumberFormatException here rather than when it is set.
     */
    public long getDate() {
        return Long.parseLong(d);
    }

    public int getId() {
        return i;
    }

    public int getMyvote() {
        return m;
    }

    public String getName() {
        return n;
    }

    public String getSubject() {
        return s;
    }

    public int getVote() {
        return v;
    }

    public void minusVote(int ev) {
        v -= ev;
    }

    public void setBody(String body) {
        this.b = body;
    }

    public void setDate(String date) {
        this.d = date;
    }

    public void setId(int id) {
        this.i = id;
    }

    public void setMyvote(int myVote) {
        this.m = myVote;
    }

    public void setName(String name) {
        this.n = name;
    }

    public void setSubject(String subject) {
        this.s = subject;
    }

    public void setVote(int vote) {
        this.v = vote;
    }

}
