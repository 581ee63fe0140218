/*
 * Application class that turns on crash reporting when the process starts and holds helpers shared
 * across screens. A token and a "dia" number live in the private "FIFA" preferences file, and
 * setters commit synchronously so a following getter sees the new value.
 */
package com.si.fifa2017.Utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.si.fifa2017.R;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(formUri ="http://crash-reports.example/androidreports/fifa/reports.php",mode = ReportingInteractionMode.TOAST,resToastText = R.string.crash_toast_text)
public class AppController extends Application {
    SharedPreferences tokenPrefs,diaPrefs;

    @Override
    public void onCreate() {
        super.onCreate();
        // Installs the crash handler set up by the class annotation; running it here lets crashes
        // in any later code be reported.
        ACRA.init(this);
    }

    public String getToken(){
        tokenPrefs = getSharedPreferences("FIFA", MODE_PRIVATE);
        // Returns an empty string until setToken has stored a value.
        return (tokenPrefs.getString("token",""));
    }

    public void setToken(String token){
        tokenPrefs = getSharedPreferences("FIFA", MODE_PRIVATE);
        SharedPreferences.Editor editor = tokenPrefs.edit();
        editor.putString("token",token);
        editor.commit();
    }

    public int getDia(){
        diaPrefs = getSharedPreferences("FIFA", MODE_PRIVATE);
        // Returns 0 until setDia has stored a value.
        return (diaPrefs.getInt("dia",0));
    }

    public void setDia(int dia){
        diaPrefs = getSharedPreferences("FIFA", MODE_PRIVATE);
        SharedPreferences.Editor editor = diaPrefs.edit();
        editor.putInt("dia",dia);
        editor.commit();
    }

    public boolean isNetworkConnected() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // A null active network, or one not yet CONNECTED (for example still connecting), counts
        // as offline.
        if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
            return true;

        } else {

            // Every false result shows this toast, so callers need not show their own message.
            Toast.makeText(this, "Network not Connected..", Toast.LENGTH_SHORT).show();
            return false;
        }


    }// isNetworkConnected
}
