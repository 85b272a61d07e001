// Stand-in for the app's own backend: one account.
package moneyserver;

import com.lanrovan.csw.protocols.vo.UserInfo;
import com.lanrovan.csw.protocols.vo.UserThirdPartyInfo;

import java.util.ArrayList;
import java.util.List;

/** An account: id, login name, salted password hash (none for third-party-only accounts). */
final class User {
    final long uid;
    final String name;
    final byte[] salt;
    final byte[] passwordHash;
    final List<UserThirdPartyInfo> thirdParty = new ArrayList<>();
    final UserData data = new UserData();

    User(long uid, String name, byte[] salt, byte[] passwordHash) {
        this.uid = uid;
        this.name = name;
        this.salt = salt;
        this.passwordHash = passwordHash;
    }

    boolean hasPassword() {
        return passwordHash != null;
    }

    UserInfo info() {
        UserInfo info = new UserInfo();
        info.uid = uid;
        return info;
    }

    /** A copy of the linked third-party accounts, as the login results carry them. */
    List<UserThirdPartyInfo> thirdPartyInfos() {
        List<UserThirdPartyInfo> out = new ArrayList<>();
        for (UserThirdPartyInfo t : thirdParty) {
            UserThirdPartyInfo c = new UserThirdPartyInfo();
            c.thirdPartyType = t.thirdPartyType;
            c.openId = t.openId;
            c.nickName = t.nickName;
            out.add(c);
        }
        return out;
    }

    /** The name shown for the account: the login name, else a linked account's nickname or id. */
    String displayName() {
        if (name != null) {
            return name;
        }
        UserThirdPartyInfo t = thirdParty.isEmpty() ? null : thirdParty.get(0);
        return t == null ? String.valueOf(uid) : t.nickName != null ? t.nickName : t.openId;
    }
}
