/*
 * Answers each request by the key of its method plus its path without PREFIX, e.g. "POST
 * /Auth/Login", looked up in ROUTES as the static block fills it; a path queued by failNext gives
 * 500 first, and an unknown key gives 404. handle builds a Call from the query, the JSON body and
 * the x-session header, whose user comes from SESSIONS as Login fills it. Keys in NEEDS_SESSION
 * refuse without that user, a RuntimeException becomes an ERROR reply, and null gives 400 with no
 * body. All state is static and handle and the test methods lock the class, so requests run one at
 * a time; start() or reset() must load data first.
 */
package com.valridex.omega_software.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the app's REST back end (RestClient.BASE_URL): serves every path CMSService declares
 * under /public/api/v1 with the JDK's HttpServer, from the data in stubs/server/backend-data.json
 * (System property omega.stub.data overrides the path). Replies are {"meta":{"status","action"},
 * "response"} as the model classes read them. What the app changes stays changed until reset().
 * The licence check stays in force: /Auth/Expire always answers "expired" and /Customer/Renew
 * always refuses.
 */
public class BackendStub {

    public static final String PREFIX = "/public/api/v1";

    /** One request: its query values, JSON body, session and that session's user (null if none). */
    private static class Call {
        Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        String session;
        JsonObject user;
        HttpExchange exchange;

        String queryValue(String key) {
            return query.get(key);
        }

        String bodyValue(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    /** Answers one path; null means HTTP 400 Bad Request. */
    private interface Route {
        JsonObject answer(Call c);
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Map<String, Route> ROUTES = new HashMap<>();
    /** Paths that need a live x-session; without one they answer a non-OK status. */
    private static final Set<String> NEEDS_SESSION = new HashSet<>();
    private static final Map<String, JsonObject> SESSIONS = new HashMap<>();
    private static final Map<String, String> CODES = new HashMap<>();
    private static final Set<String> FAILING = new HashSet<>();
    private static final List<JsonObject> DEVICES = new ArrayList<>();
    private static final List<JsonObject> FEEDBACK = new ArrayList<>();
    private static final Random RANDOM = new Random();
    private static HttpServer server;
    private static String base;
    private static JsonObject data;

    // ---- static API for tests ----

    /** Starts one server per JVM on a free 127.0.0.1 port and points the app at it (omega.api). */
    public static synchronized String start() {
        return start(0);
    }

    /** Reloads the data file and forgets sessions, codes, devices, feedback and pending failures. */
    public static synchronized void reset() {
        try {
            String path = System.getProperty("omega.stub.data", "stubs/server/backend-data.json");
            data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("stub data not readable", e);
        }
        for (JsonElement u : data.getAsJsonArray("users")) {
            JsonObject user = profileUser(u.getAsJsonObject());
            String expiry = user.get("expiry_date").getAsString();
            if (expiry.startsWith("+")) {
                user.addProperty("expiry_date", LocalDate.now().plusDays(Integer.parseInt(expiry.substring(1)))
                        + " 00:00:00");
            }
        }
        SESSIONS.clear();
        CODES.clear();
        FAILING.clear();
        DEVICES.clear();
        FEEDBACK.clear();
    }

    /** The pending (unused) code sent to this email by RequestEmailCode, requestEmailCode, ForgetPassword or SaveProfile. */
    public static synchronized String lastCode(String email) {
        return CODES.get(email.toLowerCase());
    }

    /** The next request to this path (e.g. "/Auth/Login") answers HTTP 500. */
    public static synchronized void failNext(String path) {
        FAILING.add(path);
    }

    /** Bodies received by POST /Auth/Device, each with the sender's "email" added. */
    public static synchronized List<JsonObject> devices() {
        return new ArrayList<>(DEVICES);
    }

    /** Bodies received by POST /User/Feedback, each with the sender's "email" added. */
    public static synchronized List<JsonObject> feedback() {
        return new ArrayList<>(FEEDBACK);
    }

    /** The live record of a user (password, answer, branches, profile, inbox, alerts), for checks and tweaks. */
    public static synchronized JsonObject user(String email) {
        return findUser(email);
    }

    /** The live config answered by GET /Tools/Config (android_version), for tweaks. */
    public static synchronized JsonObject config() {
        return data.getAsJsonObject("config");
    }

    /**
     * One new sale arrives at the branch: net_sales, mtd_net_sales and the trtype 10 (net sales)
     * lines grow by its sale_step and date_updated becomes now. RequestSalesLive does this for
     * every branch of the user, so the next GetSalesLiveByBranch / summary shows new figures.
     */
    public static synchronized void tick(int customerId) {
        JsonObject branch = branch(customerId);
        double step = data.getAsJsonObject("sale_step").get(String.valueOf(customerId)).getAsDouble();
        add(branch, "net_sales", step);
        add(branch, "mtd_net_sales", step);
        branch.addProperty("date_updated", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
        branch.addProperty("is_date_updated", 1);
        for (JsonElement m : branch.getAsJsonArray("modules")) {
            for (JsonElement h : m.getAsJsonObject().getAsJsonArray("transactionTypeHeaders")) {
                for (JsonElement t : h.getAsJsonObject().getAsJsonArray("transaction_types")) {
                    for (JsonElement s : t.getAsJsonObject().getAsJsonArray("sales_live")) {
                        if (s.getAsJsonObject().get("trtype").getAsInt() == 10) {
                            add(s.getAsJsonObject(), "amount", step);
                        }
                    }
                }
            }
        }
    }

    /** Runs the stand-in alone: java ... BackendStub [port] (default 8080). */
    public static void main(String[] args) {
        System.out.println("Back-end stand-in at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }

    private static synchronized String start(int port) {
        if (server == null) {
            reset();
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", BackendStub::handle);
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
            System.setProperty("omega.api", base);
        }
        return base;
    }

    // ---- HTTP ----

    private static synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        path = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : path;
        String key = ex.getRequestMethod() + " " + path;
        Route route = ROUTES.get(key);
        int status = 200;
        JsonObject answer = null;
        if (FAILING.remove(path)) {
            status = 500;
        } else if (route == null) {
            status = 404;
        } else {
            Call c = new Call();
            c.exchange = ex;
            c.session = ex.getRequestHeaders().getFirst("x-session");
            c.user = c.session == null ? null : SESSIONS.get(c.session);
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int i = pair.indexOf('=');
                    c.query.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                            i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (!text.isBlank()) {
                c.body = JsonParser.parseString(text).getAsJsonObject();
            }
            if (NEEDS_SESSION.contains(key) && c.user == null) {
                answer = refuse("Your session has expired, please log in again");
            } else {
                try {
                    answer = route.answer(c);
                } catch (RuntimeException e) {
                    answer = refuse("Bad request: " + e);
                }
                status = answer == null ? 400 : 200;
            }
        }
        System.out.println("[stub] " + key + " -> " + status);
        byte[] bytes = answer == null ? new byte[0] : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void route(String key, boolean session, Route route) {
        ROUTES.put(key, route);
        if (session) {
            NEEDS_SESSION.add(key);
        }
    }

    private static JsonObject ok(String message, JsonObject response) {
        return reply("OK", message, response);
    }

    private static JsonObject ok(JsonObject response) {
        return reply("OK", "", response);
    }

    private static JsonObject refuse(String message) {
        JsonObject response = new JsonObject();
        response.addProperty("status", "ERROR");
        response.addProperty("message", message);
        return reply("ERROR", message, response);
    }

    private static JsonObject reply(String status, String message, JsonObject response) {
        JsonObject action = new JsonObject();
        action.addProperty("message", message);
        action.addProperty("title", status.equals("OK") ? "" : "Error");
        JsonObject meta = new JsonObject();
        meta.addProperty("status", status);
        meta.add("action", action);
        JsonObject reply = new JsonObject();
        reply.add("meta", meta);
        reply.add("response", response);
        return reply;
    }

    private static JsonObject obj(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject obj(String key, Number value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    // ---- data ----

    private static JsonObject profileUser(JsonObject record) {
        return record.getAsJsonObject("profile").getAsJsonObject("user");
    }

    private static String email(JsonObject record) {
        return profileUser(record).get("user_name_email").getAsString();
    }

    private static JsonObject findUser(String email) {
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (email != null && email(u.getAsJsonObject()).equalsIgnoreCase(email.trim())) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    private static String newCode(String email) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        CODES.put(email.toLowerCase(), code);
        System.out.println("[stub] code for " + email + ": " + code);
        return code;
    }

    /** True when code is the last one sent to email; the code is then used up. */
    private static boolean useCode(String email, String code) {
        if (code != null && code.trim().equals(CODES.get(email.toLowerCase()))) {
            CODES.remove(email.toLowerCase());
            return true;
        }
        return false;
    }

    private static List<JsonObject> allBranches() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement b : data.getAsJsonArray("brands")) {
            for (JsonElement c : b.getAsJsonObject().getAsJsonArray("countries")) {
                for (JsonElement br : c.getAsJsonObject().getAsJsonArray("branches")) {
                    list.add(br.getAsJsonObject());
                }
            }
        }
        return list;
    }

    private static JsonObject branch(int customerId) {
        for (JsonObject b : allBranches()) {
            if (b.get("customer_id").getAsInt() == customerId) {
                return b;
            }
        }
        throw new IllegalArgumentException("no branch " + customerId);
    }

    private static boolean sees(JsonObject user, int customerId) {
        for (JsonElement id : user.getAsJsonArray("branches")) {
            if (id.getAsInt() == customerId) {
                return true;
            }
        }
        return false;
    }

    /** The user's branches as the summary and camera list give them: without modules. */
    private static JsonObject plain(JsonObject branch) {
        JsonObject copy = branch.deepCopy();
        copy.remove("modules");
        return copy;
    }

    private static void add(JsonObject o, String key, double step) {
        o.addProperty(key, o.get(key).getAsDouble() + step);
    }

    private static int number(String text) {
        return Integer.parseInt(text.trim());
    }

    private static JsonObject complaint(Call c, String id) {
        for (JsonObject k : visibleComplaints(c.user)) {
            if (k.get("id").getAsString().equals(id)) {
                return k;
            }
        }
        return null;
    }

    private static List<JsonObject> visibleComplaints(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("complaints")) {
            JsonObject k = e.getAsJsonObject();
            for (JsonObject b : allBranches()) {
                if (b.get("id").getAsInt() == k.get("branch_id").getAsInt() && sees(user, b.get("customer_id").getAsInt())) {
                    list.add(k);
                }
            }
        }
        return list;
    }

    private static JsonObject byId(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (id != null && e.getAsJsonObject().get("id").getAsString().equals(id.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The branch answer of GetSalesLiveByBranch and GetSalesLiveByBranchNew (body {"id": customer_id}). */
    private static JsonObject branchAnswer(Call c) {
        int id = c.body.get("id").getAsInt();
        if (!sees(c.user, id)) {
            return refuse("Unknown branch");
        }
        JsonObject response = new JsonObject();
        response.addProperty("status", "OK");
        response.add("branch", branch(id).deepCopy());
        return ok(response);
    }

    // ---- routes, in CMSService order ----

    static {
        route("POST /Auth/Login", false, c -> {
            JsonObject user = findUser(c.bodyValue("email"));
            if (user == null || !user.get("password").getAsString().equals(c.bodyValue("password"))) {
                return null;
            }
            String session = UUID.randomUUID().toString();
            SESSIONS.put(session, user);
            c.exchange.getResponseHeaders().set("x-session", session);
            JsonObject profile = user.getAsJsonObject("profile");
            JsonObject response = new JsonObject();
            response.addProperty("status", "OK");
            response.add("user_profile", profile.get("user"));
            response.addProperty("need_validation", user.get("verified").getAsInt() == 1 ? 0 : 1);
            response.add("first_login", profile.get("first_login"));
            response.add("company_name", profile.get("company_name"));
            return ok(response);
        });
        route("GET /Auth/User", true, c -> ok(c.user.getAsJsonObject("profile")));
        route("GET /Auth/RequestEmailCode", true, c -> {
            String email = c.queryValue("email");
            if (email == null || email.isBlank() || findUser(email) != null) {
                return refuse("This email cannot be used");
            }
            newCode(email);
            return ok("A code has been sent to " + email, new JsonObject());
        });
        route("GET /Auth/ChangeEmail", true, c -> {
            if (findUser(c.queryValue("email")) != null || !useCode(c.queryValue("email"), c.queryValue("code"))) {
                return refuse("Wrong code");
            }
            profileUser(c.user).addProperty("user_name_email", c.queryValue("email").trim());
            return ok("Your email has been changed", new JsonObject());
        });
        route("GET /Auth/Profile", true, c -> {
            profileUser(c.user).addProperty("first_name", c.queryValue("first_name"));
            profileUser(c.user).addProperty("last_name", c.queryValue("last_name"));
            JsonObject response = new JsonObject();
            response.addProperty("message", "Your profile has been updated");
            return ok(response);
        });
        route("GET /Auth/ForgetPassword", false, c -> {
            if (findUser(c.queryValue("email")) == null) {
                return refuse("Unknown email");
            }
            newCode(c.queryValue("email").trim());
            return ok("A code has been sent to " + c.queryValue("email"), new JsonObject());
        });
        route("POST /Auth/ResetPassword", false, c -> {
            String password = c.bodyValue("new_password");
            if (password == null || password.isEmpty() || !password.equals(c.bodyValue("confirm_password"))) {
                return refuse("The passwords do not match");
            }
            for (JsonElement u : data.getAsJsonArray("users")) {
                if (useCode(email(u.getAsJsonObject()), c.bodyValue("code"))) {
                    u.getAsJsonObject().addProperty("password", password);
                    return ok("Your password has been reset", new JsonObject());
                }
            }
            return refuse("Wrong code");
        });
        route("GET /Auth/VerifyEmail", true, c -> {
            if (!useCode(email(c.user), c.queryValue("code"))) {
                JsonObject reply = refuse("The code is not valid");
                reply.getAsJsonObject("meta").getAsJsonObject("action").addProperty("title", "Verification");
                return reply;
            }
            c.user.addProperty("verified", 1);
            return ok("Your email has been verified", new JsonObject());
        });
        route("GET /Auth/requestEmailCode", true, c -> {
            if (c.user.get("verified").getAsInt() == 1 || !email(c.user).equalsIgnoreCase(c.queryValue("email"))) {
                return refuse("No code is pending for this email");
            }
            newCode(email(c.user));
            return ok("A new code has been sent to " + email(c.user), new JsonObject());
        });
        // The licence check stays in force: every account reads as expired, and renewal is refused.
        route("GET /Auth/Expire", false, c -> ok(obj("message", 1)));
        route("GET /Customer/Renew", false, c -> refuse("Your subscription cannot be renewed from the app"));
        route("GET /Notify/GetAlerts", true, c -> ok(obj("alerts", c.user.get("alerts"))));
        route("GET /Notify/SaveAlert", true, c -> {
            for (JsonElement a : c.user.getAsJsonArray("alerts")) {
                JsonObject type = byId(a.getAsJsonObject().getAsJsonArray("alert_types"), c.queryValue("alertid"));
                if (type != null) {
                    type.addProperty("status", number(c.queryValue("status")));
                    return ok(obj("alerts", c.user.get("alerts")));
                }
            }
            return refuse("Unknown alert");
        });
        route("GET /Sales/GetSalesLiveSummary", true, c -> {
            JsonArray brands = new JsonArray();
            for (JsonElement b : data.getAsJsonArray("brands")) {
                JsonArray countries = new JsonArray();
                for (JsonElement k : b.getAsJsonObject().getAsJsonArray("countries")) {
                    JsonArray branches = new JsonArray();
                    for (JsonElement br : k.getAsJsonObject().getAsJsonArray("branches")) {
                        if (sees(c.user, br.getAsJsonObject().get("customer_id").getAsInt())) {
                            branches.add(plain(br.getAsJsonObject()));
                        }
                    }
                    if (branches.size() > 0) {
                        JsonObject country = k.getAsJsonObject().deepCopy();
                        country.add("branches", branches);
                        countries.add(country);
                    }
                }
                if (countries.size() > 0) {
                    JsonObject brand = b.getAsJsonObject().deepCopy();
                    brand.add("countries", countries);
                    brands.add(brand);
                }
            }
            return ok(obj("brands", brands));
        });
        route("GET /Auth/CheckSession", false, c -> ok(obj("message", c.user == null ? 0 : 1)));
        route("POST /Complaints/Open", true, c -> {
            JsonObject complaint = complaint(c, c.bodyValue("id"));
            JsonObject assigned = byId(data.getAsJsonArray("managed_users"), c.bodyValue("user_assigned"));
            if (complaint == null || complaint.get("status_id").getAsInt() != 0 || assigned == null
                    || byId(data.getAsJsonArray("departments"), c.bodyValue("department_id")) == null) {
                return refuse("The complaint cannot be opened");
            }
            JsonObject names = assigned.deepCopy();
            names.remove("id");
            complaint.addProperty("status_id", 1);
            complaint.add("user_assigned", names);
            complaint.addProperty("department_id", number(c.bodyValue("department_id")));
            complaint.addProperty("user_opened", c.user.get("id").getAsInt());
            complaint.addProperty("date_opend", now());
            return ok(new JsonObject());
        });
        route("POST /Complaints/Close", true, c -> {
            JsonObject complaint = complaint(c, c.bodyValue("id"));
            if (complaint == null || complaint.get("status_id").getAsInt() != 1) {
                return refuse("The complaint cannot be resolved");
            }
            complaint.addProperty("status_id", 2);
            complaint.addProperty("action_taken", c.bodyValue("comment"));
            complaint.addProperty("user_closed", c.user.get("id").getAsInt());
            complaint.addProperty("date_closed", now());
            return ok(new JsonObject());
        });
        route("GET /Complaints/Get", true, c -> {
            JsonArray list = new JsonArray();
            for (JsonObject k : visibleComplaints(c.user)) {
                JsonObject copy = k.deepCopy();
                for (JsonObject b : allBranches()) {
                    if (b.get("id").getAsInt() == k.get("branch_id").getAsInt()) {
                        JsonObject branch = new JsonObject();
                        for (String key : new String[]{"id", "customer_id", "branchname", "orderby", "main_customer_id",
                                "brand_id", "country_id", "currency_id", "eoddate", "date_updated"}) {
                            branch.add(key, b.get(key));
                        }
                        copy.add("branch", branch);
                    }
                }
                list.add(copy);
            }
            return ok(obj("complaints", list));
        });
        route("GET /department/Get", true, c -> ok(obj("departments", data.get("departments"))));
        route("GET /Complaints/GetManagedUsers", true, c -> ok(obj("managedUsers", data.get("managed_users"))));
        route("GET /Tools/GetSecurityQuestions", true, c -> ok(obj("questions", data.get("security_questions"))));
        route("POST /Auth/SaveSecurityAnswer", true, c -> {
            JsonObject question = byId(data.getAsJsonArray("security_questions"), c.bodyValue("question_id"));
            if (question == null || c.bodyValue("answer") == null || c.bodyValue("answer").isBlank()) {
                return refuse("Choose a question and give an answer");
            }
            c.user.addProperty("answer", c.bodyValue("answer").trim());
            profileUser(c.user).add("security_question", question.deepCopy());
            profileUser(c.user).addProperty("has_security_question", 1);
            return ok(new JsonObject());
        });
        // POST picks the user's question ("0" = none); GET switches asking it at login on or off.
        route("POST /Settings/SecurityQuestion", true, c -> {
            JsonObject question = byId(data.getAsJsonArray("security_questions"), c.bodyValue("id"));
            if (question == null && number(c.bodyValue("id")) != 0) {
                return refuse("Unknown question");
            }
            if (question == null) {
                c.user.addProperty("answer", "");
            }
            profileUser(c.user).add("security_question", question == null ? null : question.deepCopy());
            profileUser(c.user).addProperty("has_security_question", question == null ? 0 : 1);
            return ok(new JsonObject());
        });
        route("GET /Settings/SecurityQuestion", true, c -> {
            c.user.addProperty("security_setting", number(c.queryValue("value")));
            return ok(new JsonObject());
        });
        route("POST /Auth/CheckSecurityAnswer", true, c -> {
            String answer = c.bodyValue("answer");
            if (answer == null || !answer.trim().equalsIgnoreCase(c.user.get("answer").getAsString())
                    || c.user.get("answer").getAsString().isEmpty()) {
                return refuse("Wrong answer");
            }
            return ok(new JsonObject());
        });
        route("POST /Auth/Device", true, c -> {
            JsonObject device = c.body.deepCopy();
            device.addProperty("email", email(c.user));
            DEVICES.add(device);
            return ok(new JsonObject());
        });
        route("GET /Auth/Logout", true, c -> {
            SESSIONS.remove(c.session);
            return ok(new JsonObject());
        });
        route("POST /Auth/ChangePassword", true, c -> {
            String password = c.bodyValue("new");
            if (!c.user.get("password").getAsString().equals(c.bodyValue("old")) || password == null || password.isEmpty()) {
                return refuse("Wrong password");
            }
            c.user.addProperty("password", password);
            c.user.getAsJsonObject("profile").addProperty("first_login", 0);
            return ok(new JsonObject());
        });
        route("GET /Inbox/Get", true, c -> ok(obj("inbox", c.user.get("inbox"))));
        route("GET /Inbox/Delete", true, c -> {
            JsonObject inbox = byId(c.user.getAsJsonArray("inbox"), c.queryValue("id"));
            if (inbox == null) {
                return refuse("Unknown message");
            }
            c.user.getAsJsonArray("inbox").remove(inbox);
            return ok(new JsonObject());
        });
        route("GET /Inbox/Read", true, c -> {
            for (JsonElement e : c.user.getAsJsonArray("inbox")) {
                e.getAsJsonObject().addProperty("read", 1);
            }
            return ok(new JsonObject());
        });
        route("GET /Settings/Notification", true, c -> {
            profileUser(c.user).addProperty("has_notification", number(c.queryValue("value")));
            return ok(new JsonObject());
        });
        route("GET /Settings/PreferredCurrency", true, c -> {
            profileUser(c.user).addProperty("show_by_pref_curr", number(c.queryValue("value")));
            return ok(new JsonObject());
        });
        route("GET /Sales/RequestSalesLive", true, c -> {
            for (JsonElement id : c.user.getAsJsonArray("branches")) {
                tick(id.getAsInt());
            }
            JsonObject response = new JsonObject();
            response.addProperty("message", "Live sales have been requested");
            return ok(response);
        });
        route("GET /BranchCamera/get", true, c -> {
            JsonArray branches = new JsonArray();
            for (JsonObject b : allBranches()) {
                if (sees(c.user, b.get("customer_id").getAsInt())) {
                    branches.add(plain(b));
                }
            }
            return ok(obj("branches", branches));
        });
        route("GET /Auth/SaveProfile", true, c -> {
            String email = c.queryValue("email") == null ? "" : c.queryValue("email").trim();
            JsonObject other = findUser(email);
            if (email.isEmpty() || (other != null && other != c.user)) {
                return refuse("This email cannot be used");
            }
            if (!email.equalsIgnoreCase(email(c.user))) {
                profileUser(c.user).addProperty("user_name_email", email);
                c.user.addProperty("verified", 0);
            }
            if (c.user.get("verified").getAsInt() == 0) {
                newCode(email);
            }
            return ok(obj("need_validation", c.user.get("verified").getAsInt() == 1 ? 0 : 1));
        });
        route("POST /Sales/GetSalesLiveByBranchDetails", true, c -> {
            int id = c.body.get("customerId").getAsInt();
            if (!sees(c.user, id)) {
                return refuse("Unknown branch");
            }
            JsonElement details = data.getAsJsonObject("invoices").get(String.valueOf(id));
            return ok(obj("details", details == null ? new JsonArray() : details));
        });
        route("POST /Sales/GetSalesLiveByBranch", true, BackendStub::branchAnswer);
        route("POST /Sales/GetSalesLiveByBranchNew", true, BackendStub::branchAnswer);
        route("POST /User/Feedback", true, c -> {
            JsonObject feedback = c.body.deepCopy();
            feedback.addProperty("email", email(c.user));
            FEEDBACK.add(feedback);
            return ok("Thank you for your feedback", new JsonObject());
        });
        route("POST /Sales/GetSalesLiveByBranchCategories", true, c -> {
            int id = c.body.get("customerid").getAsInt();
            if (!sees(c.user, id)) {
                return refuse("Unknown branch");
            }
            JsonElement categories = data.getAsJsonObject("categories").get(id + "/" + c.body.get("trtype").getAsInt());
            return ok(obj("categories", categories == null ? new JsonArray() : categories));
        });
        route("GET /Tools/Config", false, c -> ok(data.getAsJsonObject("config")));
    }
}
