package com.si.fifa2017.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;

import org.a.a.b.b.i;
import org.a.a.f.b.h;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;

public class ResponseReader {
    public ResponseReader() {
    }

    public String fetchBody(final i httpGet) {
        String response = null;
        try {
            final h client = new h(
                    new org.a.a.i.b());
            final HttpResponse httpResponse = client.execute(httpGet);
            final int statusCode = httpResponse.a().b();
            final String statusMessage = httpResponse.a().c();
            final StringBuilder inputStringBuilder = new StringBuilder();
            if (statusCode == HttpURLConnection.HTTP_OK) {
                BufferedReader bufferedReader = new BufferedReader(
                        new InputStreamReader(httpResponse.b().f(), "UTF-8"), 8);
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    inputStringBuilder.append(line);
                }
            } else {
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
