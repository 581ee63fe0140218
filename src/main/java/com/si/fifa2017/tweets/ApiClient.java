/*
 * Reads a user timeline in two requests on one DefaultHttpClient. fetchTweets first trades the
 * application's key and secret for a bearer token. It then sends that token to read the timeline
 * and maps each entry to a Tweet with its text, creation time and author name. A refusal, a
 * missing field or an I/O error ends in a logged message and a null result, never a partial list.
 */
package com.si.fifa2017.tweets;

import android.util.Base64;
import android.util.Log;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads an account's timeline from the tweets API, signed in with the application's key and
 * secret.
 */
public class ApiClient {

    /**
     * Both request URLs are built from this base, so changing it points the whole client
     * elsewhere.
     */
    public static String baseUrl = "https://api.twitter.com/";

    String consumerKey, consumerSecret;

    public ApiClient(String consumerKey, String consumerSecret) {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }

    /**
     * Gives the tweets of screenName, or null when signing in or reading fails.
     */
    public ArrayList<Tweet> fetchTweets(String screenName) {
        try {
            DefaultHttpClient client = new DefaultHttpClient();

            HttpPost tokenRequest = new HttpPost(baseUrl + "oauth2/token");
            // The key and the secret are each URL-encoded before being joined with a colon, then
            // Base64-encoded with NO_WRAP so the header stays on one line.
            String credentials = URLEncoder.encode(consumerKey, "UTF-8") + ":" + URLEncoder.encode(consumerSecret, "UTF-8");
            tokenRequest.setHeader("Authorization", "Basic " + Base64.encodeToString(credentials.getBytes("UTF-8"), Base64.NO_WRAP));
            tokenRequest.setEntity(new UrlEncodedFormEntity(Arrays.<NameValuePair>asList(
                    new BasicNameValuePair("grant_type", "client_credentials"))));
            // The body is parsed without checking the status code; a refusal is caught by the
            // token_type test below.
            JSONObject token = new JSONObject(EntityUtils.toString(client.execute(tokenRequest).getEntity()));
            // optString gives an empty string when the field is missing, which also counts as
            // refused.
            if (!"bearer".equals(token.optString("token_type"))) {
                Log.e("ApiClient", "Sign-in refused: " + token);
                return null;
            }

            HttpGet timelineRequest = new HttpGet(baseUrl + "1.1/statuses/user_timeline.json?screen_name="
                    + URLEncoder.encode(screenName, "UTF-8"));
            // getString throws if access_token is absent, and the catch turns that into null.
            timelineRequest.setHeader("Authorization", "Bearer " + token.getString("access_token"));
            HttpResponse response = client.execute(timelineRequest);
            // The body is read before the status check so that a refusal can be logged with its
            // message.
            String body = EntityUtils.toString(response.getEntity());
            if (response.getStatusLine().getStatusCode() != 200) {
                Log.e("ApiClient", "Timeline refused: " + body);
                return null;
            }

            JSONArray array = new JSONArray(body);
            ArrayList<Tweet> tweets = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                Tweet tweet = new Tweet();
                // A single entry lacking text, created_at or user.name throws and discards every
                // tweet already read.
                tweet.text = object.getString("text");
                tweet.createdAt = object.getString("created_at");
                tweet.user = new User(object.getJSONObject("user").getString("name"));
                tweets.add(tweet);
            }
            return tweets;
        } catch (Exception e) {
            Log.e("ApiClient", e.toString());
            return null;
        }
    }
}
