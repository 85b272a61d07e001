package com.lanrovan.sdk.assets.app.view.activity;

import android.app.AlertDialog;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.app.view.activity.base.EditAndDeleteAssetsBaseActivity;

import unnamed.EditAssetsPresenter;
import unnamed.ValueChecker;

/** The edit screens of the custom assets: number fields that open the number pad, and a delete that asks first. */
public abstract class EditManualAssetActivity extends EditAndDeleteAssetsBaseActivity {

    protected abstract long assetId();

    /** The field textId showing value; a tap on rowId opens the number pad on it. */
    protected TextView numberField(int rowId, int textId, String value, final int integers, final int decimals) {
        final TextView text = (TextView) findViewById(textId);
        text.setText(value);
        findViewById(rowId).setOnClickListener(v -> showNumberInput(text, integers, decimals));
        findViewById(R.id.delete_iv).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage(R.string.as_delete_assets_confirm)
                .setNegativeButton(R.string.as_cancel, null)
                .setPositiveButton(R.string.as_delete, (d, w) -> ((EditAssetsPresenter) getPresenter()).delete(assetId()))
                .show());
        return text;
    }

    protected boolean checkAmount(long cents) {
        return ValueChecker.checkAmount(cents);
    }
}
