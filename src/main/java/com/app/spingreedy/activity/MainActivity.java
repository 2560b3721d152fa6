/*
 * The home: opens the spin, quiz, wallet, profile and terms screens, the fragments into
 * frame_container over the home, and keeps the stored coin balance current.
 */
package com.app.spingreedy.activity;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import static add.Native.com.admodule.Constants.TAG_BALANCE;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.app.spingreedy.R;
import com.app.spingreedy.databinding.ActivityMainBinding;
import com.app.spingreedy.fragment.ProfileFragment;
import com.app.spingreedy.fragment.SpinFragment;
import com.app.spingreedy.fragment.TermsConditionFragment;
import com.app.spingreedy.fragment.WalletFragment;
import com.app.spingreedy.util.StoreUserData;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set in onCreate and used by the click handler and by the balance callback that may arrive
     * later.
     */
    ActivityMainBinding binding;
    private StoreUserData storeUserData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // Created before onResume, which reads the stored coin value from it.
        storeUserData = new StoreUserData(this);
        binding.llSpin.setOnClickListener(this);
        binding.llQuiz.setOnClickListener(this);
        binding.llWallet.setOnClickListener(this);
        binding.llProfile.setOnClickListener(this);
        binding.llTnc.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored balance is shown at once, so the screen has a value before the server
        // answers; getBalance then replaces it.
        binding.txtCoin.setText(storeUserData.getString("coin"));
        getBalance();
    }

    @Override
    public void onClick(View v) {
        // Only the five menu ids are handled; a click from any other view does nothing.
        switch (v.getId()) {
            case R.id.ll_spin:
                openFragment(new SpinFragment());
                break;
            case R.id.ll_quiz:
                // The quiz opens as its own activity, so it is not added to this screen's fragment
                // back stack.
                startActivity(new Intent(this, PlayCheckActivity.class));
                break;
            case R.id.ll_wallet:
                openFragment(new WalletFragment());
                break;
            case R.id.ll_profile:
                openFragment(new ProfileFragment());
                break;
            case R.id.ll_tnc:
                openFragment(new TermsConditionFragment());
                break;
        }
    }

    private void openFragment(Fragment fragment) {
        // The four animations are enter, exit, pop-enter and pop-exit. Each open is pushed under
        // its class name, so Back pops it and shows the home again. Opening spin and then wallet
        // leaves two entries, and Back returns to spin first.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.slide_in, R.anim.slide_out)
                .replace(R.id.frame_container, fragment).addToBackStack(fragment.getClass().getName()).commit();
    }

    // Stores the balance under "coin", as SpinFragment's getBalance does, for the screens that show it.
    private void getBalance() {
        new AddShow().handleCall(this, TAG_BALANCE, new HashMap<String, String>(), new ErrorListner() {
            @Override
            public void onLoaded(String res) {
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // The status is compared as the string "1". Any other status leaves the stored
                    // balance as it was, and a missing key throws a JSONException, which is caught
                    // and logged.
                    if (jsonObject.getString("status").equals("1")) {
                        // The value is saved before it is shown, so the text always shows what was
                        // stored.
                        storeUserData.setString("coin", jsonObject.getJSONObject("data").getString("current_balance"));
                        binding.txtCoin.setText(storeUserData.getString("coin"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed call leaves the last stored balance on screen.
            @Override
            public void onFailed(String msg) {
            }
        });
    }
}
