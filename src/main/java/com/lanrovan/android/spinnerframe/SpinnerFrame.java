/*
 * Builds a dropdown selector from layouts and view ids given in XML attributes. A text view inside
 * the frame shows the current choice, and clicking it opens a popup whose title repeats that
 * choice above a list of the supplied strings. Selecting an item updates both texts, notifies the
 * listener and closes the popup. The text only responds to clicks once data is set, and the popup
 * is built lazily on the first click after each setData, sized from dimensions captured in
 * onMeasure.
 */
package com.lanrovan.android.spinnerframe;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

public class SpinnerFrame extends FrameLayout implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Context context;
    private PopupWindow popupWindow;
    private int spinnerLayoutId;
    private int windowLayoutId;
    private int spinnerTextId;
    private int windowTitleTextId;
    private int windowItemLayoutId;
    private int windowItemTextId;
    private int windowListViewId;
    private TextView spinnerText;
    private TextView windowTitleView;
    private List<String> data;
    /**
     * windowItemHeight and windowMargin are pixel sizes from attributes, 0 when unset; the
     * measured fields below are refreshed on every measure pass and size and place the popup.
     */
    private int windowItemHeight;
    private int windowMargin;
    private int measuredWidth;
    private int measuredHeight;
    private int spinnerTextHeight;

    private SpinnerItemClickListener itemClickListener;

    public SpinnerFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public SpinnerFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SPE_SpinnerFrame);
        // Missing layout or id attributes read as -1; without a spinner layout nothing is inflated
        // and spinnerText stays null, so no click handler is ever attached.
        spinnerLayoutId = a.getResourceId(R.styleable.SPE_SpinnerFrame_spe_spinner_layout, -1);
        windowLayoutId = a.getResourceId(R.styleable.SPE_SpinnerFrame_spe_window_layout, -1);
        spinnerTextId = a.getResourceId(R.styleable.SPE_SpinnerFrame_spe_spinner_text_id, -1);
        windowTitleTextId = a.getResourceId(R.styleable.SPE_SpinnerFrame_spe_window_title_text_id, -1);
        windowItemLayoutId = a.getResourceId(R.styleable.SPE_SpinnerFrame_spe_window_item_layout, -1);
        windowItemTextId = a.getResourceId(R.styleable.SPE_SpinnerFrame_spe_window_item_text_id, -1);
        windowListViewId = a.getResourceId(R.styleable.SPE_SpinnerFrame_spe_window_list_view_id, -1);
        windowItemHeight = a.getDimensionPixelSize(R.styleable.SPE_SpinnerFrame_spe_window_item_height, 0);
        windowMargin = a.getDimensionPixelSize(R.styleable.SPE_SpinnerFrame_spe_window_margin, 0);
        a.recycle();
        if (spinnerLayoutId != -1) {
            LayoutInflater.from(context).inflate(spinnerLayoutId, this);
            spinnerText = (TextView) findViewById(spinnerTextId);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        if (spinnerText != null) {
            spinnerTextHeight = spinnerText.getMeasuredHeight();
        }

        // Leaves the size super computed unchanged; only the recorded values matter, to showPopup
        // and onClick.
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public void setOnSpinnerItemClickListener(SpinnerItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setData(List<String> data) {
        // A null or empty list is ignored, keeping the previous data and selection.
        if (null != data && !data.isEmpty()) {
            this.data = data;
            // Dropping the popup makes the next click rebuild the list from the new data.
            if (popupWindow != null) {
                popupWindow.dismiss();
                popupWindow = null;
            }
            String curData = this.data.get(0);
            if (spinnerText != null) {
                this.spinnerText.setText(curData);
                spinnerText.setOnClickListener(this);
            }
            // The first item is auto-selected and reported at position 0, so a listener must be
            // set before setData to receive it.
            if (itemClickListener != null) {
                itemClickListener.onSpinnerItemClick(curData, 0);
            }
        }
    }

    private void showPopup() {
        // Built only while popupWindow is null. setData resets it, so the list is rebuilt from the
        // current data.
        if (data != null && !data.isEmpty()) {
            View window = LayoutInflater.from(context).inflate(windowLayoutId, null);
            windowTitleView = (TextView) window.findViewById(windowTitleTextId);
            // showPopup is only reached from a click on spinnerText, so spinnerText exists here.
            windowTitleView.setText(this.spinnerText.getText());
            windowTitleView.setOnClickListener(this);

            int count = setupListAdapter(window);
            // For example, 3 items of 48px with a 40px spinner text give 48 * 3 + 40 + 3 = 187.
            int windowHeight = windowItemHeight * count + spinnerTextHeight + count;
            // Width leaves windowMargin on each side; for example, 720 - 2 * 16 = 688.
            popupWindow = new PopupWindow(window, measuredWidth - windowMargin * 2, windowHeight);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(0);
        }
    }

    private int setupListAdapter(View window) {
        ListView listView = (ListView) window.findViewById(windowListViewId);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, windowItemLayoutId, windowItemTextId);
        adapter.addAll(data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // The adapter holds the same items in the same order as data, so list positions index data
        // directly in onItemClick.
        return adapter.getCount();
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == spinnerTextId) {
            if (popupWindow == null) {
                showPopup();
            }
            if (popupWindow != null) {
                // The negative y offset lifts the popup by the text's height, so the popup covers
                // the spinner text and its title sits in that place.
                popupWindow.showAsDropDown(v, 0, -spinnerTextHeight);
            }
        } else if (resId == windowTitleTextId) {
            // Tapping the title closes the popup without changing the selection.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String curData = this.data.get(position);
        this.spinnerText.setText(curData);
        // windowTitleView is set whenever a popup exists, and items can only be clicked inside it.
        this.windowTitleView.setText(curData);
        if (itemClickListener != null) {
            itemClickListener.onSpinnerItemClick(curData, position);
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Called with the chosen string and its index, both on user selection and for the first item
     * when setData runs.
     */
    public interface SpinnerItemClickListener {
        void onSpinnerItemClick(String data, int position);
    }
}
