/*
 * Exercises the network helpers against the local server held in the server field. ResponseReader
 * and ServerRequest must return bodies while that server runs and null once it is stopped.
 * ApiClient must give null for an empty key, and FeedAdapter.formatDate must give null for text it
 * cannot parse.
 */
package com.si.fifa2017;

import com.si.fifa2017.Utils.ResponseReader;
import com.si.fifa2017.Utils.ServerRequest;
import com.si.fifa2017.Utils.Urls;
import com.si.fifa2017.adapters.FeedAdapter;
import com.si.fifa2017.tweets.ApiClient;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The app's HTTP and parsing helpers against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HttpTest extends TestSupport {

    @Test
    public void responseReaderGivesTheBodyElseTheStatusMessageAndNullOnFailure() throws Exception {
        ResponseReader reader = new ResponseReader();
        String body = reader.fetchBody(new HttpGet(Urls.apiUrl + "?method=history"));
        assertEquals("Chile", new JSONObject(body).getJSONArray("news").getJSONObject(0).getString("country"));

        // A missing file does not give null: the status line's reason phrase is returned in place
        // of a body.
        assertEquals("Not Found", reader.fetchBody(new HttpGet(Urls.imageBaseUrl + "missing.png")));

        // Stopping the server mid-test turns the next request into a connection failure, which
        // must come back as null.
        server.stop();
        assertNull(reader.fetchBody(new HttpGet(Urls.apiUrl)));
    }

    @Test
    public void serverRequestSendsTheGetFormAndGivesNullOnFailure() throws Exception {
        String answer = new ServerRequest().sendRequest(Urls.apiUrl, 1, Collections.<NameValuePair>singletonList(
                new BasicNameValuePair("method", "venues")));

        assertEquals("Kolkata", new JSONObject(answer).getJSONArray("news").getJSONObject(0).getString("city"));
        server.stop();
        // Null params with mode 2 are accepted; after the stop the call still ends in null rather
        // than an exception.
        assertNull(new ServerRequest().sendRequest(Urls.apiUrl, 2, null));
    }

    @Test
    public void refusedTweetCredentialsGiveNull() {
        // An empty consumer key must end in null rather than an exception.
        assertNull(new ApiClient("", "secret").fetchTweets("fifau17wc"));
    }

    @Test
    public void feedDateThatCannotBeParsedGivesNull() {
        FeedAdapter adapter = new FeedAdapter(RuntimeEnvironment.getApplication(), null, "");
        // Text that is not a date gives null instead of throwing.
        assertNull(adapter.formatDate("yesterday"));
    }
}
