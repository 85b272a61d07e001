/*
 * Shows the signed-in user's profile and lets a user whose phone is not bound start phone binding.
 * A presenter built in onCreate is asked for user info and binding status on every onResume, and
 * it answers through the PersonInformationView methods. setBindPhoneResult keeps the binding
 * result. A later tap on the phone row serializes that result with MessagePack and hands it to
 * VerifyPhoneActivity_. When that screen returns RESULT_OK for request 1007, the user info is
 * reloaded. The presenter is released in onDestroy.
 */
package com.jalvotra.moneymgr.app.act;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jalvotra.moneymgr.R;
import com.jalvotra.moneymgr.vo.PersonInformationUIData;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lanrovan.csw.protocols.results.CheckUserPhoneBindResult;

import org.msgpack.MessagePack;

import unnamed.Analytics;
import unnamed.IntentFactory;
import unnamed.ImageUtils;
import unnamed.PersonInformationPresenter;
import unnamed.PersonInformationView;
import unnamed.ValidationUtils;

public class PersonInformationActivity extends BaseFragmentActivity implements PersonInformationView {

    private PersonInformationPresenter presenter;
    /**
     * Latest binding check from the presenter. It stays null until the presenter reports one, and
     * while it is null a tap on the phone row does nothing.
     */
    private CheckUserPhoneBindResult bindPhoneResult;

    @InjectView(R.id.ivHeadPortrait)
    RoundedImageView ivHeadPortrait;
    @InjectView(R.id.tvLanrovanAccount)
    TextView tvLanrovanAccount;
    @InjectView(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;
    @InjectView(R.id.tvEmail)
    TextView tvEmail;
    @InjectView(R.id.tvVerifyPhone)
    TextView tvVerifyPhone;

    @InjectView(R.id.rlLanrovanAccount)
    LinearLayout rlLanrovanAccount;
    @InjectView(R.id.rlPhoneNumber)
    LinearLayout rlPhoneNumber;
    @InjectView(R.id.rlEmail)
    LinearLayout rlEmail;
    @InjectView(R.id.ivPhoneNumberIconLeft)
    ImageView ivPhoneNumberIconLeft;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_person_information);
        // Must run after setContentView so the bound views exist before any presenter callback
        // writes to them.
        ButterKnife.inject(this);
        initActionBar();
        initPresenter();

    }

    private void initPresenter() {
        presenter = new PersonInformationPresenter(getApiService(), this, this);

    }

    private void initActionBar() {
        getTitleBar().setLeftVisible(true);
        getTitleBar().setTitle(R.string.personInformation, 0);
        getTitleBar().setRightVisible(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run each time the screen becomes visible again, not only on first start,
        // so the page refreshes after returning from another screen.
        presenter.loadUserInfo();
        presenter.checkPhoneBinding();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    /**
     * implements PersonInformationView
     * */
    @Override
    public void showUserInfo(PersonInformationUIData personInformationUIData) {
        // The account row and the email row are hidden when their value is empty. The phone row
        // always stays and shows empty text for a null number.
        rlLanrovanAccount.setVisibility(ValidationUtils.isEmpty(personInformationUIData.sLanrovanAccount) ? View.GONE : View.VISIBLE);
        tvLanrovanAccount.setText(personInformationUIData.sLanrovanAccount); // 用户名
        tvPhoneNumber.setText(ValidationUtils.nullToEmpty(personInformationUIData.sPhoneNumber)); // 手机号
        rlEmail.setVisibility(ValidationUtils.isEmpty(personInformationUIData.sEmail) ? View.GONE : View.VISIBLE);
        tvEmail.setText(ValidationUtils.nullToEmpty(personInformationUIData.sEmail)); // 邮箱
        ImageUtils.loadImage(ivHeadPortrait, personInformationUIData.bHeadPortrait, getContext()); // 头像
    }

    @Override
    public void showPhoneNumber(String mobNum) {
        // Bound state: hides the not-bound label and the left icon and shows the number. This is
        // the reverse of showPhoneNotBound.
        tvVerifyPhone.setVisibility(View.GONE);
        ivPhoneNumberIconLeft.setVisibility(View.GONE);
        tvPhoneNumber.setVisibility(View.VISIBLE);
        tvPhoneNumber.setText(ValidationUtils.nullToEmpty(mobNum));
    }

    /**
     * Shows tvVerifyPhone with the given string resource and puts the given drawable to the left
     * of the text.
     */
    private void setVerifyPhoneStatus(int icon_has, int verify_phone_is_verify) {
        tvVerifyPhone.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(icon_has);
        tvVerifyPhone.setText(verify_phone_is_verify);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
        // first set to the drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvVerifyPhone.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void showPhoneNotBound() {
        // Not-bound state: the label with its error icon and the left icon are shown, and the
        // number is hidden.
        setVerifyPhoneStatus(R.drawable.icon_error, R.string.phone_not_bind);
        ivPhoneNumberIconLeft.setVisibility(View.VISIBLE);
        tvPhoneNumber.setVisibility(View.GONE);
    }

    @Override
    public void setBindPhoneResult(CheckUserPhoneBindResult result) {
        bindPhoneResult = result;
    }

    @Override
    public void showError(String error) {
        showMessage(error);

    }

    //   ============================= listener ============================================
    @OnClick(R.id.rlPhoneNumber)
    void toVerifyPhone() {
        // The tap only proceeds when a result has arrived and it reports the phone as not bound. A
        // bound phone or a missing result makes the tap a no-op.
        if (bindPhoneResult != null) {
            if (!isPhoneBound(bindPhoneResult)) {
                try {
                    // 将结果存为二进制，传递到下一个页面
                    MessagePack msgpack = new MessagePack();
                    // Any failure while serializing or starting the next screen is caught and
                    // shown as a message instead of ending the activity.
                    byte[] dataBytes = msgpack.write(bindPhoneResult);
                    if (dataBytes != null) {
                        Analytics.trackEvent(2203);
                        // 需要返回结果，所以用startActivityForResult
                        Intent intent = IntentFactory.createIntent(getContext(), VerifyPhoneActivity_.class);
                        intent.putExtra("KEBindPhoneData", dataBytes);
                        // The same request code is matched in onActivityResult to decide when to
                        // reload user info.
                        startActivityForResult(intent, 1007);
                        overridePendingTransition(R.anim.slide_in_up, R.anim.ban);
                    }
                } catch (Throwable e) {
                    showMessage("数据错误");
                }
            }
        }
    }

    private boolean isPhoneBound(CheckUserPhoneBindResult bindPhoneResult) {
        return bindPhoneResult == null ? false : bindPhoneResult.isBind;
    }

    @OnClick(R.id.rlSetSafety)
    void toSafety() {
        Analytics.trackEvent(2145);
        startActivity(new Intent(this, SecurityStatementActivity_.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and any result other than RESULT_OK for 1007, leave the page as it
        // is.
        switch (requestCode) {
            case 1007:
                switch (resultCode) {
                    case RESULT_OK: // 绑定手机成功
                        // 重新获取个人信息，更新页面
                        presenter.loadUserInfo();
                        break;
                }
                break;
        }

    }

    @Override
    public boolean isLoginRequired() {
        return true;
    }
}
