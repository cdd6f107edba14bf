/*
 * Stand-in for com.donkingliang.imageselector.utils.ImageSelector (ImageSelector), which no
 * registry serves: its builder starts ImageSelectorActivity, which returns the chosen picture's
 * path under SELECT_RESULT. The camera tile and the enlarged view are not stood in for (no
 * camera here): useCamera and setViewImage are taken and change nothing; the screen picks one
 * picture, as setSingle(true) asks.
 */
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

public class ImageSelector {
    public static final String SELECT_RESULT = "select_result";

    public static ImageSelectorBuilder builder() {
        return new ImageSelectorBuilder();
    }

    public static class ImageSelectorBuilder {
        public ImageSelectorBuilder useCamera(boolean useCamera) {
            return this;
        }

        public ImageSelectorBuilder setSingle(boolean single) {
            return this;
        }

        public ImageSelectorBuilder setViewImage(boolean viewImage) {
            return this;
        }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class), requestCode);
        }
    }
}
