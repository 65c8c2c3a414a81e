package com.talbera.nameart.Surrey;

/**
 * One row of the wallpaper table: the image file name on the image server.
 */
public class Edamonton {

    private String images;

    /**
     * Holds only the file name. The URL is built by adding this name after the Preview or
     * FillImage path part.
     */
    public Edamonton(String images) {
        this.images = images;
    }

    public String getImages() {
        return images;
    }
}
