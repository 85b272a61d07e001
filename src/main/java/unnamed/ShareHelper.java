package unnamed;

import android.app.Activity;

import com.soltabex.aidl.IWeiboData;
import com.soltabex.share.AuthType;
import com.soltabex.share.IAuthInfo;
import com.soltabex.share.ShareController;
import com.soltabex.share.ShareData;
import com.soltabex.share.listener.ShareListener;

import org.json.JSONObject;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/** A page's share: its data, its channel, and the share through ShareController (one item on success). */
public class ShareHelper {
    public static ShareData parseShareData(JSONObject msg, Activity activity) {
        ShareData data = new ShareData();
        data.setType(msg.optInt("shareType", -1));
        data.setTitle(msg.optString("title", null));
        data.setContent(msg.optString("content", msg.optString("title", null)));
        data.setUrl(msg.optString("url", null));
        data.setLocalImagePath(msg.optString("imgurl", null));
        return data;
    }

    public static AuthType toAuthType(int code) {
        for (AuthType t : AuthType.values()) {
            if (t.code == code) {
                return t;
            }
        }
        return null;
    }

    public static Observable<Object> share(final Activity activity, final AuthType type, final ShareData data, List<IAuthInfo> authInfos) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            public void call(final Subscriber<? super Object> subscriber) {
                if (type == null) {
                    subscriber.onError(new Exception("unknown share channel"));
                    return;
                }
                ShareController.openShareDialog(activity, data, null, new ShareListener() {
                    public void onSuccess(IWeiboData account) {
                        subscriber.onNext(type);
                        subscriber.onCompleted();
                    }

                    public void onError(String message, IWeiboData account) {
                        subscriber.onError(new Exception(message));
                    }

                    public void onCancel(IWeiboData account) {
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }
}
