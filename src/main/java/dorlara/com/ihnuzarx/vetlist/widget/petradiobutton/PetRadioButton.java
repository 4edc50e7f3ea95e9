/*
 * A frame layout that shows an icon, a label and a radio button and acts as one checkable item
 * carrying a pet id. Icon, text and pet id come from XML attributes or from the setters. The
 * checked state lives in this view: setChecked notifies the check listeners and mirrors the state
 * onto the inner radio button. A press anywhere on the view checks it on touch-down and fires the
 * click listener on touch-up.
 */
package dorlara.com.ihnuzarx.vetlist.widget.petradiobutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;

import dorlara.com.ihnuzarx.vetlist.R;

public class PetRadioButton extends FrameLayout implements CheckableItem {
    private ImageView iconView;
    private TextView textView;
    private RadioButton radioButton;

    private Drawable icon;
    private String text;
    private boolean checked;
    private int petId;

    private OnClickListener clickListener;
    private OnTouchListener touchListener;
    private ArrayList<CheckChangeListener> checkListeners;

    public PetRadioButton(Context context) {
        super(context);
        checkListeners = new ArrayList<>();
        init(null);
    }

    public PetRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        checkListeners = new ArrayList<>();
        init(attrs);
    }

    public PetRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        checkListeners = new ArrayList<>();
        init(attrs);
    }

    private void initViews(){
        iconView = (ImageView) findViewById(R.id.iconImageView);
        textView = (TextView) findViewById(R.id.textView);
        radioButton = (RadioButton) findViewById(R.id.radioButton);
        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changes on the inner radio button flow back here. When this view started the
                // change, the state already matches, so setChecked stops at its equality check and
                // the loop ends.
                setChecked(isChecked);
            }
        });
    }

    /**
     * Attributes are read before applyContent so that the XML icon and text are shown.
     */
    private void init(AttributeSet attrs){
        inflate(getContext(), R.layout.item_pet_radio_button, this);
        initViews();
        applyAttributes(attrs);
        applyContent();
        installTouchListener();
    }

    /**
     * A touch only ever checks the item; unchecking happens through setChecked(false) or toggle.
     */
    private void onTouchDown(MotionEvent event){
        setChecked(true);
    }

    private void onTouchUp(MotionEvent event){
        if(clickListener != null)
            clickListener.onClick(this);
    }

    private void installTouchListener(){
        // This goes to super because this class's own setOnTouchListener only stores an extra
        // listener, and TouchHandler forwards events to that listener.
        super.setOnTouchListener(new TouchHandler());
    }

    private void applyContent(){
        setupIcon(icon);
        setupText(text);
    }

    private void applyAttributes(AttributeSet attrs){
        if(attrs != null){
            TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.PetRadioButton);
            // The indexes 0, 1 and 2 must follow the attribute order in
            // R.styleable.PetRadioButton. petId defaults to 0.
            icon = styledAttrs.getDrawable(0);
            text = styledAttrs.getString(1);
            petId = styledAttrs.getInt(2, 0);
            styledAttrs.recycle();
        }
    }

    @Override
    public void addCheckListener(CheckChangeListener listener) {
        checkListeners.add(listener);
    }

    @Override
    public void removeCheckListener(CheckChangeListener listener) {
        checkListeners.remove(listener);
    }

    public OnTouchListener getOnTouchListener() {
        return touchListener;
    }

    public int getPetId() {
        return petId;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current value again is a no-op: no listener is called and the radio button
        // is not updated.
        if(this.checked != checked){
            this.checked = checked;
            if(!checkListeners.isEmpty()){
                for (int i = 0; i < checkListeners.size(); i++) {
                    // Example: an unchecked item is touched down, checked becomes true, and each
                    // listener gets (this, true) in the order added. Then the radio button is
                    // checked, and its own callback returns at the equality check.
                    checkListeners.get(i).onCheckedChanged(this, this.checked);
                }
            }
            radioButton.setChecked(checked);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener is stored instead of passed to super, so View's own click handling never
        // sees it; onTouchUp is its only caller.
        this.clickListener = l;
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        this.touchListener = l;
    }

    public void setPetId(int petId) {
        this.petId = petId;
    }

    public void setupIcon(Drawable iconDrawable) {
        this.icon = iconDrawable;
        // A null drawable hides the icon view instead of leaving an empty image.
        if(iconDrawable == null)
            iconView.setVisibility(GONE);
        else {
            iconView.setImageDrawable(iconDrawable);
            iconView.setVisibility(VISIBLE);
        }
    }

    public void setupText(String text) {
        this.text = text;
        textView.setText(text);
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    private final class TouchHandler implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Events other than down and up, such as move or cancel, change nothing here but still
            // reach the extra listener.
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    onTouchDown(event);
                    break;
                case MotionEvent.ACTION_UP:
                    onTouchUp(event);
                    break;
            }

            if(touchListener != null)
                touchListener.onTouch(v, event);

            // Returning true consumes each event, so View's onTouchEvent does not run, and the
            // extra listener's return value is ignored.
            return true;
        }
    }
}
