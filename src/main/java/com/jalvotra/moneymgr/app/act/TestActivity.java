package com.jalvotra.moneymgr.app.act;

import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalvotra.moneymgr.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.AppGlobals;
import unnamed.DeepLinkHandler;
import unnamed.TestEnvironmentChangeListener;
import unnamed.ValidationUtils;

/**
 * 测试设置入口
 */
@EActivity(R.layout.act_test)
public class TestActivity extends BaseFragmentActivity {
    @Override
    public boolean requiresLogin() { return false; }

    @ViewById(R.id.et_url)
    public EditText urlEditText;
    @ViewById(R.id.rg_environment)
    RadioGroup envRadioGroup;
    @ViewById(R.id.txt_id)
    TextView idView;
    @ViewById(R.id.txt_name_ver)
    TextView nameView;
    @ViewById(R.id.txt_ver)
    TextView versionView;

    @AfterViews
    void setupViews() {
        getTitleBar().setLeftItem(R.id.title_left_button, R.string.cancel, true); // 标题栏
        getTitleBar().setTitleWithColor("测试设置", 0);
        getTitleBar().setRightItem(R.id.title_right_button, R.string.confirm, false);

        idView.setText("" + getAppModules().getDispatcher().getUid());
        nameView.setText(getAppModules().getDispatcher().getAccount());
        versionView.setText(AppGlobals.getDeviceId());
        urlEditText.setText(AppGlobals.getWebSite()); // 读取接口地址
        if (ValidationUtils.equals(AppGlobals.getWebSite(), "http://money.test.example"))
            envRadioGroup.check(R.id.rb_environment_daily); // 标记测试环境
        else if (ValidationUtils.equals(AppGlobals.getWebSite(), "https://money.example"))
            envRadioGroup.check(R.id.rb_environment_release);
        else
            envRadioGroup.check(R.id.rb_environment_other);

        envRadioGroup.setOnCheckedChangeListener(new TestEnvironmentChangeListener(this));
    }

    @Click(R.id.btn_clear_user_info)
    public void onResetClick() {
        AppGlobals.getUserProfileStore().clear(); // 清除本地数据
    }

    @Click(R.id.btn_year_bill)
    public void onYearBillClick() { // 年度账单
        DeepLinkHandler handler = new DeepLinkHandler(this,
                AppGlobals.getWebSite() + "/bill/year");
        if (handler.handleUri())
            startActivity(handler.getIntent());
    }

    @Click(R.id.btn_card_list)
    public void onCardListClick() { // 卡片列表
        DeepLinkHandler handler = new DeepLinkHandler(this,
                "moneymgr://cardlist?isToLanrovanAccount=1");
        if (handler.handleUri())
            startActivity(handler.getIntent());
    }

    @Click(R.id.btn_take_photo)
    public void onTakePhotoClick() {
        DeepLinkHandler handler = new DeepLinkHandler(
                this,
                "lanrovan://takephoto?token=" +
                        "YOUR_TOKEN&size=200" +
                        "&mode=3&tips=提示信息" +
                        "&uploadUrl=http://www.upload.example/loan/photo/upload.action&&tipSeconds=8");
        if (handler.handleUri())
            startActivity(handler.getIntent());
    }

    @Override
    public boolean onTitleButtonClick(int resId) {
        if (R.id.title_left_button == resId) {
            onBackPressed();
        } else if (R.id.title_right_button == resId) {
            if (!checkAndSaveUrl()) {
                return false;
            }
            onBackPressed();
        }
        return true;
    }

    private boolean checkAndSaveUrl() {
        String url = urlEditText.getText().toString();
        if (ValidationUtils.isEmpty(url)) {
            showMessage("接口不可为空");
            return false;
        }
        AppGlobals.setWebSite(url);
        return true;
    }

}
