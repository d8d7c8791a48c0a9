package truck.tnanuri.fdtruck.dialogs;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import truck.tnanuri.fdtruck.R;

public class DialogTimePicker extends DialogFragment implements View.OnClickListener{

  @BindView(R.id.btnCancel)
  Button btnCancel;
  @BindView(R.id.btnOk)
  Button btnOk;

  /**
   * Static, so all instances share it, and the last newInstance call sets the listener for every
   * dialog.
   */
  private static onTimeSelectListenr mListener;
  private int hour;
  private int minute;

  public static DialogTimePicker newInstance(onTimeSelectListenr listeners) {
    DialogTimePicker dialog = new DialogTimePicker();
    mListener = listeners;

    return dialog;
  }

    @Override
  public void onClick(View view) {
      switch (view.getId()) {
        case R.id.btnOk:
          // Reports the values stored at creation or by the change listener, not a fresh read.
          // The second value is a half-hour flag: 1 for minute 30 or later, else 0.
          mListener.onSelect(hour,minute >= 30 ? 1 : 0);
          dismiss();
          break;
        case R.id.btnCancel:
            dismiss();
            break;
        }
    }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    // 다이얼로그 생성
    final Dialog dialog = new Dialog(getActivity(),  android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);

    // 다이얼로그에 사용할 xml 파일을 불러옴
      View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_timepicker, null);
      // Binding must come before the setOnClickListener calls. Before it, the buttons are null.
      ButterKnife.bind(this, view);

    TimePicker timePicker = (TimePicker) view.findViewById(R.id.time_picker);

    // 버튼 리스너 달아서 처리
      btnCancel.setOnClickListener(this);
      btnOk.setOnClickListener(this);

    // 타임피커 설정
    timePicker.setOnTimeChangedListener(timeSetListener);
    // Hours run from 0 to 23.
    timePicker.setIs24HourView(true);
    // The change listener is attached first. When this call moves the minute, the preset is stored
    // in hour and minute; a minute already at 0 fires nothing, so the shown hour is read here.
    timePicker.setCurrentMinute(0);
    hour = timePicker.getCurrentHour();

    // 다이얼로그에 삽입
    dialog.setContentView(view);

    return dialog;

  }

  private TimePicker.OnTimeChangedListener timeSetListener = new TimePicker.OnTimeChangedListener() {
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onTimeChanged(TimePicker tp, int h, int m) {
      // getHour and getMinute exist from API 23 (M). Older releases use the getCurrentHour and
      // getCurrentMinute variants.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        hour = tp.getHour();
        minute = tp.getMinute();
      } else {
        hour = tp.getCurrentHour();
        minute = tp.getCurrentMinute();
      }

    }
  };

  public interface onTimeSelectListenr{
    void onSelect(int hour,int halfHour);
  }

}
