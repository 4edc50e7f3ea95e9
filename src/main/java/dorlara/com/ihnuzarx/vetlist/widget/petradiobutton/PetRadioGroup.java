/*
 * A linear layout that records one checked CheckableItem child in checkedId, much like a radio
 * group. A hierarchy delegate gives each added checkable child an id, caches it by id and
 * subscribes CheckChangeHandler to it. When a child reports a change, the handler unchecks the
 * recorded child and reports the new id. check and onFinishInflate set ignoreChanges while they
 * toggle children, so the resulting child callbacks are skipped and the group listener hears each
 * change once.
 */
package dorlara.com.ihnuzarx.vetlist.widget.petradiobutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Iterator;

import dorlara.com.ihnuzarx.vetlist.R;

public class PetRadioGroup extends LinearLayout {
    private int checkedId = -1;
    private OnPetCheckedChangeListener checkedChangeListener;
    private HierarchyChangeDelegate hierarchyDelegate;
    private CheckChangeHandler checkHandler;
    /**
     * While true, CheckChangeHandler returns at once; the flag is set only around the group's own
     * setChildChecked calls.
     */
    private boolean ignoreChanges = false;
    private HashMap<Integer, View> childrenById = new HashMap<>();

    public PetRadioGroup(Context context) {
        super(context);
        init();
    }

    public PetRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        init();
    }

    public PetRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        init();
    }

    public PetRadioGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs);
        init();
    }

    private void init(){
        checkHandler = new CheckChangeHandler();
        hierarchyDelegate = new HierarchyChangeDelegate();
        // The delegate is installed through super because this class's
        // setOnHierarchyChangeListener only stores a caller's listener inside the delegate, which
        // forwards to it after its own work.
        super.setOnHierarchyChangeListener(hierarchyDelegate);
    }

    /**
     * Every call in this class passes true as the third listener argument. The view comes from the
     * cache and is null for id -1 or an id not cached.
     */
    private void notifyCheckedChanged(int id, boolean isFromUser){
        checkedId = id;
        if(checkedChangeListener != null)
            checkedChangeListener.onCheckedChanged(this, childrenById.get(id), isFromUser, checkedId);
    }

    private void readAttributes(AttributeSet attrs){
        int[] attrsArray = R.styleable.PetRadioGroup;
        TypedArray ta = getContext().obtainStyledAttributes(attrs, attrsArray, 0, 0);
        try {
            // Reads the first attribute as a resource id, default -1. The one-argument constructor
            // skips this, so checkedId stays -1 there.
            checkedId = ta.getResourceId(0, -1);
        } finally {
            ta.recycle();
        }
    }

    private void setChildChecked(int id, boolean checked){
        View view = childrenById.get(id);
        // On a cache miss this falls back to findViewById, which searches all descendants, and
        // caches a hit. Missing ids and views that are not CheckableItem are ignored.
        if(view == null){
            view = findViewById(id);
            if(view != null)
                childrenById.put(id, view);
        }

        if(view != null && view instanceof CheckableItem){
            ((CheckableItem) view).setChecked(checked);
        }
    }

    public void check(int id){
        // Checking the current id again does nothing. -1 always passes, so check(-1) clears the
        // selection and notifies even when nothing was checked.
        if(id == -1 || (id != checkedId)) {
            ignoreChanges = true;
            if (checkedId != -1)
                setChildChecked(checkedId, false);

            if (id != -1)
                setChildChecked(id, true);
            ignoreChanges = false;

            // Example: A is checked and check(B) is called. A is unchecked and B is checked with
            // their callbacks ignored, then checkedId becomes B and the listener is told once.
            notifyCheckedChanged(id, true);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // A child that arrives already checked takes over. The old checked child is unchecked and
        // the listener told before super.addView, so the delegate has not cached this child yet.
        if(child instanceof CheckableItem && ((CheckableItem) child).isChecked()){
            // The id is assigned here because notifyCheckedChanged needs it; the delegate later
            // keeps it because it is no longer NO_ID.
            if(child.getId() == NO_ID)
                child.setId(ViewIdGenerator.generateId());
            ignoreChanges = true;
            if(checkedId != -1){
                setChildChecked(checkedId, false);
            }

            ignoreChanges = false;
            notifyCheckedChanged(child.getId(), true);
        }

        super.addView(child, index, params);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public OnPetCheckedChangeListener getOnCheckedChangeListener() {
        return checkedChangeListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs after the XML children exist, so the id read in readAttributes can be found
        // and checked.
        if(checkedId != -1){
            ignoreChanges = true;
            setChildChecked(checkedId, true);
            ignoreChanges = false;
            notifyCheckedChanged(checkedId, true);
        }
    }

    public void setCheckedPetId(int petId){
        // Only cached PetRadioButton children are searched and each match is checked in turn. With
        // several matches, the last one visited in HashMap order stays checked.
        Iterator<View> it = childrenById.values().iterator();
        while (it.hasNext()){
            View child = it.next();
            if(child instanceof PetRadioButton && petId == ((PetRadioButton) child).getPetId()){
                check(child.getId());
            }
        }
    }

    public void setOnCheckedChangeListener(OnPetCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        hierarchyDelegate.userListener = listener;
    }

    private class HierarchyChangeDelegate implements OnHierarchyChangeListener {
        private OnHierarchyChangeListener userListener;

        @Override
        public void onChildViewAdded(View parent, View child) {
            // Only direct checkable children are registered. A child without an id gets a
            // generated one so it can serve as a map key.
            if (parent == PetRadioGroup.this && child instanceof CheckableItem) {
                int id = child.getId();
                if(id == NO_ID) {
                    id = ViewIdGenerator.generateId();
                    child.setId(id);
                }
                ((CheckableItem) child).addCheckListener(checkHandler);
                childrenById.put(id, child);
            }
            if (userListener != null) {
                userListener.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            if (parent == PetRadioGroup.this && child instanceof CheckableItem) {
                ((CheckableItem) child).removeCheckListener(checkHandler);
            }

            // This runs for every removed child; removing an absent key leaves the map unchanged.
            childrenById.remove(child.getId());

            if (userListener != null) {
                userListener.onChildViewRemoved(parent, child);
            }
        }
    }

    private class CheckChangeHandler implements CheckableItem.CheckChangeListener {
        @Override
        public void onCheckedChanged(View buttonView, boolean isChecked) {
            if(ignoreChanges)
                return;

            ignoreChanges = true;
            // Example: A is checked and the user touches B. B's callback arrives here, A is
            // unchecked while its own callback is ignored, and then checkedId becomes B.
            if(checkedId != -1)
                setChildChecked(checkedId, false);

            ignoreChanges = false;
            int id = buttonView.getId();
            notifyCheckedChanged(id, true);
        }
    }

    public interface OnPetCheckedChangeListener {
        void onCheckedChanged(View group, View view, boolean isChecked, int checkedId);
    }
}
