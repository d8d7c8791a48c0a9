/*
 * Reads and writes per-field text size and colour preferences through SP, each under its own Const
 * key, with the matching DefaultFont value passed as the default. Each getter asks SP again on
 * every call and stores the answer in its field before returning it. Each setter assigns its field
 * and then persists that field under the key the matching getter reads. The fields only mirror the
 * last value read or written, so code should go through the getters rather than expect the fields
 * to stay current.
 */
package truck.tnanuri.fdtruck.etc;

import android.content.Context;

import truck.tnanuri.fdtruck.constants.Const;
import truck.tnanuri.fdtruck.utils.SP;

public class FontSet {

    private float UpLoadNmSize;
    private int UpLoadNmColor;

    private float DnLoadNmSize;
    private int DnLoadNmColor;

    private float DistanceSize;
    private int DistanceColor;

    private float TimeSize;
    private int TimeColor;

    private float FeeSize;
    private int FeeColor;

    private float CommissionSize;
    private int CommissionColor;

    private float GoodsSize;
    private int GoodsColor;

    private float CarTypeSize;
    private int CarTypeColor;

    private float RegDTSize;
    private int RegDTColor;

    private float StartSize;
    private int StartColor;

    private float EndSize;
    private int EndColor;

    private float CarTonSize;
    private int CarTonColor;

    private float paySize;
    private int payColor;

    /**
     * Every getter and setter passes this to SP, so it must be set from the constructor before any
     * of them run.
     */
    Context context;

    public FontSet(Context context) {
        this.context = context;
    }

    public int getCarTypeColor() {
        // The colour comes from SP under COLOR_CARTYPE, with DefaultFont.CarTypeColor passed as
        // the default. The field is overwritten on every call, so there is no cached read.
        CarTypeColor = SP.getData(context, Const.COLOR_CARTYPE, DefaultFont.CarTypeColor);
        return CarTypeColor;
    }

    public float getCarTypeSize() {
        // This is the float counterpart of the colour getter: a float key read with a float
        // default, with the result assigned to a float field.
        CarTypeSize =  SP.getData(context, Const.SIZE_CARTYPE, DefaultFont.CarTypeSize);
        return CarTypeSize;
    }

    public int getCommissionColor() {
        CommissionColor = SP.getData(context, Const.COLOR_COMMISSION, DefaultFont.CommissionColor);
        return CommissionColor;
    }

    public float getCommissionSize() {
        CommissionSize =  SP.getData(context, Const.SIZE_COMMISSION, DefaultFont.CommissionSize);
        return CommissionSize;
    }

    public int getDistanceColor() {
        DistanceColor = SP.getData(context, Const.COLOR_DISTANCE, DefaultFont.DistanceColor);
        return DistanceColor;
    }

    public float getDistanceSize() {
        DistanceSize =  SP.getData(context, Const.SIZE_DISTANCE, DefaultFont.DistanceSize);
        return DistanceSize;
    }

    public int getDnLoadNmColor() {
        DnLoadNmColor = SP.getData(context, Const.COLOR_DNLOAD_NAME, DefaultFont.DnLoadNmColor);
        return DnLoadNmColor;
    }

    public float getDnLoadNmSize() {
        DnLoadNmSize =  SP.getData(context, Const.SIZE_DNLOAD_NAME, DefaultFont.DnLoadNmSize);
        return DnLoadNmSize;
    }

    public int getEndColor() {
        // The End and Start pairs use the lower-case DefaultFont fields endColor, endSize,
        // startColor and startSize as their defaults.
        EndColor = SP.getData(context, Const.COLOR_END, DefaultFont.endColor);
        return EndColor;
    }

    public float getEndSize() {
        EndSize =  SP.getData(context, Const.SIZE_END, DefaultFont.endSize);
        return EndSize;
    }

    public int getFeeColor() {
        FeeColor = SP.getData(context, Const.COLOR_FEE, DefaultFont.FeeColor);
        return FeeColor;
    }

    public float getFeeSize() {
        FeeSize =  SP.getData(context, Const.SIZE_FEE, DefaultFont.FeeSize);
        return FeeSize;
    }

    public int getGoodsColor() {
        GoodsColor = SP.getData(context, Const.COLOR_GOODS, DefaultFont.GoodsColor);
        return GoodsColor;
    }

    public float getGoodsSize() {
        GoodsSize =  SP.getData(context, Const.SIZE_GOODS, DefaultFont.GoodsSize);
        return GoodsSize;
    }

    public int getPayColor() {
        // The field here is lower-case payColor, while the default comes from
        // DefaultFont.PayColor.
        payColor = SP.getData(context, Const.COLOR_PAY, DefaultFont.PayColor);
        return payColor;
    }

    public float getPaySize() {
        paySize =  SP.getData(context, Const.SIZE_PAY, DefaultFont.PaySize);
        return paySize;
    }

    public int getRegDTColor() {
        RegDTColor = SP.getData(context, Const.COLOR_REGDT, DefaultFont.RegDTColor);
        return RegDTColor;
    }

    public float getRegDTSize() {
        RegDTSize =  SP.getData(context, Const.SIZE_REGDT, DefaultFont.RegDTSize);
        return RegDTSize;
    }

    public int getStartColor() {
        StartColor = SP.getData(context, Const.COLOR_START, DefaultFont.startColor);
        return StartColor;
    }

    public float getStartSize() {
        StartSize =  SP.getData(context, Const.SIZE_START, DefaultFont.startSize);
        return StartSize;
    }

    public int getTimeColor() {
        // Time has a getter pair but no setter in this class, so its value can only change through
        // SP directly.
        TimeColor = SP.getData(context, Const.COLOR_TIME, DefaultFont.timeColor);
        return TimeColor;
    }

    public float getTimeSize() {
        TimeSize =  SP.getData(context, Const.SIZE_TIME, DefaultFont.timeSize);
        return TimeSize;
    }

    public int getUpLoadNmColor() {
        UpLoadNmColor = SP.getData(context, Const.COLOR_UPLOAD_NAME, DefaultFont.UpLoadNmColor);
        return UpLoadNmColor;
    }

    public float getUpLoadNmSize() {
        // The upload-name size falls back to DefaultFont.UpLoadNmSize, 20.0f, the same as the
        // download-name size.
        UpLoadNmSize =  SP.getData(context, Const.SIZE_UPLOAD_NAME, DefaultFont.UpLoadNmSize);
        return UpLoadNmSize;
    }

    public void setCarTypeColor(int carTypeColor) {
        this.CarTypeColor = carTypeColor;
        // The field is assigned first and the stored value is read back from it, so the field and
        // the stored preference agree after the call.
        SP.setData(context, Const.COLOR_CARTYPE, this.CarTypeColor);
    }

    public void setCarTypeSize(float carTypeSize) {
        this.CarTypeSize = carTypeSize;
        // For example, setCarTypeSize(16f) writes 16 under SIZE_CARTYPE. A later getCarTypeSize
        // reads that same key, so it returns 16 rather than the default of 18.
        SP.setData(context, Const.SIZE_CARTYPE, this.CarTypeSize);
    }

    public void setCommissionColor(int commissionColor) {
        this.CommissionColor = commissionColor;
        SP.setData(context, Const.COLOR_COMMISSION, this.CommissionColor);
    }

    public void setCommissionSize(float commissionSize) {
        this.CommissionSize = commissionSize;
        SP.setData(context, Const.SIZE_COMMISSION, this.CommissionSize);
    }

    public void setDistanceColor(int distanceColor) {
        this.DistanceColor = distanceColor;
        SP.setData(context, Const.COLOR_DISTANCE, this.DistanceColor);
    }

    public void setDistanceSize(float distanceSize) {
        this.DistanceSize = distanceSize;
        SP.setData(context, Const.SIZE_DISTANCE, this.DistanceSize);
    }

    public void setDnLoadNmColor(int dnLoadNmColor) {
        this.DnLoadNmColor = dnLoadNmColor;
        SP.setData(context, Const.COLOR_DNLOAD_NAME, this.DnLoadNmColor);
    }

    public void setDnLoadNmSize(float dnLoadNmSize) {
        this.DnLoadNmSize = dnLoadNmSize;
        SP.setData(context, Const.SIZE_DNLOAD_NAME, this.DnLoadNmSize);
    }

    public void setFeeColor(int feeColor) {
        this.FeeColor = feeColor;
        SP.setData(context, Const.COLOR_FEE, this.FeeColor);
    }

    public void setFeeSize(float feeSize) {
        // This writes under SIZE_FEE, the key getFeeSize reads.
        this.FeeSize = feeSize;
        SP.setData(context, Const.SIZE_FEE, this.FeeSize);
    }

    public void setGoodsColor(int goodsColor) {
        this.GoodsColor = goodsColor;
        SP.setData(context, Const.COLOR_GOODS, this.GoodsColor);
    }

    public void setGoodsSize(float goodsSize) {
        this.GoodsSize = goodsSize;
        SP.setData(context, Const.SIZE_GOODS, this.GoodsSize);
    }

    public void setPayColor(int payColor) {
        this.payColor = payColor;
        SP.setData(context, Const.COLOR_PAY, this.payColor);
    }

    public void setPaySize(float paySize) {
        this.paySize = paySize;
        // Here this.paySize is needed, because the parameter shadows the lower-case field.
        SP.setData(context, Const.SIZE_PAY, this.paySize);
    }

    public void setRegDTColor(int regDTColor) {
        this.RegDTColor = regDTColor;
        SP.setData(context, Const.COLOR_REGDT, this.RegDTColor);
    }

    public void setRegDTSize(float regDTSize) {
        this.RegDTSize = regDTSize;
        SP.setData(context, Const.SIZE_REGDT, this.RegDTSize);
    }

    public void setUpLoadNmColor(int upLoadNmColor) {
        this.UpLoadNmColor = upLoadNmColor;
        SP.setData(context, Const.COLOR_UPLOAD_NAME, this.UpLoadNmColor);
    }

    public void setUpLoadNmSize(float upLoadNmSize) {
        this.UpLoadNmSize = upLoadNmSize;
        // This is the last setter. Every key written in this class pairs with exactly one getter's
        // key.
        SP.setData(context, Const.SIZE_UPLOAD_NAME, this.UpLoadNmSize);
    }
}
