/*
 * Sends one request to the Instagram API and returns the reply body as text, keeping cookies
 * across calls. GET parameters are appended to the URL. POST parameters are turned into JSON,
 * signed by InstaUtils and written as the body. Endpoints without instagram.com get the
 * i.instagram.com API prefix. Until a csrftoken cookie is seen, each reply's Set-Cookie headers
 * are collected and sent back on later calls. Non-200 replies throw ApiException unless their
 * content type is HTML.
 */
package com.solritra.instatools.api;

import android.text.TextUtils;

import com.solritra.instatools.InstaUtils;
import com.solritra.instatools.constants.HttpMethod;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HttpApiClient extends BaseApiClient {

    /**
     * Stays empty until a reply sets a csrftoken cookie; while it is empty, cookies keep being
     * gathered.
     */
    private String csrfToken;
    /**
     * New cookies are inserted at the front, and the whole list is sent on every request.
     */
    private List<HttpCookie> cookies = new ArrayList<>();

    protected final String sendRequest(String endpoint, HttpMethod method, TreeMap<String, String> requestParams)
            throws ApiException, IOException {
        // Example: endpoint followers/ with max_id=abc becomes followers/?max_id=abc, and any
        // further key is joined with '&'. The TreeMap makes the query string sorted by key.
        if (method == HttpMethod.GET && requestParams != null) {
            for (Map.Entry<String, String> param : requestParams.entrySet()) {
                String key = URLEncoder.encode(param.getKey(), "UTF-8");
                String value = URLEncoder.encode(param.getValue(), "UTF-8");
                if (!endpoint.contains("?")) {
                    endpoint += "?" + key + "=" + value;
                } else {
                    endpoint += "&" + key + "=" + value;
                }
            }
        }

        URL url;
        // Any endpoint containing instagram.com is used as a full URL, such as the graphql query
        // in getLikers.
        if (endpoint.contains("instagram.com"))
            url = new URL(endpoint);
        else
            url = new URL("https://i.instagram.com/api/v1/" + endpoint);

        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        httpURLConnection.setRequestMethod(method.toString());

        // set headers and cookies
        httpURLConnection.setRequestProperty("Accept", "*/*");
        httpURLConnection.setRequestProperty("Content-type", "application/x-www-form-urlencoded; charset=UTF-8");
        httpURLConnection.setRequestProperty("Cookie2", "$Version=1");
        httpURLConnection.setRequestProperty("Accept-Language", "en-US");
        httpURLConnection.setRequestProperty("Connection", "close");
        httpURLConnection.setRequestProperty("User-Agent", InstaUtils.getUserAgent());
        // No Cookie header is sent until at least one cookie has been collected.
        if (cookies.size() > 0) {
            httpURLConnection.setRequestProperty("Cookie", TextUtils.join(";", cookies));
        }

        // For POST, getOutputStream opens the connection and the body is written before the reply
        // is read. connect() is therefore called only for other methods.
        if (method == HttpMethod.POST) {
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);

            byte[] postBytes = InstaUtils.generateSignedBody(InstaUtils.toJson(requestParams)).getBytes("UTF-8");

            // write post data
            httpURLConnection.getOutputStream().write(postBytes);
        } else {
            httpURLConnection.connect();
        }

        // get cookies until the csrf token is known
        if (TextUtils.isEmpty(csrfToken)) {
            List<String> headers = httpURLConnection.getHeaderFields().get("set-Cookie");
            if (headers != null) {
                for (String header : headers) {
                    // Only the first cookie that HttpCookie.parse returns for each header line is
                    // kept.
                    HttpCookie cookie = HttpCookie.parse(header).get(0);
                    if (cookie.getName().equals("csrftoken")) {
                        csrfToken = cookie.getValue();
                    }

                    // Every parsed cookie is stored, including those that come after csrftoken in
                    // the same reply.
                    cookies.add(0, cookie);
                }
            }
        }


        int responseCode = httpURLConnection.getResponseCode();
        // Non-200 bodies are read from the error stream so their JSON can reach ApiException. A reply
        // that has none there gives no stream: it is read as empty.
        InputStream stream = responseCode != HttpURLConnection.HTTP_OK ? httpURLConnection.getErrorStream() : httpURLConnection.getInputStream();
        BufferedReader bufferedReader = new BufferedReader(
                new InputStreamReader(stream != null ? stream : new ByteArrayInputStream(new byte[0])));

        // Lines are joined without their line breaks; JSON text keeps its meaning, since raw line
        // breaks are not allowed inside JSON strings.
        StringBuffer response = new StringBuffer();
        for (String line; (line = bufferedReader.readLine()) != null; ) {
            response.append(line);
        }

        bufferedReader.close();
        // A reply with no content type, or a non-200 reply with no body, becomes a fixed JSON error,
        // so ApiException's parser accepts it.
        if (httpURLConnection.getHeaderField("content-type") == null
                || (responseCode != HttpURLConnection.HTTP_OK && response.length() == 0)) {
            // Fixed message in the same JSON shape as a server error, so callers can read
            // getJson() the same way.
            String json = "{\n" +
                    "  \"message\": \"error try again\"\n" +
                    "}";
            throw new ApiException(json);
        }

        // A non-200 reply with an HTML content type falls through and is returned like a success
        // body.
        if ((responseCode != HttpURLConnection.HTTP_OK
                && !httpURLConnection.getHeaderField("content-type").contains("text/html"))) {
            throw new ApiException(response.toString());
        }

        return response.toString();
    }

}
