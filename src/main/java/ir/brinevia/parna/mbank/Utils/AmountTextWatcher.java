/*
 * Reformats a money EditText after each edit: afterTextChanged detaches the watcher, fixes a
 * leading dot or zero, strips commas, regroups the integer digits with formatWithSeparators, moves
 * the cursor to the end, then reattaches itself. Detaching first keeps its own setText calls from
 * re-entering afterTextChanged.
 */
package ir.brinevia.parna.mbank.Utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.StringTokenizer;

public class AmountTextWatcher implements TextWatcher {
	EditText editText;
	
	public AmountTextWatcher(EditText editText){
		this.editText = editText;
	}
	
	
	/**
	 * Splits on '.' only when there are at least two parts; otherwise the whole input is grouped.
	 * Example: "1234567.89" gives "1,234,567.89", and "12345." keeps its dot to give "12,345.".
	 * The input must be non-empty.
	 */
	public static String formatWithSeparators(String x) {
	    StringTokenizer lst = new StringTokenizer(x, ".");
	    String result = "";
	    String endPart = "";
	    String frontPart = x;
	    if(lst.countTokens() > 1) {
	      frontPart = lst.nextToken();
	      endPart = lst.nextToken();
	    }
	    int i = frontPart.length()-1;
	    // a trailing decimal point is kept at the end of the result
	    if (frontPart.charAt((frontPart.length()-1))=='.') {
	       result = ".";
	        i--;
	    }
	    int j = 0;
	    // group the integer digits in threes from the right
	    for ( ; i >= 0; i--) {
	      if (j == 3) {
	        result = "," + result;
	        j = 0;
	      }
	      result = frontPart.charAt(i) + result;
	      j++;
	    }
	    if (endPart.length() > 0)
	      return result + "." + endPart;

	    return result+endPart;
	  }
	
	@Override
	public void afterTextChanged(Editable s) {
		try{
            editText.removeTextChangedListener(this);
	        String v = editText.getText().toString();
	        if(v != null && !v.equals("")){
                if(v.startsWith("."))
                    editText.setText("0.");
                // A leading zero not followed by a dot empties the field; v still holds the text
                // from before any setText above.
                if(v.startsWith("0") && !v.startsWith("0."))
                    editText.setText("");
                v=editText.getText().toString().replaceAll(",", "");
                if(!v.equals("")){
                    editText.setText(formatWithSeparators(v));
                }
                editText.setSelection(editText.getText().toString().length());
            }
			editText.addTextChangedListener(this);
		}
		catch (Exception e) {
            e.printStackTrace();
            // Reattaching in the catch keeps the field formatted after a failed pass.
            editText.addTextChangedListener(this);
		}
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
	
	
	
	

}
