// Stand-in for the app's own backend: the log-in SDK's JSON calls (/lrsdk/*) on the server's accounts.
package moneyserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

import static moneyserver.Endpoint.Auth.NONE;
import static moneyserver.Endpoint.Auth.OPTIONAL;

/**
 * The log-in SDK signs in to the same accounts as the app: name and password, or a name with a
 * token it holds (a remembered account); it reads and changes the signed-in user's nickname, avatar
 * link and phone (bound with a check code the server keeps, as /mob/getcheckcode does). Bodies and
 * answers are JSON; a refusal is a failed HTTP answer with X-RESULT-MESSAGE.
 */
final class LoginSdkRoutes {
    private LoginSdkRoutes() {
    }

    /** What the SDK shows of a user besides the account. Guarded by the state's lock. */
    static final class Profile {
        String nickName;
        String avatarUrl;
    }

    static void register(Router r) {
        r.post("/lrsdk/login", Void.class, NONE, LoginSdkRoutes::login);
        r.post("/lrsdk/register", Void.class, NONE, LoginSdkRoutes::signUp);
        r.post("/lrsdk/loginbytoken", Void.class, NONE, LoginSdkRoutes::loginByToken);
        signedIn(r, "/lrsdk/refreshtoken", (call, q) -> session(call.user, call.state.openSession(call.user)));
        signedIn(r, "/lrsdk/user", (call, q) -> json(userModel(call.user)));
        signedIn(r, "/lrsdk/avatar", LoginSdkRoutes::avatar);
        signedIn(r, "/lrsdk/nickname", LoginSdkRoutes::nickName);
        signedIn(r, "/lrsdk/sms/bind", LoginSdkRoutes::sendCode);
        signedIn(r, "/lrsdk/mobile/bind", LoginSdkRoutes::bindMobile);
    }

    /** A path for the signed-in user; without a live session: 409 with the reason (in a body too, which Volley needs). */
    private static void signedIn(Router r, String path, Endpoint.Handler<Void> handler) {
        r.post(path, Void.class, OPTIONAL, (call, q) -> call.user == null ? refuse(409, "Please log in first.") : handler.handle(call, q));
    }

    /** Sets a user's avatar link (the operator's and tests' hook; the SDK only reads it). */
    public static void setAvatar(ServerState state, long uid, String url) {
        synchronized (state) {
            state.user(uid).data.lrProfile.avatarUrl = url;
        }
    }

    static Reply login(Call call, Void q) {
        JsonObject in = body(call);
        User user = call.state.login(str(in, "username"), str(in, "password"));
        if (user == null) {
            return refuse(401, "Wrong user name or password.");
        }
        return session(user, call.state.openSession(user));
    }

    static Reply signUp(Call call, Void q) {
        JsonObject in = body(call);
        String name = str(in, "username");
        String password = str(in, "password");
        if (Status.isBlank(name) || password.length() < 6) {
            return refuse(400, "A user name and a password of 6 or more characters are required.");
        }
        String[] uidToken = call.state.signUp(name.trim(), password);
        if (uidToken == null) {
            return refuse(403, "This user name is taken.");
        }
        User user = call.state.user(Long.parseLong(uidToken[0]));
        JsonObject out = userModel(user);
        out.addProperty("token", uidToken[1]);
        return json(accounts(out));
    }

    /** A remembered account: its token must still be live and belong to that name. */
    static Reply loginByToken(Call call, Void q) {
        JsonObject in = body(call);
        Long uid = call.state.uidOf(str(in, "username"));
        Session s;
        try {
            s = call.state.authenticate(str(in, "token"), uid == null ? "-" : String.valueOf(uid));
        } catch (AuthException e) {
            return refuse(409, e.getMessage());
        }
        User user = call.state.user(s.uid);
        return session(user, call.state.openSession(user));
    }

    static Reply avatar(Call call, Void q) {
        JsonObject out = new JsonObject();
        synchronized (call.state) {
            String url = call.user.data.lrProfile.avatarUrl;
            out.addProperty("avatarUrl", url == null ? "" : url);
        }
        return json(out);
    }

    static Reply nickName(Call call, Void q) {
        String nick = str(body(call), "nickName").trim();
        if (nick.isEmpty() || nick.length() > 20) {
            return refuse(400, "A nickname has 1 to 20 characters.");
        }
        synchronized (call.state) {
            call.user.data.lrProfile.nickName = nick;
        }
        return json(userModel(call.user));
    }

    static Reply sendCode(Call call, Void q) {
        String phone = str(body(call), "mobNum");
        JsonObject out = new JsonObject();
        if (!PhoneRoutes.isPhone(phone)) {
            return json(sms(out, false, "Not a phone number."));
        }
        String code = Passwords.randomDigits(6);
        synchronized (call.state) {
            call.user.data.pendingCode = new UserData.PendingCode(phone, code, System.currentTimeMillis());
        }
        System.out.println("moneyserver: check code for " + phone + " is " + code);
        return json(sms(out, true, null));
    }

    static Reply bindMobile(Call call, Void q) {
        JsonObject in = body(call);
        String phone = str(in, "mobNum");
        String code = str(in, "vercode").trim();
        JsonObject out = new JsonObject();
        synchronized (call.state) {
            UserData d = call.user.data;
            UserData.PendingCode p = d.pendingCode;
            if (p == null || !p.phone.equals(phone)) {
                return json(sms(out, false, "Please ask for a check code for this number first."));
            }
            if (!p.code.equals(code) || System.currentTimeMillis() - p.sentAt > 10 * 60 * 1000) {
                return json(sms(out, false, "Wrong check code."));
            }
            d.pendingCode = null;
            d.phone = phone;
        }
        return json(sms(out, true, null));
    }

    private static JsonObject sms(JsonObject out, boolean success, String error) {
        out.addProperty("success", success);
        if (error != null) {
            out.addProperty("errorMessage", error);
        }
        return out;
    }

    private static Reply session(User user, Session s) {
        JsonObject out = userModel(user);
        out.addProperty("token", s.token);
        return json(accounts(out));
    }

    private static JsonObject accounts(JsonObject account) {
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(account);
        out.add("accounts", list);
        return out;
    }

    private static JsonObject userModel(User user) {
        JsonObject u = new JsonObject();
        u.addProperty("username", user.name);
        u.addProperty("uid", String.valueOf(user.uid));
        u.addProperty("userId", user.uid);
        Profile p = user.data.lrProfile;
        u.addProperty("nickName", p.nickName == null ? user.name : p.nickName);
        u.addProperty("mobNum", user.data.phone == null ? "" : user.data.phone);
        u.addProperty("activateSMS", user.data.phone != null);
        return u;
    }

    private static JsonObject body(Call call) {
        try {
            JsonElement e = JsonParser.parseString(new String(call.body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String str(JsonObject in, String name) {
        return in.has(name) && !in.get(name).isJsonNull() ? in.get(name).getAsString() : "";
    }

    private static Reply json(JsonObject out) {
        return new Reply(200, out.toString().getBytes(StandardCharsets.UTF_8))
                .header("Content-Type", "application/json; charset=utf-8");
    }

    private static Reply refuse(int status, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("message", message);
        return new Reply(status, out.toString().getBytes(StandardCharsets.UTF_8)).header("X-RESULT-MESSAGE", message);
    }
}
