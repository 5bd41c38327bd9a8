/*
 * One file entry with quality, size and file strings; Serializable because VideoModel holds a list
 * of them.
 */
package com.ixrinex.models;

import java.io.Serializable;

public class FileModel implements Serializable{

    public String quality;
    public String size;
    public String file;

}
