/*
 * Shows an animated splash screen, then after one second requests init data from the server if the
 * device is online, and moves on to onboarding or the main screen. The call's outcome does not
 * change the route: a successful response, an error response, a failure and being offline all end
 * in openNextScreen. The route comes from the "onBoarding" flag in encrypted preferences.
 */
package com.ixrinex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrinex.utility.ClientConfigs;
import com.ixrinex.libs.perferens.Pref;
import com.ixrinex.models.initModel;
import com.ixrinex.network.NBConnectionProvider;
import com.ixrinex.network.NBConnectionService;
import com.ixrinex.ui.MainActivity;
import com.ixrinex.ui.OnBoardingActivity;
import com.ixrinex.utility.NetworkHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {
    private NBConnectionService mTService;
    /**
     * Built in onCreate with ClientConfigs.encrypt_code as the password, before the delayed step
     * whose openNextScreen reads it.
     */
    private Pref encryptedPreferences;
    @BindView(R.id.img_cloud)
    ImageView img_cloud;
    @BindView(R.id.logo_ixrinex)
    ImageView logo_ixrinex;
    @BindView(R.id.sing_text)
    TextView sing_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        img_cloud = (ImageView) findViewById(R.id.img_cloud);
        logo_ixrinex = (ImageView) findViewById(R.id.logo_ixrinex);
        Animation slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        img_cloud.startAnimation(slideUp);
        // Fades from transparent to opaque over 1000 ms, slowing toward the end; the logo and the
        // text share one set so they fade in together.
        Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(1000);
        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadeIn);
        logo_ixrinex.setAnimation(animation);
        sing_text.setAnimation(animation);
        mTService = new NBConnectionProvider().getTService();
        encryptedPreferences = new Pref.Builder(this).withEncryptionPassword(ClientConfigs.encrypt_code).build();
        // The one-second delay matches the fade, so the logo is visible before navigation. The
        // Handler takes the main thread's looper here, so iniconnection runs on the UI thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                iniconnection();
            }
        }, 1000);
    }


    private void iniconnection() {
        if (NetworkHelper.isConnected(getBaseContext())) {
            Call<initModel> call = mTService.initCall();
            // Retrofit runs the call off the main thread and, on Android, delivers the callback on
            // the main thread, where starting an activity is allowed.
            call.enqueue(new Callback<initModel>() {
                @Override
                public void onResponse(Call<initModel> call, Response<initModel> response) {
                    if (response.isSuccessful()) {
                        openNextScreen();
                    } else {
                        openNextScreen();
                    }
                }

                @Override
                public void onFailure(Call<initModel> call, Throwable t) {
                    Log.e("result", "failr");
                    openNextScreen();
                }
            });
        } else {
            openNextScreen();
        }
    }

    void openNextScreen() {
        // Nothing opens once the user has left the splash screen.
        if (isFinishing()) return;
        // Defaults to true, so onboarding opens when no value has been stored, as on a first
        // launch.
        boolean on_boarding = encryptedPreferences.getBoolean("onBoarding", true);
        if (on_boarding) {
            Intent intent = new Intent(SplashActivity.this, OnBoardingActivity.class);
            startActivity(intent);
            // finish removes the splash from the back stack so Back does not return to it.
            finish();
        } else {
            Intent main_intent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(main_intent);
            finish();
        }
    }
}
