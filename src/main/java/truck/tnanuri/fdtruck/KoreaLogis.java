/*
 * Application subclass that keeps a static handle to itself and turns filter choices saved through
 * SP into pipe-joined code strings. onCreate stores the instance and starts Stetho and Realm, so
 * get() returns null until the platform has created the application. The public getters each pick
 * a stored key and whether each code is wrapped in single quotes.
 */
package truck.tnanuri.fdtruck;

import android.app.Application;

import com.facebook.stetho.Stetho;

import io.realm.Realm;

import java.util.List;

import truck.tnanuri.fdtruck.objects.CodeVo;
import truck.tnanuri.fdtruck.utils.SP;

public class KoreaLogis extends Application {
    private static KoreaLogis instance;

    public static KoreaLogis get() {
        return instance;
    }

    private final String SPLIT = "|";


    /**
     * 시작지 코드
     */
    public String getStartSido() {
        return getCode("KOREALOGIS_up_status");
    }

    /**
     * 도착지 코드
     */
    public String getDestSido() {
        return getCode("KOREALOGIS_down_status");
    }

    /**
     * 선불 / 착불 / 신용
     */
    public String getCodeFromPay(String howtoPay) {
        // howtoPay must not be null; any other text, including 신용, yields "8".
        if (howtoPay.equals("선불")) {
            return "1";
        } else if (howtoPay.equals("착불")) {
            return "3";
        } else {
            return "8";
        }
    }

    /**
     * 독차 / 혼적
     */
    public String getCodeFromDockcha() {
        // With nothing saved, the default "" matches neither label, so both codes come back as
        // "1|5".
        String dockcha = SP.getData(this, "KOREALOGIS_dockcha", "");
        if (dockcha.equals("독차")) {
            return "1";
        } else if (dockcha.equals("혼적")) {
            return "5";
        } else {
            return "1" + SPLIT + "5";
        }
    }


    /**
     * 차량 종류
     */
    public String getCarType() {
        return getCode("KOREALOGIS_type_status", "'");
    }

    /**
     * 차량톤수
     */
    public String getCarTon() {
        return getCode("KOREALOGIS_ton_status", "'");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Stetho.initializeWithDefaults(this);
        //Realm 초기화
        Realm.init(this);


    }

    private String getCode(String key) {
        StringBuilder sb = new StringBuilder();
        List<CodeVo> list = SP.loadList(KoreaLogis.this, key);
        try {
            // Index 0 is never read, so the first saved entry never contributes a code.
            for (int i = 1; i < list.size(); i++) {
                if (list.get(i).isChecked()) {
                    sb.append(list.get(i).code);
                    sb.append(SPLIT);
                }
            }
            // Drops the final separator: checked codes 11 and 26 give "11|26|", then "11|26". With
            // nothing checked, substring(0, -1) throws and the catch returns "", as it also does
            // if loadList returns null.
            return sb.toString().substring(0, sb.length() - 1);
        } catch (Exception e) {
            return "";
        }
    }


    private String getCode(String key, String tail) {
        StringBuilder sb = new StringBuilder();
        List<CodeVo> list = SP.loadList(KoreaLogis.this, key);
        try {
            for (int i = 1; i < list.size(); i++) {
                if (list.get(i).isChecked()) {
                    // Each code is wrapped on both sides, so codes 01 and 03 with tail ' become
                    // '01'|'03'.
                    sb.append(tail);
                    sb.append(list.get(i).code);
                    sb.append(tail);
                    sb.append(SPLIT);
                }
            }
            return sb.toString().substring(0, sb.length() - 1);
        } catch (Exception e) {
            return "";
        }
    }
}
