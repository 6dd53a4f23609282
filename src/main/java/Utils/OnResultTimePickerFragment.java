/*
 * Callback that receives a picked time in milliseconds, plus the caller-supplied position and
 * action.
 */
package Utils;

public interface OnResultTimePickerFragment {
    public void onResult(long time,int position,int action);
}
