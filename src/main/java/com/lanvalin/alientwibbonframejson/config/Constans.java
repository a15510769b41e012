package com.lanvalin.alientwibbonframejson.config;

import java.io.File;

/**
 * Hands the chosen frame and the saved picture from one screen to the next.
 */
public class Constans {
    public static String URL_FRAME = "";
    public static String TITLE_FRAME = "";
    public static File fileSaved;
}
