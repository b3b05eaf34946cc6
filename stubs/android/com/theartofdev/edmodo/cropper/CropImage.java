/*
 * Small stand-in for CropImage of the "Android Image Cropper" library
 * (com.theartofdev.edmodo:android-image-cropper), which Maven Central does not serve. Only what
 * the app calls is here. The work is done by CropImageActivity (same package), which must be
 * declared in the manifest.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Starts {@link CropImageActivity} and reads what it returns. */
public final class CropImage {

    /** Request code of the crop activity, seen by the caller's onActivityResult. */
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 7201;

    /** Result code of the crop activity when the crop failed; the error is in the result. */
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 7204;

    static final String EXTRA_GUIDELINES = "com.theartofdev.edmodo.cropper.GUIDELINES";
    static final String EXTRA_RESULT_URI = "com.theartofdev.edmodo.cropper.RESULT_URI";
    static final String EXTRA_RESULT_ERROR = "com.theartofdev.edmodo.cropper.RESULT_ERROR";

    private CropImage() {
    }

    /** A builder for the crop activity, where the user picks the image. */
    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    /**
     * The result the crop activity put in {@code data}, or null when there is none (e.g. the
     * user cancelled).
     */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        Uri uri = data.getParcelableExtra(EXTRA_RESULT_URI);
        Exception error = (Exception) data.getSerializableExtra(EXTRA_RESULT_ERROR);
        return new ActivityResult(uri, error);
    }

    /** Options of the crop activity, then {@link #start(Activity)}. */
    public static final class ActivityBuilder {

        private CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON;

        ActivityBuilder() {
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            this.guidelines = guidelines;
            return this;
        }

        /**
         * Starts the crop activity for {@link #CROP_IMAGE_ACTIVITY_REQUEST_CODE}; the answer
         * comes to {@code activity.onActivityResult}.
         */
        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.putExtra(EXTRA_GUIDELINES, guidelines.name());
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /** What the crop activity returned: the cropped image's Uri, or the error. */
    public static final class ActivityResult {

        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        /** The file Uri of the cropped image, or null when the crop failed. */
        public Uri getUri() {
            return uri;
        }

        /** Why the crop failed, or null when it succeeded. */
        public Exception getError() {
            return error;
        }
    }
}
