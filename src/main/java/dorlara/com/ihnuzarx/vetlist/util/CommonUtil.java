/*
 * Static helpers shared by screens: resolving theme and resource dimensions, formatting numbers,
 * filling an EditText from date and time picker dialogs, copying to the clipboard, building themed
 * alert dialogs, and checking connectivity and text emptiness. The methods keep no state, and each
 * one takes the Context it needs.
 */
package dorlara.com.ihnuzarx.vetlist.util;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.TypedValue;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import java.text.DecimalFormat;
import java.util.Calendar;

import dorlara.com.ihnuzarx.vetlist.R;

public class CommonUtil {
    public static int getActionBarSize(final Context context) {
        int[] attr     = new int[] {R.attr.actionBarSize};
        TypedArray tas = context.obtainStyledAttributes(attr);
        // Yields -1 when the theme defines no actionBarSize, so a negative result means the size
        // is absent.
        int result     = tas.getDimensionPixelSize(0, -1);
        tas.recycle();

        return result;
    }


    public static int getDimensionFromResource(final Context context, final int resId) {
        final TypedValue value = new TypedValue();
        context.getResources().getValue(resId, value, true);

        // When the resource is a reference to a theme attribute, the attribute is resolved against
        // the current theme; otherwise the dimension is read directly. Both paths truncate to
        // whole pixels, and an unresolved attribute gives 0.
        if (value.type == TypedValue.TYPE_ATTRIBUTE) {
            final TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(new int[] {value.data});
            final int retVal = styledAttributes.getDimensionPixelOffset(0, 0);

            styledAttributes.recycle();

            return retVal;
        }

        return context.getResources().getDimensionPixelOffset(resId);
    }

    public static String formatDecimal(final double value, int decimalPoint) {
        final String formatString = "##.##";

        // The pattern allows at most two fraction digits, drops trailing zeros and rounds
        // half-even. For example, 3.14159 gives "3.14", 2.50 gives "2.5" and 2.0 gives "2".
        DecimalFormat decimalFormat = new DecimalFormat(formatString);
        return String.valueOf(decimalFormat.format(value));
    }

    public static String formatPrice(final double value) {
        // Always gives two fraction digits with grouping, so 1234.5 gives "1,234.50" and 0.5 gives
        // "0.50"; the separators follow the default locale.
        DecimalFormat formatter = new DecimalFormat("#,##0.00");
        return String.valueOf(formatter.format(value));
    }

    public static void showDatePicker(final Context context,final EditText editText) {
        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog mDatePicker = new DatePickerDialog(context, R.style.PickerStyle, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                // DatePicker months are zero-based, hence the +1; month and day are not
                // zero-padded, so single digits stay one character.
                editText.setText(selectedyear + "-" + (selectedmonth + 1) + "-" + selectedday);
            }
        }, mYear, mMonth, mDay);
        mDatePicker.show();
    }

    public static void copyToClipboard(final Context context, final String label, final String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(label, text);
        clipboard.setPrimaryClip(clip);
    }

    public static boolean isNotEmpty(final String text) {
        // A string of only spaces counts as not empty.
        if(text != null && !text.equals("")) {
            return true;
        }

        return false;
    }

    public static String getDeviceId(final Context context) {
        // Concatenates the ANDROID_ID setting with Build.SERIAL; if either part is null, it
        // appears in the result as the text "null".
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) + android.os.Build.SERIAL;
        return deviceId;
    }

    public static void showTimePicker(final Context context, final EditText editText) {
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);

        TimePickerDialog mTimePicker = new TimePickerDialog(context, R.style.PickerStyle,  new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                String hourText;
                // Hour and minute are each zero-padded to two digits, so 9:05 becomes "09:05".
                if(selectedHour < 10) {
                    hourText = "0" + selectedHour;
                } else {
                    hourText = String.valueOf(selectedHour);
                }
                String minuteText;
                if (selectedMinute < 10) {
                    minuteText = "0" + selectedMinute;
                } else {
                    minuteText = String.valueOf(selectedMinute);
                }
                editText.setText( hourText + ":" + minuteText);
            }
        }, hour, minute, true);//Yes 24 hour time
        mTimePicker.show();
    }

    public static AlertDialog.Builder createAlertDialogBuilder(final Context context) {
        // The custom dialog style is applied only on API 21 and above; older devices get the
        // default theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new AlertDialog.Builder(context, R.style.AlertDialogStyle);
        } else {
            return new AlertDialog.Builder(context);
        }
    }

    public static boolean isNetworkConnected(final Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // Returns false when there is no active network.
        return networkInfo != null && networkInfo.isConnected();
    }
}
