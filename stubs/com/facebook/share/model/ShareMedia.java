// Stand-in for the Facebook ShareMedia: the base of a shared photo or video.
package com.facebook.share.model;

public abstract class ShareMedia {
}
