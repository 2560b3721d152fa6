/*
 * Sends the app's requests to its backend and hands each reply to an ErrorListner. A key-value map
 * is joined into one string and encrypted, together with a description of the device, under a
 * fresh session key. It is then sent through a Retrofit call, or as a multipart form through
 * AsyncHttpClient when a file is attached. A request tag picks both the endpoint path and how the
 * reply is read, and most replies carry their own 16-character key in front of an encrypted body.
 * The token saved after a successful login or sign-up is read back from StoreUserData and sent as
 * a second header on later requests.
 */
package add.Native.com.admodule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.app.spingreedy.util.StoreUserData;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class AddShow {

    public static final String PART_1 = "viau";

    /**
     * Builds the device description that goes, encrypted, with every request, as name=value pairs
     * joined by "||" in the order name, model, imei, version, udid. A null or empty manufacturer,
     * model or version becomes "unknown", so a device with no model reports "model=unknown". The
     * udid is passed on exactly as Settings returned it.
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceInfo(Context context) {

        String udid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String sysSerial = Build.SERIAL;
        String imei;
        try {
            // getDeviceId throws a SecurityException when the phone permission is missing, and a
            // null service gives a NullPointerException. Either way the catch puts a fixed string
            // in its place, so the imei field is still present.
            TelephonyManager mngr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = mngr.getDeviceId();
        } catch (Exception e) {
            imei = "3481156846581195";
        }

        // The default is kept only if the package lookup throws; otherwise the installed
        // versionName replaces it.
        String version = "2.4.4";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), 0);
          version = info.versionName;
        } catch (Exception ignored) {

        }

        if (manufacturer == null || manufacturer.equals(""))
            manufacturer = "unknown";

        if (model == null || model.equals(""))
            model = "unknown";

        if (version == null || version.equals(""))
            version = "unknown";

        if (sysSerial == null || sysSerial.equals(""))
            sysSerial = "unknown";

        return "name=" + manufacturer +
                "||model=" + model +
                "||imei=" + imei +
                "||version=" + version +
                "||udid=" + udid;
    }

    /**
     * Joins the map as key=value pairs separated by "::". For example, {a=1, b=2} gives
     * "a=1::b=2", in the map's own key order. A null or empty map sends an empty string. An
     * exception here is only printed, and the listener gets no callback.
     */
    public void handleCall(Context context, int tag, Map<String, String> map, ErrorListner listner) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            if (map != null && map.size() > 0)
                for (String key : map.keySet()) {
                    // The separator goes only between entries, so the string never starts with
                    // "::".
                    if (stringBuilder.length() > 0)
                        stringBuilder.append("::");
                    stringBuilder.append(key + "=" + map.get(key));
                }
            CallFinalApi(context, listner, tag, stringBuilder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same joining as the map-only overload, but a failure is also reported to the listener as
     * "Error". This includes exceptions thrown out of the file overload of CallFinalApi, which has
     * no outer catch of its own.
     */
    public void handleCall(Context context, int tag, Map<String, String> map, File file, ErrorListner listner) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            if (map != null && map.size() > 0)
                for (String key : map.keySet()) {
                    if (stringBuilder.length() > 0)
                        stringBuilder.append("::");
                    stringBuilder.append(key + "=" + map.get(key));
                }
            CallFinalApi(context, listner, tag, stringBuilder.toString(), file);
        } catch (Exception e) {
            e.printStackTrace();
            listner.onFailed("Error");
        }
    }

    /**
     * One session key encrypts both the payload and the device description and also travels in
     * HEADER_1, so both parts of a request are readable with the same key.
     */
    public void CallFinalApi(Context context, ErrorListner listner, int tag, String data) {
        try {
            String sessionKey = AndroidUtils.newSessionKey();
            final String encryptedData = Security.encrypt(data, sessionKey);
            Log.d("Data", "Encrypted Data : " + encryptedData);
            final String encryptedDeviceInfo = Security.encrypt(getDeviceInfo(context), sessionKey);
            Log.d("Data", "Device Info : " + getDeviceInfo(context));
            Log.d("Data", "Encrypted Device Info : " + encryptedDeviceInfo);

            Map<String, String> headerMap = new HashMap<>();
            headerMap.put(Constants.HEADER_1, sessionKey.trim());
            String hData = new StoreUserData(context).getString(Constants.HEADER_2);
            // Login requests carry only the session-key header, even when a token is already
            // stored.
            if (hData != null && hData.length() > 0 && tag != Constants.TAG_LOGIN)
                headerMap.put(Constants.HEADER_2, hData);

            Call<ResponseBody> call;

            // Tags other than AD and DATE post the encrypted payload with the headers through
            // callData. DATE fetches with getDate and no headers or payload. AD goes to the ad API
            // with the package name as its only argument.
            if (tag != Constants.TAG_AD && tag != Constants.TAG_DATE) {
                call = AndroidUtils.callAPI().callData(headerMap, AndroidUtils.toUrl(endpointPath(tag)), encryptedData, encryptedDeviceInfo);
            } else {
                if (tag == Constants.TAG_DATE || tag == Constants.TAG_SPIN_VALUE)
                    call = AndroidUtils.callAPI().getDate(AndroidUtils.toUrl(endpointPath(tag)));
                else
                    call = AndroidUtils.callAdAPI().getAdId(AndroidUtils.toUrl(endpointPath(tag)), context.getPackageName());
            }

            // The request runs asynchronously, and the listener is called later from Retrofit's
            // callback rather than before this method returns.
            call.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                    try {
                        if (response.isSuccessful() && response.body() != null) {
                            // Replies for DATE, GET_TIME, IS_PARTICIPATED and SPIN_VALUE are
                            // passed on as plain text. An AD reply is decoded with
                            // AndroidUtils.decodeString, and an empty AD reply produces no
                            // callback at all.
                            if (tag == Constants.TAG_AD || tag == Constants.TAG_DATE || tag == Constants.TAG_GET_TIME ||
                                    tag == Constants.TAG_IS_PARTICIPATED || tag == Constants.TAG_SPIN_VALUE) {
                                if (tag == Constants.TAG_DATE || tag == Constants.TAG_GET_TIME || tag == Constants.TAG_IS_PARTICIPATED
                                        || tag == Constants.TAG_SPIN_VALUE)
                                    listner.onLoaded(response.body().string());
                                else {
                                    String strResponse = response.body().string();
                                    if (!strResponse.equals(""))
                                        listner.onLoaded(AndroidUtils.decodeString(strResponse));
                                }
                            } else {
                                String strResponse = response.body().string();
                                Log.d("Data", "Original Response : " + strResponse);
                                // The first 16 characters carry the key for the rest of the response
                                String responseKey = strResponse.substring(0, 16);
                                Log.d("Data", "Decryption Key : " + strResponse);
                                String encryptedResponse = strResponse.substring(16);
                                Log.d("Data", "Response Without Key : " + strResponse);
                                String decryptedResponse = Security.decrypt(encryptedResponse, responseKey);
                                Log.d("Data", "Actual Response : " + strResponse);

                                // For login and sign-up, a status of "1" (compared ignoring case)
                                // stores data.token under HEADER_2 before onLoaded fires, so
                                // requests started from that callback already send the new token.
                                // Any other status passes the server's msg to onFailed. A missing
                                // key throws a JSONException and ends as "Error".
                                if (tag == Constants.TAG_LOGIN || tag == Constants.TAG_SIGNUP) {
                                    JSONObject jsonObject = new JSONObject(decryptedResponse);
                                    if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                                        new StoreUserData(context).setString(Constants.HEADER_2, jsonObject.getJSONObject("data").getString("token"));
                                        listner.onLoaded(decryptedResponse);
                                    } else
                                        listner.onFailed(jsonObject.getString("msg"));
                                } else
                                    listner.onLoaded(decryptedResponse);
                            }
                        } else {
                            // A non-2xx status or an empty body reports the HTTP reason phrase
                            // instead.
                            listner.onFailed(response.message());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        listner.onFailed("Error");
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Reached on transport failures such as no connection or a timeout, where no
                    // HTTP response exists.
                    listner.onFailed("Error While Rtriving ");
                }
            });

        } catch (Exception e) {
            // Catches failures before the request is queued, such as an exception from encryption
            // or from building the URL.
            e.printStackTrace();
            listner.onFailed("Error");
        }
    }

    /**
     * Unlike the map-only overload, this body has no outer try, so an encryption failure
     * propagates to handleCall. The form has three parts: data, d_info and file.
     */
    public void CallFinalApi(Context context, ErrorListner listner, int tag, String data, File file) {
        String sessionKey = AndroidUtils.newSessionKey();
        final String encryptedData = Security.encrypt(data, sessionKey);
        Log.d("Data", "Encrypted Data : " + encryptedData);
        String encryptedDeviceInfo = Security.encrypt(getDeviceInfo(context), sessionKey);
        Log.d("Data", "Device Info : " + getDeviceInfo(context));
        Log.d("Data", "Encrypted Device Info : " + encryptedDeviceInfo);

        final RequestParams params = new RequestParams();
        params.put("data", encryptedData);
        params.put("d_info", encryptedDeviceInfo);

        // RequestParams opens the file here. A missing file is reported to the listener, and the
        // return ensures no request is sent.
        try {
            params.put("file", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            listner.onFailed("Something went wrong. Please try again");
            return;
        }

        AsyncHttpClient client = new AsyncHttpClient();
        client.addHeader(Constants.HEADER_1, sessionKey.trim());
        String hData = new StoreUserData(context).getString(Constants.HEADER_2);
        if (hData != null && hData.length() > 0 && tag != Constants.TAG_LOGIN)
            client.addHeader(Constants.HEADER_2, hData);

        // The timeout is 60000 ms (60 seconds), which allows time for the upload.
        client.setTimeout(60000);
        // The full URL is the decoded base URL followed by the decoded endpoint path. Every
        // successful reply is read with the key-prefix scheme whatever the tag, and no token is
        // stored on this path.
        client.post(AndroidUtils.toUrl(Constants.BASE_URL) + AndroidUtils.toUrl(endpointPath(tag)), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The bytes are decoded with the platform's default charset.
                    String strResponse = new String(responseBody);
                    Log.d("Data", "Original Response : " + strResponse);
                    // The first 16 characters carry the key for the rest of the response
                    String responseKey = strResponse.substring(0, 16);
                    Log.d("Data", "Decryption Key : " + strResponse);
                    String encryptedResponse = strResponse.substring(16);
                    Log.d("Data", "Response Without Key : " + strResponse);
                    String decryptedResponse = Security.decrypt(encryptedResponse, responseKey);
                    Log.d("Data", "Actual Response : " + strResponse);
                    listner.onLoaded(decryptedResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                    listner.onFailed("Something went wrong. Please try again");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Every HTTP or network failure gives the listener the same message, without the
                // status code.
                listner.onFailed("Something went wrong. Please try again");
            }
        });
    }

    // Maps a request tag to its encoded endpoint path
    private byte[] endpointPath(int tag) {

        byte[] path;

        // Both CallFinalApi overloads use this lookup to build their request URL.
        switch (tag) {

            case Constants.TAG_LOGIN:
                path = Constants.URL_LOGIN;
                break;

            case Constants.TAG_SIGNUP:
                path = Constants.URL_SIGNUP;
                break;

            case Constants.TAG_ADD_COIN:
                path = Constants.URL_ADD_COIN;
                break;

            case Constants.TAG_BALANCE:
                path = Constants.URL_BALANCE;
                break;

            case Constants.TAG_GET_TRANSACTION:
                path = Constants.URL_GET_TRANSACTION;
                break;

            case Constants.TAG_MAKE_REQUEST:
                path = Constants.URL_MAKE_REQUEST;
                break;

            case Constants.TAG_PARTICIPATE:
                path = Constants.URL_PARTICIPATE;
                break;

            case Constants.TAG_AD:
                path = Constants.URL_AD;
                break;

            case Constants.TAG_NOTIFICATION:
                path = Constants.URL_NOTIFICATION;
                break;

            case Constants.TAG_OFFER:
                path = Constants.URL_OFFER;
                break;

            case Constants.TAG_LEADERBOARD:
                path = Constants.URL_LEADER_BOARD;
                break;

            case Constants.TAG_ADD_REFERRAL:
                path = Constants.URL_ADD_REFERRAL;
                break;

            case Constants.TAG_CLIENT_ADID:
                path = Constants.URL_CLIENT_ADID;
                break;

            case Constants.TAG_WINNER:
                path = Constants.URL_WINNER;
                break;

            case Constants.TAG_ADD_PAYTM:
                path = Constants.URL_ADD_PAYTM;
                break;

            case Constants.TAG_GET_NETWORK:
                path = Constants.URL_GET_NETWORK;
                break;

            case Constants.TAG_DATE:
                path = Constants.URL_DATE;
                break;

            case Constants.TAG_IS_PARTICIPATED:
                path = Constants.URL_IS_PARTICIPATED;
                break;

            case Constants.TAG_GET_SPIN:
                path = Constants.URL_GET_SPIN;
                break;

            case Constants.TAG_ADD_SPIN:
                path = Constants.URL_ADD_SPIN;
                break;

            case Constants.TAG_SPIN_VALUE:
                path = Constants.URL_SPIN_VALUE;
                break;

            case Constants.TAG_GET_TIME:
                path = Constants.URL_GET_TIME;
                break;

            // A tag not listed here gives an empty array instead of throwing, so the request still
            // goes ahead with that path.
            default:
                path = new byte[]{};
                break;
        }
        return path;
    }

}
