// Stand-in for the Facebook ShareContent: the base of all content a ShareDialog can share.
package com.facebook.share.model;

public abstract class ShareContent {
}
