package com.lanrovan.sdk.assets.app.view.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.activity.base.EditAndDeleteFundAssetsBaseActivity;
import com.lanrovan.sdk.assets.app.vo.EditFundVO;

import java.util.HashMap;
import java.util.Map;

import unnamed.AmountFormatter;
import unnamed.AssetsManager;
import unnamed.ConfirmDialog;
import unnamed.EditStockFundPresenter;
import unnamed.TextParser;
import unnamed.ValueChecker;

/**
 * Edits one money fund position (the link's "editFund" extra): its value now, which is also its
 * share count, and its cost; or deletes it.
 */
public class EditFundActivity extends EditAndDeleteFundAssetsBaseActivity implements View.OnClickListener {
    private EditFundVO fundVo;
    private TextView amountEdit;
    private TextView costEdit;

    @Override
    public int getContentLayoutId() {
        return R.layout.as_money_fund_edit_layout;
    }

    @Override
    public void initContentViews() {
        fundVo = getIntent().getParcelableExtra(EditFundVO.E_K_EDIT_FUND);
        if (fundVo == null || fundVo.getId() <= 0) {
            finish();
            return;
        }
        amountEdit = (TextView) findViewById(R.id.amount_ev);
        amountEdit.setText(fundVo.getMarketValueStr());
        costEdit = (TextView) findViewById(R.id.cost_ev);
        costEdit.setText(fundVo.getCapitalStr());
        findViewById(R.id.current_value_rl).setOnClickListener(this);
        findViewById(R.id.cost_rl).setOnClickListener(this);
        findViewById(R.id.delete_iv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.current_value_rl) {
            bindDefaultNumberInput(amountEdit);
        } else if (id == R.id.cost_rl) {
            bindDefaultNumberInput(costEdit);
        } else if (id == R.id.delete_iv) {
            AssetsManager.getInstance().showDeleteDialog(this, new ConfirmDialog.DialogCallback() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onConfirm() {
                    Map<String, String> params = new HashMap<>();
                    params.put("fundPositionId", String.valueOf(fundVo.getId()));
                    ((EditStockFundPresenter) getPresenter()).deleteFund(params);
                }
            });
        }
    }

    @Override
    public void onSaveClicked() {
        long marketValue = AmountFormatter.toCents(TextParser.parseNumber(amountEdit.getText().toString()));
        if (!ValueChecker.isValidAmount(marketValue)) {
            return;
        }
        fundVo.setMarketValue(amountEdit.getText().toString());
        fundVo.setCapital(costEdit.getText().toString());
        Map<String, String> params = new HashMap<>();
        params.put("fundPositionId", String.valueOf(fundVo.getId()));
        params.put("marketValue", String.valueOf(marketValue));
        // A money fund's share is its amount in yuan.
        params.put("share", fundVo.getMarketValueStr());
        params.put("capital", String.valueOf(AmountFormatter.toCents(fundVo.getCapital())));
        params.put("bonusType", String.valueOf(fundVo.getBonusType()));
        params.put("fundCode", String.valueOf(fundVo.getProductCode()));
        params.put("tradeType", "4");
        ((EditStockFundPresenter) getPresenter()).updateFund(params);
    }

    @NonNull
    @Override
    public EditStockFundPresenter createPresenter() {
        return new EditStockFundPresenter(this, AssetsManager.getInstance().getRepository(),
                AssetsManager.getInstance().getRepository(), AssetsManager.getInstance().getExecutor());
    }
}
