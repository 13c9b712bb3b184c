// Stand-in for the material date-time picker library's TimePickerDialog under its obfuscated build name.
package com.wdullaer.materialdatetimepicker.time;

import android.content.DialogInterface;

/** The same dialog as TimePickerDialog, reached through the obfuscated names. */
public class f extends TimePickerDialog {

    public enum d_2 {
        VERSION_1, VERSION_2
    }

    public f() {
    }

    public static f a(OnTimeSetListener listener, int hourOfDay, int minute, boolean is24Hour) {
        f dialog = new f();
        dialog.init(listener, hourOfDay, minute, is24Hour);
        return dialog;
    }

    public void a(d_2 version) {
        setVersion(Version.valueOf(version.name()));
    }

    public void a(DialogInterface.OnCancelListener listener) {
        setOnCancelListener(listener);
    }

    public void a(DialogInterface.OnDismissListener listener) {
        setOnDismissListener(listener);
    }
}
