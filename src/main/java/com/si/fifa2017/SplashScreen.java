/*
 * Shows a full-screen splash layout. After two seconds it adds one to AppController's dia counter
 * and, if a network is available, opens MainActivity with the stored token in the "tkn" extra and
 * finishes itself.
 */
package com.si.fifa2017;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.si.fifa2017.Utils.AppController;

public class SplashScreen extends AppCompatActivity
{

    AppController appController;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash_screen);

        appController = (AppController) getApplicationContext();

        // The Handler is bound to the main thread's looper, so run executes on the UI thread 2000
        // ms after onCreate.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                appController.setDia(appController.getDia() + 1);
                if (appController.isNetworkConnected())
                {
                    Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                    intent.putExtra("tkn", appController.getToken());
                    startActivity(intent);
                    // finish removes the splash from the back stack. When the device is offline
                    // this branch is skipped, and the splash screen stays open.
                    finish();
                }


            }
        }, 2000);
    }
}
