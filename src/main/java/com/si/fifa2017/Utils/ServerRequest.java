/*
 * Sends form-style parameters to an endpoint as either a POST body or a GET query string, using a
 * new Apache client each call. It returns the whole response entity as text and also keeps it in a
 * field of the instance.
 */
package com.si.fifa2017.Utils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class ServerRequest {

    /**
     * Kept between calls on the same instance, so a call whose request throws a caught exception
     * returns the text an earlier call stored, or null if none has.
     */
    String lastResponse = null;

    public ServerRequest() {

    }

    /**
     * requestType 2 means POST with a form body and 1 means GET with a query string.
     */
    public String sendRequest(String endpoint,int requestType,List<NameValuePair> nvps) {

        try {
            DefaultHttpClient httpclient = new DefaultHttpClient();
            HttpResponse response = null;

            // 2 sends the pairs as a form body, 1 appends them to the URL
            if(requestType == 2){
                HttpPost httppost = new HttpPost(endpoint);

                if(nvps!=null)
                    httppost.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
                response = httpclient.execute(httppost);

            }else if(requestType == 1) {
                if(nvps!=null)
                    endpoint=endpoint+"?"+ URLEncodedUtils.format(nvps,"utf-8");
                HttpGet httpget = new HttpGet(endpoint);
                response = httpclient.execute(httpget);

            }

            // Reads the entity for any status code, so error pages come back as text just like
            // normal bodies.
            lastResponse = EntityUtils.toString(response.getEntity());


        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lastResponse;
    }
}
