// Stand-in for the app's backend server: the community. Follows (a private user's follow stays
// pending until confirmed), posts (pictures, workout summaries, joined challenges) on the app
// feed ("mycommunity"/"both") and the followers' feed ("socialwall"/"both"), likes, comments and
// replies, other users' profiles, user search, challenge notices and invitations, pictures sent
// to the trainer, and removing, reporting or blocking a post.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class Community {
    private final StandInServer server;
    final List<JsonObject> follows = new ArrayList<>();
    /** Posts, newest first. */
    final List<JsonObject> posts = new ArrayList<>();
    final List<JsonObject> comments = new ArrayList<>();
    final List<JsonObject> toTrainer = new ArrayList<>();
    private final List<JsonObject> invitations = new ArrayList<>();
    private final List<JsonObject> reports = new ArrayList<>();
    /** "me|other": me no longer sees other's posts. */
    private final Set<String> blocks = new HashSet<>();
    /** "user|challenge id": the user was shown the challenge notice. */
    private final Set<String> challengeSeen = new HashSet<>();
    private int nextId = 1;

    Community(StandInServer server) {
        this.server = server;
    }

    /** Method, path under /api/ ("*" = one segment), action. */
    private static final String[][] ROUTES = {
            {"POST", "user/device_token", "device_token"},
            {"POST", "community/follow", "follow"},
            {"POST", "community/follow/confirm", "confirm"},
            {"DELETE", "community/follow/*/*", "unfollow"},
            {"GET", "community/followers/*", "followers"},
            {"GET", "community/following/*", "following"},
            {"GET", "community/pending", "pending"},
            {"GET", "community/profile/*", "profile"},
            {"GET", "community/profile", "profile"},
            {"GET", "community/posts", "posts"},
            {"GET", "community/following_posts", "following_posts"},
            {"GET", "community/search", "search"},
            {"POST", "community/like", "like"},
            {"GET", "community/comment/*", "comments"},
            {"POST", "community/comment", "comment"},
            {"POST", "community/comment/reply", "reply"},
            {"POST", "community/post", "post"},
            {"POST", "community/challenge_post", "challenge_post"},
            {"GET", "community/challenge_notification", "challenge_notification"},
            {"POST", "community/challenge_notification", "challenge_seen"},
            {"POST", "community/challenge_invite", "challenge_invite"},
            {"POST", "community/send_to_trainer", "send_to_trainer"},
            {"POST", "community/post_action", "post_action"},
    };

    private static String route(Req r) {
        for (String[] route : ROUTES) {
            String[] p = ("api/" + route[1]).split("/");
            boolean match = route[0].equals(r.method) && p.length == r.segments.length;
            for (int i = 0; match && i < p.length; i++) {
                match = p[i].equals("*") || p[i].equals(r.segments[i]);
            }
            if (match) {
                return route[2];
            }
        }
        return null;
    }

    JsonObject handle(Req r) {
        String action = route(r);
        if (action == null) {
            return null;
        }
        JsonObject me = server.accounts.byToken(r.token());
        if (me == null) {
            return Req.fail("Unauthorize");
        }
        String myId = Req.str(me, "_id");
        String[] s = r.segments;
        String arg = s.length > 3 ? s[3] : "";
        switch (action) {
            case "device_token":
                me.addProperty("device_token", r.param("device_token"));
                me.getAsJsonObject("profile").addProperty("device_token", r.param("device_token"));
                return Req.ok("Device token updated");
            case "follow":
                return follow(me, Req.str(r.obj("userfollow"), "following"));
            case "confirm":
                return confirm(myId, Req.str(r.obj("userfollow"), "follower"));
            case "unfollow":
                return unfollow(myId, s[3], s[4]);
            case "followers":
                return followList(myId, arg, false, r);
            case "following":
                return followList(myId, arg, true, r);
            case "pending":
                return pending(myId);
            case "profile":
                return profileOf(arg.isEmpty() ? r.param("user_id") : arg);
            case "posts":
                return feed(myId, "data", "mycommunity", r);
            case "following_posts":
                return feed(myId, "followings", "socialwall", r);
            case "search":
                return search(myId, r.param("search"), r.param("page"));
            case "like":
                return like(myId, r.param("post_id"), r.json.has("like") && r.json.get("like").getAsBoolean());
            case "comments":
                return commentList(arg, r);
            case "comment":
                return comment(myId, r.param("post_id"), "", r.param("text"));
            case "reply":
                return comment(myId, r.param("post_id"), r.param("parent_id"), r.param("text"));
            case "post":
                return post(me, r, null);
            case "challenge_post":
                return post(me, r, r.obj("challenge_info"));
            case "challenge_notification":
                return challengeNotice(myId);
            case "challenge_seen":
                challengeSeen.add(myId + "|" + r.param("challenge_id"));
                return Req.ok("Challenge notification seen");
            case "challenge_invite":
                return invite(myId, r);
            case "send_to_trainer":
                return sendToTrainer(myId, r);
            default:
                return postAction(myId, r.param("post_id"), r.param("action"));
        }
    }

    // ---- follows ----

    private JsonObject findFollow(String follower, String following) {
        for (JsonObject f : follows) {
            if (Req.str(f, "follower").equals(follower) && Req.str(f, "following").equals(following)) {
                return f;
            }
        }
        return null;
    }

    JsonObject follow(JsonObject me, String following) {
        JsonObject target = server.accounts.users.get(following);
        if (target == null) {
            return Req.fail("User not found");
        }
        String myId = Req.str(me, "_id");
        if (myId.equals(following)) {
            return Req.fail("You can't follow yourself");
        }
        JsonObject f = findFollow(myId, following);
        if (f == null) {
            f = new JsonObject();
            f.addProperty("follower", myId);
            f.addProperty("following", following);
            boolean isPrivate = "private".equals(Req.str(target.getAsJsonObject("profile"), "privacy_status"));
            f.addProperty("status", isPrivate ? "pending" : "accepted");
            follows.add(f);
        }
        JsonObject o = Req.ok("pending".equals(Req.str(f, "status")) ? "Follow request sent" : "Following");
        o.addProperty("status", Req.str(f, "status"));
        return o;
    }

    private JsonObject confirm(String myId, String follower) {
        JsonObject f = findFollow(follower, myId);
        if (f == null) {
            return Req.fail("No follow request from this user");
        }
        f.addProperty("status", "accepted");
        return Req.ok("Follow request confirmed");
    }

    /** Removes the follow (or request) follower -> following; the caller must be one of them. */
    private JsonObject unfollow(String myId, String follower, String following) {
        if (!myId.equals(follower) && !myId.equals(following)) {
            return Req.fail("Not your follow");
        }
        JsonObject f = findFollow(follower, following);
        JsonObject request = findFollow(following, follower);
        if (f == null && request != null && "pending".equals(Req.str(request, "status"))) {
            // the app deletes its own request with the ids in the order it deletes one sent to it
            f = request;
        }
        if (f == null) {
            return Req.fail("Not following");
        }
        follows.remove(f);
        return Req.ok("Unfollowed");
    }

    private List<String> ids(String userId, boolean following, String status) {
        List<String> out = new ArrayList<>();
        for (JsonObject f : follows) {
            if (Req.str(f, following ? "follower" : "following").equals(userId) && Req.str(f, "status").equals(status)) {
                out.add(Req.str(f, following ? "following" : "follower"));
            }
        }
        return out;
    }

    private JsonObject followList(String myId, String userId, boolean following, Req r) {
        if (!server.accounts.users.containsKey(userId)) {
            return Req.fail("User not found");
        }
        JsonArray list = new JsonArray();
        for (String id : page(ids(userId, following, "accepted"), r.param("page"), r.param("per_page"))) {
            list.add(person(id, true));
        }
        JsonObject o = Req.ok();
        o.add(following ? "following" : "followers", list);
        o.add("my_following", strings(ids(myId, true, "accepted")));
        return o;
    }

    private JsonObject pending(String myId) {
        List<String> toMe = ids(myId, false, "pending");
        List<String> fromMe = ids(myId, true, "pending");
        JsonArray people = new JsonArray();
        List<String> all = new ArrayList<>(toMe);
        all.addAll(fromMe);
        for (String id : all) {
            people.add(person(id, false));
        }
        JsonObject lists = new JsonObject();
        lists.add("pending_lists", strings(all));
        lists.add("pending_followers_lists", strings(toMe));
        lists.add("pending_following_lists", strings(fromMe));
        JsonObject o = Req.ok();
        o.add("pending_follower_following", people);
        o.add("pending_lists", lists);
        return o;
    }

    /** {_id, email, profile{name, image, privacy_status}, is_trainer}. */
    private JsonObject person(String id, boolean withTrainerFlag) {
        JsonObject u = server.accounts.users.get(id);
        JsonObject o = new JsonObject();
        o.addProperty("_id", id);
        o.addProperty("email", u == null ? "" : Req.str(u, "email"));
        JsonObject p = new JsonObject();
        JsonObject up = u == null ? new JsonObject() : u.getAsJsonObject("profile");
        p.addProperty("name", Req.str(up, "name"));
        p.addProperty("image", Req.str(up, "image"));
        p.addProperty("privacy_status", Req.str(up, "privacy_status"));
        o.add("profile", p);
        if (withTrainerFlag) {
            o.addProperty("is_trainer", false);
        }
        return o;
    }

    private JsonObject profileOf(String userId) {
        JsonObject u = server.accounts.users.get(userId);
        if (u == null) {
            return Req.fail("User not found");
        }
        JsonObject user = Req.copy(u);
        user.remove("password");
        JsonObject o = Req.ok();
        o.add("user", user);
        o.addProperty("followers", ids(userId, false, "accepted").size());
        o.addProperty("following", ids(userId, true, "accepted").size());
        int count = 0;
        for (JsonObject p : posts) {
            count += Req.str(p, "user_id").equals(userId) ? 1 : 0;
        }
        o.addProperty("community_post_count", count);
        return o;
    }

    /** Users (not me) whose name or email holds the query, 50 a page. */
    private JsonObject search(String myId, String query, String page) {
        String q = query.trim().toLowerCase();
        List<String> found = new ArrayList<>();
        for (JsonObject u : server.accounts.users.values()) {
            String id = Req.str(u, "_id");
            String name = Req.str(u.getAsJsonObject("profile"), "name").toLowerCase();
            if (!id.equals(myId) && (name.contains(q) || Req.str(u, "email").toLowerCase().contains(q))) {
                found.add(id);
            }
        }
        JsonArray data = new JsonArray();
        for (String id : page(found, page, "50")) {
            JsonObject p = person(id, false);
            p.remove("email");
            data.add(p);
        }
        JsonObject o = Req.ok();
        o.add("data", data);
        o.add("following", strings(ids(myId, true, "accepted")));
        return o;
    }

    // ---- posts ----

    private JsonObject findPost(String id) {
        for (JsonObject p : posts) {
            if (Req.str(p, "_id").equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** Stores a post from the multipart fields (picture optional) or a joined challenge. */
    JsonObject post(JsonObject me, Req r, JsonObject challenge) {
        JsonObject p = new JsonObject();
        p.addProperty("_id", String.format("%024x", 0x5000000 + nextId++));
        p.addProperty("user_id", Req.str(me, "_id"));
        p.addProperty("trainer_id", server.content.trainerId());
        p.addProperty("type", challenge != null ? "challenge_plan" : r.param("type").isEmpty() ? "post" : r.param("type"));
        p.addProperty("caption", r.param("caption"));
        p.addProperty("weight", r.param("weight"));
        p.addProperty("status", r.param("status").isEmpty() ? "public" : r.param("status"));
        p.addProperty("publishTo", r.param("publishTo").isEmpty() ? "both" : r.param("publishTo"));
        Req.FilePart image = r.files.get("image");
        String url = image == null || image.bytes.length == 0 ? "" : server.storeUpload("community", image);
        p.addProperty("image", url.substring(url.lastIndexOf('/') + 1));
        p.addProperty("created_at", System.currentTimeMillis());
        p.add("likes", new JsonArray());
        if (challenge != null) {
            p.add("challenge_info", challenge);
        }
        if ("workout".equals(Req.str(p, "type"))) {
            JsonObject profile = me.getAsJsonObject("profile");
            JsonObject info = new JsonObject();
            info.addProperty("latest_workout_summary", Req.str(profile, "latest_workout_summary_" + Req.str(profile, "active_plan_key")));
            for (String k : new String[]{"longest_streak_count", "current_streak_count", "skipped_workout", "completed_workout"}) {
                info.add(k, profile.get(k));
            }
            p.add("workout_info", info);
        }
        posts.add(0, p);
        JsonObject o = Req.ok("Posted");
        o.add("post", view(p, Req.str(me, "_id")));
        return o;
    }

    /** A post as the feeds show it: author, like figures, comment count, two newest comments. */
    private JsonObject view(JsonObject p, String myId) {
        JsonObject v = Req.copy(p);
        JsonArray likes = v.getAsJsonArray("likes");
        v.remove("likes");
        JsonObject pl = new JsonObject();
        pl.addProperty("likedbyme", likes.contains(new JsonPrimitive(myId)) ? 1 : 0);
        pl.addProperty("like_count", likes.size());
        v.add("post_likes", pl);
        v.add("user", person(Req.str(p, "user_id"), false));
        List<JsonObject> top = topComments(Req.str(p, "_id"));
        int count = 0;
        for (JsonObject c : comments) {
            count += Req.str(c, "post_id").equals(Req.str(p, "_id")) ? 1 : 0;
        }
        v.addProperty("comment_count", count);
        JsonArray recent = new JsonArray();
        for (int i = top.size() - 1; i >= 0 && recent.size() < 2; i--) {
            recent.add(commentView(top.get(i)));
        }
        v.add("recent_comments", recent);
        return v;
    }

    /** App feed (mycommunity/both, anyone's public posts) or followers' feed (socialwall/both). */
    private JsonObject feed(String myId, String listKey, String wall, Req r) {
        List<String> following = ids(myId, true, "accepted");
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject p : posts) {
            String owner = Req.str(p, "user_id");
            String to = Req.str(p, "publishTo");
            boolean mine = owner.equals(myId);
            if (!(to.equals(wall) || to.equals("both")) || blocks.contains(myId + "|" + owner)) {
                continue;
            }
            boolean visible = wall.equals("socialwall")
                    ? mine || following.contains(owner)
                    : mine || !"private".equals(Req.str(p, "status")) || following.contains(owner);
            if (visible) {
                shown.add(p);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject p : page(shown, r.param("page"), r.param("per_page"))) {
            list.add(view(p, myId));
        }
        JsonObject o = Req.ok();
        o.add(listKey, list);
        o.add("following", strings(following));
        o.add("pending_following", strings(ids(myId, true, "pending")));
        return o;
    }

    private JsonObject like(String myId, String postId, boolean like) {
        JsonObject p = findPost(postId);
        if (p == null) {
            return Req.fail("Post not found");
        }
        JsonArray likes = p.getAsJsonArray("likes");
        JsonPrimitive me = new JsonPrimitive(myId);
        likes.remove(me);
        if (like) {
            likes.add(me);
        }
        JsonObject o = Req.ok(like ? "Liked" : "Unliked");
        o.addProperty("like_count", likes.size());
        return o;
    }

    private JsonObject comment(String myId, String postId, String parentId, String text) {
        if (findPost(postId) == null) {
            return Req.fail("Post not found");
        }
        if (text.trim().isEmpty()) {
            return Req.fail("Comment text is empty");
        }
        JsonObject c = new JsonObject();
        c.addProperty("_id", String.format("%024x", 0xc000000 + nextId++));
        c.addProperty("post_id", postId);
        c.addProperty("parent_id", parentId);
        c.addProperty("text", text);
        c.addProperty("user_id", myId);
        c.addProperty("created_at", System.currentTimeMillis());
        comments.add(c);
        JsonObject o = Req.ok(parentId.isEmpty() ? "Comment posted" : "Reply posted");
        o.add("comment", commentView(c));
        return o;
    }

    private List<JsonObject> topComments(String postId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : comments) {
            if (Req.str(c, "post_id").equals(postId) && Req.str(c, "parent_id").isEmpty()) {
                out.add(c);
            }
        }
        return out;
    }

    private JsonObject commentView(JsonObject c) {
        JsonObject v = Req.copy(c);
        v.add("user", person(Req.str(c, "user_id"), false));
        JsonArray replies = new JsonArray();
        for (JsonObject x : comments) {
            if (Req.str(x, "parent_id").equals(Req.str(c, "_id"))) {
                JsonObject rv = Req.copy(x);
                rv.add("user", person(Req.str(x, "user_id"), false));
                replies.add(rv);
            }
        }
        v.add("replies", replies);
        return v;
    }

    /** Top-level comments of a post, oldest first, each with its replies. */
    private JsonObject commentList(String postId, Req r) {
        if (findPost(postId) == null) {
            return Req.fail("Post not found");
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : page(topComments(postId), r.param("page"), r.param("per_page"))) {
            list.add(commentView(c));
        }
        JsonObject o = Req.ok();
        o.add("comments", list);
        return o;
    }

    /** delete (own post), report, or block (hide the owner's posts from me). */
    private JsonObject postAction(String myId, String postId, String action) {
        JsonObject p = findPost(postId);
        if (p == null) {
            return Req.fail("Post not found");
        }
        String owner = Req.str(p, "user_id");
        JsonObject o;
        if (action.equals("delete")) {
            if (!owner.equals(myId)) {
                return Req.fail("You can delete only your own posts");
            }
            posts.remove(p);
            comments.removeIf(c -> Req.str(c, "post_id").equals(postId));
            o = Req.ok("Post deleted");
        } else if (action.equals("report")) {
            JsonObject rep = new JsonObject();
            rep.addProperty("post_id", postId);
            rep.addProperty("by", myId);
            reports.add(rep);
            o = Req.ok("Post reported");
        } else if (action.equals("block")) {
            if (owner.equals(myId)) {
                return Req.fail("You can't block yourself");
            }
            blocks.add(myId + "|" + owner);
            o = Req.ok("User blocked");
        } else {
            return Req.fail("Unknown action: " + action);
        }
        o.addProperty("action", action);
        return o;
    }

    // ---- challenges and the trainer ----

    /** The trainer's challenge, and 0 while the user has not been shown its notice, else 1. */
    private JsonObject challengeNotice(String myId) {
        for (JsonElement e : server.content.data.getAsJsonArray("plans")) {
            JsonObject plan = e.getAsJsonObject();
            if (plan.has("challenge") && plan.get("challenge").getAsBoolean()) {
                JsonObject info = Req.copy(plan);
                info.remove("workoutdays");
                JsonObject o = Req.ok();
                o.addProperty("challenge_notification", challengeSeen.contains(myId + "|" + Req.str(plan, "_id")) ? 1 : 0);
                o.add("challenge_plan_info", info);
                return o;
            }
        }
        return Req.fail("No challenge");
    }

    private JsonObject invite(String myId, Req r) {
        JsonElement to = r.json.get("receiverIds");
        if (to == null || !to.isJsonArray() || to.getAsJsonArray().size() == 0) {
            return Req.fail("No users to invite");
        }
        for (JsonElement id : to.getAsJsonArray()) {
            JsonObject inv = new JsonObject();
            inv.addProperty("from", myId);
            inv.addProperty("to", id.getAsString());
            invitations.add(inv);
        }
        return Req.ok("Invitation sent to " + to.getAsJsonArray().size() + " users");
    }

    private JsonObject sendToTrainer(String myId, Req r) {
        Req.FilePart image = r.files.get("image");
        if (image == null || image.bytes.length == 0) {
            return Req.fail("No picture was sent");
        }
        JsonObject sent = new JsonObject();
        sent.addProperty("user_id", myId);
        for (String k : new String[]{"username", "before_weight", "before_week", "before_date", "after_weight", "after_week", "after_date"}) {
            sent.addProperty(k, r.param(k));
        }
        sent.addProperty("image", server.storeUpload("trainer", image));
        toTrainer.add(sent);
        return Req.ok("Sent to the trainer");
    }

    // ---- helpers ----

    /** 1-based page of perPage items (default 10); a page past the end is empty. */
    private static <T> List<T> page(List<T> all, String page, String perPage) {
        int p = 1, n = 10;
        try {
            p = Math.max(1, Integer.parseInt(page));
        } catch (NumberFormatException ignored) {
            // first page
        }
        try {
            n = Math.max(1, Integer.parseInt(perPage));
        } catch (NumberFormatException ignored) {
            // default size
        }
        int from = Math.min(all.size(), (p - 1) * n);
        return all.subList(from, Math.min(all.size(), from + n));
    }

    private static JsonArray strings(List<String> list) {
        JsonArray a = new JsonArray();
        for (String s : list) {
            a.add(s);
        }
        return a;
    }
}
