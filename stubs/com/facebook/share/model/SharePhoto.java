// Stand-in for the Facebook SharePhoto: a bitmap to share, marked whether the user made it.
package com.facebook.share.model;

import android.graphics.Bitmap;

public final class SharePhoto extends ShareMedia {
    private final Bitmap bitmap;
    private final boolean userGenerated;

    private SharePhoto(Bitmap bitmap, boolean userGenerated) {
        this.bitmap = bitmap;
        this.userGenerated = userGenerated;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean getUserGenerated() {
        return userGenerated;
    }

    public static final class Builder {
        private Bitmap bitmap;
        private boolean userGenerated;

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder setUserGenerated(boolean userGenerated) {
            this.userGenerated = userGenerated;
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto(bitmap, userGenerated);
        }
    }
}
