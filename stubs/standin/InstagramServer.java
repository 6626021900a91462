// Stand-in for Instagram's private API and its web GraphQL likers query, which can't be had here: a small
// working server on 127.0.0.1 with its accounts, follows and posts held in memory, loaded from
// instagram.json beside this file. It holds the account that logged in last as the session (loggedIn), since the
// app's cookies don't come back under the JDK. routeHttps() sends the app's fixed https URLs to it.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import fi.iki.elonen.NanoHTTPD;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Answers every request in serve(), which is synchronized, so handlers read and change data and
 * loggedIn one request at a time; any exception a handler throws, such as a NullPointerException
 * for an unknown pk or a missing parameter, becomes a 400 fail reply instead of a dropped
 * connection.
 */
public final class InstagramServer extends NanoHTTPD {
    private static final Gson GSON = new Gson();
    /**
     * Group 1 is the user id for info, groups 2 and 3 an id and followers or following for a paged
     * list, 4 the pk to unfollow, 5 the id whose feed to list, 6 the pk whose picture to draw;
     * /api/v1/friendships/7/following/ sets group 2 to 7 and group 3 to following. Ids must be
     * digits, and all paths but info and pictures need their trailing slash.
     */
    private static final Pattern ROUTE = Pattern.compile(
            "/api/v1/(?:users/(\\d+)/info|friendships/(\\d+)/(followers|following)/|friendships/destroy/(\\d+)/"
                    + "|feed/user/(\\d+)/)|/pic/(\\d+)\\.png");

    /**
     * Loaded once from the JSON file and changed in place by unfollow, so removed follows last as
     * long as this server does.
     */
    private final Data data;
    /**
     * Null until a login succeeds; unfollow reads it, so an unfollow before any login gets a fail
     * reply.
     */
    private Account loggedIn;

    static final class Data {
        int page_size;
        List<Account> accounts;
    }

    /**
     * following holds the pks this account follows; followers are not stored but found by scanning
     * every account. unfollowed is transient, so Gson neither reads nor writes it and it starts at
     * 0 for each server.
     */
    static final class Account {
        String pk;
        String username;
        String full_name;
        String password;
        String color;
        boolean checkpoint;
        int unfollow_limit;
        List<String> following = new ArrayList<>();
        List<Post> posts = new ArrayList<>();
        transient int unfollowed;
    }

    /**
     * id must contain an underscore: feed() reports the part before it as pk, and an id without
     * one makes the feed request fail. likers holds account pks.
     */
    static final class Post {
        String code;
        String id;
        long taken_at;
        List<String> likers;
    }

    private InstagramServer(String dataFile) throws IOException {
        // Port 0, the default, lets the system choose a free port, which getListeningPort() then
        // reports.
        super("127.0.0.1", Integer.getInteger("standin.port", 0));
        try (Reader reader = new FileReader(dataFile)) {
            data = GSON.fromJson(reader, Data.class);
        }
    }

    /** Starts a server on its own data (system properties: standin.data names another file, standin.port a fixed port) and routes https to it. */
    public static InstagramServer launch() throws IOException {
        InstagramServer server = new InstagramServer(System.getProperty("standin.data", "stubs/standin/instagram.json"));
        // As a daemon the listener thread does not keep the JVM alive; routing comes after start
        // so the port passed on is the bound one.
        server.start(SOCKET_READ_TIMEOUT, true);
        routeHttps(server.getListeningPort());
        return server;
    }

    /** Once per JVM, sends every https URL to 127.0.0.1 over plain http, on the port given last. */
    public static void routeHttps(int port) {
        // The port is stored on every call and read at each connection, so a later server on a new
        // port is reached without installing a second factory.
        System.setProperty("standin.routedPort", String.valueOf(port));
        if (System.getProperty("standin.routed") != null) {
            return;
        }
        // URL.setURLStreamHandlerFactory can be set only once per JVM and throws an Error on a
        // second call, hence the property that marks it done.
        System.setProperty("standin.routed", "true");
        // Returning null for other protocols leaves them to the JDK's own handlers.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                int routedPort = Integer.parseInt(System.getProperty("standin.routedPort"));
                // The host is dropped and only path and query are kept, so every https host
                // reaches this server over plain http.
                return new URL("http", "127.0.0.1", routedPort, url.getFile()).openConnection();
            }
        });
    }

    /**
     * Matches a pk or a username, first match in file order; null when none, which the callers
     * pass on.
     */
    private Account account(String pkOrUsername) {
        for (Account account : data.accounts) {
            if (account.pk.equals(pkOrUsername) || account.username.equals(pkOrUsername)) {
                return account;
            }
        }
        return null;
    }

    private Map<String, Object> user(Account account) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("pk", account.pk);
        user.put("username", account.username);
        user.put("full_name", account.full_name);
        // Picture URLs point at this server's own pic route over plain http, so they never pass
        // through the https routing.
        user.put("profile_pic_url", "http://127.0.0.1:" + getListeningPort() + "/pic/" + account.pk + ".png");
        return user;
    }

    private List<Account> followers(Account account) {
        List<Account> followers = new ArrayList<>();
        for (Account other : data.accounts) {
            if (other.following.contains(account.pk)) {
                followers.add(other);
            }
        }
        return followers;
    }

    private static Response json(Response.Status status, Object body) {
        return newFixedLengthResponse(status, "application/json", GSON.toJson(body));
    }

    private static Response fail(String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("message", message);
        body.put("status", "fail");
        return json(Response.Status.BAD_REQUEST, body);
    }

    @Override
    public synchronized Response serve(IHTTPSession session) {
        try {
            Map<String, String> files = new HashMap<>();
            if (session.getMethod() == Method.POST) {
                // parseBody must run first for a POST so that its form fields appear in
                // getParameters().
                session.parseBody(files);
            }
            Map<String, List<String>> params = session.getParameters();
            String path = session.getUri();
            if (path.equals("/api/v1/accounts/login/")) {
                return login(params.get("signed_body").get(0));
            }
            if (path.equals("/graphql/query/")) {
                String shortcode = JsonParser.parseString(params.get("variables").get(0))
                        .getAsJsonObject().get("shortcode").getAsString();
                return likers(shortcode);
            }
            Matcher route = ROUTE.matcher(path);
            if (!route.matches()) {
                return fail("Page not found");
            }
            if (route.group(1) != null) {
                return info(account(route.group(1)));
            }
            if (route.group(2) != null) {
                String maxId = params.containsKey("max_id") ? params.get("max_id").get(0) : "";
                Account account = account(route.group(2));
                return page(route.group(3).equals("followers") ? followers(account) : following(account), maxId);
            }
            if (route.group(4) != null) {
                return unfollow(route.group(4));
            }
            if (route.group(5) != null) {
                return feed(account(route.group(5)));
            }
            return picture(account(route.group(6)));
        } catch (IOException | ResponseException | RuntimeException e) {
            return fail(String.valueOf(e.getMessage()));
        }
    }

    private List<Account> following(Account account) {
        List<Account> following = new ArrayList<>();
        // Keeps the order in which the account follows; a pk with no account makes user() throw,
        // failing the whole page.
        for (String pk : account.following) {
            following.add(account(pk));
        }
        return following;
    }

    /** Reads the signed body: ig_sig_key_version=4&amp;signed_body=HMAC.JSON, the JSON holding username and password. */
    private Response login(String signedBody) {
        // Everything after the first dot is read as JSON and the part before it is not checked;
        // with no dot, indexOf gives -1 and the whole string is parsed.
        Map<String, String> body = GSON.fromJson(signedBody.substring(signedBody.indexOf('.') + 1),
                new TypeToken<Map<String, String>>() { }.getType());
        Account account = account(body.get("username"));
        if (account == null) {
            return fail("The username you entered doesn't appear to belong to an account.");
        }
        if (!account.password.equals(body.get("password"))) {
            return fail("The password you entered is incorrect. Please try again.");
        }
        // The checkpoint reply comes only after the password matches, and loggedIn is left
        // unchanged.
        if (account.checkpoint) {
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("message", "checkpoint_required");
            reply.put("checkpoint_url", "https://i.instagram.com/challenge/" + account.pk + "/");
            reply.put("status", "fail");
            return json(Response.Status.BAD_REQUEST, reply);
        }
        loggedIn = account;
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("logged_in_user", user(account));
        reply.put("status", "ok");
        Response response = json(Response.Status.OK, reply);
        // A fresh random csrftoken on every login; nothing here reads it back.
        response.addHeader("Set-Cookie", "csrftoken=" + UUID.randomUUID().toString().replace("-", "") + "; Path=/");
        return response;
    }

    private Response info(Account account) {
        Map<String, Object> user = user(account);
        // follower_count is counted across other accounts while following_count is this list's
        // size; for alice the tests expect 4, 5 and 2 posts.
        user.put("follower_count", followers(account).size());
        user.put("following_count", account.following.size());
        user.put("media_count", account.posts.size());
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("user", user);
        reply.put("status", "ok");
        return json(Response.Status.OK, reply);
    }

    /** One page of page_size users from maxId on (empty: the first), with next_max_id while more remain. */
    private Response page(List<Account> accounts, String maxId) {
        // max_id is an offset into the list as a decimal string. With page_size 2 and 5 users, an
        // empty one gives users 0 and 1 with next_max_id 2, then 2 gives users 2 and 3 with 4,
        // then 4 gives the last user and no next_max_id. An offset past the end makes subList
        // throw and the reply fail.
        int from = maxId.isEmpty() ? 0 : Integer.parseInt(maxId);
        int to = Math.min(accounts.size(), from + data.page_size);
        List<Object> users = new ArrayList<>();
        for (Account account : accounts.subList(from, to)) {
            users.add(user(account));
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("users", users);
        if (to < accounts.size()) {
            reply.put("next_max_id", String.valueOf(to));
        }
        reply.put("status", "ok");
        return json(Response.Status.OK, reply);
    }

    /** Unfollows for the session's account, until its unfollow_limit blocks it as the real service does. */
    private Response unfollow(String pk) {
        // The limit is checked before counting, so with unfollow_limit 2 the first two calls
        // succeed and the third gets feedback_required; a pk that is not followed still uses up
        // one.
        if (loggedIn.unfollowed >= loggedIn.unfollow_limit) {
            return fail("feedback_required");
        }
        loggedIn.unfollowed++;
        loggedIn.following.remove(pk);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", "ok");
        return json(Response.Status.OK, reply);
    }

    private Response feed(Account account) {
        List<Object> items = new ArrayList<>();
        for (Post post : account.posts) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("code", post.code);
            item.put("id", post.id);
            item.put("pk", post.id.substring(0, post.id.indexOf('_')));
            item.put("taken_at", post.taken_at);
            item.put("media_type", 1);
            items.add(item);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("items", items);
        reply.put("status", "ok");
        return json(Response.Status.OK, reply);
    }

    private Response likers(String shortcode) {
        List<Object> edges = new ArrayList<>();
        // Every account's posts are searched; an unknown shortcode still gets a 200 reply with no
        // edges.
        for (Account owner : data.accounts) {
            for (Post post : owner.posts) {
                if (post.code.equals(shortcode)) {
                    for (String pk : post.likers) {
                        Map<String, Object> node = user(account(pk));
                        // The node carries the liker's pk under the key id instead of pk.
                        node.put("id", node.remove("pk"));
                        edges.add(Map.of("node", node));
                    }
                }
            }
        }
        Map<String, Object> likedBy = Map.of("edges", edges);
        return json(Response.Status.OK, Map.of("data", Map.of("shortcode_media", Map.of("edge_liked_by", likedBy))));
    }

    /** The account's picture: a small PNG of its colour. */
    private static Response picture(Account account) throws IOException {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                // Color.decode accepts forms such as #RRGGBB; a string it cannot read throws
                // NumberFormatException, answered as a fail reply.
                image.setRGB(x, y, Color.decode(account.color).getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return newFixedLengthResponse(Response.Status.OK, "image/png", new ByteArrayInputStream(png.toByteArray()), png.size());
    }
}
