/*
 * Small stand-in for CropImageView of the "Android Image Cropper" library
 * (com.theartofdev.edmodo:android-image-cropper), which Maven Central does not serve. Only the
 * Guidelines enum that the app passes to CropImage.ActivityBuilder is here; the stand-in has no
 * crop view.
 */
package com.theartofdev.edmodo.cropper;

/** Holder of {@link Guidelines}; never instantiated. */
public final class CropImageView {

    private CropImageView() {
    }

    /** When a crop UI would draw its guidelines. The stand-in keeps the value but draws none. */
    public enum Guidelines {
        ON
    }
}
