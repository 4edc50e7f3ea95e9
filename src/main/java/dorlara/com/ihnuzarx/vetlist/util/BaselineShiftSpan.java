package dorlara.com.ihnuzarx.vetlist.util;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class BaselineShiftSpan extends MetricAffectingSpan {
    private float shiftRatio = 0.5f; // Just half of the ascent

    public BaselineShiftSpan(){}

    public BaselineShiftSpan(float shiftRatio)
    {
        this.shiftRatio = shiftRatio;
    }

    /**
     * With an ascent of -20 and a ratio of 0.5, this adds -10. The cast truncates toward zero, and
     * shifts from nested spans add up.
     */
    @Override
    public void updateDrawState(TextPaint textPaint) {
        // ascent is negative, so this raises the baseline
        textPaint.baselineShift += (int) (textPaint.ascent() * shiftRatio);
    }

    /**
     * Measuring uses the same shift, so the line height matches what is drawn.
     */
    @Override
    public void updateMeasureState(TextPaint textPaint) {
        // apply data from update draw state.
        updateDrawState(textPaint);
    }
}
