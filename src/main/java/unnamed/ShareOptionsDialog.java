/*
 * Full-screen share picker that turns a share-info result into SMS shares, shares to several
 * social targets and a copy-link action. Each click builds fresh ShareData from the general share
 * info, and separate ShareData from the SMS share info. A bundled logo image is attached to the
 * general data. The data that matches the clicked button is then handed to the share library, with
 * a type code and an auth object for that target. Share outcomes from the social targets are
 * reported to the listener passed in.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.lanrovan.csw.protocols.results.GetShareInfoResult;
import com.lanrovan.csw.protocols.vo.ShareInfo;
import com.soltabex.share.ShareController;
import com.soltabex.share.ShareData;
import com.soltabex.share.listener.ShareListener;
import com.soltabex.share.util.Helper;

public class ShareOptionsDialog extends BaseFullDialog {
	private final ShareInfo shareInfo;
	private final ShareInfo smsShareInfo;
	private final ShareListener listener;
	private Activity activity;
	public ShareOptionsDialog(Activity activity, GetShareInfoResult result, ShareListener listener) {
		super(activity);
		this.activity=activity;
		// Either info may be null, from a null result or from a result missing that part; clicks
		// then send ShareData without a url, content or title.
		this.shareInfo = result == null ? null : result.shareInfo;
		this.smsShareInfo = result != null?result.smsShareInfo:null;
		this.listener = listener;
		this.findViewById(R.id.share_sms).setOnClickListener(this);
		this.findViewById(R.id.share_wechat).setOnClickListener(this);
		this.findViewById(R.id.share_moments).setOnClickListener(this);
		this.findViewById(R.id.share_weibo).setOnClickListener(this);
		this.findViewById(R.id.share_qq).setOnClickListener(this);
		this.findViewById(R.id.share_copy_link).setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dig_share;
	}

	@Override
	protected int getBackgroundColor() {
		return this.getContext().getResources().getColor(R.color.celeste_dialog_background);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		ShareData data = new ShareData();
		ShareData smsData = new ShareData();
		// The logo is copied out of assets on every click, whichever button was pressed.
		data.setLocalImagePath(Helper.moveAssetsFileToSDCard(activity, "ic_lanrovan_money_manager.png", "ic_lanrovan_money_manager.png"));
		if(this.shareInfo != null) {
			data.setUrl(this.shareInfo.url);
			data.setContent(this.shareInfo.content);
			data.setTitle(this.shareInfo.title);
		}

		if(this.smsShareInfo != null) {
			smsData.setUrl(this.smsShareInfo.url);
			smsData.setContent(this.smsShareInfo.content);
			smsData.setTitle(this.smsShareInfo.title);
		}
		switch(view.getId()) {
			case R.id.share_sms:
				// SMS sends smsData, built from the SMS-specific share info, instead of data.
				data.setType(14);
				ShareController.openShareToSMS(activity, smsData);
				break;
			case R.id.share_wechat:
				data.setType(12);
				ShareController.openShareDialog(activity, data, new WeChatAuth(), listener);
				break;
			case R.id.share_moments:
				data.setType(13);
				ShareController.openShareDialog(activity, data, new WeChatMomentsAuth(), listener);
				break;
			case R.id.share_weibo:
				data.setType(1);
				// For this target, the title, content and url are joined into the content; for
				// example, title A, content B and url C give ABC.
				data.setContent(data.getTitle() + data.getContent() + data.getUrl());
				ShareController.openShareDialog(activity, data, new WeiboShareAuth(), listener);
				break;
			case R.id.share_qq:
				data.setType(2);
				data.setContent(data.getTitle() + data.getContent() + data.getUrl());
				ShareController.openShareDialog(activity, data, new QqLoginAuth(), listener);
				break;
			case R.id.share_copy_link:
				// Copy-link does nothing when no general share info is loaded.
				this.copyLink();

			default:
		}





	}

	@TargetApi(11)
	private void copyLink() {
		if(this.shareInfo != null) {
			ClipboardManager clipboard = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
			// Above API level 11, the url is stored as a URI clip; otherwise the plain-text
			// setText form is used.
			if(Build.VERSION.SDK_INT > 11) {
				clipboard.setPrimaryClip(ClipData.newUri(activity.getContentResolver(), "URI", Uri.parse(this.shareInfo.url)));
			} else {
				clipboard.setText(this.shareInfo.url);
			}

			// A fixed confirmation toast follows each copy.
			AppGlobals.getComponent().showToast("复制成功！");
		}

	}
}
