// Stand-in for the material date-time picker library's TimePickerDialog, built on the framework time picker dialog.
package com.wdullaer.materialdatetimepicker.time;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/** A dialog fragment that shows the framework time picker and reports the chosen time. */
public class TimePickerDialog extends DialogFragment {

    public enum Version {
        VERSION_1, VERSION_2
    }

    public interface OnTimeSetListener {
        void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second);
    }

    private OnTimeSetListener listener;
    private int hour;
    private int minute;
    private boolean is24Hour;
    private boolean dismissOnPause;
    private Integer accentColor;
    private DialogInterface.OnCancelListener cancelListener;
    private DialogInterface.OnDismissListener dismissListener;

    public TimePickerDialog() {
    }

    public static TimePickerDialog newInstance(OnTimeSetListener listener, int hourOfDay, int minute, boolean is24Hour) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.init(listener, hourOfDay, minute, is24Hour);
        return dialog;
    }

    /**
     * These fields are not saved to the instance state, so a dialog rebuilt after rotation opens
     * at 0:00 in 12-hour mode; the library saves its time and settings in onSaveInstanceState.
     */
    void init(OnTimeSetListener listener, int hourOfDay, int minute, boolean is24Hour) {
        this.listener = listener;
        this.hour = hourOfDay;
        this.minute = minute;
        this.is24Hour = is24Hour;
    }

    /** Closes the dialog when its activity pauses. */
    public void dismissOnPause(boolean dismissOnPause) {
        this.dismissOnPause = dismissOnPause;
    }

    /** The framework picker has a single look, so the version is accepted and changes nothing. */
    public void setVersion(Version version) {
    }

    /** Accent colour of the dialog's buttons. */
    public void setAccentColor(int color) {
        this.accentColor = color;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new android.app.TimePickerDialog(getActivity(), (view, hourOfDay, minuteOfHour) -> {
            hour = hourOfDay;
            minute = minuteOfHour;
            if (listener != null) {
                listener.onTimeSet(this, hourOfDay, minuteOfHour, 0);
            }
        }, hour, minute, is24Hour);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (accentColor != null && getDialog() instanceof AlertDialog) {
            AlertDialog dialog = (AlertDialog) getDialog();
            // Only the two buttons take the accent colour; the library's picker also uses it for
            // its header and clock face.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(accentColor);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(accentColor);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (dismissOnPause) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
