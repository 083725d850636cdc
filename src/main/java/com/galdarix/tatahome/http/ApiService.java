/*
 * Declares the app's HTTP endpoints for Retrofit, which turns each method into a request once Api
 * calls create on this interface. Most calls POST a JSON body to one of a few paths (app/assist,
 * app/user, app/equipment, app/integral, app/message, app/rank), and the transactionType header
 * chooses the server operation, so several methods share one path and differ only by header.
 * Bodies are serialized and responses parsed by the Gson converter Api registers, and each method
 * returns an RxJava 2 Observable that sends a fresh request on each subscription. Most responses
 * are wrapped in BaseEntity with a per-call payload type.
 */
package com.galdarix.tatahome.http;

import com.galdarix.tatahome.entity.AddressEditEntity;
import com.galdarix.tatahome.entity.AddressEntity;
import com.galdarix.tatahome.entity.AppUpdateEntity;
import com.galdarix.tatahome.entity.AppointmentListEntity;
import com.galdarix.tatahome.entity.BannerEntity;
import com.galdarix.tatahome.entity.BaseEntity;
import com.galdarix.tatahome.entity.CallbackTypeEntity;
import com.galdarix.tatahome.entity.CleanHistoryListEntity;
import com.galdarix.tatahome.entity.CleanHistoryStatisticEntity;
import com.galdarix.tatahome.entity.Data;
import com.galdarix.tatahome.entity.DevicePartEntity;
import com.galdarix.tatahome.entity.DeviceProductEntity;
import com.galdarix.tatahome.entity.DeviceUserEntity;
import com.galdarix.tatahome.entity.HistoryMapEntity;
import com.galdarix.tatahome.entity.IntegralHistoryListEntity;
import com.galdarix.tatahome.entity.IntegralListEntity;
import com.galdarix.tatahome.entity.IntegralScale;
import com.galdarix.tatahome.entity.IntegralStatEntity;
import com.galdarix.tatahome.entity.MsgInfoEntity;
import com.galdarix.tatahome.entity.MsgListEntity;
import com.galdarix.tatahome.entity.MsgShareInfoEntity;
import com.galdarix.tatahome.entity.MsgShareListEntity;
import com.galdarix.tatahome.entity.MsgTypeEntity;
import com.galdarix.tatahome.entity.PointsGoodsInfo;
import com.galdarix.tatahome.entity.RankPersEntity;
import com.galdarix.tatahome.entity.RankUserEntity;
import com.galdarix.tatahome.entity.SplashEntity;
import com.galdarix.tatahome.entity.UploadFileEntity;
import com.galdarix.tatahome.entity.UserInfoEntity;
import com.galdarix.tatahome.entity.devinfo.DeviceListEntity;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * @desc: API service.
 */
public interface ApiService {

    /**
     * Get splash image url.
     * @param params
     * @return
     */
    @Headers("transactionType: 03000")
    @POST("app/assist")
    Observable<BaseEntity<SplashEntity>> splashImage(@Body Map<String, String> params);

    /**
     * Get banner list.
     * @param params
     * @return
     */
    @Headers("transactionType: 03001")
    @POST("app/assist")
    Observable<BaseEntity<BannerEntity>> getBanner(@Body Map params);

    /**
     * The only GET here and the only response not wrapped in BaseEntity, so the JSON body is
     * parsed straight into AppUpdateEntity. The query text in the relative path is resolved
     * against the base URL; for a base ending in "/", the request goes to that base plus
     * "admin/manager/appversions/?online". It sends no transactionType header.
     */
    @GET("admin/manager/appversions/?online")
    Observable<AppUpdateEntity> checkVersion();

    @Multipart
    @POST("app/avatar/upload")
    Observable<BaseEntity<UploadFileEntity>> uploadFile(@Part MultipartBody.Part file);


    /**
     * Shares the app/assist path with the splash and banner calls; only the transactionType value
     * 03003 tells the server to return IntegralScale data.
     */
    @Headers("transactionType: 03003")
    @POST("app/assist")
    Observable<BaseEntity<IntegralScale>> getIntergralScale(@Body Map params);

    /**
     * 用户登录
     *
     * @return
     */
    @Headers("transactionType: 02015")
    @POST("app/user")
    Observable<BaseEntity<Data>> login(@Body Map params);

    /**
     * 获取用户信息
     *
     * @return
     */
    @Headers("transactionType: 02007")
    @POST("app/user")
    Observable<BaseEntity<UserInfoEntity>> getUserInfo(@Body Map params);

    /**
     * 更新头像和昵称
     *
     * @return
     */
    @Headers("transactionType: 02006")
    @POST("app/user")
    Observable<BaseEntity<Data>> updateAvatarAndNickname(@Body Map<String, String> params);

    /**
     * 添加收货地址
     *
     * @return
     */
    @Headers("transactionType: 02008")
    @POST("app/user")
    Observable<BaseEntity<Data>> addReceiverAddress(@Body AddressEditEntity params);


    /**
     * 获取收货地址列表
     *
     * @return
     */
    @Headers("transactionType: 02000")
    @POST("app/user")
    Observable<BaseEntity<AddressEntity>> getAddressList(@Body Map params);

    /**
     * 删除收货地址
     *
     * @return
     */
    @Headers("transactionType: 02005")
    @POST("app/user")
    Observable<BaseEntity<Data>> deleteReceiverAddress(@Body Map params);

    /**
     * 修改收货地址
     *
     * @return
     */
    @Headers("transactionType: 02009")
    @POST("app/user")
    Observable<BaseEntity<Data>> editReceiverAddress(@Body AddressEditEntity params);

    /**
     * 获取回访类型
     *
     * @return
     */
    @Headers("transactionType: 02014")
    @POST("app/user")
    Observable<BaseEntity<CallbackTypeEntity>> userCallbackType();

    /**
     * 用户回访
     * @return
     */
    @Headers("transactionType: 02010")
    @POST("app/user")
    Observable<BaseEntity<Data>> userCallback(@Body Map<String, String> params);

    /**
     * 开启设备预约
     *
     * @return
     */
    @Headers("transactionType: 04001")
    @POST("app/equipment")
    Observable<BaseEntity<Data>> openDeviceAppointment(@Body Map<String,Object> params);

    /**
     * 关闭设备预约
     *
     * @return
     */
    @Headers("transactionType: 04002")
    @POST("app/equipment")
    Observable<BaseEntity<Data>> closeDeviceAppointment(@Body Map<String,Object> params);

    /**
     * 删除设备预约
     *
     * @return
     */
    @Headers("transactionType: 04003")
    @POST("app/equipment")
    Observable<BaseEntity<Data>> deleteDeviceAppointment(@Body Map<String,Object> params);

    /**
     * 修改设备预约
     *
     * @return
     */
    @Headers("transactionType: 04005")
    @POST("app/equipment")
    Observable<BaseEntity<Data>> editDeviceAppointment(@Body Map<String,Object> params);

    /**
     * 获取预约列表
     *
     * @return
     */
    @Headers("transactionType: 04004")
    @POST("app/equipment")
    Observable<BaseEntity<AppointmentListEntity>> getDeviceAppointmentList(@Body Map<String,Object> params);
    /**
     * 新建设备预约
     *
     * @return
     */
    @Headers("transactionType: 04000")
    @POST("app/equipment")
    Observable<BaseEntity<Data>> addDeviceAppointment(@Body Map<String,Object> params);

    /**
     * Map<String, String> bodies accept only string values, so a numeric id must be converted to
     * text before it is put in the map; Gson then writes each entry as a JSON string field.
     */
    @Headers("transactionType: 04104")
    @POST("app/equipment")
    Observable<BaseEntity<DeviceUserEntity>> getDeviceUsers(@Body Map<String, String> params);

    /**
     * Same app/equipment path as getDeviceUsers; header 04100 selects the device-list operation,
     * whose payload Gson parses into DeviceListEntity.
     */
    @Headers("transactionType: 04100")
    @POST("app/equipment")
    Observable<BaseEntity<DeviceListEntity>> fetchUserDeviceList(@Body Map<String, String> params);

    /**
     * Returns only the generic Data payload, so a caller learns the outcome from the BaseEntity
     * wrapper rather than from device details.
     */
    @Headers("transactionType: 04108")
    @POST("app/equipment")
    Observable<BaseEntity<Data>> bindDevice(@Body Map<String, String> params);

    /**
     * Unlike the string-only maps above, Map<String, Object> lets values be numbers, booleans or
     * nested maps, which Gson writes with their JSON types.
     */
    @Headers("transactionType: 04203")
    @POST("app/equipment")
    Observable<BaseEntity<HistoryMapEntity>> fetchTraceDetail(@Body Map<String,Object> param);

    /**
     * Counterpart of bindDevice: header 04109 here versus 04108 there, both posted to
     * app/equipment with string-only bodies.
     */
    @Headers("transactionType: 04109")
    @POST("app/equipment")
    Observable<BaseEntity<Data>> unbindDevice(@Body Map<String, String> param);

    /**
     * Header 04103 selects the parts listing; the response payload is parsed into
     * DevicePartEntity.
     */
    @Headers("transactionType: 04103")
    @POST("app/equipment")
    Observable<BaseEntity<DevicePartEntity>> fetchDevicePartInfoList(@Body Map<String, String> params);

    /**
     * Takes a raw Map, so the compiler checks neither key nor value types; Gson serializes
     * whatever entries the caller supplies, with values keeping their JSON types.
     */
    @Headers("transactionType: 04110")
    @POST("app/equipment")
    Observable<BaseEntity<Data>> resetPartWastageUsingTime(@Body Map params);

    /**
     * 获取积分商品列表
     *
     * @return
     */
    @Headers("transactionType: 01002")
    @POST("app/integral")
    Observable<BaseEntity<IntegralListEntity>> getIntegralGoodsList(@Body Map params);

    /**
     * 兑换积分商品
     *
     * @return
     */
    @Headers("transactionType: 01003")
    @POST("app/integral")
    Observable<BaseEntity<Data>> exchangeIntegralGoods(@Body Map params);

    /**
     * 获取积分统计
     *
     * @return
     */
    @Headers("transactionType: 01004")
    @POST("app/integral")
    Observable<BaseEntity<IntegralStatEntity>> getIntegralStatList(@Body Map params);

    /**
     * 获取积分商品信息
     *
     * @return
     */
    @Headers("transactionType: 01000")
    @POST("app/integral")
    Observable<BaseEntity<PointsGoodsInfo>> getPointsGoodsInfo();

    /**
     * 获取积分历史列表
     *
     * @return
     */
    @Headers("transactionType: 01005")
    @POST("app/integral")
    Observable<BaseEntity<IntegralHistoryListEntity>> getIntegralHistoryList(@Body Map params);

    /**
     * 获取消息类型
     *
     * @return
     */
    @Headers("transactionType: 06000")
    @POST("app/message")
    Observable<BaseEntity<MsgTypeEntity>> getMessageType(@Body Map params);

    /**
     * 获取消息列表
     *
     * @return
     */
    @Headers("transactionType: 06001")
    @POST("app/message")
    Observable<BaseEntity<MsgListEntity>> getMessageList(@Body Map<String, Object> params);

    /**
     * Transaction 06002 is also used by readShareMessage; the same server operation is parsed here
     * as MsgInfoEntity, and Gson leaves any field that is missing from the response at its
     * default.
     */
    @Headers("transactionType: 06002")
    @POST("app/message")
    Observable<BaseEntity<MsgInfoEntity>> readMessage(@Body Map<String, Object> params);

    /**
     * Transaction 06003 is shared with addDeviceByShare, which uses a string-only body; this
     * variant accepts Map<String, Object> values.
     */
    @Headers("transactionType: 06003")
    @POST("app/message")
    Observable<BaseEntity<Data>> sendMessage(@Body Map<String, Object> params);

    /**
     * Header 06004 on app/message; like the other message calls, the body map may carry values of
     * any JSON type.
     */
    @Headers("transactionType: 06004")
    @POST("app/message")
    Observable<BaseEntity<Data>> deleteMessage(@Body Map<String, Object> params);

    /**
     * 全部已读
     *
     * @return
     */
    @Headers("transactionType: 06007")
    @POST("app/message")
    Observable<BaseEntity<Data>> allRead(@Body Map params);

    /**
     * 获取打扫记录列表
     *
     * @return
     */
    @Headers("transactionType: 04201")
    @POST("app/equipment")
    Observable<BaseEntity<CleanHistoryListEntity>> getCleanHistoryList(@Body Map<String, Object> params);

    /**
     * 获取打扫记录统计
     *
     * @return
     */
    @Headers("transactionType: 04202")
    @POST("app/equipment")
    Observable<BaseEntity<CleanHistoryStatisticEntity>> getCleanHistoryStatistic(@Body Map<String, Object> params);

    /**
     * 获取用户排行本周数据
     *
     * @return
     */
    @Headers("transactionType: 05001")
    @POST("app/rank")
    Observable<BaseEntity<RankUserEntity>> getUserRankWeek(@Body Map<String, Object> params);

    /**
     * 获取用户排行本月数据
     *
     * @return
     */
    @Headers("transactionType: 05002")
    @POST("app/rank")
    Observable<BaseEntity<RankUserEntity>> getUserRankMonth(@Body Map<String, Object> params);

    /**
     * 获取用户排行总和数据
     *
     * @return
     */
    @Headers("transactionType: 05003")
    @POST("app/rank")
    Observable<BaseEntity<RankUserEntity>> getUserRankTotal(@Body Map<String, Object> params);

    /**
     * 获取激励排行本周数据
     *
     * @return
     */
    @Headers("transactionType: 05011")
    @POST("app/rank")
    Observable<BaseEntity<RankPersEntity>> getPersRankWeek(@Body Map<String, Object> params);

    /**
     * 获取激励排行本月数据
     *
     * @return
     */
    @Headers("transactionType: 05012")
    @POST("app/rank")
    Observable<BaseEntity<RankPersEntity>> getPersRankMonth(@Body Map<String, Object> params);

    /**
     * 获取激励排行总和数据
     *
     * @return
     */
    @Headers("transactionType: 05013")
    @POST("app/rank")
    Observable<BaseEntity<RankPersEntity>> getPersRankTotal(@Body Map<String, Object> params);



    /**
     * 获取产品列表
     *
     * @return
     */
    @Headers("transactionType: ")
    @POST("app/equipment")
    Observable<BaseEntity<DeviceProductEntity>> fetchProductList(@Body Map<String, String> params);

    /**
     * Header 04106 on app/equipment with a string-only body; the result is the generic Data
     * payload.
     */
    @Headers("transactionType: 04106")
    @POST("app/equipment")
    Observable<BaseEntity<Data>> changeDevice(@Body Map<String, String> param);

    /**
     * Sends the same transaction 06003 to app/message as sendMessage, so the server tells the two
     * apart only by the fields in the body.
     */
    @Headers("transactionType: 06003")
    @POST("app/message")
    Observable<BaseEntity<Data>> addDeviceByShare(@Body Map<String, String> params);

    /**
     * Transaction 06001 is also used by getMessageList; this method has Gson parse the response as
     * MsgShareListEntity instead of MsgListEntity.
     */
    @Headers("transactionType: 06001")
    @POST("app/message")
    Observable<BaseEntity<MsgShareListEntity>> getShareMessageList(@Body Map<String, Object> params);


    /**
     * Same transaction 06002 as readMessage, with the response parsed into MsgShareInfoEntity.
     */
    @Headers("transactionType: 06002")
    @POST("app/message")
    Observable<BaseEntity<MsgShareInfoEntity>> readShareMessage(@Body Map<String, Object> params);

    /**
     * 用户登出
     * @return
     */
    @Headers("transactionType: 02016")
    @POST("app/user")
    Observable<BaseEntity<Data>> logout(@Body Map params);

    /**
     * 同意分享或者忽略分享请求
     * @param params
     * @return
     */
    @Headers("transactionType: 04111")
    @POST("app/equipment")
    Observable<BaseEntity<Data>> confirmShare(@Body Map params);

    /**
     * 解除绑定共享者
     * @param params
     * @return
     */
    @Headers("transactionType: 04112")
    @POST("app/equipment")
    Observable<BaseEntity<Data>> unbindSharedDevices(@Body Map params);

}
