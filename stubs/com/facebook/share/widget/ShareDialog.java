// Stand-in for the Facebook ShareDialog: show starts the share screen (action com.facebook.SHARE, request code 64207)
// with extras "mode", "link" and "quote" (link content) or "media" (photo bitmaps and video Uris in order). Its answer:
// RESULT_OK with extra "postId" succeeds, an "error" extra fails, any other result code cancels. FEED mode takes links
// only: other content fails at once.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareMedia;
import com.facebook.share.model.ShareMediaContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog {
    private final Activity activity;
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
        ((CallbackManagerImpl) callbackManager).registerCallback(CallbackManagerImpl.SHARE, (resultCode, data) -> {
            String error = data == null ? null : data.getStringExtra("error");
            if (error != null) {
                callback.onError(new FacebookException(error));
            } else if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(new Sharer.Result(data == null ? null : data.getStringExtra("postId")));
            } else {
                callback.onCancel();
            }
            return true;
        });
    }

    public void show(ShareContent content, Mode mode) {
        if (mode == Mode.FEED && !(content instanceof ShareLinkContent)) {
            callback.onError(new FacebookException("Feed mode shares links only"));
            return;
        }
        Intent intent = new Intent("com.facebook.SHARE").putExtra("mode", mode.name());
        List<ShareMedia> media = new ArrayList<>();
        if (content instanceof ShareLinkContent) {
            ShareLinkContent link = (ShareLinkContent) content;
            intent.putExtra("link", String.valueOf(link.getContentUrl())).putExtra("quote", link.getQuote());
        } else if (content instanceof SharePhotoContent) {
            media.addAll(((SharePhotoContent) content).getPhotos());
        } else if (content instanceof ShareVideoContent) {
            media.add(((ShareVideoContent) content).getVideo());
        } else {
            media.addAll(((ShareMediaContent) content).getMedia());
        }
        ArrayList<Parcelable> parcels = new ArrayList<>();
        for (ShareMedia medium : media) {
            parcels.add(medium instanceof SharePhoto ? ((SharePhoto) medium).getBitmap() : ((ShareVideo) medium).getLocalUrl());
        }
        activity.startActivityForResult(intent.putParcelableArrayListExtra("media", parcels), CallbackManagerImpl.SHARE);
    }

    public enum Mode {
        /**
         * Only two of Facebook's share modes exist here; NATIVE and WEB are absent.
         */
        AUTOMATIC, FEED
    }
}
