/*
 * Describes one app: Moshi fills the short-keyed fields from the node API's JSON, the unannotated
 * fields hold local download state, and the object travels between components as a Parcel. The
 * diffInstall code selects the package form, so getSize, getFileName and getTag all key off it.
 * Changing diffInstall therefore changes the reported size, the file name and the tag together.
 * getImg reads the ten image slots by index, and imgCount counts them.
 */
package com.torrolin.plazza.model;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;
import com.torrolin.plazza.util.util;

/**
 * Only the fields in writeToParcel travel in a Parcel. The download state (c_version through
 * progress), icon_local, diffInstall_backup, installed and extra come back at their defaults.
 */
public class Node implements Parcelable {
    /**
     * Android uses this to rebuild a Node; NodeCreator calls the Parcel constructor.
     */
    public static final Creator<Node> CREATOR = new NodeCreator();
    /*
     * API VARIABLES
     */
    @Json(name = "ni")
    public int nid;
    @Json(name = "v")
    public float vote;
    @Json(name = "v1")
    public int vote1;
    @Json(name = "v2")
    public int vote2;
    @Json(name = "v3")
    public int vote3;
    @Json(name = "v4")
    public int vote4;
    @Json(name = "v5")
    public int vote5;
    @Json(name = "mv")
    public int voteCount;
    @Json(name = "vs")
    public String version;
    @Json(name = "s")
    public String size;
    @Json(name = "n")
    public String name;
    @Json(name = "t")
    public String title;
    @Json(name = "d")
    public String descr;
    @Json(name = "cl")
    public String changeLog;
    @Json(name = "i")
    public String icon;
    @Json(name = "r")
    public int root;
    @Json(name = "w")
    public int widget;
    @Json(name = "dt")
    public int data;
    @Json(name = "i1")
    public String img1;
    @Json(name = "i2")
    public String img2;
    @Json(name = "i3")
    public String img3;
    @Json(name = "i4")
    public String img4;
    @Json(name = "i5")
    public String img5;
    @Json(name = "i6")
    public String img6;
    @Json(name = "i7")
    public String img7;
    @Json(name = "i8")
    public String img8;
    @Json(name = "i9")
    public String img9;
    @Json(name = "i0")
    public String img10;
    @Json(name = "ds")
    public int diffSize;
    @Json(name = "pv")
    public int previousVersionCode;
    @Json(name = "vc")
    public int versionCode;
    @Json(name = "c")
    public int category;
    @Json(name = "dl")
    public int downloadCount;
    @Json(name = "p")
    public String permission;
    @Json(name = "pf")
    public int platform;
    @Json(name = "pn")
    public String producerName;
    @Json(name = "pw")
    public String producerWeb;
    @Json(name = "pt")
    public String producerTel;
    @Json(name = "pe")
    public String producerEmail;
    @Json(name = "pr")
    public int pr = 0;
    @Json(name = "k")
    public int bookmark = 0;
    @Json(name = "b")
    public int buy = 0;
    @Json(name = "l")
    public int dataType = 0;
    @Json(name = "a")
    public int time = 0;
    @Json(name = "o")
    public int pnode = 0;
    @Json(name = "e")
    public String trailer;
    @Json(name = "q")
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
     * Marked transient, so Moshi neither reads nor writes it; the four-argument constructor is the
     * only code here that sets it.
     */
    public transient Drawable icon_local;
    public int diffInstall = 4; // 0=no; 1=patched; 2=Optional; 3=Data; 4=NOTSET;
    public int diffInstall_backup = 4;
    public Boolean installed = false;
    public int extra = 0;

    @Json(name = "h")
    public String arch;
    @Json(name = "va")
    public String variant;

    public String url;


    public Node() {
    }

    /**
     * Every other field keeps its default, so diffInstall is 4 and getSize returns "0" while size
     * is null.
     */
    public Node(int nid, String title) {
        this.nid = nid;
        this.title = title;
    }

    /**
     * Keeps the Drawable in icon_local rather than an icon string, and that Drawable does not
     * survive parceling.
     */
    public Node(String title, Drawable icon, String name, String description) {
        this.title = title;
        this.icon_local = icon;
        this.name = name;
        this.descr = description;
    }

    /**
     * Reads in exactly the order writeToParcel writes, not in declaration order; pnode, for
     * example, comes near the end. A field added to one method must go in at the same place in the
     * other.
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
        trailer = in.readString();
        esra = in.readInt();
    }

    /**
     * Gives true only for codes 0, 1 and 3; 2, 4 and any other value give false.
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

    /**
     * Tag for the current diffInstall; it does not read the tag field.
     */
    public String getTag() {
        return getTag(diffInstall);
    }


    /**
     * Same result as getSize(diffInstall). For example, diffInstall 1 with diffSize 2048 gives
     * "2048", and diffInstall 0 with a null size gives "0".
     */
    public String getSize() {
        if (diffInstall == 1)
            return "" + diffSize;
        else if (diffInstall == 3)
            return "" + data;
        else
            return (size == null) ? "0" : size;
    }

    public String getSize(int mode) {
        if (mode == 1)
            return "" + diffSize;
        else if (mode == 3)
            return "" + data;
        else
            return (size == null) ? "0" : size;
    }

    /**
     * Joins a fixed prefix, name, versionCode and pnode with dots and picks the extension by mode:
     * 1 gives .piff, 3 gives .zip and any other mode .apk. For example, name "com.a.b",
     * versionCode 12, pnode 0 and mode 3 end in "com.a.b.12.0.zip".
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
     * The index is zero-based, so 0 gives img1 and 9 gives img10; an index outside 0 to 9 also
     * falls back to img1.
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
     * Counts only the leading run of slots and stops at the first one that is empty after trim.
     * With img1 and img2 set, img3 blank and img4 set, it returns 2, so the usable getImg indexes
     * are 0 to imgCount() - 1.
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
     * A variant that is non-null, not blank and not starting with "0" overrides pr with the fixed
     * 19990. A variant of "0", "012", "  " or null returns pr.
     */
    public int price() {
        if (variant != null && !variant.trim().isEmpty() && !variant.startsWith("0"))
            return 19990;
        return pr;
    }

    /**
     * For example, nid 7, mode 1, versionCode 30 and pnode 2 give "7node1v30p2", so tags differ by
     * mode, version and pnode.
     */
    public String getTag(int mode) {
        return nid + "node" + mode + "v" + versionCode + "p" + pnode;
    }

    /**
     * The cast truncates toward zero, so 3.9 gives 3 and -0.5 gives 0.
     */
    public int getSpeed() {
        return ((int) speed);
    }

    /**
     * Zeroes both size values, so getSize reports "0" for every mode except 3, which reads data
     * instead.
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
     * This order defines the layout that Node(Parcel) reads back. writeString accepts null, so
     * unset text fields come back as null.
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
        dest.writeString(trailer);
        dest.writeInt(esra);
    }
}
