/*
 * Declares the HTTP endpoints the app calls, as a Retrofit service interface in which each method
 * builds one request and returns an unexecuted Call typed to the expected response object. Most
 * endpoints post form-encoded fields whose names are fixed per parameter, so argument order at the
 * call site decides which value lands in which field. Several methods are overloaded by argument
 * count alone, since every parameter is a String, and the count picks either a v3 path or an older
 * path, or one of two field sets. Paths that start with a slash resolve against the host root of
 * the base URL, while upload resolves under the base URL's own path.
 */
package truck.tnanuri.fdtruck.interfaces;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import truck.tnanuri.fdtruck.ActivityIntro;
import truck.tnanuri.fdtruck.ActivityMain;
import truck.tnanuri.fdtruck.BalanceActivity;
import truck.tnanuri.fdtruck.objects.CalculateVo;
import truck.tnanuri.fdtruck.objects.CarFreeVo;
import truck.tnanuri.fdtruck.objects.CodeVo;
import truck.tnanuri.fdtruck.objects.LocationVo;
import truck.tnanuri.fdtruck.objects.NoticeVo;
import truck.tnanuri.fdtruck.objects.ResultVo;
import truck.tnanuri.fdtruck.objects.VersionVo;

/**
 * Each method only describes a request: nothing is sent until the returned Call is executed or
 * enqueued, and a Call runs once, so a retry needs clone().
 */
public interface ICall {

    /**
     * The fixed group_id=10 stays in the path and mcode is appended as a second query parameter,
     * for example /app/code?group_id=10&mcode=X; a null mcode is dropped, leaving only group_id.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/app/code?group_id=10")
    Call<List<CodeVo>> getType(@Query("mcode") String mcode);

    /**
     * Same request shape as getType but with group_id=30, so the two lists differ only by the
     * group requested.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/app/code?group_id=30")
    Call<List<CodeVo>> getTon(@Query("mcode") String mcode);

    /**
     * Both query parameters are fixed, so every call fetches the group 60 list with mcode 0; this
     * no-argument overload is unrelated to getLocation(String) further down, which has another
     * path and return type.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/app/code?group_id=60&mcode=0")
    Call<List<CodeVo>> getLocation();

    /**
     * Sends no parameters; the reply comes back in the same CodeVo list shape as the other code
     * lookups.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/app/code/bankcode")
    Call<List<CodeVo>> getBank();

    /**
     * The trailing O is part of the fixed path, not a parameter, so another segment needs a new
     * method.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/app/code/version/O")
    Call<VersionVo> getVersion();

    /**
     * The cid value is the only form field, and the reply is bound to the UserData type nested in
     * ActivityIntro.
     */
    @FormUrlEncoded @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/app/user/login/C")
    Call<ActivityIntro.UserData> login(@Field("cid") String cid);

    /**
     * This three-argument overload filters by Order_Cust only, while the seven-argument overload
     * below posts to the same path with route and vehicle filters; with all parameters being
     * Strings, the argument count alone chooses which field set is sent.
     */
    @FormUrlEncoded @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/app/order")
    Call<ActivityMain.OrderData> getOrderList(@Field("MCODE") String mcode,
                                              @Field("CCCODE") String cccode,
                                              @Field("Order_Cust") String userId);
    /**
     * Sends start and destination Sido, Multi_GBN, Car_Type and Car_Weight but no Order_Cust
     * field; Retrofit leaves a null argument out of the form body instead of sending an empty
     * value.
     */
    @FormUrlEncoded @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/app/order")
    Call<ActivityMain.OrderData> getOrderList(@Field("MCODE") String mcode,
                                              @Field("CCCODE") String cccode,
                                              @Field("Start_Sido") String startSido,
                                              @Field("Dest_Sido") String destSido,
                                              @Field("Multi_GBN") String multiGbn,
                                              @Field("Car_Type") String carType,
                                              @Field("Car_Weight") String carWeight);

    /**
     * Unlike getType and getTon, group_id travels as a form field chosen by the caller, so this
     * one method can request any group from /app/code.
     */
    @FormUrlEncoded @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/app/code")
    Call<List<CodeVo>> getSingoCode(@Field("mcode") String mcode,
                                              @Field("group_id") String groupId);

    /**
     * Posts to the v3 myorder path with the user id sent under Car_Code; the date range, mFlag and
     * OrderStatus pass through as unchecked strings, and the reply shares the OrderData type with
     * getOrderList.
     */
    @FormUrlEncoded @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/app/v3/order/myorder")
    Call<ActivityMain.OrderData> getHistory(@Field("MCODE") String mcode,
                                         @Field("CCCODE") String cccode,
                                         @Field("Car_Code") String userId,
                                         @Field("Start_Date") String fromDate,
                                         @Field("End_Date") String toDate,
                                         @Field("mFlag") String mFlag,
                                         @Field("OrderStatus") String orderStatus);

    /**
     * CCCODE is the only field sent.
     */
    @FormUrlEncoded @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/app/user/callcenter")
    Call<ActivityMain.CallCenterData> getCallCenterList(@Field("CCCODE") String cccode);

    /**
     * This 32-field overload uses the v3 insert path: the 26 fields of the older overload plus
     * StartTime, DestTime, GoodsType, UnloadType, SingoItem and AlloGBN. Since every parameter is
     * a String, passing 32 arguments selects this path and passing 26 selects /app/order/insert,
     * so a miscounted call reaches the other endpoint or fails to compile.
     */
    @FormUrlEncoded @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/app/v3/order/insert")
    Call<ResultVo> regOrder(@Field("Car_Code") String userId,
                            @Field("CustName") String custName,
                            @Field("TelNo") String telNo,
                            @Field("Charge") String charge,
                            @Field("StartAddr") String startAddr,
                            @Field("StartSido") String startSido,
                            @Field("StartGungu") String startGungu,
                            @Field("StartDong") String startDong,
                            @Field("DestAddr") String destAddr,
                            @Field("DestSido") String destSido,
                            @Field("DestGungu") String destGungu,
                            @Field("DestDong") String destDong,
                            @Field("DestTelNo") String destTelNo,
                            @Field("GoodsName") String goodsName,
                            @Field("CarType") String carType,
                            @Field("CarWeight") String carWeight,
                            @Field("ChargeAmt") String chargeAmt,
                            @Field("TakeAmt") String takeAmt,
                            @Field("Memo") String memo,
                            @Field("Sido") String sido,
                            @Field("Header") String header,
                            @Field("DestHeader") String destHeader,
                            @Field("Weight") String weight,
                            @Field("MultiGBN") String multiGBN,
                            @Field("Distance") String distance,
                            @Field("Time") String time,
                            @Field("StartTime") String startTime,
                            @Field("DestTime") String destTime,
                            @Field("GoodsType") String goodsType,
                            @Field("UnloadType") String unloadType,
                            @Field("SingoItem") String singoItem,
                            @Field("AlloGBN") String alloGBN);

    /**
     * The older 26-field regOrder on /app/order/insert; its field names and order match the first
     * 26 of the v3 overload, so the same argument list without its last six values fills the same
     * fields.
     */
    @FormUrlEncoded @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/app/order/insert")
    Call<ResultVo> regOrder(@Field("Car_Code") String userId,
                            @Field("CustName") String custName,
                            @Field("TelNo") String telNo,
                            @Field("Charge") String charge,
                            @Field("StartAddr") String startAddr,
                            @Field("StartSido") String startSido,
                            @Field("StartGungu") String startGungu,
                            @Field("StartDong") String startDong,
                            @Field("DestAddr") String destAddr,
                            @Field("DestSido") String destSido,
                            @Field("DestGungu") String destGungu,
                            @Field("DestDong") String destDong,
                            @Field("DestTelNo") String destTelNo,
                            @Field("GoodsName") String goodsName,
                            @Field("CarType") String carType,
                            @Field("CarWeight") String carWeight,
                            @Field("ChargeAmt") String chargeAmt,
                            @Field("TakeAmt") String takeAmt,
                            @Field("Memo") String memo,
                            @Field("Sido") String sido,
                            @Field("Header") String header,
                            @Field("DestHeader") String destHeader,
                            @Field("Weight") String weight,
                            @Field("MultiGBN") String multiGBN,
                            @Field("Distance") String distance,
                            @Field("Time") String time);

    /**
     * Carries the same 32 order fields as the v3 regOrder, preceded by OrderSeq and Status, for 34
     * arguments in all; the 28-argument overload below goes to /app/order/edit instead.
     */
    @FormUrlEncoded @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/app/v3/order/edit")
    Call<ResultVo> editOrder(@Field("OrderSeq") String orderSeq,
                             @Field("Status") String status,
                             @Field("Car_Code") String userId,
                             @Field("CustName") String custName,
                             @Field("TelNo") String telNo,
                             @Field("Charge") String charge,
                             @Field("StartAddr") String startAddr,
                             @Field("StartSido") String startSido,
                             @Field("StartGungu") String startGungu,
                             @Field("StartDong") String startDong,
                             @Field("DestAddr") String destAddr,
                             @Field("DestSido") String destSido,
                             @Field("DestGungu") String destGungu,
                             @Field("DestDong") String destDong,
                             @Field("DestTelNo") String destTelNo,
                             @Field("GoodsName") String goodsName,
                             @Field("CarType") String carType,
                             @Field("CarWeight") String carWeight,
                             @Field("ChargeAmt") String chargeAmt,
                             @Field("TakeAmt") String takeAmt,
                             @Field("Memo") String memo,
                             @Field("Sido") String sido,
                             @Field("Header") String header,
                             @Field("DestHeader") String destHeader,
                             @Field("Weight") String weight,
                             @Field("MultiGBN") String multiGBN,
                             @Field("Distance") String distance,
                             @Field("Time") String time,
                             @Field("StartTime") String startTime,
                             @Field("DestTime") String destTime,
                             @Field("GoodsType") String goodsType,
                             @Field("UnloadType") String unloadType,
                             @Field("SingoItem") String singoItem,
                             @Field("AlloGBN") String alloGBN);

    /**
     * The older edit form: OrderSeq and Status followed by the same 26 fields as the older
     * regOrder.
     */
    @FormUrlEncoded @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/app/order/edit")
    Call<ResultVo> editOrder(@Field("OrderSeq") String orderSeq,
                             @Field("Status") String status,
                             @Field("Car_Code") String userId,
                             @Field("CustName") String custName,
                             @Field("TelNo") String telNo,
                             @Field("Charge") String charge,
                             @Field("StartAddr") String startAddr,
                             @Field("StartSido") String startSido,
                             @Field("StartGungu") String startGungu,
                             @Field("StartDong") String startDong,
                             @Field("DestAddr") String destAddr,
                             @Field("DestSido") String destSido,
                             @Field("DestGungu") String destGungu,
                             @Field("DestDong") String destDong,
                             @Field("DestTelNo") String destTelNo,
                             @Field("GoodsName") String goodsName,
                             @Field("CarType") String carType,
                             @Field("CarWeight") String carWeight,
                             @Field("ChargeAmt") String chargeAmt,
                             @Field("TakeAmt") String takeAmt,
                             @Field("Memo") String memo,
                             @Field("Sido") String sido,
                             @Field("Header") String header,
                             @Field("DestHeader") String destHeader,
                             @Field("Weight") String weight,
                             @Field("MultiGBN") String multiGBN,
                             @Field("Distance") String distance,
                             @Field("Time") String time);


    /**
     * Sends only OrderSeq, Car_Code and Flag, and passes the Flag value through unchanged.
     */
    @FormUrlEncoded @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/app/order/state")
    Call<ResultVo> stateOrder(@Field("OrderSeq") String orderSeq,
                              @Field("Car_Code") String userId,
                              @Field("Flag") String flag);

    /**
     * Sends both the current status (OriStatus) and the target status (ToStatus) with Driver_Name,
     * so the caller needs the order's present status before calling.
     */
    @FormUrlEncoded @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/app/order/state2")
    Call<ResultVo> cancelOrder(@Field("OrderSeq") String orderSeq,
                               @Field("OriStatus") String oriStatus,
                               @Field("ToStatus") String toStatus,
                               @Field("Driver_Name") String driverName);

    /**
     * Posts OrderSeq with driverId sent as Car_Code and the status in Status_Code, scoped by MCODE
     * and CCCODE like getOrderList.
     */
    @FormUrlEncoded @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/app/order/dispatch")
    Call<ResultVo> dispatchOrder(@Field("MCODE") String mcode,
                                 @Field("CCCODE") String cccode,
                                 @Field("OrderSeq") String orderSeq,
                                 @Field("Car_Code") String driverId,
                                 @Field("Status_Code") String statusCode);

    /**
     * Sends Device_Id together with Car_Code and the PushuseYN flag to the user update path.
     */
    @FormUrlEncoded @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/app/user/update")
    Call<ResultVo> notifyPushYN(@Field("Car_Code") String driver_id,
                                     @Field("Device_Id") String device_id,
                                     @Field("PushuseYN") String pushuseYN);

    /**
     * No fields are fixed here: each map entry becomes one form field, and Retrofit rejects a null
     * key or value with an exception. Call<Void> means the response body is not read into an
     * object.
     */
    @FormUrlEncoded @POST("/470/0/Android/Plus/v12/member_location.asp")
    Call<Void> sendLocation(@FieldMap Map<String,String> params);

    /**
     * This is a GET, so Car_Code travels in the query string rather than in a body.
     */
    @GET("/app/user/profile")
    Call<ResultVo> downProfile(@Query("Car_Code") String driverId);

    /**
     * The path has no leading slash, so it resolves under the base URL's path rather than the host
     * root the other methods use. The file part has no name in its annotation, so the
     * MultipartBody.Part passed in must already carry its own form-data name.
     */
    @Multipart @POST("upload")
    Call<String> upload(@Part("description") RequestBody description,
                        @Part MultipartBody.Part file);

    /**
     * Car_Code is a RequestBody part, so the caller wraps the driver id string in a RequestBody
     * first; the unnamed file part follows the same rule as upload.
     */
    @Multipart @POST("/app/user/upload")
    Call<ResultVo> uploadProfile(@Part("Car_Code") RequestBody driverId,
                                 @Part MultipartBody.Part file);

    /**
     * Requests balance entries for Car_Code between FrDate and ToDate, which are unchecked strings
     * here; the reply binds to BalanceActivity.BalanceData.
     */
    @FormUrlEncoded @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/app/trans")
    Call<BalanceActivity.BalanceData> getBalance(@Field("Car_Code") String driverId,
                                                 @Field("MCode") String mcode,
                                                 @Field("CCCode") String cccode,
                                                 @Field("FrDate") String fromDate,
                                                 @Field("ToDate") String toDate);

    /**
     * driverId and carCode are bound to separate fields, user_ID and Car_Code, so each must be
     * supplied on its own. The amount is a string and is not checked here.
     */
    @FormUrlEncoded @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/app/trans/call")
    Call<ResultVo> withdrawBalance(@Field("MCode") String mcode,
                                   @Field("CCCode") String cccode,
                                   @Field("user_ID") String driverId,
                                   @Field("Car_Code") String carCode,
                                   @Field("BankCode") String bankCode,
                                   @Field("Amt") String amt,
                                   @Field("Mobile") String mobile,
                                   @Field("Account") String account);

    /**
     * Sends a vehicle entry keyed by Car_Code with its type, Lon and Lat as strings, the route
     * Sido values, the desired date and time, and Charge_Amt.
     */
    @FormUrlEncoded @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/app/carfree/insert")
    Call<ResultVo> regGongcha(@Field("Car_Code") String driverId,
                              @Field("Car_Type") String type,
                              @Field("Lon") String lon,
                              @Field("Lat") String lat,
                              @Field("Start_Sido") String startSido,
                              @Field("Dest_Sido") String destSido,
                              @Field("Desired_Date") String desiredDate,
                              @Field("Desired_Time") String desiredTime,
                              @Field("Charge_Amt") String chargeAmt);

    /**
     * Only Car_Code is sent, so the delete is keyed by driver rather than by an entry id.
     */
    @FormUrlEncoded @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/app/carfree/delete")
    Call<ResultVo> deleteGongcha(@Field("Car_Code") String driverId);

    /**
     * Posts Car_Code to the base carfree path, and the reply is read as a ResultVo like the insert
     * and delete calls.
     */
    @FormUrlEncoded @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/app/carfree")
    Call<ResultVo> hasGongcha(@Field("Car_Code") String driverId);

    /**
     * A GET with no parameters; annotation order does not matter to Retrofit, so placing Headers
     * after GET behaves as it does elsewhere.
     */
    @GET("/app/board/notice")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<NoticeVo> hasNotice();

    /**
     * The Authorization value is supplied on each call, and Retrofit omits the header when it is
     * null; the other nine filters are form fields, with the amount range sent as sCharge and
     * eCharge.
     */
    @FormUrlEncoded @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/app/carfree/list")
    Call<CarFreeVo> getCarFreeList(@Header("Authorization") String token,
                                   @Field("Car_Type") String truckType,
                                   @Field("Car_Weight") String truckTon,
                                   @Field("Start_Sido") String start,
                                   @Field("Dest_Sido") String dest,
                                   @Field("Desired_Date") String date,
                                   @Field("Desired_Time") String time,
                                   @Field("Car_No") String carNo,
                                   @Field("sCharge") String minAmt,
                                   @Field("eCharge") String maxAmt);

    /**
     * Sends start (sLat, sLng) and end (eLat, eLng) coordinates as strings plus a type field,
     * binding the reply to CalculateVo; no explicit header is set, so FormUrlEncoded alone
     * supplies the content type.
     */
    @FormUrlEncoded
    @POST("/route/api/lbs")
    Call<CalculateVo> getDistanceTime(@Field("sLat") String sLat,
                                      @Field("sLng") String sLng,
                                      @Field("eLat") String eLat,
                                      @Field("eLng") String eLng,
                                      @Field("type") String type);

    /**
     * In this geocoding overload the address string is the only field, and the reply is a single
     * LocationVo rather than a CodeVo list.
     */
    @FormUrlEncoded
    @POST("/app/code/geocording")
    Call<LocationVo> getLocation(@Field("address") String address);

    /**
     * The first step of a two-level lookup keyed by sido_name; getLocationDetail2 adds gungu_name
     * for the next level.
     */
    @FormUrlEncoded @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/app/code/dongcode")
    Call<List<CodeVo>> getLocationDetail(@Field("sido_name") String sido_name);

    /**
     * Both names are sent on every call, so the caller keeps the sido used for getLocationDetail
     * to pair with the chosen gungu.
     */
    @FormUrlEncoded @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/app/code/dongcode2")
    Call<List<CodeVo>> getLocationDetail2(@Field("sido_name") String sido_name,
                                          @Field("gungu_name") String gungu_name);

    /**
     * Takes an Authorization token like getCarFreeList and posts SearchColumn and SearchValue as a
     * pair with MCode, to the list path under the notice path that hasNotice reads with GET.
     */
    @FormUrlEncoded @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/app/board/notice/list")
    Call<ActivityMain.NanuriData> getNanuri(@Header("Authorization") String token,
                                            @Field("SearchColumn") String searchColumn,
                                            @Field("SearchValue") String searchValue,
                                            @Field("MCode") String mcode);
}
