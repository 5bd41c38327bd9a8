/*
 * Row type for the local "cachecat" table, mapped with aorm's @Table and @Column annotations: each
 * annotated field is one column, and the field flagged id = true is the primary key. It carries a
 * category's text, price, media and counter fields, with catid as a String kept apart from the
 * long row key, and has no poster field or nested teacher and video lists as CatModel does. The
 * getters and setters only read and write the public fields, which can also be used directly.
 */
package com.ixrinex.models.db;

import cn.ieclipse.aorm.annotation.Column;
import cn.ieclipse.aorm.annotation.Table;

import java.io.Serializable;

@Table(name = "cachecat")
@SuppressWarnings("ALL")
public class ARCatSyncModel implements Serializable{


    /**
     * Long primary key of the row, a separate value from the String catid.
     */
    @Column(name = "_id", id = true)
    public long id;
    /**
     * Not marked as a key, so nothing in this class stops two rows from holding the same catid.
     */
    @Column(name = "_catid")
    public String catid;
    @Column(name = "_title")
    public String title;
    @Column(name = "_icon")
    public String icon;
    @Column(name = "_fprice")
    public String fprice;
    @Column(name = "_discount")
    public String discount;
    /**
     * Held as an int, while fprice and discount are Strings; each form is set on its own and none
     * is derived from another.
     */
    @Column(name = "_fpricey")
    public int fpricey;
    @Column(name = "_link")
    public String link;
    @Column(name = "_banner")
    public String banner;
    @Column(name = "_content")
    public String content;
    @Column(name = "_prerequistire")
    public String prerequisite;
    @Column(name = "_learn")
    public String learn;
    @Column(name = "_parentid")
    public String parentid;
    @Column(name = "_hint")
    public String hit;
    /**
     * bookmark and show_box are ints that read 0 on a new row until they are set.
     */
    @Column(name = "_bookmark")
    public int bookmark;
    @Column(name = "_show_box")
    public int show_box;
    @Column(name = "_photo")
    public String photo;


    /**
     * Public no-argument constructor; every String field starts null and every number starts at 0.
     */
    public ARCatSyncModel(){
    }





    /**
     * Getters return the field as it is, with no defaulting, so a null value comes back null.
     */
    public String getCatid() {
        return catid;
    }

    public long getId() {
        return id;
    }

    public int getBookmark() {
        return bookmark;
    }

    public int getFpricey() {
        return fpricey;
    }

    public int getShow_box() {
        return show_box;
    }

    public String getBanner() {
        return banner;
    }

    public String getContent() {
        return content;
    }

    public String getDiscount() {
        return discount;
    }

    public String getFprice() {
        return fprice;
    }

    public String getHit() {
        return hit;
    }

    public String getIcon() {
        return icon;
    }

    public String getLearn() {
        return learn;
    }

    public String getLink() {
        return link;
    }

    public String getParentid() {
        return parentid;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPrerequisite() {
        return prerequisite;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Setters store the value as passed, with no validation; because id is the primary key, a
     * value already used by another row would clash with it.
     */
    public void setCatid(String catid) {
        this.catid = catid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setBookmark(int bookmark) {
        this.bookmark = bookmark;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setFprice(String fprice) {
        this.fprice = fprice;
    }

    public void setFpricey(int fpricey) {
        this.fpricey = fpricey;
    }

    public void setHit(String hit) {
        this.hit = hit;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLearn(String learn) {
        this.learn = learn;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPrerequisite(String prerequisite) {
        this.prerequisite = prerequisite;
    }

    public void setShow_box(int show_box) {
        this.show_box = show_box;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
