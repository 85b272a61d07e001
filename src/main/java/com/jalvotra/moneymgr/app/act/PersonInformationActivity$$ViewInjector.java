/*
 * Binds the views of the PersonInformationActivity layout to the activity's fields and attaches
 * its two click handlers. reset clears the same fields again. inject looks up each id in source
 * through the finder, casts it to the field's type and stores it. A new bound view therefore needs
 * a line in inject and a matching line in reset.
 */
package com.jalvotra.moneymgr.app.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvotra.moneymgr.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PersonInformationActivity$$ViewInjector<T extends PersonInformationActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in source, and the text names the field in that
    // failure. Every id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.ivHeadPortrait, "field 'ivHeadPortrait'");
    target.ivHeadPortrait = finder.castView(view, R.id.ivHeadPortrait, "field 'ivHeadPortrait'");
    view = finder.findRequiredView(source, R.id.tvLanrovanAccount, "field 'tvLanrovanAccount'");
    target.tvLanrovanAccount = finder.castView(view, R.id.tvLanrovanAccount, "field 'tvLanrovanAccount'");
    view = finder.findRequiredView(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = finder.castView(view, R.id.tvPhoneNumber, "field 'tvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.tvEmail, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tvEmail, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.tvVerifyPhone, "field 'tvVerifyPhone'");
    target.tvVerifyPhone = finder.castView(view, R.id.tvVerifyPhone, "field 'tvVerifyPhone'");
    view = finder.findRequiredView(source, R.id.rlLanrovanAccount, "field 'rlLanrovanAccount'");
    target.rlLanrovanAccount = finder.castView(view, R.id.rlLanrovanAccount, "field 'rlLanrovanAccount'");
    // This row is both a field and a click target, so the text names both. The listener is
    // attached to the same view right after the cast.
    view = finder.findRequiredView(source, R.id.rlPhoneNumber, "field 'rlPhoneNumber' and method 'toVerifyPhone'");
    target.rlPhoneNumber = finder.castView(view, R.id.rlPhoneNumber, "field 'rlPhoneNumber'");
    // DebouncingOnClickListener ignores a tap that arrives right after another one, so a quick
    // double tap starts toVerifyPhone only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.toVerifyPhone();
        }
      });
    view = finder.findRequiredView(source, R.id.rlEmail, "field 'rlEmail'");
    target.rlEmail = finder.castView(view, R.id.rlEmail, "field 'rlEmail'");
    view = finder.findRequiredView(source, R.id.ivPhoneNumberIconLeft, "field 'ivPhoneNumberIconLeft'");
    target.ivPhoneNumberIconLeft = finder.castView(view, R.id.ivPhoneNumberIconLeft, "field 'ivPhoneNumberIconLeft'");
    // rlSetSafety is bound only for its click and has no field, so reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.rlSetSafety, "method 'toSafety'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.toSafety();
        }
      });
  }

  /**
   * Nulls every field that inject filled. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.ivHeadPortrait = null;
    target.tvLanrovanAccount = null;
    target.tvPhoneNumber = null;
    target.tvEmail = null;
    target.tvVerifyPhone = null;
    target.rlLanrovanAccount = null;
    target.rlPhoneNumber = null;
    target.rlEmail = null;
    target.ivPhoneNumberIconLeft = null;
  }
}
