package com.lanvalin.alientwibbonframejson.model;

/**
 * A frame of frames.json: content is an asset path or an http address of its image, and label
 * names the category that the frame belongs to.
 */
public class Frame {
    private String title;
    private String content;
    private String label;

    public Frame(String title, String content, String label) {
        this.title = title;
        this.content = content;
        this.label = label;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLabel() {
        return label;
    }
}
