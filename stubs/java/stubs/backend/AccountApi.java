// Stand-in for the app's REST backend (not the real server): accounts and what hangs on them.
// Login (issues the Access-Token), logout, current user, profile update, register, the request
// to become a Thai vet, countries, universities, device registration and notifications.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public class AccountApi {

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    private final Store store;

    AccountApi(Store store) {
        this.store = store;
    }

    JsonElement route(Request r) {
        if (r.is("POST", "/api/account/login")) return login(r);
        if (r.is("POST", "/api/account/logout")) return logout(r);
        if (r.is("GET", "/api/account")) {
            return store.user(store.requireUser(r), r.token);
        }
        if (r.is("POST", "/api/account")) return update(r);
        if (r.is("POST", "/api/account/update/status")) return requestThaiVet(r);
        if (r.is("POST", "/api/account/register")) return register(r);
        if (r.is("GET", "/api/account/countries")) return countries(r);
        if (r.is("GET", "/api/account/universities")) return universities();
        if (r.is("POST", "/api/devices")) return device(r);
        if (r.is("GET", "/api/notifications")) return notifications(r);
        return null;
    }

    /** Answers the bare user with a new token; the e-mail address is the user name. */
    private JsonElement login(Request r) {
        String username = r.required("username");
        String password = r.required("password");
        Seed.User user = store.userByEmail(username);
        if (user == null || !user.password.equals(password)) {
            throw new ApiError(400, "Unable to log in with provided credentials.");
        }
        String token = store.newToken();
        store.tokens.put(token, user.id);
        return store.user(user, token);
    }

    private JsonElement logout(Request r) {
        store.requireUser(r);
        store.tokens.remove(r.token);
        return Store.ok();
    }

    private void checkPlace(int country, int university) {
        if (country != 0 && store.named(store.data.countries, country) == null) {
            throw new ApiError(400, "country: Invalid pk \"" + country + "\" - object does not exist.");
        }
        if (university != 0 && store.named(store.data.universities, university) == null) {
            throw new ApiError(400, "university: Invalid pk \"" + university + "\" - object does not exist.");
        }
    }

    private String gender(Request r, String current) {
        String gender = r.has("gender") ? r.optional("gender").toLowerCase() : current;
        if (gender == null || gender.isEmpty()) return "m";
        if (!gender.equals("m") && !gender.equals("f")) {
            throw new ApiError(400, "gender: \"" + gender + "\" is not a valid choice.");
        }
        return gender;
    }

    /** A field the request may leave out; a sent one must not be blank. */
    private String keepOrRequire(Request r, String name, String current) {
        return r.has(name) ? r.required(name) : current;
    }

    private String keepOrSet(Request r, String name, String current) {
        return r.has(name) ? r.optional(name) : current;
    }

    /**
     * Profile edit. The password part (sent as a fixed placeholder), e-mail and user type are
     * not changed here.
     */
    private JsonElement update(Request r) {
        Seed.User u = store.requireUser(r);
        int country = r.has("country") ? r.intField("country") : u.country;
        int university = r.has("university") ? r.intField("university") : u.university;
        checkPlace(country, university);
        u.firstName = keepOrRequire(r, "first_name", u.firstName);
        u.lastName = keepOrRequire(r, "last_name", u.lastName);
        u.alias = keepOrRequire(r, "alias", u.alias);
        u.gender = gender(r, u.gender);
        u.workplace = keepOrSet(r, "workplace", u.workplace);
        u.jobPosition = keepOrSet(r, "job_position", u.jobPosition);
        u.licence = keepOrSet(r, "licence", u.licence);
        u.batch = keepOrSet(r, "batch", u.batch);
        u.foreignUniversity = keepOrSet(r, "foreign_university", u.foreignUniversity);
        u.country = country;
        u.university = university;
        if (r.upload("profile_image") != null) u.profileImage = store.saveUpload(r.upload("profile_image"));
        if (r.upload("card_image") != null) u.cardImage = store.saveUpload(r.upload("card_image"));
        return Store.ok();
    }

    /** A student (or foreign vet) asks to become a Thai vet; the request waits for review. */
    private JsonElement requestThaiVet(Request r) {
        Seed.User u = store.requireUser(r);
        if (u.userType.equalsIgnoreCase("vet")) {
            throw new ApiError(400, "You are already registered as a Thai veterinarian.");
        }
        if ("in_progress".equals(u.isThaiVetApproved)) {
            throw new ApiError(400, "Your request is already being reviewed.");
        }
        int country = r.has("country") ? r.intField("country") : u.country;
        int university = r.has("university") ? r.intField("university") : u.university;
        checkPlace(country, university);
        u.firstName = r.required("first_name");
        u.lastName = r.required("last_name");
        u.licence = r.required("licence");
        u.gender = gender(r, u.gender);
        u.workplace = keepOrSet(r, "workplace", u.workplace);
        u.jobPosition = keepOrSet(r, "job_position", u.jobPosition);
        u.batch = keepOrSet(r, "batch", u.batch);
        u.foreignUniversity = keepOrSet(r, "foreign_university", u.foreignUniversity);
        u.country = country;
        u.university = university;
        if (r.upload("card_image") != null) u.cardImage = store.saveUpload(r.upload("card_image"));
        u.isThaiVetApproved = "in_progress";
        return Store.ok();
    }

    /** A new account ("VET" or "STD"); it can sign in at once. */
    private JsonElement register(Request r) {
        String email = r.required("email");
        if (!EMAIL.matcher(email).matches()) throw new ApiError(400, "email: Enter a valid email address.");
        if (store.userByEmail(email) != null) throw new ApiError(400, "email: A user with that email already exists.");
        String password = r.required("password");
        if (password.length() < 6) throw new ApiError(400, "password: Ensure this field has at least 6 characters.");
        String type = r.required("user_type").toLowerCase();
        if (!type.equals("vet") && !type.equals("std")) {
            throw new ApiError(400, "user_type: \"" + r.field("user_type") + "\" is not a valid choice.");
        }
        int country = r.intField("country");
        int university = r.intField("university");
        checkPlace(country, university);
        Seed.User u = new Seed.User();
        u.id = store.newId();
        u.email = email;
        u.password = password;
        u.userType = type;
        u.firstName = r.required("first_name");
        u.lastName = r.required("last_name");
        u.alias = r.required("alias");
        u.gender = gender(r, "m");
        u.workplace = r.optional("workplace");
        u.jobPosition = r.optional("job_position");
        u.licence = type.equals("vet") ? r.required("licence") : r.optional("licence");
        u.batch = r.optional("batch");
        u.foreignUniversity = r.optional("foreign_university");
        u.country = country;
        u.university = university;
        u.profileImage = r.upload("profile_image") == null ? "" : store.saveUpload(r.upload("profile_image"));
        u.cardImage = r.upload("card_image") == null ? "" : store.saveUpload(r.upload("card_image"));
        u.isThaiVetApproved = type.equals("vet") ? "approved" : "none";
        u.isBuyerRegister = "none";
        store.data.users.add(u);
        return Store.ok();
    }

    /** The app sends a language code as "page"; anything that is not a number means page 1. */
    private JsonElement countries(Request r) {
        List<JsonObject> items = new ArrayList<>();
        for (Seed.Named c : store.data.countries) items.add(store.named(c));
        return Store.page(items, r.query("page"));
    }

    private JsonElement universities() {
        List<JsonObject> items = new ArrayList<>();
        for (Seed.Named u : store.data.universities) items.add(store.named(u));
        return Store.feed(items);
    }

    /** Keeps the push token of a device, for the signed-in user if there is one. */
    private JsonElement device(Request r) {
        Seed.User user = store.currentUser(r);
        String devId = r.required("dev_id");
        JsonObject device = Store.obj("dev_id", devId, "reg_id", r.field("reg_id"), "name", r.optional("name"),
                "user", user == null ? null : user.id, "updated", store.now());
        store.devices.put(devId, device);
        return Store.object(device);
    }

    /**
     * The user's notifications, newest first. Each answer shows the read state from before; the
     * notifications it delivers count as read afterwards.
     */
    private JsonElement notifications(Request r) {
        Seed.User user = store.requireUser(r);
        List<Seed.Notification> list = new ArrayList<>();
        for (Seed.Notification n : store.data.notifications) {
            if (n.user == 0 || n.user == user.id) list.add(n);
        }
        Collections.sort(list, new Comparator<Seed.Notification>() {
            @Override
            public int compare(Seed.Notification a, Seed.Notification b) {
                int byTime = Store.parse(b.created).compareTo(Store.parse(a.created));
                return byTime != 0 ? byTime : b.id - a.id;
            }
        });
        List<JsonObject> items = new ArrayList<>();
        for (Seed.Notification n : list) items.add(store.notification(n, user));
        JsonObject page = Store.page(items, r.query("page"));
        Set<Integer> read = store.set(store.readNotifications, user.id);
        for (JsonElement item : page.getAsJsonArray("data")) {
            read.add(item.getAsJsonObject().get("id").getAsInt());
        }
        return page;
    }
}
