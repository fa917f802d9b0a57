// Stand-in for the image-cropper library: only the guidelines option is used by the app.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    /**
     * The library also has OFF and ON_TOUCH.
     */
    public enum Guidelines {
        ON
    }
}
