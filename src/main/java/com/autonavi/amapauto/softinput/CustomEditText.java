/*
 * An EditText that can limit input to ASCII letters and digits, cap its length, and reject
 * surrogate and symbol characters, and that reports each content change to a callback. Input is
 * restricted at three layers: a key listener that limits key input, input filters built by
 * updateFilters and extended by setFilters, and a text watcher that strips other characters after
 * the fact when the input type is 9. setInputType and setMacTextLenght change the stored filters
 * and rebuild the filter array. setSoftInputContent connects the callback that receives the final
 * text, and the selection menu for cut, copy and paste is suppressed.
 */
package com.autonavi.amapauto.softinput;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.LoginFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.autonavi.amapauto.utils.Logger;

import unnamed.InputMethodWrapper;

@SuppressLint("AppCompatCustomView")
public class CustomEditText extends EditText {
    private int maxLength = 6;
    /**
     * Built during field initialization, so it captures whatever input type the super constructor
     * left, before this class changes it.
     */
    private AlphanumericTextWatcher contentWatcher = new AlphanumericTextWatcher(this);
    private InputFilter digitsFilter;
    private InputFilter.LengthFilter lengthFilter;
    /**
     * One instance is reused so that setFilters can find it by identity and avoid adding it twice.
     */
    private SymbolFilter symbolFilter = new SymbolFilter();
    /**
     * An empty array used to clear filters; setFilters passes an empty array through without
     * adding the symbol filter.
     */
    private InputFilter[] noFilters;

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public CustomEditText(Context context) {
        super(context);
        this.init();
    }

    /**
     * Only ASCII letters and digits pass; accented letters or full-width digits return false.
     */
    public static boolean isAlphanumeric(char ch) {
        return (ch >= 'a' && ch <= 'z' || ch >= 'A' && ch <= 'Z' || ch >= '0' && ch <= '9');
    }

    private void init() {
        this.noFilters = new InputFilter[0];
        this.addTextChangedListener(this.contentWatcher);
        // Limits key-event input to the same 62 characters that AllowedCharFilter accepts; text
        // arriving any other way is left to the filters and the watcher.
        this.setKeyListener(DigitsKeyListener.getInstance("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"));
        // Returning false from onCreateActionMode stops the selection action mode from starting,
        // so no cut, copy or paste menu appears.
        this.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    /**
     * The digits filter comes before the length filter, and setFilters appends the symbol filter
     * after both; with neither set, the view ends up with no filters at all.
     */
    public void updateFilters() {
        InputFilter[] filters = null;
        if(this.digitsFilter != null && this.lengthFilter != null) {
            filters = new InputFilter[]{this.digitsFilter, this.lengthFilter};
        } else if(this.digitsFilter != null) {
            filters = new InputFilter[]{this.digitsFilter};
        } else if(this.lengthFilter != null) {
            filters = new InputFilter[]{this.lengthFilter};
        } else {
            filters = this.noFilters;
        }

        if(filters != null) {
            this.setFilters(filters);
        }

    }

    @Override
    public void setFilters(InputFilter[] filters) {
        // An empty array skips this block, so clearing filters also drops the symbol filter.
        if(filters.length != 0) {
            boolean needsSymbolFilter = true;
            InputFilter[] current = filters;
            int length = filters.length;

            for(int index = 0; index < length; ++index) {
                InputFilter filter = current[index];
                // An identity check, so only this view's own SymbolFilter instance counts.
                if(filter == this.symbolFilter) {
                    needsSymbolFilter = false;
                    break;
                }
            }

            if(needsSymbolFilter) {
                // Example: [digits, length] becomes [digits, length, symbol], and passing that
                // result back in leaves it unchanged.
                InputFilter[] extended = new InputFilter[filters.length + 1];
                System.arraycopy(filters, 0, extended, 0, filters.length);
                extended[extended.length - 1] = this.symbolFilter;
                filters = extended;
            }
        }

        super.setFilters(filters);
    }

    @Override
    public void setInputType(int type) {
        boolean filtersChanged = false;
        this.contentWatcher.setInputType(type);
        // Type 9 turns on alphanumeric mode: the watcher keeps the raw 9 while the view itself
        // receives 1.
        if(9 == type) {
            filtersChanged = true;
            // The filter is built only on the first type 9; repeated calls keep it and skip
            // rebuilding the filters.
            if(this.digitsFilter == null) {
                this.digitsFilter = new CustomEditText.AllowedCharFilter("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz");
            } else {
                filtersChanged = false;
            }
            // Alphanumeric input is enforced by the filter; the view itself uses plain text.
            type = 1;
        } else if(this.digitsFilter != null) {
            this.digitsFilter = null;
            filtersChanged = true;
        }

        if(filtersChanged) {
            this.updateFilters();
        }

        super.setInputType(type);
    }

    /**
     * Replaces any earlier length cap; the new filter applies to later edits, not to text already
     * present.
     */
    public void setMacTextLenght(int length) {
        this.lengthFilter = new InputFilter.LengthFilter(length);
        this.updateFilters();
    }

    public void setSoftInputContent(InputMethodWrapper.ContentCallback callback) {
        this.contentWatcher.setSoftInputListener(callback);
    }

    /**
     * In mode 9 it strips non-alphanumeric characters after each change; in every mode it then
     * passes the resulting string to the callback.
     */
    public static class AlphanumericTextWatcher implements TextWatcher {
        private EditText editText;
        private InputMethodWrapper.ContentCallback softInputListener;
        private int inputType;

        public AlphanumericTextWatcher(EditText editText) {
            this.editText = editText;
            this.inputType = editText.getInputType();
        }

        public void setInputType(int type) {
            inputType = type;
        }

        public void setSoftInputListener(InputMethodWrapper.ContentCallback listener) {
            softInputListener = listener;
        }

        public void afterTextChanged(Editable editable) {
            Logger.d("CustomEditText", "afterTextChanged s:{?} ", editable);

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Logger.d("CustomEditText", "beforeTextChanged s:{?} start:{?} count:{?} after:{?}", (Object) s, start, count, after);
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Logger.d("CustomEditText", "onTextChanged buffer:{?} start:{?} before:{?} count:{?}", s, start, before, count);
            // Detached during the edit because setText below would otherwise call back into this
            // method; it is attached again at the end.
            editText.removeTextChangedListener(this);
            String content = s.toString();
            Logger.d("CustomEditText", "onTextChanged getInputType:{?} ", inputType);
            if (9 == inputType) {
                int beforeStratIndex = editText.getSelectionStart();
                StringBuilder builder = new StringBuilder(s.toString());
                int len = builder.length();
                boolean isStringChanged = false;
                // Characters are deleted from the end backwards, so the indexes of characters not
                // yet visited stay valid while the cursor is adjusted.
                int current = beforeStratIndex;
                if (len > 0) {
                    int index = len - 1;

                    while (index >= 0) {
                        if (!isAlphanumeric(builder.charAt(index))) {
                            builder.deleteCharAt(index);
                            // Example: typing turns "ab" into "ab-" with the cursor at 3; the dash
                            // at index 2 is removed and the cursor moves to 2, leaving "ab" with
                            // the cursor at its end.
                            if (index <= current) {
                                --current;
                            }

                            isStringChanged = true;
                        }

                        --index;
                    }
                }

                content = builder.toString();
                // setText runs only when something was removed, so ordinary edits keep their
                // selection untouched.
                if (isStringChanged) {
                    editText.setText(content);
                    // current can drop to -1 when the character at index 0 is removed with the
                    // cursor at 0, and this guard then skips setSelection.
                    if (current >= 0 && current <= builder.length()) {
                        editText.setSelection(current);
                    }
                }

                Logger.d("CustomEditText", "onTextChanged afterContent:{?} beforeStratIndex:{?} current:{?}", content, beforeStratIndex, current);
            }

            // Receives the cleaned text in mode 9 and the raw text otherwise.
            if (softInputListener != null) {
                softInputListener.onContentUpdated(content);
            }

            Logger.d("CustomEditText", "onTextChanged updateContent content:{?}", content);
            editText.addTextChangedListener(this);
        }
    }

    /**
     * LoginFilter asks isAllowed for each inserted character and drops the ones it refuses while
     * keeping the rest.
     */
    static class AllowedCharFilter extends LoginFilter.UsernameFilterGeneric {
        private String allowedChars;

        public AllowedCharFilter(String allowedChars) {
            this.allowedChars = allowedChars;
        }

        public boolean isAllowed(char ch) {
            return this.allowedChars.indexOf(ch) != -1;
        }
    }

    static class SymbolFilter implements InputFilter {
        private SymbolFilter() {
        }

        /**
         * Returning "" drops the whole inserted range if any one character matches, while null
         * keeps the input unchanged; for example, pasting "ab" followed by an emoji inserts
         * nothing at all.
         */
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int index = start; index < end; ++index) {
                int type = Character.getType(source.charAt(index));
                // Reject surrogates and other symbols such as emoji
                if (type == 19 || type == 28) {
                    return "";
                }
            }

            return null;
        }
    }
}
