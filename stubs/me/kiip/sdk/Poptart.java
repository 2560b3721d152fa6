// Stand-in for the Kiip Poptart: a reward, shown as a plain dialog saying a reward is waiting.
package me.kiip.sdk;

import android.app.AlertDialog;
import android.content.Context;

public class Poptart {
    private final String message;

    Poptart(String message) {
        this.message = message;
    }

    public void show(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Kiip")
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
