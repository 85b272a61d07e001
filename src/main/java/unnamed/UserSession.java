/*
 * Keeps the user's account, token, UserInfo and third-party infos in memory, persists them as a
 * MessagePack record in a per-user cache file, and restores them on construction. A session is
 * logged in only when the uid is positive and the token is not blank. updateLoginState recomputes
 * this after each change and pushes the credentials, or nulls, to the account store. Restoring
 * also reads a second file location and, when it holds a valid record, re-saves it to the per-user
 * file.
 */
package unnamed;

import com.lanrovan.csw.protocols.vo.UserInfo;
import com.lanrovan.csw.protocols.vo.UserThirdPartyInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.msgpack.packer.Packer;
import org.msgpack.template.Template;
import org.msgpack.template.Templates;
import org.msgpack.unpacker.Unpacker;

public class UserSession implements AccountInfo {
  private String token;
  private String account;
  private List<UserThirdPartyInfo> thirdPartyInfos;
  private UserInfo userInfo;
  /**
   * Atomic so isLoggedIn can be read from other threads; written only inside updateLoginState.
   */
  private AtomicBoolean loggedIn = new AtomicBoolean(false);

  public UserSession() {
    restoreUser();
  }

  public String describe() {
    return userInfo == null ? "null" : userInfo.toString();
  }

  public boolean isLoggedIn() {
    return loggedIn.get();
  }

  @Override
  public boolean isValid() {
    return isLoggedIn();
  }

  public void saveUser(final String account, final String token, final UserInfo userInfo,
      final List<UserThirdPartyInfo> thirdPartyInfos) {
    // Only a non-blank token with a UserInfo whose uid is above 0 is stored; anything else clears
    // all four fields, which logs out but leaves the cache files in place.
    if (!ValidationUtils.isBlank(token) && userInfo != null && userInfo.uid > 0) {
      this.account = account;
      this.token = token;
      this.userInfo = userInfo;
      this.thirdPartyInfos = thirdPartyInfos;

      ByteArrayOutputStream out = new ByteArrayOutputStream();
      Packer packer = MessagePackFactory.getFactory().createPacker(out);
      try {
        // The write order is the file format: both readers read account, token, UserInfo, then the
        // list, in this order.
        packer.write(account);
        packer.write(token);
        packer.write(userInfo);
        packer.write(thirdPartyInfos);
        // Any packing or write failure is caught and ignored, so the session stays logged in even
        // if nothing reached disk.
        CacheFileUtils.writeBytes(out.toByteArray(), CacheFileUtils.getUserFile("cache_file_no_1"));
      } catch (Throwable ignore) {
      } finally {
        CollectionUtils.closeQuietly(out);
        CollectionUtils.closeQuietly(packer);
      }
    } else {
      this.account = null;
      this.token = null;
      this.userInfo = null;
      this.thirdPartyInfos = null;
    }
    updateLoginState();
  }

  private void loadCachedUser() {
    // Reads the getFile location, not the per-user file that saveUser writes.
    byte[] bytes = CacheFileUtils.readBytes(CacheFileUtils.getFile("cache_file_no_1"));
    if (bytes == null || bytes.length < 1)
      return;
    ByteArrayInputStream in = new ByteArrayInputStream(bytes);
    Unpacker unpacker = MessagePackFactory.getFactory().createUnpacker(in);
    try {
      final Template<List<UserThirdPartyInfo>> listTemplate =
          Templates.tList(MessagePackFactory.getFactory().lookup(UserThirdPartyInfo.class));
      this.account = unpacker.readString();
      this.token = unpacker.readString();
      this.userInfo = unpacker.read(UserInfo.class);
      this.thirdPartyInfos = unpacker.read(listTemplate);
      if (ValidationUtils.isNotBlank(token) && userInfo != null && userInfo.uid > 0) {
        // Re-saving writes the record into the per-user file and updates the login state.
        saveUser(this.account, token, userInfo, thirdPartyInfos);
      }
    } catch (Throwable e) {
      Logger.error("UserRestore", "can't restore user!", e);
    } finally {
      CollectionUtils.closeQuietly(in);
      CollectionUtils.closeQuietly(unpacker);
      // The getFile copy is deleted whether reading succeeded or failed.
      CacheFileUtils.delete(CacheFileUtils.getFile("cache_file_no_1"));
    }
  }

  public void logout() {
    clearUser();
  }

  public void clearUser() {
    this.token = null;
    this.userInfo = null;
    this.account = null;
    this.thirdPartyInfos = null;
    updateLoginState();
    CacheFileUtils.delete(CacheFileUtils.getFile("cache_file_no_1"));
    CacheFileUtils.delete(CacheFileUtils.getUserFile("cache_file_no_1"));
  }

  private void restoreUser() {
    byte[] bytes = CacheFileUtils.readBytes(CacheFileUtils.getUserFile("cache_file_no_1"));
    // With no per-user record the session starts logged out, then falls back to the getFile copy.
    if (bytes == null || bytes.length < 1) {
      this.token = null;
      this.userInfo = null;
      this.account = null;
      this.thirdPartyInfos = null;
      updateLoginState();
      loadCachedUser();
      return;
    }
    ByteArrayInputStream in = new ByteArrayInputStream(bytes);
    Unpacker unpacker = MessagePackFactory.getFactory().createUnpacker(in);
    try {
      final Template<List<UserThirdPartyInfo>> listTemplate =
          Templates.tList(MessagePackFactory.getFactory().lookup(UserThirdPartyInfo.class));
      this.account = unpacker.readString();
      this.token = unpacker.readString();
      this.userInfo = unpacker.read(UserInfo.class);
      this.thirdPartyInfos = unpacker.read(listTemplate);
      if (ValidationUtils.isBlank(token) || userInfo == null || userInfo.uid <= 0) {
        this.account = null;
        this.token = null;
        this.userInfo = null;
        this.thirdPartyInfos = null;
      }
      updateLoginState();
    } catch (Throwable e) {
      // clearUser also deletes the getFile copy before loadCachedUser runs in finally.
      clearUser();
      Logger.error("UserRestore", "can't restore user!", e);
    } finally {
      CollectionUtils.closeQuietly(in);
      CollectionUtils.closeQuietly(unpacker);
      // Runs after every non-empty read, so a valid getFile record overrides whatever the per-user
      // file held.
      loadCachedUser();
    }
  }

  private synchronized void updateLoginState() {
    long uid = getUid();
    String token = getToken();
    // For example, uid 7 with a non-blank token logs in and sets credentials "7" and the token;
    // uid 0 logs out even when a token is present.
    boolean loginState = uid > 0 && ValidationUtils.isNotBlank(token);
    this.loggedIn.set(loginState);
    if (loggedIn.get()) {
      AppGlobals.getAccountStore().setCredentials(String.valueOf(uid), token);
    } else {
      AppGlobals.getAccountStore().setCredentials((String) null, (String) null);
    }
  }

  public String getAccount() {
    return this.account;
  }

  public long getUid() {
    return userInfo == null ? 0L : userInfo.uid;
  }

  public String getToken() {
    return this.token;
  }
}
