// Stand-in for the app's own backend: accounts (/users/*).
package moneyserver;

import com.lanrovan.csw.protocols.request.CheckUserPasswordRequest;
import com.lanrovan.csw.protocols.request.GetLanrovanUserSignInfoRequest;
import com.lanrovan.csw.protocols.request.UserLoginRequest;
import com.lanrovan.csw.protocols.request.UserRegisterRequest;
import com.lanrovan.csw.protocols.request.UserThirdPartyLoginRequest;
import com.lanrovan.csw.protocols.results.CheckUserPasswordResult;
import com.lanrovan.csw.protocols.results.GetLanrovanUserSignInfoResult;
import com.lanrovan.csw.protocols.results.UserLoginResult;
import com.lanrovan.csw.protocols.results.UserRegisterResult;

import org.msgpack.type.Value;

import java.util.UUID;

import static moneyserver.Endpoint.Auth.NONE;
import static moneyserver.Endpoint.Auth.REQUIRED;

/**
 * Register, log in (password or third party), check the password, and the finance sign-in data.
 * A login answers the token in the X-ACCESS-TOKEN header, where the app's callbacks read it.
 */
final class UserRoutes {
    private UserRoutes() {
    }

    static void register(Router r) {
        r.post("/users/register", UserRegisterRequest.class, NONE, UserRoutes::register);
        r.post("/users/login", UserLoginRequest.class, NONE, UserRoutes::login);
        r.post("/users/logintp", UserThirdPartyLoginRequest.class, NONE,
                (call, q) -> thirdPartyLogin(call, r.codec().readValue(call.body)));
        r.post("/users/checkpassword", CheckUserPasswordRequest.class, REQUIRED, UserRoutes::checkPassword);
        r.post("/users/userinfo", GetLanrovanUserSignInfoRequest.class, REQUIRED, UserRoutes::signInfo);
    }

    static UserRegisterResult register(Call call, UserRegisterRequest q) {
        UserRegisterResult result = new UserRegisterResult();
        if (Status.isBlank(q.name) || Status.isBlank(q.password)) {
            result.status = Status.of(Status.BAD_REQUEST, "User name and password are required.");
            return result;
        }
        User user = call.state.register(q.name.trim(), q.password);
        if (user == null) {
            result.status = Status.of(Status.REFUSED, "This user name is already registered.");
            return result;
        }
        call.setHeader("X-ACCESS-TOKEN", call.state.openSession(user).token);
        result.status = Status.ok("Registered.");
        result.lanrovanUser = user.info();
        synchronized (call.state) {
            result.thirdPartyInfos = user.thirdPartyInfos();
        }
        return result;
    }

    static UserLoginResult login(Call call, UserLoginRequest q) {
        User user = Status.isBlank(q.name) || q.password == null ? null
                : call.state.login(q.name.trim(), q.password);
        if (user == null) {
            UserLoginResult result = new UserLoginResult();
            result.status = Status.of(Status.WRONG_CREDENTIALS, "Wrong user name or password.");
            return result;
        }
        return loggedIn(call, user);
    }

    /**
     * Third-party sign-in, a plain stand-in: no outside check. The account is keyed on what the
     * request carries: an int (the third-party type) and strings (open id, then nickname) if the
     * body has them, else the device id header.
     */
    static UserLoginResult thirdPartyLogin(Call call, Value body) {
        int type = 0;
        String openId = null;
        String nickName = null;
        if (body.isArrayValue()) {
            for (Value v : body.asArrayValue()) {
                if (v.isIntegerValue() && openId == null) {
                    type = v.asIntegerValue().intValue();
                } else if (v.isRawValue() && openId == null) {
                    openId = v.asRawValue().getString();
                } else if (v.isRawValue() && nickName == null) {
                    nickName = v.asRawValue().getString();
                }
            }
        }
        if (Status.isBlank(openId)) {
            openId = call.deviceId();
        }
        if (Status.isBlank(openId)) {
            UserLoginResult result = new UserLoginResult();
            result.status = Status.of(Status.BAD_REQUEST, "Third-party sign-in carried no account id.");
            return result;
        }
        return loggedIn(call, call.state.thirdPartyUser(type, openId, nickName));
    }

    private static UserLoginResult loggedIn(Call call, User user) {
        call.setHeader("X-ACCESS-TOKEN", call.state.openSession(user).token);
        UserLoginResult result = new UserLoginResult();
        result.status = Status.ok("Logged in.");
        result.lanrovanUser = user.info();
        synchronized (call.state) {
            result.thirdPartyInfos = user.thirdPartyInfos();
        }
        return result;
    }

    static CheckUserPasswordResult checkPassword(Call call, CheckUserPasswordRequest q) {
        CheckUserPasswordResult result = new CheckUserPasswordResult();
        if (Status.isBlank(q.password)) {
            result.status = Status.of(Status.BAD_REQUEST, "Please enter the password.");
        } else if (!call.user.hasPassword()) {
            result.status = Status.of(Status.REFUSED, "This account has no password.");
        } else if (Passwords.matches(q.password, call.user.salt, call.user.passwordHash)) {
            result.status = Status.ok("Password verified.");
        } else {
            result.status = Status.of(Status.WRONG_CREDENTIALS, "Wrong password.");
        }
        return result;
    }

    /** The finance account's sign-in data: made once per user, then the same on every call. */
    static GetLanrovanUserSignInfoResult signInfo(Call call, GetLanrovanUserSignInfoRequest q) {
        GetLanrovanUserSignInfoResult result = new GetLanrovanUserSignInfoResult();
        synchronized (call.state) {
            UserData d = call.user.data;
            if (d.signUuid == null) {
                d.signUuid = UUID.randomUUID().toString();
                d.signPassword = Passwords.randomHex(8);
            }
            result.uuid = d.signUuid;
            result.password = d.signPassword;
            result.accountName = call.user.displayName();
        }
        result.status = Status.ok(null);
        return result;
    }
}
