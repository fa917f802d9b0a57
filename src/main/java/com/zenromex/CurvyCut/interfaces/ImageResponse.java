/*
 * Delivers an image File, with separate callbacks for images from the gallery and from the camera.
 */
package com.zenromex.CurvyCut.interfaces;

import java.io.File;

public interface ImageResponse {
    void galleryImage(File image);

    void cameraImage(File image);
}
