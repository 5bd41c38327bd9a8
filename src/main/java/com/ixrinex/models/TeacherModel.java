/*
 * Teacher record made only of text fields; Serializable so CatModel and VideoModel objects holding
 * it can be serialized.
 */
package com.ixrinex.models;

import java.io.Serializable;

public class TeacherModel implements Serializable{
    public String id;
    public String name;
    public String content;
    public String title;
    public String photo;
    public String videos;
}
