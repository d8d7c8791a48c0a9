/*
 * Stores a user's account, vehicle, bank, center and dispatch settings as a Realm object, filled
 * from JSON by Gson through the key named on each field. Most fields are read directly. A few
 * getters reformat the amount or unbox the integer codes, and the realmGet$ methods return the
 * same fields under Realm's accessor names.
 */
package truck.tnanuri.fdtruck.realmObjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import truck.tnanuri.fdtruck.utils.TextUtil;

public class UserVo extends RealmObject {
    @SerializedName("user_ID")
    @Expose
    public String userID;
    @SerializedName("car_No")
    @Expose
    public String carNo;
    @SerializedName("driver_Name")
    @Expose
    public String driverName;
    @SerializedName("acc_Owner")
    @Expose
    public String accOwner;
    @SerializedName("bankNm")
    @Expose
    public String bankNm;
    @SerializedName("bank_ACC")
    @Expose
    public String bankACC;
    /**
     * Boxed, so a missing JSON value stays null here; getRemainAMT is the only getter that formats
     * it.
     */
    @SerializedName("remain_AMT")
    @Expose
    public Integer remainAMT;
    @SerializedName("group_Telno")
    @Expose
    public String groupTelno;
    @SerializedName("update_Link")
    @Expose
    public String updateLink;
    @SerializedName("cid")
    @Expose
    public String cid;
    @SerializedName("pushuseYN")
    @Expose
    public String pushuseYN;
    @SerializedName("mgm_Type")
    @Expose
    public Integer mgmType;
    @SerializedName("fps_Type")
    @Expose
    public String fpsType;
    @SerializedName("car_Code")
    @Expose
    public Integer carCode;
    @SerializedName("user_Flag")
    @Expose
    public String userFlag;
    @SerializedName("cccode")
    @Expose
    public Integer cccode;
    @SerializedName("vacc_Account")
    @Expose
    public String vaccAccount;
    @SerializedName("vacc_BankNM")
    @Expose
    public String vaccBankNM;
    @SerializedName("muilt_Work_GBN")
    @Expose
    public String muiltWorkGBN;
    @SerializedName("reg_Type")
    @Expose
    public String regType;
    @SerializedName("car_Type")
    @Expose
    public String carType;
    /**
     * These timing fields stay boxed Integers with no unboxing getter, so a null value is returned
     * as null and never throws.
     */
    @SerializedName("cancel_Time")
    @Expose
    public Integer cancelTime;
    @SerializedName("location_YN")
    @Expose
    public String locationYN;
    @SerializedName("gps_Cycle")
    @Expose
    public Integer gpsCycle;
    @SerializedName("order_Cycle")
    @Expose
    public Integer orderCycle;
    @SerializedName("device_Id")
    @Expose
    public String deviceId;
    @SerializedName("rider_Acc")
    @Expose
    public String riderAcc;
    @SerializedName("center_Name")
    @Expose
    public String centerName;
    @SerializedName("center_Telno")
    @Expose
    public String centerTelno;
    @SerializedName("mcode")
    @Expose
    public Integer mcode;

    /**
     * The "원" unit is appended before the call, so TextUtil.InsertComma receives digits plus unit.
     * For example, 15000 is passed as "15000원", and a null amount is passed as "null원" by string
     * concatenation.
     */
    public String getRemainAMT() {
        return TextUtil.InsertComma(remainAMT + "원");
    }

    // int: a null code unboxes with an exception, so DB falls back to "0".
    public int getCarCode() { return carCode; }
    /**
     * Unboxes like getCarCode, so a null cccode throws a NullPointerException.
     */
    public int getCccode() { return cccode; }
    /**
     * Same unboxing rule for mcode: a null value throws instead of returning 0.
     */
    public int getMcode() { return mcode; }

    // The accessor names callers use for the fields (Realm's generated names).
    public String realmGet$userID() { return userID; }
    public String realmGet$driverName() { return driverName; }
    public String realmGet$centerName() { return centerName; }
    public String realmGet$centerTelno() { return centerTelno; }
    public String realmGet$bankNm() { return bankNm; }
    public String realmGet$bankACC() { return bankACC; }
    /**
     * Returns the boxed value, unlike getCarCode, so a null car code comes back as null without an
     * exception.
     */
    public Integer realmGet$carCode() { return carCode; }
}
