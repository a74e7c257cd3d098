/*
 * A dialog preference that lets the user pick an integer on a NumberPicker wheel, from 10 up to
 * the exam question count read from resources, and stores it as a persisted int.
 * onCreateDialogView builds a new picker each time the dialog opens, and onBindDialogView then
 * sets its range and current value. onDialogClosed reads the picker back, only on a positive
 * result and only if the change listener accepts the value. The starting value comes from
 * persisted storage or from the XML default, and falls back to 10.
 */
package com.lorvimex.ocajavatest.stories.settings;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.NumberPicker;

import com.lorvimex.ocajavatest.R;

public class NumberPickerPreference extends DialogPreference {

    private static final int MIN_VALUE = 10;
    private static final boolean WRAP_SELECTOR_WHEEL = true;

    /**
     * Last accepted value; it is written only through setValue, which also persists it.
     */
    private int value;

    /**
     * Replaced each time the dialog view is built; onBindDialogView and onDialogClosed use the
     * instance from the currently open dialog.
     */
    private NumberPicker picker;


    public NumberPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPickerPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    protected View onCreateDialogView() {
        LayoutParams layoutParams;
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;

        picker = new NumberPicker(getContext());
        picker.setLayoutParams(layoutParams);

        FrameLayout dialogView = new FrameLayout(getContext());
        dialogView.addView(picker);

        return dialogView;
    }

    @Override
    protected void onBindDialogView(View v) {
        super.onBindDialogView(v);

        Resources resources = getContext().getResources();
        int maxQuestions = resources.getInteger(R.integer.numberQuestionsExam);

        picker.setMinValue(MIN_VALUE);
        picker.setMaxValue(maxQuestions);
        picker.setWrapSelectorWheel(WRAP_SELECTOR_WHEEL);
        picker.setValue(value);
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            // Clearing focus makes the picker take in a number typed into its text field before
            // getValue reads it.
            picker.clearFocus();
            int newValue = picker.getValue();
            // If a listener returns false, the new value is neither stored nor persisted.
            if (callChangeListener(newValue)) {
                setValue(newValue);
            }
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // With no integer default in the XML attribute, the default becomes 10.
        return a.getInt(index, MIN_VALUE);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // When restoring, the stored int is used, or 10 if nothing is stored; otherwise the
        // default supplied by onGetDefaultValue is used.
        int initialValue = restoreValue ? getPersistedInt(MIN_VALUE) : ((Integer) defaultValue);
        setValue(initialValue);
    }

    private void setValue(int value) {
        this.value = value;
        persistInt(this.value);
    }

    private int getValue() {
        return value;
    }
}
