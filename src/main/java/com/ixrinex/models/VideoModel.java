/*
 * Data holder for one video entry: price, media, cache and text fields, a nested TeacherModel, a
 * list of FileModel entries, and int flags; Serializable along with its nested types.
 */
package com.ixrinex.models;

import java.io.Serializable;
import java.util.List;

public class VideoModel implements Serializable{

    /**
     * Set to 0 explicitly, the same value Java gives the other int fields here when they are left
     * unset.
     */
    public int downloadid = 0;
    public int price_real;
    public String id;
    public String time;
    public String price;
    public String title;
    public String photo;
    public String content;
    public String catid;
    public String poster;
    public String cache_mode;
    public String cache_file;
    public String hint;
    public String buy;
    public TeacherModel teacher;
    public String uniqdid;
    public List<FileModel> files;
    public int lock ;



    public VideoModel(){

    }



}
