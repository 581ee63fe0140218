/*
 * Runs a prepared HTTP request on a new Apache client and returns the response as a string. A 200
 * response gives the body, any other status gives the status reason phrase, and encoding or I/O
 * failures give null.
 */
package com.si.fifa2017.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;

public class ResponseReader {
    public ResponseReader() {
    }

    /**
     * Blocks until the whole response is read, so call it off the main thread.
     */
    public String fetchBody(final HttpUriRequest httpGet) {
        String response = null;
        try {
            final DefaultHttpClient client = new DefaultHttpClient(
                    new BasicHttpParams());
            final HttpResponse httpResponse = client.execute(httpGet);
            final int statusCode = httpResponse.getStatusLine().getStatusCode();
            final String statusMessage = httpResponse.getStatusLine().getReasonPhrase();
            final StringBuilder inputStringBuilder = new StringBuilder();
            if (statusCode == HttpURLConnection.HTTP_OK) {
                BufferedReader bufferedReader = new BufferedReader(
                        new InputStreamReader(httpResponse.getEntity().getContent(), "UTF-8"), 8);
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    inputStringBuilder.append(line);
                }
                bufferedReader.close();
            } else {
                // For a non-200 status the result is the reason phrase, for example "Not Found",
                // not the body.
                inputStringBuilder.append(statusMessage);
            }
            response = inputStringBuilder.toString();
        } catch (final UnsupportedEncodingException exception) {
            // failures leave the response null
        } catch (final ClientProtocolException exception) {
        } catch (final IOException exception) {
        }
        return response;
    }
}
