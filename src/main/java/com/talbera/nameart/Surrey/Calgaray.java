package com.talbera.nameart.Surrey;

/**
 * One asset of the editor: its path is rootDirName/dirName/imageName.
 */
public class Calgaray {

    private String rootDirName, dirName, imageName;

    /**
     * The pickers join the parts with "/", e.g. "a", "b" and "c.png" give "a/b/c.png".
     */
    public Calgaray(String rootDirName, String dirName, String imageName) {
        this.rootDirName = rootDirName;
        this.dirName = dirName;
        this.imageName = imageName;
    }

    public String getRootDirName() {
        return rootDirName;
    }

    public String getDirName() {
        return dirName;
    }

    public String getImageName() {
        return imageName;
    }
}
