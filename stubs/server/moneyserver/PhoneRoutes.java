// Stand-in for the app's own backend: binding a phone number (/mob/getcheckcode, bindmob, checkuserbind).
package moneyserver;

import com.lanrovan.csw.protocols.request.BindPhoneNumberRequest;
import com.lanrovan.csw.protocols.request.CheckUserPhoneBindRequest;
import com.lanrovan.csw.protocols.request.SendPhoneVerificationCodeRequest;
import com.lanrovan.csw.protocols.results.BindPhoneNumberResult;
import com.lanrovan.csw.protocols.results.CheckUserPhoneBindResult;
import com.lanrovan.csw.protocols.results.SendPhoneVerificationCodeResult;

import static moneyserver.Endpoint.Auth.REQUIRED;

/**
 * A check code is made for the phone and kept with the user (no SMS goes out: the server prints
 * it, and {@link ServerState#checkCodeFor} returns it). Binding needs that code within ten
 * minutes; one code per minute at most; a number binds to one user only.
 */
final class PhoneRoutes {
    static final long CODE_LIFETIME_SECONDS = 600;
    static final long RESEND_WAIT_SECONDS = 60;

    private PhoneRoutes() {
    }

    static void register(Router r) {
        r.post("/mob/getcheckcode", SendPhoneVerificationCodeRequest.class, REQUIRED, PhoneRoutes::sendCode);
        r.post("/mob/bindmob", BindPhoneNumberRequest.class, REQUIRED, PhoneRoutes::bind);
        r.post("/mob/checkuserbind", CheckUserPhoneBindRequest.class, REQUIRED, PhoneRoutes::check);
    }

    static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    static SendPhoneVerificationCodeResult sendCode(Call call, SendPhoneVerificationCodeRequest q) {
        SendPhoneVerificationCodeResult r = new SendPhoneVerificationCodeResult();
        if (!isPhone(q.phone)) {
            r.status = Status.of(Status.BAD_REQUEST, "Please enter a valid mobile number.");
            return r;
        }
        long now = ServerState.nowSeconds();
        String code;
        synchronized (call.state) {
            UserData d = call.user.data;
            Long owner = call.state.byPhone.get(q.phone);
            if (owner != null && owner != call.user.uid) {
                r.status = Status.of(Status.REFUSED, "This number is bound to another account.");
                return r;
            }
            if (d.pendingCode != null && now - d.pendingCode.sentAt < RESEND_WAIT_SECONDS) {
                r.status = Status.of(Status.TOO_SOON, "Please wait a minute before asking for a new code.");
                return r;
            }
            code = Passwords.randomDigits(6);
            d.pendingCode = new UserData.PendingCode(q.phone, code, now);
        }
        System.out.println("moneyserver: check code for " + q.phone + " is " + code);
        r.status = Status.ok("The check code has been sent.");
        return r;
    }

    static BindPhoneNumberResult bind(Call call, BindPhoneNumberRequest q) {
        BindPhoneNumberResult r = new BindPhoneNumberResult();
        long now = ServerState.nowSeconds();
        synchronized (call.state) {
            UserData d = call.user.data;
            UserData.PendingCode p = d.pendingCode;
            if (!isPhone(q.phone) || Status.isBlank(q.verificationCode)) {
                r.status = Status.of(Status.BAD_REQUEST, "Phone number and check code are required.");
            } else if (p == null || !p.phone.equals(q.phone) || now - p.sentAt > CODE_LIFETIME_SECONDS) {
                r.status = Status.of(Status.REFUSED, "Please ask for a check code for this number first.");
            } else if (!p.code.equals(q.verificationCode.trim())) {
                r.status = Status.of(Status.WRONG_CREDENTIALS, "Wrong check code.");
            } else {
                if (d.phone != null) {
                    call.state.byPhone.remove(d.phone);
                }
                d.phone = q.phone;
                d.pendingCode = null;
                call.state.byPhone.put(q.phone, call.user.uid);
                r.status = Status.ok("Your phone number is bound.");
            }
        }
        return r;
    }

    static CheckUserPhoneBindResult check(Call call, CheckUserPhoneBindRequest q) {
        CheckUserPhoneBindResult r = new CheckUserPhoneBindResult();
        synchronized (call.state) {
            r.associatedPhone = call.user.data.phone;
        }
        r.isBind = r.associatedPhone != null;
        r.status = Status.ok(null);
        return r;
    }
}
