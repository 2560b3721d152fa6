// Stand-in for the Kiip Poptart: a reward, shown as a plain dialog saying a reward is waiting.
package me.kiip.sdk;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class Poptart {
    private final String message;
    private Dialog dialog;

    Poptart(String message) {
        this.message = message;
    }

    public void show(Context context) {
        dialog = new AlertDialog.Builder(context)
                .setTitle("Kiip")
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
