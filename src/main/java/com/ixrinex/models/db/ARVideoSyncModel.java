/*
 * Row type for the local "cachevideo" table, mapped through aorm annotations, with the field
 * flagged id = true as the primary key. It stores a video entry in flat form: catid and itemid as
 * strings, a single file string, and the teacher's id, name and photo copied into three columns
 * instead of a nested object. The accessors only read or write the public fields, which stay
 * directly usable.
 */
package com.ixrinex.models.db;

import cn.ieclipse.aorm.annotation.Column;
import cn.ieclipse.aorm.annotation.Table;

import java.io.Serializable;

@Table(name = "cachevideo")
@SuppressWarnings("ALL")
public class ARVideoSyncModel implements Serializable{


    /**
     * Long primary key of the row, kept separate from the String itemid and catid.
     */
    @Column(name = "_id", id = true)
    public long id;
    @Column(name = "_catid")
    public String catid;
    /**
     * Neither catid nor itemid is a key, so nothing in this class stops rows from repeating them.
     */
    @Column(name = "_itemid")
    public String itemid;
    @Column(name = "_title")
    public String title;
    @Column(name = "_photo")
    public String photo;
    @Column(name = "_price")
    public String price;
    @Column(name = "_content")
    public String content;
    @Column(name = "_time")
    public String time;
    /**
     * One file string per row, while VideoModel holds a whole list of FileModel entries.
     */
    @Column(name = "_file")
    public String file;

    /**
     * The teacher is stored as three plain string columns because a row holds no nested
     * TeacherModel; the accessors below keep the underscore names as they are.
     */
    @Column(name = "_teacher_id")
    public String _teacher_id;
    @Column(name = "_teacher_name")
    public String _teacher_name;
    @Column(name = "_teacher_photo")
    public String _teacher_photo;


    /**
     * Public no-argument constructor; every String starts null and id starts at 0.
     */
    public ARVideoSyncModel(){
    }




    /**
     * Accessors do no validation or conversion; each one returns or assigns its field as it is.
     */
    public String get_teacher_id() {
        return _teacher_id;
    }

    public String get_teacher_name() {
        return _teacher_name;
    }

    public String get_teacher_photo() {
        return _teacher_photo;
    }

    public void set_teacher_id(String _teacher_id) {
        this._teacher_id = _teacher_id;
    }

    public void set_teacher_name(String _teacher_name) {
        this._teacher_name = _teacher_name;
    }

    public void set_teacher_photo(String _teacher_photo) {
        this._teacher_photo = _teacher_photo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getId() {
        return id;
    }

    public String getCatid() {
        return catid;
    }

    public String getFile() {
        return file;
    }

    public String getItemid() {
        return itemid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }
}
