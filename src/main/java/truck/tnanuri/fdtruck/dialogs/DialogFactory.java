/*
 * Builds ready-to-show dialogs: a two-button confirmation, a date picker limited to today and
 * earlier, and message dialogs with one or two buttons. Each method creates a new dialog and
 * returns it unshown, so the caller must call show().
 */
package truck.tnanuri.fdtruck.dialogs;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.Calendar;

public class DialogFactory {

    /**
     * Second-interval labels; PopupFactory keeps an identical private array for its own menu.
     */
    public static String[] ArrSecond = new String[] { "5초" , "10초" , "15초" , "20초" };

    public static AlertDialog getBachaDialog(Context context, DialogInterface.OnClickListener okListener){
        AlertDialog.Builder phoneTicketAlert = new AlertDialog.Builder(context);
            phoneTicketAlert.setTitle("알림");
            phoneTicketAlert.setMessage("배차 받으시겠습니까?");
            // A null listener still dismisses the dialog on tap, but makes no callback.
            phoneTicketAlert.setNegativeButton("취소",null);
            phoneTicketAlert.setPositiveButton("확인",okListener );
            return phoneTicketAlert.create();
    }

    public static DatePickerDialog getDatePickerDialog(
            Context context,
            DatePickerDialog.OnDateSetListener dateSetListener){

        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar months are zero-based, which is what DatePickerDialog expects, so no adjustment
        // is needed.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        final DatePickerDialog dialog = new DatePickerDialog(context, dateSetListener, year, month, day);
        // The latest selectable date is now plus one second, so future days are greyed out and
        // today can still be picked.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);

        return dialog;
    }

    /**
     * 알림다이얼로그
     */
    public static AlertDialog getMsgDialog(Context context,String msg){
        AlertDialog.Builder phoneTicketAlert = new AlertDialog.Builder(context);
        phoneTicketAlert.setTitle("알림");
        phoneTicketAlert.setMessage(msg);
        // Only a confirm button is added, and tapping it just closes the dialog.
        phoneTicketAlert.setPositiveButton("확인",null );
        return phoneTicketAlert.create();
    }

    public static AlertDialog getMsgDialog(Context context, String msg, DialogInterface.OnClickListener okListener){
        AlertDialog.Builder phoneTicketAlert = new AlertDialog.Builder(context);
        phoneTicketAlert.setTitle("알림");
        phoneTicketAlert.setMessage(msg);
        phoneTicketAlert.setNegativeButton("취소",null);
        phoneTicketAlert.setPositiveButton("확인",okListener );
        return phoneTicketAlert.create();
    }

    public static AlertDialog getMsgDialog(Context context, String msg, DialogInterface.OnClickListener okListener
            ,DialogInterface.OnClickListener cancelListener){
        AlertDialog.Builder phoneTicketAlert = new AlertDialog.Builder(context);
        phoneTicketAlert.setTitle("알림");
        phoneTicketAlert.setMessage(msg);
        // Unlike the other overloads, the cancel button here also reports to a listener.
        phoneTicketAlert.setNegativeButton("취소",cancelListener);
        phoneTicketAlert.setPositiveButton("확인",okListener );
        return phoneTicketAlert.create();
    }

}
