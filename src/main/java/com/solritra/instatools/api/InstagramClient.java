/*
 * Talks to Instagram for one account, on top of HttpApiClient's cookie-keeping sendRequest.
 * login() posts the credentials and stores the returned user in loggedInUser. fetchUsers,
 * getUserMedia and refreshCurrentUser build their URLs from that user's pk, so they need login()
 * to have run first. Replies are parsed into the model classes with Gson, except in getLikers,
 * which walks the JSON tree itself.
 */
package com.solritra.instatools.api;

import com.solritra.instatools.Models.LoginResponse;
import com.solritra.instatools.Models.Media;
import com.solritra.instatools.Models.User;
import com.solritra.instatools.Models.UsersResponse;
import com.solritra.instatools.InstaUtils;
import com.solritra.instatools.constants.FollowType;
import com.solritra.instatools.constants.HttpMethod;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public final class InstagramClient extends HttpApiClient {

    /**
     * Null until login() sets it; refreshCurrentUser replaces it with a freshly parsed object.
     */
    public User loggedInUser;
    private String username;
    private String password;

    public InstagramClient(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public final UsersResponse fetchUsers(String maxId, int listType) throws ApiException, IOException {
        TreeMap<String, String> requestParams = new TreeMap<>();
        // maxId must not be null, because the GET path URL-encodes every value. The
        // TreeMap keeps parameters sorted by key.
        requestParams.put("max_id", maxId);
        String url;
        // Any listType other than FollowType.FOLLOWERS fetches the following list.
        if (listType == FollowType.FOLLOWERS)
            url = "friendships/" + loggedInUser.getPk() + "/followers/";
        else
            url = "friendships/" + loggedInUser.getPk() + "/following/";
        String result = sendRequest(url, HttpMethod.GET, requestParams);
        return new Gson().fromJson(result, UsersResponse.class);
    }

    public final void unfollowUser(String userId) throws ApiException, IOException {
        TreeMap<String, String> requestParams = new TreeMap<>();
        requestParams.put("user_id", userId);
        // The user id goes both into the URL path and into the signed POST body.
        String unfollowUrl = "friendships/destroy/" + userId + "/";
        sendRequest(unfollowUrl, HttpMethod.POST, requestParams);
    }

    public final List<User> getLikers(String shortcode) throws ApiException, IOException {
        // Asks for up to 1000 likers of the post named by shortcode in one request, with an empty
        // after cursor, so only one page is read. The variables are URL-encoded by hand (%3A for
        // ':', %2C for ','), and shortcode is inserted without encoding.
        final String url = "https://www.instagram.com/graphql/query/?query_hash=1cb6ec562846122743b61e492c85999f&variables={\"shortcode\"%3A\"" + shortcode + "\"%2C\"first\"%3A1000%2C\"after\"%3A\"\"}";
        String result = sendRequest(url, HttpMethod.GET, null);
        JsonObject json = new JsonParser().parse(result).getAsJsonObject();
        // Likers sit at data.shortcode_media.edge_liked_by.edges, and each edge wraps its account
        // in node.
        JsonElement edges = json.get("data").getAsJsonObject().get("shortcode_media").getAsJsonObject().get("edge_liked_by").getAsJsonObject().get("edges");
        List<User> likers = new ArrayList<>();
        for (JsonElement item : edges.getAsJsonArray()) {
            // Only id, username, full name and picture URL are set; pk stays null for these users.
            User user = new User();
            JsonObject node = item.getAsJsonObject().get("node").getAsJsonObject();
            user.setId(node.get("id").getAsString());
            user.setUsername(node.get("username").getAsString());
            user.setFull_name(node.get("full_name").getAsString());
            user.setProfile_pic_url(node.get("profile_pic_url").getAsString());

            likers.add(user);
        }
        return likers;
    }

    public final void login() throws ApiException, IOException {
        TreeMap<String, String> requestParams = new TreeMap<>();
        // Every value, including login_attempt_count, travels as a string in the signed JSON body.
        requestParams.put("device_id", InstaUtils.getDeviceId());
        requestParams.put("guid", InstaUtils.randomUuid(true));
        requestParams.put("phone_id", InstaUtils.getPhoneId());
        requestParams.put("username", username);
        requestParams.put("password", password);
        requestParams.put("login_attempt_count", "0");

        String result = sendRequest("accounts/login/", HttpMethod.POST, requestParams);

        // Only logged_in_user is kept; the reply's status and message are not read here.
        loggedInUser = new Gson().fromJson(result, LoginResponse.class).getLogged_in_user();

    }

    public final Media getUserMedia() throws ApiException, IOException {
        String result = sendRequest("feed/user/" + loggedInUser.getPk() + "/", HttpMethod.GET, null);
        return new Gson().fromJson(result, Media.class);
    }

    public final User refreshCurrentUser() throws ApiException, IOException {

        String result = sendRequest("users/" + loggedInUser.getPk() + "/info", HttpMethod.GET, null);
        // The info reply holds the account under user, not logged_in_user, so the public user
        // field is read instead.
        loggedInUser = new Gson().fromJson(result, LoginResponse.class).user;

        return loggedInUser;
    }

}
