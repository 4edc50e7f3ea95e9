// Stand-in for com.shuhart.stepview.StepView (stepview): a row of numbered steps with their
// names. Steps before the current one show a check mark, the current one is bold and coloured,
// later ones are grey.
package com.shuhart.stepview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class StepView extends LinearLayout {
    private static final int DONE_COLOR = 0xFF4CAF50;
    private static final int CURRENT_COLOR = 0xFF2196F3;
    private static final int NEXT_COLOR = 0xFF9E9E9E;

    private final List<String> steps = new ArrayList<>();
    private int currentStep;

    public StepView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public void setSteps(List<String> steps) {
        this.steps.clear();
        this.steps.addAll(steps);
        if (currentStep >= this.steps.size()) {
            currentStep = 0;
        }
        removeAllViews();
        for (int i = 0; i < this.steps.size(); i++) {
            TextView stepView = new TextView(getContext());
            stepView.setGravity(Gravity.CENTER);
            addView(stepView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        showSteps();
    }

    /** Moves to the given step (0-based); an index outside the steps is ignored. */
    public void go(int step, boolean animate) {
        // The animate argument is ignored here and the new step shows at once, while the library's
        // StepView animates the move to the new step when animate is true.
        if (step < 0 || step >= steps.size()) {
            return;
        }
        currentStep = step;
        showSteps();
    }

    public int getCurrentStep() {
        return currentStep;
    }

    private void showSteps() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView stepView = (TextView) getChildAt(i);
            String mark = i < currentStep ? "\u2713" : Integer.toString(i + 1);
            stepView.setText(mark + "\n" + steps.get(i));
            stepView.setTextColor(i < currentStep ? DONE_COLOR : i == currentStep ? CURRENT_COLOR : NEXT_COLOR);
            stepView.setTypeface(null, i == currentStep ? Typeface.BOLD : Typeface.NORMAL);
            stepView.setSelected(i == currentStep);
        }
    }
}
