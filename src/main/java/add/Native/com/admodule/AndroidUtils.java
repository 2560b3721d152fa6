/*
 * Builds the Retrofit services for the app's two servers and keeps a few helpers that go with
 * their requests: a random session key, base URL lookup and Base64 text decoding. callAPI and
 * callAdAPI each turn a byte array from Constants into a base URL through toUrl. They wrap it in a
 * new Retrofit that shares the one OkHttpClient, so both services share its connection pool. The
 * session key is 16 ASCII characters, which is 16 UTF-8 bytes, the AES-128 key length that
 * Security's cipher accepts.
 */
package add.Native.com.admodule;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public class AndroidUtils {

    /**
     * The 62 letters and digits a session key is drawn from.
     */
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public interface ApiService {
        @FormUrlEncoded
        @POST
        Call<ResponseBody> callData(@HeaderMap Map<String, String> headers, @Url String path,
                                    @Field("data") String data, @Field("d_info") String dInfo);

        @GET
        Call<ResponseBody> getDate(@Url String path);

        @GET
        Call<ResponseBody> getAdId(@Url String path, @Query("package") String packageName);
    }

    // A fresh 16-character key for each request.
    public static String newSessionKey() {
        StringBuilder builder = new StringBuilder();
        // Each of the 16 positions is drawn uniformly from the 62 characters by SecureRandom.
        for (int i = 0; i < 16; i++)
            builder.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        return builder.toString();
    }

    public static ApiService callAPI() {
        return service(toUrl(Constants.BASE_URL));
    }

    public static ApiService callAdAPI() {
        return service(toUrl(Constants.AD_BASE_URL));
    }

    /**
     * A new Retrofit is built on every call; only the OkHttpClient is reused.
     */
    private static ApiService service(String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl).client(CLIENT).build().create(ApiService.class);
    }

    // Both servers point at this machine (system property "api.base.url"); any other name is used as it stands.
    public static String toUrl(byte[] bytes) {
        // This compares array references, not contents, so only the exact arrays held in Constants
        // match; an equal copy falls through to being decoded as text.
        if (bytes == Constants.BASE_URL || bytes == Constants.AD_BASE_URL)
            return System.getProperty("api.base.url", "http://127.0.0.1:8080/");
        String text = new String(bytes, StandardCharsets.UTF_8);
        // Drops one trailing newline only, e.g. "host/\n" becomes "host/", while "host/\n\n" keeps
        // one newline.
        return text.endsWith("\n") ? text.substring(0, text.length() - 1) : text;
    }

    public static String decodeString(String text) {
        // Base64.DEFAULT tolerates line breaks in the input; the decoded bytes are read as UTF-8.
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
