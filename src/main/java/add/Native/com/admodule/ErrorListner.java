/*
 * Callback pair for a server call: onLoaded gets the response text, which MainActivity parses as
 * JSON, and onFailed gets a message.
 */
package add.Native.com.admodule;

public interface ErrorListner {

    void onLoaded(String response);

    void onFailed(String message);
}
