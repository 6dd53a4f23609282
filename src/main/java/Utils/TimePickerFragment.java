/*
 * A dialog fragment that picks a time. init stores an action and a position, and
 * setOnResultTimePickerFragment registers the receiver; both must be called before a time is
 * picked. The picker opens at the current time and follows the device's 12- or 24-hour setting.
 * onTimeSet turns the choice into epoch milliseconds on today's date and passes it, with the
 * stored position and action, to the receiver.
 */
package Utils;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    private final int ID_START=1;
    private final int ID_END=0;
    private OnResultTimePickerFragment onResultTimePickerFragment;
    private int action;
    private int position;


    public void init( int action, int position){
        this.action=action;
        this.position=position;
    }

    public void setOnResultTimePickerFragment(OnResultTimePickerFragment onResultTimePickerFragment) {
        this.onResultTimePickerFragment = onResultTimePickerFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current time as the default values for the picker
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        // Create a new instance of TimePickerDialog and return it
        return new TimePickerDialog(getActivity(), this, hour, minute,
                DateFormat.is24HourFormat(getActivity()));
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY,hourOfDay);
        calendar.set(Calendar.MINUTE,minute);
        // Only the hour and minute are replaced. Picking 9:30 gives today at 09:30, with the
        // seconds and milliseconds taken from the moment of picking.
        onResultTimePickerFragment.onResult(calendar.getTimeInMillis(),this.position,action);
    }
}
