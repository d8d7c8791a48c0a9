package truck.tnanuri.fdtruck.objects;

import java.util.List;

/**
 * Empty-truck list: {"result":bool,"data":[CarFreeVoResult]}.
 */
public class CarFreeVo extends ResultVo {
    private List<CarFreeVoResult> data;

    public List<CarFreeVoResult> getData() {
        return data;
    }

    /**
     * One empty truck. The JSON keys are the field names (Start_Sido, ...). Desired_Date is
     * yyyyMMdd, Desired_Time HH, Charge_Amt digits or null.
     */
    public static class CarFreeVoResult {
        private String Start_Sido;
        private String Dest_Sido;
        private String Desired_Date;
        private String Desired_Time;
        private String Car_No;
        private String Car_Weight;
        private String Car_Type;
        private String Charge_Amt;
        private String Driver_Name;

        public String getStart_Sido() {
            return Start_Sido;
        }

        public String getDest_Sido() {
            return Dest_Sido;
        }

        public String getDesired_Date() {
            return Desired_Date;
        }

        public String getDesired_Time() {
            return Desired_Time;
        }

        public String getCar_No() {
            return Car_No;
        }

        public String getCar_Weight() {
            return Car_Weight;
        }

        public String getCar_Type() {
            return Car_Type;
        }

        public String getCharge_Amt() {
            return Charge_Amt;
        }

        public String getDriver_Name() {
            return Driver_Name;
        }
    }
}
