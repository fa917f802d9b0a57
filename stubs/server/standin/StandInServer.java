// Stand-in for the app's backend server (which can't be had): an in-memory HTTP server on
// 127.0.0.1 answering just the calls the app makes, each answer computed from what was stored
// and what the request sent. Trainer content comes from one data file (stubs/server/data.json,
// or the system property "standin.data"); media are placeholder files in stubs/server/media/.
// Every answer is a non-empty JSON object with HTTP 200 and "success" true or false, as the
// app's Volley and Retrofit callers read it. Purchases answer unpaid unless a test calls
// markSubscribed / markChallengePaid on this object.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {
    private final HttpServer http;
    private final ExecutorService workers = Executors.newFixedThreadPool(4);
    private final String baseUrl;
    private final File mediaDir;
    /** Uploaded files by their stored name (unique), served under /uploads/.../name. */
    private final Map<String, Req.FilePart> uploads = new LinkedHashMap<>();
    final Accounts accounts;
    final Content content;
    final Community community;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        File dataFile = new File(System.getProperty("standin.data", "stubs/server/data.json"));
        mediaDir = new File(dataFile.getAbsoluteFile().getParentFile(), "media");
        String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)
                .replace("${SERVER}", baseUrl);
        JsonObject data = JsonParser.parseString(text).getAsJsonObject();
        content = new Content(data);
        accounts = new Accounts(this);
        community = new Community(this);
        http.createContext("/", this::serve);
        http.setExecutor(workers);
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start: " + e, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        workers.shutdownNow();
    }

    // ---- test-only calls (never reachable over HTTP) ----

    /** Marks the user as holding a paid subscription until a year from now. */
    public synchronized void markSubscribed(String email) {
        accounts.subscribed.add(email.toLowerCase());
    }

    /** Marks the user as holding a paid subscription that ends (or ended) on the given yyyy-MM-dd day. */
    public synchronized void markSubscribed(String email, String endPlanDate) {
        markSubscribed(email);
        accounts.subscriptionEnds.put(email.toLowerCase(), endPlanDate);
    }

    /** Marks the user as having bought the challenge (the plan's product id or _id). */
    public synchronized void markChallengePaid(String email, String challengeId) {
        accounts.paidChallenges.add(email.toLowerCase() + "|" + challengeId);
    }

    /** Adds a user as sign-up would; returns its _id. */
    public synchronized String addUser(String name, String email, String password) {
        return Req.str(accounts.signUp(name, email, password, "", "Android", ""), "_id");
    }

    /** A new login token for the stored user, as the login endpoint hands out. */
    public synchronized String tokenFor(String email) {
        return accounts.newToken(accounts.byEmail(email));
    }

    /** Sets the user's profile privacy_status ("public" or "private"). */
    public synchronized void setPrivacy(String email, String privacy) {
        accounts.byEmail(email).getAsJsonObject("profile").addProperty("privacy_status", privacy);
    }

    /** The follower asks to follow the other user, as the follow endpoint does; returns its status. */
    public synchronized String follow(String followerEmail, String followingEmail) {
        return Req.str(community.follow(accounts.byEmail(followerEmail), Req.str(accounts.byEmail(followingEmail), "_id")), "status");
    }

    /** Stores a post of the user (type post/workout/challenge_plan, publishTo both) with the
     * placeholder picture; returns its _id. */
    public synchronized String addPost(String email, String type, String caption) {
        JsonObject body = new JsonObject();
        body.addProperty("type", type);
        body.addProperty("caption", caption);
        JsonObject challenge = null;
        if ("challenge_plan".equals(type)) {
            challenge = Req.copy(content.findPlan("plan_7_day_challenge"));
            challenge.remove("workoutdays");
        }
        community.post(accounts.byEmail(email), new Req(body), challenge);
        community.posts.get(0).addProperty("image", "image.png");
        return Req.str(community.posts.get(0), "_id");
    }

    /** A copy of the stored user (with its profile), or null. */
    public synchronized JsonObject user(String email) {
        JsonObject u = accounts.byEmail(email);
        return u == null ? null : Req.copy(u);
    }

    /** Copies of the stored community posts, newest first. */
    public synchronized List<JsonObject> posts() {
        return copies(community.posts);
    }

    /** Copies of the stored comments and replies, oldest first. */
    public synchronized List<JsonObject> comments() {
        return copies(community.comments);
    }

    /** Copies of the stored follows: {follower, following, status "pending"|"accepted"}. */
    public synchronized List<JsonObject> follows() {
        return copies(community.follows);
    }

    /** Copies of what was sent to the trainer (before/after pictures). */
    public synchronized List<JsonObject> sentToTrainer() {
        return copies(community.toTrainer);
    }

    /** Stores a progress picture of the user (the placeholder image, its URL told apart by the time stamp), as an upload would. */
    public synchronized void addProgressPicture(String email, String timeStamp, String date, String weight) {
        JsonObject pic = new JsonObject();
        pic.addProperty("time_stamp", timeStamp);
        pic.addProperty("date", date);
        pic.addProperty("weight", weight);
        pic.addProperty("privacy", "private");
        pic.addProperty("image", baseUrl + "/uploads/progress/image.png?" + timeStamp);
        accounts.byEmail(email).getAsJsonObject("profile").getAsJsonArray("progress_pictures").add(pic);
    }

    /** The stored upload names, oldest first. */
    public synchronized List<String> uploads() {
        return new ArrayList<>(uploads.keySet());
    }

    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 3000);
        System.out.println("stand-in server at " + s.baseUrl());
    }

    // ---- shared by the handlers ----

    /** Stores an uploaded file and returns its full URL under /uploads/<dir>/. */
    synchronized String storeUpload(String dir, Req.FilePart part) {
        String ext = part.filename.contains(".") ? part.filename.substring(part.filename.lastIndexOf('.')) : ".jpg";
        String name = dir + "_" + (uploads.size() + 1) + ext.replaceAll("[^A-Za-z0-9.]", "");
        uploads.put(name, part);
        return baseUrl + "/uploads/" + dir + "/" + name;
    }

    private static List<JsonObject> copies(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            out.add(Req.copy(o));
        }
        return out;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            if (r.path.startsWith("/uploads/")) {
                media(ex, r);
                return;
            }
            JsonObject reply;
            synchronized (this) {
                reply = accounts.handle(r);
                if (reply == null) {
                    reply = content.handle(r);
                }
                if (reply == null) {
                    reply = community.handle(r);
                }
            }
            if (reply == null) {
                JsonObject none = Req.fail("Not found: " + r.method + " " + r.path);
                none.addProperty("status", 404);
                send(ex, 404, "application/json; charset=utf-8", none.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            JsonObject err = Req.fail("Server error: " + e);
            err.addProperty("status", 500);
            send(ex, 500, "application/json; charset=utf-8", err.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Serves an uploaded file, or a placeholder from media/, by the last path segment. */
    private void media(HttpExchange ex, Req r) throws IOException {
        String name = r.segments[r.segments.length - 1];
        Req.FilePart up;
        synchronized (this) {
            up = uploads.get(name);
        }
        if (up != null) {
            send(ex, 200, up.contentType, up.bytes);
            return;
        }
        File f = new File(mediaDir, name);
        if (!name.startsWith(".") && f.isFile()) {
            String type = name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".png") ? "image/png" : "application/octet-stream";
            send(ex, 200, type, Files.readAllBytes(f.toPath()));
        } else {
            byte[] none = Req.fail("No such file: " + name).toString().getBytes(StandardCharsets.UTF_8);
            send(ex, 404, "application/json; charset=utf-8", none);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
