// Stand-in for the app's backend server: the trainer's side. Trainer login, and the content a
// trainer would have entered (workout programs and challenges, music, extra videos, exercise
// strengths, nutrition plans with weeks, days and meals, before/after filter images), read
// from the data file and answered to holders of the trainer token.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class Content {
    final JsonObject data;
    final JsonObject trainer;

    Content(JsonObject data) {
        this.data = data;
        this.trainer = data.getAsJsonObject("trainer");
    }

    String trainerId() {
        return Req.str(trainer, "_id");
    }

    JsonObject handle(Req r) {
        String[] s = r.segments;
        if (s.length < 3 || !s[0].equals("api") || !s[1].equals("trainer")) {
            return null;
        }
        String what = s[2];
        if (what.equals("login") && r.method.equals("POST")) {
            return login(r);
        }
        if (!r.method.equals("GET") && !(what.equals("plan_status") && r.method.equals("POST"))) {
            return null;
        }
        if (!Req.str(trainer, "token").equals(r.token())) {
            return Req.fail("Unauthorize");
        }
        String id = s.length > 3 ? s[3] : "";
        switch (what) {
            case "plan":
                return id.isEmpty() ? planList() : plan(id);
            case "plan_status":
                return planStatus(id, r.param("plan_date"));
            case "musicextras":
            case "videoextras":
                return list(what, what);
            case "exercisestrength":
                return list("exercisestrengths", "exercisestrengths");
            case "nutrition_plan":
                return nutritionPlans();
            case "nutrition_plan_week":
                return nutritionWeek(id, "1".equals(r.param("load_meal")));
            case "before_after_filters":
                JsonObject f = Req.ok();
                f.add("single_image_filter", data.get("single_image_filter"));
                f.add("double_image_filter", data.get("double_image_filter"));
                return f;
            default:
                return null;
        }
    }

    private JsonObject login(Req r) {
        String email = r.param("email").trim();
        for (JsonElement e : trainer.getAsJsonArray("logins")) {
            JsonObject l = e.getAsJsonObject();
            if (Req.str(l, "email").equalsIgnoreCase(email) && Req.str(l, "password").equals(r.param("password"))) {
                JsonObject o = Req.ok();
                o.addProperty("token", Req.str(trainer, "token"));
                JsonObject t = new JsonObject();
                t.addProperty("_id", trainerId());
                t.addProperty("name", Req.str(trainer, "name"));
                t.addProperty("email", Req.str(trainer, "email"));
                o.add("trainer", t);
                return o;
            }
        }
        return Req.fail("Invalid email or password");
    }

    JsonObject findPlan(String id) {
        for (JsonElement e : data.getAsJsonArray("plans")) {
            JsonObject p = e.getAsJsonObject();
            if (Req.str(p, "_id").equals(id) || (!id.isEmpty() && Req.str(p, "product_stripe_sku").equals(id))) {
                return p;
            }
        }
        return null;
    }

    /** The plans without their workout days, as the program chooser lists them. */
    private JsonObject planList() {
        JsonArray plans = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("plans")) {
            JsonObject p = Req.copy(e.getAsJsonObject());
            p.remove("workoutdays");
            plans.add(p);
        }
        JsonObject o = Req.ok();
        o.add("plans", plans);
        return o;
    }

    private JsonObject plan(String id) {
        JsonObject p = findPlan(id);
        if (p == null) {
            return Req.fail("Plan not found");
        }
        JsonObject o = Req.ok();
        o.add("plan", p);
        return o;
    }

    private JsonObject planStatus(String id, String planDate) {
        JsonObject p = findPlan(id);
        if (p == null) {
            return Req.fail("Plan not found");
        }
        JsonObject o = Req.ok();
        o.addProperty("changed", !Req.str(p, "modified_date").equals(planDate));
        o.addProperty("modified_date", Req.str(p, "modified_date"));
        return o;
    }

    private JsonObject list(String key, String as) {
        JsonObject o = Req.ok();
        o.add(as, data.get(key));
        return o;
    }

    private JsonObject nutritionPlans() {
        JsonObject o = Req.ok();
        o.add("plans", data.get("nutrition_plans"));
        return o;
    }

    /** One week with its days; with load_meal=1 each day's meal ids become the meal objects. */
    private JsonObject nutritionWeek(String weekId, boolean loadMeals) {
        for (JsonElement pe : data.getAsJsonArray("nutrition_plans")) {
            for (JsonElement we : pe.getAsJsonObject().getAsJsonArray("nutritionplan_weeks")) {
                JsonObject week = we.getAsJsonObject();
                if (!Req.str(week, "_id").equals(weekId)) {
                    continue;
                }
                JsonObject w = Req.copy(week);
                JsonArray days = new JsonArray();
                for (int i = 1; i <= 7; i++) {
                    JsonObject d = byId("nutrition_days", Req.str(week, "day" + i));
                    if (d == null) {
                        continue;
                    }
                    JsonObject day = Req.copy(d);
                    if (loadMeals) {
                        for (Map.Entry<String, JsonElement> m : d.entrySet()) {
                            if (m.getKey().startsWith("meal")) {
                                JsonObject meal = byId("meals", m.getValue().getAsString());
                                if (meal != null) {
                                    day.add(m.getKey(), meal);
                                }
                            }
                        }
                    }
                    days.add(day);
                }
                w.add("nutrition_days", days);
                JsonObject o = Req.ok();
                o.add("week", w);
                return o;
            }
        }
        return Req.fail("Week not found");
    }

    private JsonObject byId(String table, String id) {
        if (id.isEmpty()) {
            return null;
        }
        for (JsonElement e : data.getAsJsonArray(table)) {
            if (Req.str(e.getAsJsonObject(), "_id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
