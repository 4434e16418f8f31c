// Stands in for com.jph.takephoto.model.CropOptions (TakePhoto library, not served): the aspect
// ratio TakePhotoImpl crops a picture to.
package com.jph.takephoto.model;

import java.io.Serializable;

/**
 * This holds only the aspect ratio; the library's builder also takes an output size.
 */
public class CropOptions implements Serializable {

    private int aspectX;
    private int aspectY;

    private CropOptions() {
    }

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public static class Builder {

        private final CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
