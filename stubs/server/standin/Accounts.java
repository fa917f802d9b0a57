// Stand-in for the app's backend server: user accounts. Sign-up, login (password checked,
// token handed back), Facebook login, password recovery, the user's profile (read, merged,
// picture upload), progress pictures, and the purchase checks (subscription service and
// challenge purchase), which answer unpaid unless a test called StandInServer's mark methods.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class Accounts {
    private final StandInServer server;
    /** Users by _id, in sign-up order. */
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    final Set<String> subscribed = new HashSet<>();
    /** Test-set subscription ends (yyyy-MM-dd) by email; others end a year from now. */
    final Map<String, String> subscriptionEnds = new LinkedHashMap<>();
    final Set<String> paidChallenges = new HashSet<>();
    private int nextId = 1;

    Accounts(StandInServer server) {
        this.server = server;
    }

    JsonObject handle(Req r) {
        String p = r.path;
        String m = r.method;
        if (p.equals("/api/user") && m.equals("PUT")) {
            JsonObject u = signUp(r.param("name").trim(), r.param("email").trim(), r.param("password"),
                    r.param("phone"), r.param("os_type"), r.param("device_token"));
            return u.has("_id") ? userReply(u, newToken(u)) : u;
        }
        if (p.equals("/api/user/login") && m.equals("POST")) {
            return login(r);
        }
        if (p.equals("/api/user/loginFB") && m.equals("POST")) {
            return loginFacebook(r);
        }
        if (p.equals("/api/user/forgotpass") && m.equals("POST")) {
            if (byEmail(r.param("email").trim()) == null) {
                return Req.fail("No account found with this email");
            }
            return Req.ok("A link to reset your password has been sent to " + r.param("email").trim());
        }
        if (p.equals("/api/subscription/check") && m.equals("POST")) {
            return subscriptionCheck(r.param("email"));
        }
        if (p.equals("/api/challenge/check") && m.equals("POST")) {
            return challengeCheck(r.param("email"), r.param("challenge_id"));
        }
        if (!p.startsWith("/api/user/")) {
            return null;
        }
        JsonObject me = byToken(r.token());
        if (p.equals("/api/user/profile") || p.equals("/api/user/progress_pic") || p.equals("/api/user/authtoken")) {
            if (me == null) {
                return Req.fail("Unauthorize");
            }
        }
        if (p.equals("/api/user/authtoken") && m.equals("POST")) {
            // an access token for the trainer's nutrition web pages, new on each call
            JsonObject access = new JsonObject();
            access.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
            access.addProperty("userId", Req.str(me, "_id"));
            access.addProperty("created", System.currentTimeMillis());
            JsonObject o = Req.ok();
            o.add("accessToken", access);
            return o;
        }
        if (p.equals("/api/user/profile") && m.equals("GET")) {
            return userReply(me, null);
        }
        if (p.equals("/api/user/profile") && (m.equals("POST") || m.equals("PUT"))) {
            Req.FilePart image = r.files.get("image");
            if (image != null) {
                me.getAsJsonObject("profile").addProperty("image", server.storeUpload("users", image));
            }
            mergeProfile(me, r.obj("profile"));
            JsonObject o = userReply(me, null);
            o.addProperty("message", "Profile updated successfully");
            return o;
        }
        if (p.equals("/api/user/progress_pic") && m.equals("GET")) {
            // the list under both names the app reads: progress_pictures and progress_pics
            JsonObject o = Req.ok();
            o.add("progress_pictures", me.getAsJsonObject("profile").get("progress_pictures"));
            o.add("progress_pics", me.getAsJsonObject("profile").get("progress_pictures"));
            return o;
        }
        if (p.equals("/api/user/progress_pic") && m.equals("POST")) {
            return addProgressPicture(r, me);
        }
        if (p.equals("/api/user/progress_pic") && m.equals("DELETE")) {
            return deleteProgressPicture(me, r.param("time_stamp"));
        }
        return null;
    }

    // ---- accounts ----

    JsonObject signUp(String name, String email, String password, String phone, String osType, String deviceToken) {
        if (name.isEmpty() || email.isEmpty() || password.isEmpty()) {
            return Req.fail("Name, email and password are required");
        }
        if (byEmail(email) != null) {
            return Req.fail("A user with this email already exists");
        }
        JsonObject u = newUser(name, email, phone, osType, deviceToken);
        u.addProperty("password", hash(password));
        return u;
    }

    private JsonObject newUser(String name, String email, String phone, String osType, String deviceToken) {
        JsonObject u = new JsonObject();
        String id = String.format("%024x", nextId++);
        u.addProperty("_id", id);
        u.addProperty("email", email);
        u.addProperty("name", name);
        u.addProperty("phone", phone);
        u.addProperty("trainer_id", server.content.trainerId());
        u.addProperty("password", "");
        u.addProperty("os_type", osType.isEmpty() ? "Android" : osType);
        u.addProperty("device_token", deviceToken);
        u.addProperty("facebook_id", "");
        u.addProperty("google_id", "");
        u.addProperty("joined_on", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).format(new Date()));
        u.addProperty("active", true);
        u.addProperty("subscribed_on", false);
        u.addProperty("verified", true);
        u.addProperty("is_trainer", false);
        JsonObject profile = new JsonObject();
        profile.addProperty("name", name);
        profile.addProperty("email", email);
        for (String key : new String[]{"image", "gender", "dob", "height", "weight", "starting_weight",
                "current_weight", "goal_weight", "diet", "active_plan_key", "device_type", "endPlan_date"}) {
            profile.addProperty(key, "");
        }
        profile.addProperty("privacy_status", "public");
        profile.addProperty("subscribed_plan", "0");
        profile.add("progress_pictures", new JsonArray());
        u.add("profile", profile);
        users.put(id, u);
        countWorkouts(u);
        return u;
    }

    private JsonObject login(Req r) {
        JsonObject u = byEmail(r.param("email").trim());
        if (u == null || Req.str(u, "password").isEmpty() || !Req.str(u, "password").equals(hash(r.param("password")))) {
            return Req.fail("Invalid email or password");
        }
        noteDevice(u, r);
        return userReply(u, newToken(u));
    }

    private JsonObject loginFacebook(Req r) {
        String fbId = r.param("facebook_id");
        if (fbId.isEmpty()) {
            return Req.fail("Facebook id is required");
        }
        JsonObject u = null;
        for (JsonObject x : users.values()) {
            if (Req.str(x, "facebook_id").equals(fbId)) {
                u = x;
            }
        }
        if (u == null && !r.param("email").isEmpty()) {
            u = byEmail(r.param("email"));
        }
        if (u == null) {
            u = newUser(r.param("name"), r.param("email"), r.param("phone"), r.param("os_type"), r.param("device_token"));
            u.getAsJsonObject("profile").addProperty("image", r.param("image"));
        }
        u.addProperty("facebook_id", fbId);
        noteDevice(u, r);
        return userReply(u, newToken(u));
    }

    private static void noteDevice(JsonObject u, Req r) {
        if (!r.param("os_type").isEmpty()) {
            u.addProperty("os_type", r.param("os_type"));
        }
        u.addProperty("device_token", r.param("device_token"));
        u.getAsJsonObject("profile").addProperty("app_version", r.param("app_version"));
    }

    String newToken(JsonObject u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, Req.str(u, "_id"));
        return t;
    }

    JsonObject byToken(String token) {
        String id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    JsonObject byEmail(String email) {
        for (JsonObject u : users.values()) {
            if (Req.str(u, "email").equalsIgnoreCase(email)) {
                return u;
            }
        }
        return null;
    }

    /**
     * {success, token?, user} with the user's stored fields and profile; a test-marked subscriber
     * shows as a web subscriber (device_type "web", subscribed_plan "1", endPlan_date ahead).
     */
    JsonObject userReply(JsonObject u, String token) {
        String end = subscriptionEnd(Req.str(u, "email"));
        if (end != null) {
            JsonObject profile = u.getAsJsonObject("profile");
            profile.addProperty("device_type", "web");
            profile.addProperty("subscribed_plan", "1");
            profile.addProperty("endPlan_date", end);
        }
        JsonObject o = Req.ok();
        if (token != null) {
            o.addProperty("token", token);
        }
        o.add("user", Req.copy(u));
        return o;
    }

    // ---- profile ----

    /**
     * Merges the sent profile keys into the stored profile, key by key, values as sent (except a
     * device_type of "web"); then
     * recounts the workout figures from the saved data of the active plan.
     */
    void mergeProfile(JsonObject u, JsonObject sent) {
        JsonObject profile = u.getAsJsonObject("profile");
        for (Map.Entry<String, JsonElement> e : sent.entrySet()) {
            // a web subscription is set only by the test-only StandInServer.markSubscribed
            if (!(e.getKey().equals("device_type") && e.getValue().toString().contains("web"))) {
                profile.add(e.getKey(), e.getValue());
            }
        }
        if (sent.has("name")) {
            u.addProperty("name", Req.str(sent, "name"));
        }
        countWorkouts(u);
    }

    /**
     * completed_workout / skipped_workout count the entries of savedData_<active plan> whose
     * workoutComplete is "Yes" / starts with "Skip"; the current and longest streaks are runs of
     * completed workouts (rest days and not-yet-done days don't break a run, a skip does).
     */
    private static void countWorkouts(JsonObject u) {
        JsonObject profile = u.getAsJsonObject("profile");
        int done = 0, skipped = 0, run = 0, longest = 0;
        String saved = Req.str(profile, "savedData_" + Req.str(profile, "active_plan_key"));
        JsonElement list = Req.parse(saved);
        JsonArray entries = list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray();
        for (JsonElement e : entries) {
            if (!e.isJsonObject()) {
                continue;
            }
            String status = Req.str(e.getAsJsonObject(), "workoutComplete");
            if (Req.str(e.getAsJsonObject(), "label").toLowerCase().contains("rest")) {
                continue;
            }
            if (status.equalsIgnoreCase("Yes")) {
                done++;
                run++;
                longest = Math.max(longest, run);
            } else if (status.toLowerCase().startsWith("skip")) {
                skipped++;
                run = 0;
            }
        }
        profile.addProperty("completed_workout", done);
        profile.addProperty("skipped_workout", skipped);
        profile.addProperty("current_streak_count", run);
        profile.addProperty("longest_streak_count", longest);
    }

    private JsonObject addProgressPicture(Req r, JsonObject me) {
        Req.FilePart image = r.files.get("user_image");
        if (image == null || image.bytes.length == 0) {
            return Req.fail("No picture was sent");
        }
        JsonObject pic = new JsonObject();
        pic.addProperty("time_stamp", r.form.containsKey("time_stamp") ? r.form.get("time_stamp") : String.valueOf(System.currentTimeMillis()));
        pic.addProperty("date", r.param("date"));
        pic.addProperty("weight", r.param("weight"));
        pic.addProperty("privacy", r.param("privacy"));
        pic.addProperty("image", server.storeUpload("progress", image));
        JsonArray pics = me.getAsJsonObject("profile").getAsJsonArray("progress_pictures");
        pics.add(pic);
        JsonObject o = Req.ok("Progress picture saved");
        o.add("progress_pictures", pics);
        return o;
    }

    private JsonObject deleteProgressPicture(JsonObject me, String timeStamp) {
        JsonArray pics = me.getAsJsonObject("profile").getAsJsonArray("progress_pictures");
        for (int i = 0; i < pics.size(); i++) {
            if (Req.str(pics.get(i).getAsJsonObject(), "time_stamp").equals(timeStamp)) {
                pics.remove(i);
                JsonObject o = Req.ok("Progress picture deleted");
                o.add("progress_pictures", pics);
                return o;
            }
        }
        return Req.fail("No progress picture with this time stamp");
    }

    // ---- purchases ----

    /** The end of a test-marked subscription (the set day, else a year from now) as yyyy-MM-dd; null if unpaid. */
    String subscriptionEnd(String email) {
        if (!subscribed.contains(email.toLowerCase())) {
            return null;
        }
        if (subscriptionEnds.containsKey(email.toLowerCase())) {
            return subscriptionEnds.get(email.toLowerCase());
        }
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, 1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    private JsonObject subscriptionCheck(String email) {
        String end = subscriptionEnd(email);
        if (end == null) {
            return Req.fail("No active subscription for this email");
        }
        JsonObject o = Req.ok();
        o.addProperty("endPlan_date", end);
        return o;
    }

    private JsonObject challengeCheck(String email, String challengeId) {
        JsonObject plan = server.content.findPlan(challengeId);
        List<String> ids = new ArrayList<>();
        ids.add(challengeId);
        if (plan != null) {
            ids.add(Req.str(plan, "_id"));
            ids.add(Req.str(plan, "product_stripe_sku"));
        }
        for (String id : ids) {
            if (!id.isEmpty() && paidChallenges.contains(email.toLowerCase() + "|" + id)) {
                JsonObject o = Req.ok("Challenge purchased");
                o.addProperty("challenge_id", challengeId);
                return o;
            }
        }
        JsonObject o = Req.fail("Challenge not purchased");
        o.addProperty("challenge_id", challengeId);
        return o;
    }

    private static String hash(String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
