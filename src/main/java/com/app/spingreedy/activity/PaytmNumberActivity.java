/*
 * Collects a number from a text field, sends it to the server as paytm_no and opens MainActivity
 * on success. The OK layout checks that the trimmed text is not empty before addPaytm shows the
 * spinner and posts the request through AddShow; Back returns to LoginActivity.
 */
package com.app.spingreedy.activity;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import static add.Native.com.admodule.Constants.TAG_ADD_PAYTM;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.app.spingreedy.R;

import dmax.dialog.SpotsDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PaytmNumberActivity extends AppCompatActivity {
    EditText editText;
    RelativeLayout relativeLayout;
    private Map<String, String> map = new HashMap<String, String>();
    private SpotsDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paytm_number);
        dialog = new SpotsDialog(this, R.style.Custom);
        editText = findViewById(R.id.edt_payment_address);
        relativeLayout = findViewById(R.id.rl_btn_ok);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty, e.g. "  " only shows the prompt toast and
                // sends nothing.
                if (editText.getText().toString().trim().isEmpty()) {
                    Toast.makeText(PaytmNumberActivity.this, "Please Enter Paytm Number", Toast.LENGTH_SHORT).show();
                } else {
                    addPaytm(editText.getText().toString().trim());
                }
            }
        });
    }

    private void addPaytm(String paytmNumber) {
        dialog.show();
        // Clearing first makes paytm_no the only parameter, even on repeated taps.
        map.clear();
        map.put("paytm_no", paytmNumber);
        new AddShow().handleCall(this, TAG_ADD_PAYTM, map, new ErrorListner() {
            @Override
            public void onLoaded(String responce) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Log.d("loginAPICall", "onLoaded" + responce);
                try {

                    JSONObject jsonObject = new JSONObject(responce);
                    // Status "1" moves on to MainActivity and ends this screen; any other status
                    // toasts the raw response and leaves the field for another try.
                    if (jsonObject.getString("status").equals("1")) {
                        startActivity(new Intent(PaytmNumberActivity.this, MainActivity.class));
                        finish();
                    } else {
                        Toast.makeText(PaytmNumberActivity.this, "" + responce, Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    // Malformed JSON is only printed; the spinner is already closed, so the user
                    // can tap OK again.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String responce) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Toast.makeText(PaytmNumberActivity.this, "" + responce, Toast.LENGTH_SHORT).show();
                Log.d("loginAPICall", "onFailed" + responce);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back finishes this screen and reopens LoginActivity, which goes straight on to
        // MainActivity if the login flag was already stored.
        super.onBackPressed();
        startActivity(new Intent(PaytmNumberActivity.this, LoginActivity.class));
        finish();
    }
}
