/*
 * Describes one app entry with short-named fields behind descriptive getters and setters, plus
 * public download and install fields. The install mode in diffInstall decides, through
 * Install_diff, whether getFileName gives the .piff or the .apk name built from the name and
 * version code. Screenshot slots are read in the order i1 to i9, then i0, by both getImg and
 * imgCount, so every index below imgCount() reaches a filled slot. changeVote and minusVote move
 * the total v and the count mv together.
 */
package com.torrolin.model;

import android.graphics.drawable.Drawable;

import com.torrolin.plazza.util.util;

public class Node {
	// short field names are the keys of the serialized form
	int c, dt, dl, ni, pr, k,
            pf, r, vc, w, v, pv, ds;
	String n, t, d, i, vs, pn, s;
	/**
	 * ETag is public and the constructor sets it to an empty string, so a new Node starts with ""
	 * rather than null.
	 */
	public String ETag;
    String pe, pt, pw, i1, i2, i3, i4,
            i5, i6, i7, i8, i9, i0;
	String p;
	String cl;

    /**
     * b backs getBuy and setBuy, and l backs getSpecial and setSpecial; the constructor sets both
     * to 0.
     */
    int b;
    int l;
    /**
     * mv is the vote count: changeVote adds one, minusVote takes one away, and setVoteCount
     * overwrites it.
     */
    int mv;

    //Install
    public int diffInstall = 4;
    /*
     * 0=normal
     * 1=diff
     * 2=diff but user can change
     * 4=not set
     * */

    //Download
    public int progress;
    /**
     * Boxed Boolean, set to false both here and again in the constructor.
     */
    public Boolean installed = false;
    /**
     * transient keeps the Drawable out of Java serialization and out of any serializer that
     * honours the modifier, so it is null after deserializing.
     */
    public transient Drawable apkIcon = null;
    public int v1, v2, v3, v4, v5;
    public int speed;
    public int finished;
    public long downloadtime, time;
    public int stopped;
    public int rand = 0;
    /**
     * Maps indexes 0 to 8 onto i1 to i9 and index 9 onto i0, the same order imgCount uses. Any
     * other index matches no case and returns the initial i1: getImg(3) gives i4, while getImg(10)
     * and getImg(-1) both give i1.
     */
    public String getImg(int i) {
        String z = i1;
        switch (i) {
            case 0:
                z = i1;
                break;
            case 1:
                z = i2;
                break;
            case 2:
                z = i3;
                break;
            case 3:
                z = i4;
                break;
            case 4:
                z = i5;
                break;
            case 5:
                z = i6;
                break;
            case 6:
                z = i7;
                break;
            case 7:
                z = i8;
                break;
            case 8:
                z = i9;
                break;
            case 9:
                z = i0;
                break;
        }
        return z;
    }
	/**
	 * Sets counters and flags to 0, false and an empty ETag, though most already hold those values
	 * as field defaults. diffInstall keeps its initial 4, meaning not set.
	 */
	public Node() {
		finished = 0;
		stopped = 0;
		installed = false;
		speed = 0;
		downloadtime = 0;
		time = 0;
		pr = 0;
		mv = 0;
		k = 0;
		b = 0;
		l = 0;
		ETag = "";
	}

    /**
     * True only for mode 1; modes 0, 2 and 4 give false, so a new Node in mode 4 uses the .apk
     * name.
     */
    public Boolean Install_diff() {
        return (diffInstall == 1 ? true : false);
    }

    public Boolean Install_canUserChoose() {
        return (diffInstall == 2 ? true : false);
    }

    public Boolean Install_isItNotSet() {
        return (diffInstall == 4 ? true : false);
    }

    /**
     * Counts a mode as set only when it is 0 or 1. Mode 2 is therefore neither set nor not set,
     * because Install_isItNotSet checks only for 4.
     */
    public Boolean Install_isItSet() {
        return (diffInstall == 1 || diffInstall == 0 ? true : false);
    }

	/**
	 * Adds ev to the total and counts one more vote in mv, the vote count.
	 */
	public void changeVote(int ev) {
		v += ev;
		mv++;
	}


    public int getBookmark() {
        return k;
    }

    public int getBuy() {
        return b;
    }

    public int getCategory() {
        return c;
    }

    public String getChangeLog() {
        return cl;
    }

    public int getData() {
        return dt;
    }

    public String getDescr() {
        return d;
    }

    public int getDiffSize() {
        return ds;
    }

    public int getDownloadCount() {
        return dl;
    }

    /**
     * Joins getName() and getVersioncode() with a .piff or .apk suffix: name foo and versioncode
     * 12 with diff false give appstore.example.foo.12.apk. A null name appears as the text null,
     * and a null diff throws when it is unboxed.
     */
    public String getFileName(Boolean diff) {
        return diff ?

                "appstore.example." + getName() + "." + getVersioncode() + ".piff" :

                "appstore.example." + getName() + "." + getVersioncode() + ".apk";
    }

    /**
     * Lets diffInstall choose the suffix; only mode 1 gives .piff.
     */
    public String getFileName() {
        return getFileName(Install_diff());
    }

    public String getIcon() {
        return i;
    }

    public String getImg1() {
        return i1;
    }

    public String getImg10() {
        return i0;
    }

    public String getImg2() {
        return i2;
    }

    public String getImg3() {
        return i3;
    }

    public String getImg4() {
        return i4;
    }

    public String getImg5() {
        return i5;
    }

    public String getImg6() {
        return i6;
    }

    public String getImg7() {
        return i7;
    }

    public String getImg8() {
        return i8;
    }

    public String getImg9() {
        return i9;
    }

    public int getVoteCount() {
        return mv;
    }

    public String getName() {
        return n;

    }

    public int getNid() {
        return ni;
    }

    public String getPermission() {
        return p;
    }

    public int getPlatform() {
        return pf;
    }

    public int getPreviousVersioncode() {
        return pv;
    }

    public int getPrice() {
        return pr;
    }

    public String getProducerEmail() {
        return pe;
    }

    public String getProducerName() {
        return pn;
    }

    public String getProducerTel() {
        return pt;
    }

    public String getProducerWeb() {
        return pw;
    }

    public int getRoot() {
        return r;
    }

    public String getSize() {
        // Returns "0" instead of null when no size was set.
        return s == null ? "0" : s;
    }

    public int getSpecial() {
        return l;
    }

    public String getTitle() {
        return t;
    }

    public String getVersion() {
        return vs;
    }

    public int getVersioncode() {
        return vc;
    }

    public int getVote() {
        return v;
    }

    public int getWidget() {
        return w;
    }


    /**
     * Counts slots from i1 through i9, then i0, and stops at the first one that is blank after
     * firstNonNull with "" and trim. A gap therefore hides later images: i1 and i2 set, i3 blank
     * and i4 set gives 2.
     */
    public int imgCount() {
        if ((util.firstNonNull(i1, "").trim()).length() == 0)
            return 0;
        else if ((util.firstNonNull(i2, "").trim()).length() == 0)
            return 1;
        else if ((util.firstNonNull(i3, "").trim()).length() == 0)
            return 2;
        else if ((util.firstNonNull(i4, "").trim()).length() == 0)
            return 3;
        else if ((util.firstNonNull(i5, "").trim()).length() == 0)
            return 4;
        else if ((util.firstNonNull(i6, "").trim()).length() == 0)
            return 5;
        else if ((util.firstNonNull(i7, "").trim()).length() == 0)
            return 6;
        else if ((util.firstNonNull(i8, "").trim()).length() == 0)
            return 7;
        else if ((util.firstNonNull(i9, "").trim()).length() == 0)
            return 8;
        else if ((util.firstNonNull(i0, "").trim()).length() == 0)
            return 9;
        else
            return 10;
    }

	/**
	 * Subtracts ev from the total and counts one vote less in mv, the vote count.
	 */
	public void minusVote(int ev) {
		v -= ev;
		mv--;
	}

    public void setBookmark(int bookmark) {
        this.k = bookmark;
    }

    public void setBuy(int buy) {
        this.b = buy;
    }

    public void setCategory(int category) {
        this.c = category;
    }

    public void setChangeLog(String changeLog) {
        this.cl = changeLog;
    }

    public void setData(int data) {
        this.dt = data;
    }

    public void setDescr(String descr) {
        this.d = descr;
    }

    public void setDiffSize(int diffSize) {
        this.ds = diffSize;
    }

    public void setDownloadCount(int downloadCount) {
        this.dl = downloadCount;
    }

    public void setIcon(String icon) {
        this.i = icon;
    }

    public void setImg1(String img1) {
        this.i1 = img1;
    }

    public void setImg10(String img10) {
        this.i0 = img10;
    }

    public void setImg2(String img2) {
        this.i2 = img2;
    }

    public void setImg3(String img3) {
        this.i3 = img3;
    }

    public void setImg4(String img4) {
        this.i4 = img4;
    }

    public void setImg5(String img5) {
        this.i5 = img5;
    }

    public void setImg6(String img6) {
        this.i6 = img6;
    }

    public void setImg7(String img7) {
        this.i7 = img7;
    }

    public void setImg8(String img8) {
        this.i8 = img8;
    }

    public void setImg9(String img9) {
        this.i9 = img9;
    }

    /**
     * Overwrites the count that changeVote and minusVote step by one.
     */
    public void setVoteCount(int voteCount) {
        this.mv = voteCount;
    }

    public void setName(String name) {
        this.n = name;
    }

    public void setNid(int nid) {
        this.ni = nid;
    }

    public void setPermission(String permission) {
        this.p = permission;
    }

    public void setPlatform(int platform) {
        this.pf = platform;
    }

    public void setPreviousVersioncode(int previousVersioncode) {
        this.pv = previousVersioncode;
    }

    public void setPrice(int price) {
        this.pr = price;
    }

    public void setProducerEmail(String producerEmail) {
        this.pe = producerEmail;
    }

    public void setProducerName(String producerName) {
        this.pn = producerName;
    }

    public void setProducerTel(String producerTel) {
        this.pt = producerTel;
    }

    public void setProducerWeb(String producerWeb) {
        this.pw = producerWeb;
    }

    public void setRoot(int root) {
        this.r = root;
    }


    public void setSize(String size) {
        this.s = size;
    }

    public void setSpecial(int special) {
        this.l = special;
    }

    public void setTitle(String title) {
        this.t = title;
    }

	public void setVersion(String version) {
		this.vs = version;
	}

	public void setVersioncode(int versioncode) {
		this.vc = versioncode;
	}

	public void setVote(int vote) {
		this.v = vote;
	}

	public void setWidget(int widget) {
		this.w = widget;
	}
	
}
