/*
 * Shared string keys and run-time settings, plus one plain-text share helper. Keys are grouped by
 * prefix: unprefixed ones for user and quiz values, PARAM_ ones for request parameters. Several
 * pairs share a value, such as EMAIL and PARAM_EMAIL (both "email") and NAME and PARAM_NAME (both
 * "name"), so using either one of a pair reads or writes the same entry.
 */
package com.app.spingreedy.util;

import android.content.Context;
import android.content.Intent;

public class Constants {
    public static final String IS_SIGNUP = "is_signup";

    public static final String EMAIL = "email";
    public static final String TOKEN = "token";
    public static final String SOCIAL_ID = "social_id";
    public static final String COIN="coin";
    public static final String CURRENT_BALANCE="current_balance";
    public static final String USER_ID="user_id";
    public static final String NAME="name";
    public static final String QUIZ_FINISH_TIME="quiz_finish_time";
    public static final String QUIZ_COUNT="quiz_count";
    public static final String QUIZ_ANS_TRUE_COUNT="quiz_count_true";
    public static final String QUIZ_ANS_FALSE_COUNT="quiz_count_false";
    public static final String QUIZ_ANS_MISSED_COUNT="quiz_count_missed";




    public final static String PARAM_NAME = "name";
    public final static String PARAM_TOKEN = "token";
    public final static String PARAM_SOCIAL_ID = "social_id";
    public final static String PARAM_EMAIL = "email";
    public final static String PARAM_PAGE = "page";
    public final static String PARAM_TYPE = "type";
    public final static String PARAM_TITLE = "title";
    public final static String PARAM_DESCRIPTION = "description";
    /**
     * Unlike its PARAM_ neighbours this field is not final, so any class can reassign it and every
     * later reader sees the new value.
     */
    public static String PARAM_IMAGE = "user_image";
    public final static String PARAM_AMOUNT = "amount";
    public final static String PARAM_NUMBER = "number";
    public final static String PARAM_ADDREESS = "address";
    public final static String PARAM_REFERRAL = "referral";


    public static final String FCM_1browser = "browser";

    /**
     * This and the statics below are non-final and shared process-wide, so a change made anywhere
     * is visible everywhere until the process restarts.
     */
    public static String IS_LOGED_IN = "is_login";
    public static String TODAY_DATE = "";
    public static String Kiip_key="YOUR_KIIP_APP_KEY";
    public static String Kiip_Secret="YOUR_KIIP_APP_SECRET";
    public static String Kiip_moment="magic_box";
    public static String AD_ID="";
    public static int SPIN_VALUE=5;
    /**
     * Sends the text through an ACTION_SEND intent of type text/plain with no chooser. If no
     * installed app handles that action, startActivity throws ActivityNotFoundException.
     */
    public static void share(Context context, String link) {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        // Concatenating with "" turns a null link into the text "null" instead of leaving the
        // extra null.
        share.putExtra(Intent.EXTRA_TEXT, "" + link);
        share.setType("text/plain");
        context.startActivity(share);
    }
}
