/*
 * Drives a navigation bar made of left and right text items, an image button, a title with
 * subtitle, and a two-button radio switch. Taps are reported to one OptionBarListener as action
 * ids. The constructor finds each child in the given root, rejects a null root, listener or
 * required view, and registers itself for clicks and radio changes. Setters record an action id
 * per item and restyle the views, and onClick maps the tapped view back to the id stored for it.
 * The radio buttons report only when their click follows a change of selection, which the clicked
 * flag tracks.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

public class DefaultOptionBarView implements OnClickListener,OnCheckedChangeListener,OptionBarView {
    private OptionBarListener listener;
    private View rootView;
    private View panelView;
    private TextView leftText;
    private TextView rightText;
    private TextView titleText;
    private TextView subtitleText;
    private RadioGroup radioGroup;
    private RadioButton bt1;
    private RadioButton bt2;
    private ImageView leftIcon;
    private ImageView rightIcon;
    /**
     * Action ids reported for each item. They stay 0 until the matching setter runs, so a tap on
     * an item never set up reports 0.
     */
    private int leftItemId;
    private int rightItemId;
    private int middleItemId;
    /**
     * Ids reported by the two radio buttons; setRadioItems sets them and checkRadio compares
     * against them.
     */
    private int bt1Id;
    private int bt2Id;
    private boolean panelVisible;
    private View divider;
    private View progress;
    private Context context;
    private boolean clicked = false; //set when the radio selection changes
    /**
     * A null root or listener fails with NullPointerException before any lookup. Of the views
     * found, only the panel, left text, right text and title are checked here. The right icon and
     * the progress view are null-checked where they are used.
     */
    public DefaultOptionBarView(View rootview,OptionBarListener arg) {
        rootView = rootview;
        listener = arg;//optionbar listener
        if(rootView==null||listener==null){
            throw new NullPointerException("can't be null!");
        }
        context = rootView.getContext();
        panelView = rootView.findViewById(R.id.panelView);
        leftText = (TextView) rootView.findViewById(R.id.leftText);
        rightText = (TextView) rootView.findViewById(R.id.rightText);
        titleText = (TextView) rootView.findViewById(R.id.maintitle);
        subtitleText = (TextView) rootView.findViewById(R.id.subtitle);
        radioGroup = (RadioGroup) rootView.findViewById(R.id.easyradio);
        bt1 = (RadioButton) rootView.findViewById(R.id.easybt1);
        bt2 = (RadioButton)rootView.findViewById(R.id.easybt2);
        leftIcon = (ImageView) rootView.findViewById(R.id.leftIcon);
        rightIcon = (ImageView) rootView.findViewById(R.id.rightIcon);
        divider = rootView.findViewById(R.id.optionBarDividerView);
        progress = rootView.findViewById(R.id.optionBarProgress);
        if(panelView==null||leftText==null||rightText==null||titleText==null){
            throw new NullPointerException("can't be null!");
        }
        rightText.setOnClickListener(this);
        leftText.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(this);
        bt1.setOnClickListener(this);
        bt2.setOnClickListener(this);
        if(rightIcon!=null){
            rightIcon.setOnClickListener(this);
        }
        // The panel starts visible, whatever the layout file says.
        setPanelVisible(true);

    }
    @Override
    public void setPanelVisible(boolean show) {
        this.panelVisible = show;
        if(panelVisible){
            panelView.setVisibility(View.VISIBLE);
        }else{
            panelView.setVisibility(View.GONE);
        }
    }
    @Override
    public void setLeftItem(int actionId,int lstringId,boolean hasIcon){
        // An Android resource id carries its package in the top byte, and shifting by 24 extracts
        // it. Example: 0x7f0a0012 gives 0x7f and passes, while 0 and framework ids such as
        // 0x01020002 (giving 1) are rejected. Every setter that records an action id uses the same
        // check.
        if ((actionId >>> 24) < 0x2) {
            throw new IllegalArgumentException("The itemId must be an application-specific resource id.");
        }
        leftItemId = actionId;
        // A non-positive string id clears the text instead of keeping the previous label.
        if(lstringId>0){
            leftText.setText(lstringId);
        }else{
            leftText.setText("");
        }
        if(hasIcon){

            // Puts the back-arrow drawable before the text; false removes any drawable set
            // earlier.
            leftText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_back_2012_md_dark, 0, 0, 0);
        }else{
            leftText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    public void setLeftItemIcon(int actionId, int lstringId, int resId) {
        if ((actionId >>> 24) < 0x2) {
            throw new IllegalArgumentException("The itemId must be an application-specific resource id.");
        }
        leftItemId = actionId;
        if(lstringId>0){
            leftText.setText(lstringId);
        }else{
            leftText.setText("");
        }
        // Works like setLeftItem, except the caller picks the drawable; a non-positive id removes
        // it.
        if(resId>0){
            leftText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        }else{
            leftText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    public void setLeftVisible(boolean show) {
        // INVISIBLE rather than GONE, so the item keeps its space and a title laid out to its
        // right does not move.
        if(show){
            leftText.setVisibility(View.VISIBLE);
        }else{
            leftText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setRightItem(int actionId, int rstringId,boolean hasIcon) {
        if ((actionId >>> 24) < 0x2) {
            throw new IllegalArgumentException("The itemId must be an application-specific resource id.");
        }
        rightItemId = actionId;
        if(rstringId>0){
            rightText.setText(rstringId);
        }else{
            rightText.setText("");
        }
        if(hasIcon){
            rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.ic_arrow_forward_2012_md_dark, 0);

        }else{
            rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    public void setRightItemIcon(int actionId, int rstringId,int resId) {
        if ((actionId >>> 24) < 0x2) {
            throw new IllegalArgumentException("The itemId must be an application-specific resource id.");
        }
        rightItemId = actionId;
        if(rstringId>0){
            rightText.setText(rstringId);
        }else{
            rightText.setText("");
        }
        if(resId>0){

            rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0,resId, 0);
        }else{
            rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }



    @Override
    public void setRightItemIconIf(int actionId, int rstringId,int resId,boolean ifLeftAligan) {
        if ((actionId >>> 24) < 0x2) {
            throw new IllegalArgumentException("The itemId must be an application-specific resource id.");
        }
        rightItemId = actionId;
        if(rstringId>0){
            rightText.setText(rstringId);
        }else{
            rightText.setText("");
        }
        // Unlike setRightItemIcon, resId is applied without a positive check. The flag decides
        // whether the drawable sits before or after the text.
        if(ifLeftAligan){
            rightText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        }else{
            rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0,resId,  0);
        }

    }



    @Override
    public void setTextColor(int resColor) {
        try {
            // A colour state list lets the text colour follow pressed or disabled states. A failed
            // lookup is swallowed and leaves both texts with their previous colours.
            ColorStateList colorStateList = context.getResources().getColorStateList(resColor);
            this.leftText.setTextColor(colorStateList);
            this.rightText.setTextColor(colorStateList);
        }catch (Exception nf){}
    }

    @Override
    public void setBackground(int resId) {
        leftText.setBackgroundResource(resId);
        rightText.setBackgroundResource(resId);
    }

    @Override
    public void setRightVisible(boolean show) {
        if(show){
            rightText.setVisibility(View.VISIBLE);
        }else{
            rightText.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void setDividerVisible(boolean show) {
        if(show){
            divider.setVisibility(View.VISIBLE);
        }else{
            divider.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setTitleWithColor(String title, int resColor) {
        titleText.setText(title);
        // A zero or negative colour id leaves the current title colour unchanged.
        if(resColor>0){
            titleText.setTextColor(context.getResources().getColor(resColor));
        }

    }
    @Override
    public void setTitle(int stringId, int resColor) {
        titleText.setText(stringId);
        if(resColor>0){
            titleText.setTextColor(context.getResources().getColor(resColor));
        }
    }

    /**
     * @see #setRadioItems
     */
    @Override
    public void setRadioItemsDefault(int lstringId, int lactionId,int rstringId, int ractionId) {
        // Calls setRadioItems with the shared text colour list and the left and right button
        // backgrounds, so callers pass only labels and ids.
        setRadioItems(lstringId, R.drawable.opt_optionbar_text_color, lactionId, R.drawable.opt_easybt_l,
                rstringId, R.drawable.opt_optionbar_text_color,ractionId, R.drawable.opt_easybt_r);
    }
    /**
     * @see #setRadioItemsDefault
     */
    @Override
    public void setRadioItems(final int lstringId,final int lResColor, final int lactionId,final int lresIdBack,
            final int rstringId,final int rResColor, final int ractionId,final int rresIdBack) {
        if(lstringId>0){
            bt1.setText(lstringId);
        }else{
            bt1.setText("");
        }
        // Colour and background ids are optional, and non-positive values keep a button's existing
        // styling. The texts are always overwritten.
        if(lResColor>0){
            try {
                ColorStateList colorStateList = context.getResources().getColorStateList(lResColor);
                bt1.setTextColor(colorStateList);
            }catch (Exception nf){}
        }
        if(lresIdBack>0){
            bt1.setBackgroundResource(lresIdBack);
        }

        if(rstringId>0){
            bt2.setText(rstringId);
        }else{
            bt2.setText("");
        }
        if(rResColor>0){
            try {
                ColorStateList colorStateList = context.getResources().getColorStateList(rResColor);
                bt2.setTextColor(colorStateList);
            }catch (Exception nf){}
        }
        if(rresIdBack>0){
            bt2.setBackgroundResource(rresIdBack);
        }

        this.bt1Id = lactionId;
        this.bt2Id = ractionId;
        // If bt1 was not already checked, RadioGroup.check fires onCheckedChanged, which sets
        // clicked, so it is cleared again straight after.
        radioGroup.check(bt1.getId());// left button checked by default
        clicked = false;
        // The group is made visible even if setRadioGroupVisible(false) hid it earlier.
        ViewUtils.setVisible(radioGroup);
    }

    @Override
    public void checkRadio(int actionId) {
        // An id that matches neither button changes nothing. clicked is still cleared, so the next
        // radio tap reports nothing unless the selection changes.
        if(actionId == bt1Id){
            radioGroup.check(bt1.getId());
        }else if(actionId == bt2Id){
            radioGroup.check(bt2.getId());
        }
        clicked = false;
    }
    @Override
    public void setRadioGroupVisible(boolean show) {
        if(show){
            ViewUtils.setVisible(radioGroup);
        }else{
            ViewUtils.setGone(radioGroup);
        }

    }

    @Override
    public void setTitleVisible(boolean show) {
        if(show){
            titleText.setVisibility(View.VISIBLE);
        }else{
            titleText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The right icon is tested before the right text. Ids are compared with the layout ids, so
        // any other view using this listener reports nothing.
        boolean isClickLeft = R.id.leftText==id;
        boolean isClickRight = R.id.rightText == id;
        boolean isClickBt1 = R.id.easybt1 == id;
        boolean isClickBt2 = R.id.easybt2 == id;

        if(isClickLeft){
            listener.onOptionSelected(leftItemId);
        }else if(R.id.rightIcon == id){
            listener.onOptionSelected(middleItemId);
        }else if(isClickRight){
            listener.onOptionSelected(rightItemId);
        }else if(isClickBt1&&clicked){     //react only once per selection change
            clicked = false;
            listener.onOptionSelected(bt1Id);
        }else if(isClickBt2&&clicked){
            clicked = false;
            listener.onOptionSelected(bt2Id);
        }
    }
    @Override
    public void setPanelBackground(int resId){
        panelView.setBackgroundResource(resId);
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Also set by programmatic checks; setRadioItems and checkRadio clear it again.
        clicked = true;
    }
    @Override
    public void setSubtitleVisible(boolean show) {
        // GONE rather than INVISIBLE, so a hidden subtitle gives its space back.
        if(show){
            subtitleText.setVisibility(View.VISIBLE);
        }else{
            subtitleText.setVisibility(View.GONE);
        }
    }
    @Override
    public void setTitles(String title, int titleResColor,String subtitle, int subtitleResColor) {
        titleText.setText(title);
        if(titleResColor>0){
            titleText.setTextColor(context.getResources().getColor(titleResColor));
        }
        subtitleText.setText(subtitle);
        if(subtitleResColor>0){
            subtitleText.setTextColor(context.getResources().getColor(subtitleResColor));
        }

    }
    @Override
    public void setTitleWithSubtitle(int titlestringId,int toptitleResColor, int subtitlestringId,int subtitleResColor) {
        titleText.setText(titlestringId);
        if(toptitleResColor>0){
            titleText.setTextColor(context.getResources().getColor(toptitleResColor));
        }
        subtitleText.setText(subtitlestringId);
        if(subtitleResColor>0){
            subtitleText.setTextColor(context.getResources().getColor(subtitleResColor));
        }
    }
    @Override
    public void setMiddleButton(int actionId, int stringId, int resId) {
        if ((actionId >>> 24) < 0x2) {
            throw new IllegalArgumentException("The itemId must be an application-specific resource id.");
        }
        middleItemId = actionId;
        // The string is used only as the content description; a non-positive id clears it. A
        // non-positive image id clears the image. The icon is shown in every case.
        rightIcon.setContentDescription(stringId > 0 ? context.getString(stringId) : null);
        if(resId>0){
            rightIcon.setImageResource(resId);
        }else{
            rightIcon.setImageDrawable(null);
        }
        ViewUtils.setVisible(rightIcon);
    }

    @Override
    public void setMiddleVisible(boolean show) {
        if(show){
            ViewUtils.setVisible(rightIcon);
        }else{
            ViewUtils.setGone(rightIcon);
        }
    }

    @Override
    public void setRightEnabled(boolean enabled) {
        rightText.setEnabled(enabled);
    }

    @Override
    public void setLogoVisible(boolean show) {
        if(show){
            ViewUtils.setVisible(leftIcon);
        }else{
            ViewUtils.setGone(leftIcon);
        }
    }

    @Override
    public void setProgressVisible(boolean show) {
        // The progress view may be missing from the layout, so a null one is skipped.
        if(progress!=null){
            progress.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setCenterTitle(boolean center) {
        // The title and subtitle share one parent. Its rules change only when it sits in a
        // RelativeLayout; otherwise the call does nothing.
        View titleBlock = (View) titleText.getParent();
        if(!(titleBlock.getLayoutParams() instanceof RelativeLayout.LayoutParams)){
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleBlock.getLayoutParams();
        // Centring drops the right-of-left-item and vertical-centre rules, and the other branch
        // restores them. Repeated calls therefore switch cleanly between the two layouts.
        if(center){
            lp.removeRule(RelativeLayout.RIGHT_OF);
            lp.removeRule(RelativeLayout.CENTER_VERTICAL);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        }else{
            lp.removeRule(RelativeLayout.CENTER_IN_PARENT);
            lp.addRule(RelativeLayout.RIGHT_OF, R.id.leftText);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        // Setting the params again makes the view ask for a new layout pass with the changed
        // rules.
        titleBlock.setLayoutParams(lp);
    }

}
