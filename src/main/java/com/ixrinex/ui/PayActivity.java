/*
 * Shows a payment page in a WebView and closes with a result based on the path where loading ends.
 * onCreate reads the CODE and ITEMID extras, shows a spinner that can't be dismissed by touch,
 * opens the encrypted preferences and calls loadPaymentPage. That method builds the URL from the
 * code and the stored authKey, sets up the WebView and loads the page. Each finished page is
 * checked by its path: the bank-return path sends RESULT_OK back to the caller, and the failure
 * path closes the screen after five seconds.
 */
package com.ixrinex.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrinex.R;
import com.ixrinex.element.web.MyWebViewClient;
import com.ixrinex.libs.perferens.Pref;
import com.ixrinex.utility.ClientConfigs;

import java.net.MalformedURLException;
import java.net.URL;

public class PayActivity extends AppCompatActivity {

    @BindView(R.id.webViewpay)
    WebView webViewpay;
    String itemId;
    String code;
    private ProgressDialog dialog;
    private Pref pref;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        itemId=getIntent().getStringExtra("ITEMID");
        code=getIntent().getStringExtra("CODE");
        if(itemId == null || code == null){
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.forbiden_deny), Toast.LENGTH_LONG).show();
            finish();
        }
        // Touching outside can't close the spinner; it goes away only in onPageFinished.
        dialog = new ProgressDialog(PayActivity.this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("چند لحظه صبر کنید...");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The same encryption password as the other screens must be used, or the stored authKey
        // can't be read back.
        pref=new Pref.Builder(this)
                .withEncryptionPassword(ClientConfigs.encrypt_code)
                .build();


        loadPaymentPage();

    }
    void loadPaymentPage(){
        try {

            getIntent().getExtras().getString("amount");
            // Example: with code "A1" and no stored key, the query part becomes
            // "?code=A1&authKey=N/N".
            String url=ClientConfigs.BASE_URL + ClientConfigs.PAY_ADDRESS + "?" +
                    "code="+code+
                    "&authKey="+pref.getString("authKey","N/N");
            WebSettings settings = webViewpay.getSettings();
            settings.setAppCacheEnabled(true);
            settings.setBuiltInZoomControls(true);
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);


            // setMixedContentMode exists only from API 21, so older devices skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            webViewpay.setWebViewClient(new MyWebViewClient());
            webViewpay.setWebChromeClient(new WebChromeClient());
            // onCreate already runs on the UI thread, so runOnUiThread calls run() at once.
            // loadUrl itself loads the page asynchronously.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webViewpay.loadUrl(url);
                }
            });

            // This replaces the client set above, and page callbacks after loadUrl go to this one.
            webViewpay.setWebViewClient(new WebViewClient(){

                @Override
                public void onPageFinished(WebView view, String url) {
                    dialog.dismiss();
                    // the query part carries the auth key, so it is left out of the log
                    Log.e("BASE",url == null ? null : url.split("\\?")[0]);
                    String ur="";
                    try {
                        ur= new URL(url).getPath();
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    Log.e("UR",ur);
                    // Any other path leaves the page open for the user.
                    switch (ur){
                        case "/web/api/pay/bankback":
                            // The caller started with startActivityForResult receives
                            // "result"="checked".
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("result","checked");
                            setResult(RESULT_OK,returnIntent);
                            Toast.makeText(getBaseContext(), "ok", Toast.LENGTH_LONG).show();
                            finish();
                            break;
                        case "/web/api/pay/failed":
                            // The Handler is tied to the UI thread's looper, and the 5000 ms delay
                            // keeps the failure page visible before the screen closes.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() { // This method will be executed once the timer is over
                                    finish();
                                    Toast.makeText(getBaseContext(), getResources().getString(R.string.pay_failed), Toast.LENGTH_LONG).show();
                                }
                            }, 5000);


                            break;
                    }
                }
            });


        }catch (Exception e){
            // Any error during setup is only printed, and the activity stays open.
            e.printStackTrace();
        }
    }


}
