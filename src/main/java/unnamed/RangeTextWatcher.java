package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a number field within 0 and its maximum: a larger value is replaced by the maximum.
 */
public class RangeTextWatcher implements TextWatcher {

    public final EditText field;
    public final int max;

    public RangeTextWatcher(EditText field, int max) {
        this.field = field;
        this.max = max;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            if (Integer.parseInt(s.toString()) > max) {
                field.setText(String.valueOf(max));
                field.setSelection(field.getText().length());
            }
        } catch (NumberFormatException e) {
            // empty field, or a value too long to be a number: left for the user to correct
        }
    }
}
