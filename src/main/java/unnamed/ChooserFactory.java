package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;
import com.lanrovan.sdk.assets.data.entity.ReceivableWay;

import java.util.Calendar;
import java.util.regex.Pattern;

/** Makes the choosers of the assets input screens; each shows its view in the screen's popup frame. */
public final class ChooserFactory {
    private ChooserFactory() {
    }

    /** A view shown in the popup frame while open. */
    static class PopupChooser implements OptionChooser, DateChooser, ItemChooser {
        final LinearLayout frame;
        final View view;
        final StatusListener statusListener;

        PopupChooser(LinearLayout frame, View view, StatusListener statusListener) {
            this.frame = frame;
            this.view = view;
            this.statusListener = statusListener;
        }

        @Override
        public void show() {
            frame.removeAllViews();
            frame.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            frame.setVisibility(View.VISIBLE);
            if (statusListener != null) {
                statusListener.onChooserStatusChanged(true);
            }
        }

        @Override
        public void dismiss() {
            frame.removeView(view);
            if (frame.getChildCount() == 0) {
                frame.setVisibility(View.GONE);
            }
            if (statusListener != null) {
                statusListener.onChooserStatusChanged(false);
            }
        }

        @Override
        public boolean isShowing() {
            return view.getParent() == frame;
        }
    }

    /** A number pad editing textView: at most integerMaxLength digits before the point, decimalDigit after. */
    public static Chooser createNumberInputChooser(Context context, LinearLayout frame, TextView textView,
                                                   int integerMaxLength, int decimalDigit, Chooser.StatusListener listener) {
        String regex = decimalDigit > 0 ? "\\d{0," + integerMaxLength + "}(\\.\\d{0," + decimalDigit + "})?" : "\\d{0," + integerMaxLength + "}";
        return createRegexInputChooser(context, frame, textView, integerMaxLength, decimalDigit, regex, listener);
    }

    /** A number pad whose text must keep matching regEx. */
    public static Chooser createRegexInputChooser(Context context, LinearLayout frame, final TextView textView,
                                                  int integerMaxLength, int decimalDigit, String regEx, Chooser.StatusListener listener) {
        final Pattern pattern = Pattern.compile(regEx);
        GridLayout pad = new GridLayout(context);
        pad.setId(R.id.as_number_pad);
        pad.setColumnCount(3);
        final PopupChooser chooser = new PopupChooser(frame, pad, listener);
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", decimalDigit > 0 ? "." : "", "0", "⌫"};
        for (final String key : keys) {
            Button b = new Button(context);
            b.setText(key);
            b.setEnabled(key.length() > 0);
            b.setOnClickListener(v -> {
                String now = textView.getText().toString();
                if (TextHelper.isUnitText(now) && !now.contains(".")) {
                    now = "";
                }
                String next = "⌫".equals(key) ? (now.length() > 0 ? now.substring(0, now.length() - 1) : "") : now + key;
                if (pattern.matcher(next).matches()) {
                    textView.setText(next.length() == 0 ? "0" : next);
                }
            });
            pad.addView(b);
        }
        return chooser;
    }

    /** A date picker starting at d (millis; 0 for today), limited to endDate when that is set. */
    public static Chooser createDateChooser(Context context, LinearLayout frame, long d, long endDate,
                                            final DateChooser.Listener listener, Chooser.StatusListener statusListener) {
        DatePicker picker = new DatePicker(context);
        Calendar c = Calendar.getInstance();
        if (d > 0) {
            c.setTimeInMillis(d);
        }
        if (endDate > 0) {
            picker.setMaxDate(endDate);
        }
        picker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), (view, y, m, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(y, m, day, 0, 0, 0);
            listener.onDateSelected(picked.getTime());
        });
        return new PopupChooser(frame, picker, statusListener);
    }

    public static Chooser createMinDateChooser(Context context, LinearLayout frame, long selectDate, long minDate,
                                               DateChooser.Listener listener, Chooser.StatusListener statusListener) {
        PopupChooser chooser = (PopupChooser) createDateChooser(context, frame, selectDate, 0, listener, statusListener);
        if (minDate > 0) {
            ((DatePicker) chooser.view).setMinDate(minDate);
        }
        return chooser;
    }

    private static Chooser options(Context context, LinearLayout frame, String[] items, int selected,
                                   final OptionChooser.Listener listener, Chooser.StatusListener statusListener) {
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, items));
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setBackgroundColor(Color.WHITE);
        if (selected >= 0 && selected < items.length) {
            list.setItemChecked(selected, true);
        }
        final PopupChooser chooser = new PopupChooser(frame, list, statusListener);
        list.setOnItemClickListener((parent, view, position, id) -> {
            listener.onOptionSelected(position, -1, -1);
            chooser.dismiss();
        });
        return chooser;
    }

    public static Chooser createBonusChooser(Context context, LinearLayout frame, int selected,
                                             OptionChooser.Listener listener, Chooser.StatusListener statusListener) {
        return options(context, frame, context.getResources().getStringArray(R.array.as_shareBonus), selected, listener, statusListener);
    }

    public static Chooser createFrequencyChooser(Context context, LinearLayout frame, int selected,
                                                 OptionChooser.Listener listener, Chooser.StatusListener statusListener) {
        return options(context, frame, context.getResources().getStringArray(R.array.as_addAutomaticFund), selected, listener, statusListener);
    }

    private static String[] receivableWays() {
        ReceivableWay[] ways = ReceivableWay.values();
        String[] items = new String[ways.length];
        for (int i = 0; i < ways.length; i++) {
            items[i] = ways[i].getDescription();
        }
        return items;
    }

    public static Chooser createReceivableWayChooser(Context context, LinearLayout frame, int receivableWay,
                                                     OptionChooser.Listener listener, Chooser.StatusListener statusListener) {
        return options(context, frame, receivableWays(), receivableWay, listener, statusListener);
    }

    /** The receivable ways of a term in days, as createBy. */
    public static Chooser createReceivableWayOptionsChooser(Context context, LinearLayout frame, int receivableWay,
                                                            OptionChooser.Listener listener, Chooser.StatusListener statusListener) {
        return createBy(context, frame, receivableWay, listener::onOptionSelected, statusListener);
    }

    public static Chooser createItemChooser(Context context, LinearLayout frame, final ItemChooser.Listener listener,
                                            Chooser.StatusListener statusListener) {
        return options(context, frame, listener.getItems(), -1, (p1, p2, p3) -> listener.onItemSelected(p1), statusListener);
    }

    /** The fragments' names for the same choosers. */
    public static Chooser create(Context context, LinearLayout frame, TextView textView, int integerMaxLength,
                                 int decimalDigit, Chooser.StatusListener listener) {
        return createNumberInputChooser(context, frame, textView, integerMaxLength, decimalDigit, listener);
    }

    public static Chooser create(Context context, LinearLayout frame, long d, long endDate,
                                 DateChooser.Listener listener, Chooser.StatusListener statusListener) {
        return createDateChooser(context, frame, d, endDate, listener, statusListener);
    }

    /** The receivable ways of a term in months, by value. */
    public static Chooser create(Context context, LinearLayout frame, int receivableWay,
                                 ReceivableChooser.Listener listener, Chooser.StatusListener statusListener) {
        return createReceivableWayChooser(context, frame, receivableWay, listener, statusListener);
    }

    /** The receivable ways of a term in days: at maturity (0) or interest daily (1). */
    public static Chooser createBy(Context context, LinearLayout frame, int receivableWay,
                                   ReceivableChooser.Listener listener, Chooser.StatusListener statusListener) {
        String[] items = {ReceivableWay.DUE_TO_DEBT_SERVICING.getDescription(),
                ReceivableWay.EVERY_DAY_AND_DUE_PRINCIPAL_AND_INTEREST.getDescription()};
        return options(context, frame, items,
                receivableWay == ReceivableWay.EVERY_DAY_AND_DUE_PRINCIPAL_AND_INTEREST.getValue() ? 1 : 0, listener, statusListener);
    }

    public static Chooser create(Context context, LinearLayout frame, final AmountChooser.Listener listener,
                                 Chooser.StatusListener statusListener) {
        return options(context, frame, listener.getItems(), -1, (p1, p2, p3) -> listener.onItemSelected(p1), statusListener);
    }
}
