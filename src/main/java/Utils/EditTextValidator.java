/*
 * Pairs edit texts with validators in two parallel lists, where index i of one belongs to index i
 * of the other. validate walks every pair and either sets the validator's message as the field's
 * error or clears it. A Validator holds a result fixed when it was built, so validate reports the
 * text as it was then, not the field's current text. add also attaches a watcher that clears a
 * field's error as soon as characters are typed.
 */
package Utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.ArrayList;

public class EditTextValidator {

    public ArrayList<Validator> validatorArrayList=new ArrayList<>();
    public ArrayList<EditText> editTextArrayList=new ArrayList<>();

    public EditTextValidator(){

    }
    /**
     * Unlike add, this constructor attaches no text watcher.
     */
    public EditTextValidator(EditText editText, Validator validator){
        validatorArrayList.add(validator);
        editTextArrayList.add(editText);
    }
    public boolean validate(){
        boolean valid=true;
        for (int i=0;i<validatorArrayList.size();i++){
            // Compares references. Validator's default branch returns the interned "" literal, so
            // a passing validator reads as having no error.
            if(validatorArrayList.get(i).getErrorMessage()!=""){
                editTextArrayList.get(i).setError(validatorArrayList.get(i).getErrorMessage());
                valid=false;
            }
            else{
                editTextArrayList.get(i).setError(null);
            }
        }
        return valid;
    }
    public void add(final EditText editText, Validator validator){
        validatorArrayList.add(validator);
        editTextArrayList.add(editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters inserted. Pure deletions leave the error
                // visible.
                if(count>0){
                    editText.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

}
