package com.lanvalin.alientwibbonframejson.model;

/**
 * A category of categories.json: content is an asset path or an http address of its image.
 */
public class Category {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
