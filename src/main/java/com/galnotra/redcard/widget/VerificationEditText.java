/*
 * Edit text that checks its content after each change against a bit set of rules, of which only a
 * length rule is defined. The flags come from a styleable attribute or the setters, and each
 * setter rereads the max length from a LengthFilter in the current filters. The text watcher is
 * attached only while the view is in a window. Each result goes to the callback if one is set;
 * otherwise only a failed check is shown, as a toast naming the limit.
 */
package com.galnotra.redcard.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.Toast;

import com.galnotra.redcard.R;
import com.galnotra.redcard.util.ToastUtils;

public class VerificationEditText extends AppCompatEditText {

    private static final int RULE_NONE = 0x0000;
    public static final int RULE_TEXT_LENGHT = 0x0001;


    private OnTextChangeOverVerifiCallBack mChangeCallback;

    /**
     * -1 means no known limit. It stays that way until a rule setter finds a LengthFilter, so
     * filters set after the last setter call are not seen.
     */
    private int maxLength = -1;

    private int mFlag = RULE_NONE;


    public VerificationEditText(Context context) {
        super(context);
        init(context, null);
    }

    public VerificationEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public VerificationEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context c, AttributeSet set) {
        if (set != null) {
            // Index 0 of the styleable array is read as the rule flags, defaulting to none.
            TypedArray a = c.obtainStyledAttributes(set, R.styleable.VerificationEditText);
            setVerificationRule(a.getInt(0, RULE_NONE));
            a.recycle();
        }
    }

    public void setOnTextChangeOverVerifiCallBack(OnTextChangeOverVerifiCallBack changeCallback) {
        mChangeCallback = changeCallback;
    }

    public void setVerificationRule(int flag) {
        mFlag = flag;

        diposeRule();
    }

    public void addVerificationRule(int flag) {
        // The bitwise OR keeps rules already set, whereas setVerificationRule replaces them.
        mFlag |= flag;

        diposeRule();
    }

    private void diposeRule() {
        InputFilter[] filters = getFilters();
        for (InputFilter f : filters) {
            if (f instanceof InputFilter.LengthFilter) {
                // If several length filters are present, the last one in the array wins.
                maxLength = ((InputFilter.LengthFilter) f).getMax();

            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Paired with the removal on detach, so a view that is attached again does not get a
        // second watcher.
        addTextChangedListener(mTextWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        removeTextChangedListener(mTextWatcher);
    }

    private boolean verificationWithRule(int rule, Editable s) {
        boolean result = true;
        switch (rule) {
            case RULE_TEXT_LENGHT:
                if (maxLength > 0) {
                    // The check fails at the limit, not only beyond it: with a max of 6, the sixth
                    // character already reports false.
                    if (s.toString().length() >= maxLength) {
                        result = false;
                    }
                }
                break;

        }
        return result;
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // With no rules set nothing is reported. With other bits set but not the length bit, a
            // pass is still reported under RULE_TEXT_LENGHT.
            if (mFlag != RULE_NONE) {
                boolean result = true;
                if ((mFlag & RULE_TEXT_LENGHT) != 0) {
                    result = verificationWithRule(RULE_TEXT_LENGHT, s);

                    if (!result) {
                        if (mChangeCallback != null) {
                            mChangeCallback.onVerificationResult(false, RULE_TEXT_LENGHT);
                        } else {
                            // Without a callback, only failures are shown, as a short toast built
                            // from a format string with the limit filled in.
                            ToastUtils.showToastCustom(getContext().getApplicationContext(), getContext().getString(R.string.verification_over_max_length, String.valueOf(maxLength)), Toast.LENGTH_SHORT);
                        }
                    } else {
                        if (mChangeCallback != null) {
                            mChangeCallback.onVerificationResult(true, RULE_TEXT_LENGHT);
                        }
                    }
                } else {
                    if (mChangeCallback != null) {
                        mChangeCallback.onVerificationResult(true, RULE_TEXT_LENGHT);
                    }
                }
            }
        }
    };

    public interface OnTextChangeOverVerifiCallBack {
        /**
         * check result when text change if need to alert
         */
        void onVerificationResult(boolean result, int rule);
    }
}
