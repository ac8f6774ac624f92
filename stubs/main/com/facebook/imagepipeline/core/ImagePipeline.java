/*
 * Stand-in for Fresco's ImagePipeline: the stand-in image view fetches nothing, so it holds no
 * cache and clearing it has nothing to remove.
 */
package com.facebook.imagepipeline.core;

public class ImagePipeline {

    public void clearCaches() {
    }
}
