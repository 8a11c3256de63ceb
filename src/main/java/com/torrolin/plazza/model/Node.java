package com.torrolin.plazza.model;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.c.a.q;
import com.torrolin.plazza.util.util;

/**
 * Only the fields in writeToParcel travel in a Parcel. The download state (c_version through
 * progress), icon_local, diffInstall_backup, installed, extra, trailer and esra come back at their
 * defaults.
 */
public class Node implements Parcelable {
    public static final Creator<Node> CREATOR = new NodeCreator();
    /*
     * API VARIABLES
     */
    @q(a = "ni")
    public int nid;
    @q(a = "v")
    public float vote;
    @q(a = "v1")
    public int vote1;
    @q(a = "v2")
    public int vote2;
    @q(a = "v3")
    public int vote3;
    @q(a = "v4")
    public int vote4;
    @q(a = "v5")
    public int vote5;
    @q(a = "mv")
    public int voteCount;
    @q(a = "vs")
    public String version;
    @q(a = "s")
    public String size;
    @q(a = "n")
    public String name;
    @q(a = "t")
    public String title;
    @q(a = "d")
    public String descr;
    @q(a = "cl")
    public String changeLog;
    @q(a = "i")
    public String icon;
    @q(a = "r")
    public int root;
    @q(a = "w")
    public int widget;
    @q(a = "dt")
    public int data;
    @q(a = "i1")
    public String img1;
    @q(a = "i2")
    public String img2;
    @q(a = "i3")
    public String img3;
    @q(a = "i4")
    public String img4;
    @q(a = "i5")
    public String img5;
    @q(a = "i6")
    public String img6;
    @q(a = "i7")
    public String img7;
    @q(a = "i8")
    public String img8;
    @q(a = "i9")
    public String img9;
    @q(a = "i0")
    public String img10;
    @q(a = "ds")
    public int diffSize;
    @q(a = "pv")
    public int previousVersionCode;
    @q(a = "vc")
    public int versionCode;
    @q(a = "c")
    public int category;
    @q(a = "dl")
    public int downloadCount;
    @q(a = "p")
    public String permission;
    @q(a = "pf")
    public int platform;
    @q(a = "pn")
    public String producerName;
    @q(a = "pw")
    public String producerWeb;
    @q(a = "pt")
    public String producerTel;
    @q(a = "pe")
    public String producerEmail;
    @q(a = "pr")
    public int pr = 0;
    @q(a = "k")
    public int bookmark = 0;
    @q(a = "b")
    public int buy = 0;
    @q(a = "l")
    public int dataType = 0;
    @q(a = "a")
    public int time = 0;
    @q(a = "o")
    public int pnode = 0;
    @q(a = "e")
    public String trailer;
    @q(a = "q")
    public int esra = 0;

    public String c_version = "";
    public int c_versionCode;
    public double speed = 0;
    public int finished = 0;
    public long downloadtime = 0;
    public long temptime = 0;
    public int stopped = 0;
    public String tag = "";
    public int rand = 0;
    public int progress;

    /**
     * transient keeps this Drawable out of Java serialization. It is not parceled either.
     */
    public transient Drawable icon_local;
    public int diffInstall = 4; // 0=no; 1=patched; 2=Optional; 3=Data; 4=NOTSET;
    /**
     * Starts at NOTSET, the same as diffInstall.
     */
    public int diffInstall_backup = 4;
    public Boolean installed = false;
    public int extra = 0;

    @q(a = "h")
    public String arch;
    @q(a = "va")
    public String variant;

    public String url;


    public Node() {
    }

    public Node(int nid, String title) {
        this.nid = nid;
        this.title = title;
    }

    public Node(String title, Drawable icon, String name, String description) {
        this.title = title;
        this.icon_local = icon;
        this.name = name;
        this.descr = description;
    }

    /**
     * Must read in exactly the order writeToParcel writes. A single shift misreads every field
     * after it.
     */
    Node(Parcel in) {
        nid = in.readInt();
        vote = in.readFloat();
        vote1 = in.readInt();
        vote2 = in.readInt();
        vote3 = in.readInt();
        vote4 = in.readInt();
        vote5 = in.readInt();
        voteCount = in.readInt();
        version = in.readString();
        size = in.readString();
        name = in.readString();
        title = in.readString();
        descr = in.readString();
        changeLog = in.readString();
        icon = in.readString();
        root = in.readInt();
        widget = in.readInt();
        data = in.readInt();
        img1 = in.readString();
        img2 = in.readString();
        img3 = in.readString();
        img4 = in.readString();
        img5 = in.readString();
        img6 = in.readString();
        img7 = in.readString();
        img8 = in.readString();
        img9 = in.readString();
        img10 = in.readString();
        diffSize = in.readInt();
        previousVersionCode = in.readInt();
        versionCode = in.readInt();
        category = in.readInt();
        downloadCount = in.readInt();
        permission = in.readString();
        platform = in.readInt();
        producerName = in.readString();
        producerWeb = in.readString();
        producerTel = in.readString();
        producerEmail = in.readString();
        pr = in.readInt();
        buy = in.readInt();
        bookmark = in.readInt();
        dataType = in.readInt();
        time = in.readInt();
        url = in.readString();
        diffInstall = in.readInt();
        arch = in.readString();
        variant = in.readString();
        pnode = in.readInt();
    }

    /**
     * True once a mode is fixed: 0, 1 or 3. Both 2 (user may choose) and 4 (not set) give false.
     */
    public Boolean Install_isItSet() {
        if (diffInstall == 0 || diffInstall == 1 || diffInstall == 3)
            return true;
        else
            return false;
    }

    public Boolean Install_isItData() {
        if (diffInstall == 3)
            return true;
        else
            return false;
    }

    public Boolean Install_diff() {
        if (diffInstall == 1)
            return true;
        else
            return false;
    }

    public Boolean Install_isItNotSet() {
        if (diffInstall == 4)
            return true;
        else
            return false;
    }

    public Boolean Install_canUserChoose() {
        if (diffInstall == 2)
            return true;
        else
            return false;
    }

    public String getTag() {
        return getTag(diffInstall);
    }


    /**
     * Size for the current mode: diffSize for 1, data for 3, otherwise size, with null shown as
     * "0".
     */
    public String getSize() {
        if (diffInstall == 1)
            return "" + diffSize;
        else if (diffInstall == 3)
            return "" + data;
        else
            return (size == null) ? "0" : size;
    }

    /**
     * Same rule as getSize(), for an explicit mode.
     */
    public String getSize(int mode) {
        if (mode == 1)
            return "" + diffSize;
        else if (mode == 3)
            return "" + data;
        else
            return (size == null) ? "0" : size;
    }

    /**
     * The extension follows the mode: 1 gives .piff, 3 gives .zip, anything else gives .apk. With
     * name "a.b", versionCode 12, pnode 0 and mode 3 the result is
     * "appstore.example.a.b.12.0.zip".
     */
    public String getFileName(int mode) {
        if (mode == 1)
            return "appstore.example." + name + "." + versionCode + "." + pnode + ".piff";
        else if (mode == 3)
            return "appstore.example." + name + "." + versionCode + "." + pnode + ".zip";
        else
            return "appstore.example." + name + "." + versionCode + "." + pnode + ".apk";
    }

    public String getFileName() {
        return getFileName(diffInstall);
    }

    /**
     * num is zero-based, 0 to 9. Any other value falls back to img1.
     */
    public String getImg(int num) {
        switch (num) {
            case 0:
                return img1;
            case 1:
                return img2;
            case 2:
                return img3;
            case 3:
                return img4;
            case 4:
                return img5;
            case 5:
                return img6;
            case 6:
                return img7;
            case 7:
                return img8;
            case 8:
                return img9;
            case 9:
                return img10;
        }
        return img1;
    }

    /**
     * Counts filled slots from img1 up to the first empty one, and later images are ignored. For
     * example, img1 and img2 set, img3 blank and img4 set gives 2.
     */
    public int imgCount() {
        if (util.firstNonNull(img1, "").trim().length() == 0) return 0;
        if (util.firstNonNull(img2, "").trim().length() == 0) return 1;
        if (util.firstNonNull(img3, "").trim().length() == 0) return 2;
        if (util.firstNonNull(img4, "").trim().length() == 0) return 3;
        if (util.firstNonNull(img5, "").trim().length() == 0) return 4;
        if (util.firstNonNull(img6, "").trim().length() == 0) return 5;
        if (util.firstNonNull(img7, "").trim().length() == 0) return 6;
        if (util.firstNonNull(img8, "").trim().length() == 0) return 7;
        if (util.firstNonNull(img9, "").trim().length() == 0) return 8;
        if (util.firstNonNull(img10, "").trim().length() == 0) return 9;
        return 10;
    }

    /**
     * A nonblank variant that doesn't start with "0" overrides pr with 19990. A null, blank or
     * "0"-prefixed variant uses pr.
     */
    public int price() {
        if (variant != null && !variant.trim().isEmpty() && !variant.startsWith("0"))
            return 19990;
        return pr;
    }

    /**
     * nid 7, mode 1, versionCode 12, pnode 0 gives "7node1v12p0". The mode is part of the tag, so
     * diff, data and full downloads of one version get distinct tags.
     */
    public String getTag(int mode) {
        return nid + "node" + mode + "v" + versionCode + "p" + pnode;
    }

    /**
     * The cast truncates toward zero, so 3.9 gives 3.
     */
    public int getSpeed() {
        return ((int) speed);
    }

    /**
     * Afterwards getSize returns "0" in every mode except 3, which still reports data.
     */
    public void forceFetch() {
        this.size = "0";
        this.diffSize = 0;
    }


    /**
     * This parcel part bellow
     */

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * buy is written before bookmark, against the declaration order above. Node(Parcel) mirrors
     * this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(nid);
        dest.writeFloat(vote);
        dest.writeInt(vote1);
        dest.writeInt(vote2);
        dest.writeInt(vote3);
        dest.writeInt(vote4);
        dest.writeInt(vote5);
        dest.writeInt(voteCount);
        dest.writeString(version);
        dest.writeString(size);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(descr);
        dest.writeString(changeLog);
        dest.writeString(icon);
        dest.writeInt(root);
        dest.writeInt(widget);
        dest.writeInt(data);
        dest.writeString(img1);
        dest.writeString(img2);
        dest.writeString(img3);
        dest.writeString(img4);
        dest.writeString(img5);
        dest.writeString(img6);
        dest.writeString(img7);
        dest.writeString(img8);
        dest.writeString(img9);
        dest.writeString(img10);
        dest.writeInt(diffSize);
        dest.writeInt(previousVersionCode);
        dest.writeInt(versionCode);
        dest.writeInt(category);
        dest.writeInt(downloadCount);
        dest.writeString(permission);
        dest.writeInt(platform);
        dest.writeString(producerName);
        dest.writeString(producerWeb);
        dest.writeString(producerTel);
        dest.writeString(producerEmail);
        dest.writeInt(pr);
        dest.writeInt(buy);
        dest.writeInt(bookmark);
        dest.writeInt(dataType);
        dest.writeInt(time);
        dest.writeString(url);
        dest.writeInt(diffInstall);
        dest.writeString(arch);
        dest.writeString(variant);
        dest.writeInt(pnode);
    }
}
