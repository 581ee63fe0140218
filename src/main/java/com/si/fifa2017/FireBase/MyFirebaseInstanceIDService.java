/*
 * Handles a refreshed Firebase messaging token: it logs the token, stores it in AppController and,
 * when a network is available, sends it to the app's server on a background thread. The token is
 * saved before the network check, so it is kept even when the device is offline. MainActivity's
 * StatusTask later sends the stored token again. TokenSendTask sends the "method" and "token"
 * pairs to Urls.apiUrl and reads the "status" field from the JSON reply.
 */
package com.si.fifa2017.FireBase;

import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.si.fifa2017.Utils.AppController;
import com.si.fifa2017.Utils.ServerRequest;
import com.si.fifa2017.Utils.Urls;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    public static String TAG = "MyFirebaseIIDService";
    AppController appController;

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        String refreshToken = FirebaseInstanceId.getInstance().getToken();
        Log.i(TAG, "Refreshed Token :-- " + refreshToken);
        // This cast works only if the manifest declares AppController as the application class;
        // any other class throws ClassCastException here.
        appController = (AppController) getApplicationContext();
        saveToken(refreshToken);

        if (appController.isNetworkConnected()) {
            new TokenSendTask().execute(refreshToken);
        }


    }

    private void saveToken(String refreshedToken) {
        appController.setToken(refreshedToken);

    }

    public class TokenSendTask extends AsyncTask<String, Void, String> {
        String status;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                ServerRequest client = new ServerRequest();
                String inStr = client.sendRequest(Urls.apiUrl, 2, new ArrayList<NameValuePair>(Arrays.asList(
                        new BasicNameValuePair("method", "token"),
                        new BasicNameValuePair("token", params[0]))));
                Log.d("Response: ", "> " + inStr);

                if (inStr != null)
                {
                    JSONObject jsonObject = new JSONObject(inStr);
                    status = jsonObject.getString("status");
                }
                else
                    {
                    Log.e("ServiceHandler", "Couldn't get any data from the url");
                }
            }
            catch (Exception e)
            {
                Log.d("Background Task", e.toString());
            }
            // status stays null when there is no reply, when the reply is not valid JSON, or when
            // it has no "status" field, because every exception is caught and only logged.
            return status;
        }

        @Override
        protected void onPostExecute(String status) {

        }
    }
}
