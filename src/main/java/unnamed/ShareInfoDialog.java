/*
 * Reward dialog that offers sharing and account import, backed by a share-info result kept in a
 * cache file. Construction first loads any cached result, then requests a fresh one, sending the
 * cached lastUptTime with it. A successful reply goes through ShareInfoCallback, which saves it
 * with MessagePack and calls loadShareInfo. shareInfo is therefore read back from the file rather
 * than taken from the reply.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.jalvotra.moneymgr.app.act.SelectImpAccountActivity_;
import com.lanrovan.csw.protocols.request.GetShareInfoRequest;
import com.lanrovan.csw.protocols.results.GetShareInfoResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.msgpack.packer.Packer;
import org.msgpack.unpacker.Unpacker;

public class ShareInfoDialog extends BaseFullDialog {
	private CancellableRequest shareRequest;
	private GetShareInfoResult shareInfo;
	Activity activity;
	public ShareInfoDialog(Activity activity, String message) {
		super(activity);
		this.activity = activity;
		TextView shareView = (TextView)this.findViewById(R.id.share_info_share);
		TextView messageView = (TextView)this.findViewById(R.id.share_info_message);
		messageView.setText(message);
		shareView.setText(Html.fromHtml(activity.getString(R.string.share_info_share_html)));
		// The dialog itself is the click listener, and onClick tells the two buttons apart by view
		// id.
		shareView.setOnClickListener(this);
		this.findViewById(R.id.share_info_import).setOnClickListener(this);
		this.loadShareInfo();
		this.requestShareInfo();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dig_reward;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		int id = view.getId();
		if(id == R.id.share_info_share) {
			this.dismiss();
			// The dialog closes even when no share data has loaded, and in that case no options
			// dialog opens.
			if(this.shareInfo != null && this.shareInfo.shareInfo != null) {
				(new ShareOptionsDialog(this.activity, this.shareInfo, new ShareResultListener(this))).show();
			}
		} else if(id == R.id.share_info_import) {
			this.dismiss();
			Intent intent = DeviceInfo.createActivityIntent(this.activity, SelectImpAccountActivity_.class);
			intent.putExtra("ekGoLastActivitys", true);
			this.activity.startActivity(intent);
			this.activity.overridePendingTransition(R.anim.slide_in_up, R.anim.ban);
		}

	}

	private void requestShareInfo() {
		// An earlier request still held is cancelled before a new one replaces it.
		if(this.shareRequest != null) {
			this.shareRequest.cancel(true);
		}

		GetShareInfoRequest request = new GetShareInfoRequest();
		// 0 is sent when nothing is cached; otherwise the cached lastUptTime is sent.
		if(this.shareInfo == null) {
			request.lastUptTime = 0L;
		} else {
			request.lastUptTime = this.shareInfo.lastUptTime;
		}

		try {
			this.shareRequest = AppGlobals.getAccountStore().executeGetShareInfo(request, new ShareInfoCallback(this));
		} catch (RequestNullException e) {
			e.printStackTrace();
		}

	}

	final void saveShareInfo(GetShareInfoResult result) {
		if(result != null) {
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			Packer packer = MessagePackFactory.getInstance().createPacker(stream);

			try {
				packer.write(result);
				// Writes to the same cache file that loadShareInfo reads. An IOException is
				// printed and logged, and is not passed to the caller.
				CacheFileUtils.writeBytes(stream.toByteArray(), CacheFileUtils.getCacheFile("cache_file_no_11"));
			} catch (IOException e) {
				e.printStackTrace();
				Logger.error("GetShareInfoResult", "can\'t save data!", e);
			} finally {
				CollectionUtils.closeQuietly(stream);
				CollectionUtils.closeQuietly(packer);
			}
		}
	}

	void loadShareInfo() {
		GetShareInfoResult result = null;
		byte[] bytes = CacheFileUtils.readBytes(CacheFileUtils.getCacheFile("cache_file_no_11"));
		// A missing or empty cache file leaves result null, and so does a read or parse failure.
		// In those cases shareInfo is cleared rather than keeping an older value.
		if(bytes != null && bytes.length > 0) {
			ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
			Unpacker unpacker = MessagePackFactory.getInstance().createUnpacker(stream);

			try {
				result = unpacker.read(GetShareInfoResult.class);
			} catch (IOException | RuntimeException e) {
				e.printStackTrace();
			} finally {
				CollectionUtils.closeQuietly(stream);
				CollectionUtils.closeQuietly(unpacker);
			}
		}

		this.shareInfo = result;
	}


}
