package truck.tnanuri.fdtruck.objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One order of the history. The JSON keys are the field names. unloadDate is the loading (상차)
 * date and uploadDate the unloading date: "yyyy-MM-dd", or "yyyy-MM-dd HH:mm" when a time is set.
 * header/destHeader are the day labels (오늘/내일/예약/즉시). distance is in km, time in minutes.
 */
public class OrderVo implements Parcelable {
    public String orderSeq, statusCode, status, orderCustName, orderTelNo;
    public String startAddr, destAddr, startSido, startGungu, startDong, destSido, destGungu, destDong;
    public String goodsName, weight, multiGBN, header, destHeader, payGBN, payGBNCode;
    public String carWeight, carType, carTypeName, goodsType, unloadType, startTime, destTime, singoItem, singoItemName, alloGBN;
    public String unloadDate, uploadDate, orderDate, compDate, driver, driverMobile, carNo, alloCarWeight, alloCarType;
    public int chargeAMT;
    public int takeAMT;
    public int time;
    public float distance;
    public Integer insCarCode;
    /**
     * Set on the client only: true when the order is sent to the form to be edited, false to be
     * copied.
     */
    public transient boolean isEdit;

    public OrderVo() {
    }

    public String getChargeAMT() {
        return String.valueOf(chargeAMT);
    }

    public String getTakeAMT() {
        return String.valueOf(takeAMT);
    }

    protected OrderVo(Parcel in) {
        orderSeq = in.readString();
        statusCode = in.readString();
        status = in.readString();
        orderCustName = in.readString();
        orderTelNo = in.readString();
        startAddr = in.readString();
        destAddr = in.readString();
        startSido = in.readString();
        startGungu = in.readString();
        startDong = in.readString();
        destSido = in.readString();
        destGungu = in.readString();
        destDong = in.readString();
        goodsName = in.readString();
        weight = in.readString();
        multiGBN = in.readString();
        header = in.readString();
        destHeader = in.readString();
        payGBN = in.readString();
        payGBNCode = in.readString();
        carWeight = in.readString();
        carType = in.readString();
        carTypeName = in.readString();
        goodsType = in.readString();
        unloadType = in.readString();
        startTime = in.readString();
        destTime = in.readString();
        singoItem = in.readString();
        singoItemName = in.readString();
        alloGBN = in.readString();
        unloadDate = in.readString();
        uploadDate = in.readString();
        orderDate = in.readString();
        compDate = in.readString();
        driver = in.readString();
        driverMobile = in.readString();
        carNo = in.readString();
        alloCarWeight = in.readString();
        alloCarType = in.readString();
        chargeAMT = in.readInt();
        takeAMT = in.readInt();
        time = in.readInt();
        distance = in.readFloat();
        insCarCode = (Integer) in.readValue(Integer.class.getClassLoader());
        isEdit = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderSeq);
        dest.writeString(statusCode);
        dest.writeString(status);
        dest.writeString(orderCustName);
        dest.writeString(orderTelNo);
        dest.writeString(startAddr);
        dest.writeString(destAddr);
        dest.writeString(startSido);
        dest.writeString(startGungu);
        dest.writeString(startDong);
        dest.writeString(destSido);
        dest.writeString(destGungu);
        dest.writeString(destDong);
        dest.writeString(goodsName);
        dest.writeString(weight);
        dest.writeString(multiGBN);
        dest.writeString(header);
        dest.writeString(destHeader);
        dest.writeString(payGBN);
        dest.writeString(payGBNCode);
        dest.writeString(carWeight);
        dest.writeString(carType);
        dest.writeString(carTypeName);
        dest.writeString(goodsType);
        dest.writeString(unloadType);
        dest.writeString(startTime);
        dest.writeString(destTime);
        dest.writeString(singoItem);
        dest.writeString(singoItemName);
        dest.writeString(alloGBN);
        dest.writeString(unloadDate);
        dest.writeString(uploadDate);
        dest.writeString(orderDate);
        dest.writeString(compDate);
        dest.writeString(driver);
        dest.writeString(driverMobile);
        dest.writeString(carNo);
        dest.writeString(alloCarWeight);
        dest.writeString(alloCarType);
        dest.writeInt(chargeAMT);
        dest.writeInt(takeAMT);
        dest.writeInt(time);
        dest.writeFloat(distance);
        dest.writeValue(insCarCode);
        dest.writeByte((byte) (isEdit ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderVo> CREATOR = new Creator<OrderVo>() {
        @Override
        public OrderVo createFromParcel(Parcel in) {
            return new OrderVo(in);
        }

        @Override
        public OrderVo[] newArray(int size) {
            return new OrderVo[size];
        }
    };
}
