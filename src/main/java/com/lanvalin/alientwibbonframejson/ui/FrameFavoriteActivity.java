package com.lanvalin.alientwibbonframejson.ui;

/**
 * The frame screen opened from the favourites, with the same jobs as FrameActivity.
 */
public class FrameFavoriteActivity extends FrameActivity {
}
