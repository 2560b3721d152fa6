/*
 * Thank-you screen that fills two banner containers with ad views from AppUtil.getAdview and
 * closes through its OK button.
 */
package com.app.spingreedy.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.app.spingreedy.R;
import com.app.spingreedy.databinding.ActivityThankYouBinding;
import com.app.spingreedy.util.AppUtil;
import com.app.spingreedy.util.StoreUserData;

public class ThankYouActivity extends AppCompatActivity {

    ActivityThankYouBinding binding;
    StoreUserData storeUserData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_thank_you);

        storeUserData= new StoreUserData(this);
        binding.bannerAdView.addView(AppUtil.getAdview(this));
        binding.bannerAdView1.addView(AppUtil.getAdview(this));


        binding.okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes OK through the normal back handling, so it leaves exactly as the Back key
                // would.
                onBackPressed();
            }
        });

    }


}
