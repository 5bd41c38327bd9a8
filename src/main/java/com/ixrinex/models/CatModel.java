/*
 * Data holder for one category record: text and price fields, media references, int counters, and
 * nested lists of teachers and videos. It is Serializable, so TeacherModel and VideoModel must be
 * Serializable too.
 */
package com.ixrinex.models;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("ALL")
public class CatModel  implements Serializable {

    public String id;
    public String title;
    public String discount;
    public String fprice;
    public int fpricey;
    public String link;
    public String banner;
    public String photo;
    public String icon;
    public String content;
    public String prerequisite;
    public String learn;
    public String parentid;
    public String poster;
    public int bookmark;
    public String hit;
    public int show_box;



    public List<TeacherModel> teacher;
    public List<VideoModel> videos;


}
