/*
 * Declares the Retrofit endpoints the app calls on its backend. Nearly every method is a POST to
 * one of a few relative paths: user, assist, integral, rank, equipment, area or message. On each
 * path the operation is picked by a transactionType header, taken from HttpConstantsTest through
 * the static import, and not by the path itself. Parameters go in the request body, built from a
 * Map or an entity and serialised by whatever converter the Retrofit instance is given. Most
 * responses are typed as BaseEntity around a payload, which HttpSubscriber unwraps after checking
 * the result code; callers get an implementation from a Retrofit instance and subscribe to the
 * returned Observables.
 */
package com.galdarix.tatahome.http;

import com.galdarix.tatahome.entity.AddressEditEntity;
import com.galdarix.tatahome.entity.AddressEntity;
import com.galdarix.tatahome.entity.AppUpdateEntity;
import com.galdarix.tatahome.entity.AppointmentListEntity;
import com.galdarix.tatahome.entity.AreaEntity;
import com.galdarix.tatahome.entity.BannerEntity;
import com.galdarix.tatahome.entity.BaseEntity;
import com.galdarix.tatahome.entity.CallbackTypeEntity;
import com.galdarix.tatahome.entity.CleanHistoryListEntity;
import com.galdarix.tatahome.entity.CleanHistoryStatisticEntity;
import com.galdarix.tatahome.entity.Data;
import com.galdarix.tatahome.entity.DevicePartEntity;
import com.galdarix.tatahome.entity.DeviceProductEntity;
import com.galdarix.tatahome.entity.DeviceUserNewEntity;
import com.galdarix.tatahome.entity.EquipmentListEntity;
import com.galdarix.tatahome.entity.EquipmentRecord;
import com.galdarix.tatahome.entity.GongGaoMessageEntity;
import com.galdarix.tatahome.entity.HistoryMapEntity;
import com.galdarix.tatahome.entity.IntegralHistoryListEntity;
import com.galdarix.tatahome.entity.IntegralListEntity;
import com.galdarix.tatahome.entity.IntegralScale;
import com.galdarix.tatahome.entity.IntegralStatEntity;
import com.galdarix.tatahome.entity.InteractionDataEntity;
import com.galdarix.tatahome.entity.InterestEntity;
import com.galdarix.tatahome.entity.MainGongGaoEntity;
import com.galdarix.tatahome.entity.MsgInfoEntity;
import com.galdarix.tatahome.entity.MsgListEntity;
import com.galdarix.tatahome.entity.MsgShareInfoEntity;
import com.galdarix.tatahome.entity.MsgShareListEntity;
import com.galdarix.tatahome.entity.MsgTypeEntity;
import com.galdarix.tatahome.entity.MyOrderEntity;
import com.galdarix.tatahome.entity.PartWastageEntity;
import com.galdarix.tatahome.entity.PointsGoodsInfo;
import com.galdarix.tatahome.entity.RankPersEntity;
import com.galdarix.tatahome.entity.ShareMessageEntity;
import com.galdarix.tatahome.entity.SplashEntity;
import com.galdarix.tatahome.entity.SystemMessageEntity;
import com.galdarix.tatahome.entity.UploadFileEntity;
import com.galdarix.tatahome.entity.UserInfoEntity;
import com.galdarix.tatahome.entity.devinfo.DeviceListEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import static com.galdarix.tatahome.http.HttpConstantsTest.*;

/**
 * Every header name used here must exist in HttpConstantsTest. HttpConstants lacks several of
 * them, such as MAIN_GONGGAO, PART_WASTAGE, APPLY_SHARE and MY_ORDER, so swapping the static
 * import needs those added first. Some header values serve several methods that differ only in the
 * entity the response is parsed into: MSG_LIST backs five message-list calls and MSG_READ backs
 * two. getArea yields a bare List, and checkVersion is a headerless GET whose result is not
 * wrapped in BaseEntity, so neither can be observed through HttpSubscriber. uploadFile sends one
 * multipart part with no transactionType header.
 */
public interface ApiTestService {

    //获取启动闪屏图片和信息
    @Headers(SPLASH_IMAGE)
    @POST("assist")
    Observable<BaseEntity<SplashEntity>> splashImage(@Body Map<String, String> map);

    //注册
    @Headers(ACCOUNT_LOGIN)
    @POST("user")
    Observable<BaseEntity<Data>> login(@Body Map map);

    //注销
    @Headers(LOGOUT)
    @POST("user")
    Observable<BaseEntity<Data>> logout(@Body Map map);

    //获取用户信息
    @Headers(USER_INFO)
    @POST("user")
    Observable<BaseEntity<UserInfoEntity>> getUserInfo(@Body Map map);

    //修改用户头像和昵称
    @Headers(UPDATE_AVA_NICK)
    @POST("user")
    Observable<BaseEntity<Data>> updateAvatarAndNickname(@Body Map<String, String> map);

    // 获取收货地址信息
    @Headers(RECEIVER_ADDRESS_LIST)
    @POST("user")
    Observable<BaseEntity<AddressEntity>> getAddressList(@Body Map map);

    //删除收货地址
    @Headers(RECEIVER_ADDRESS_DELETE)
    @POST("user")
    Observable<BaseEntity<Data>> deleteReceiverAddress(@Body Map map);

    // 新增收货地址
    @Headers(RECEIVER_ADDRESS_ADD)
    @POST("user")
    Observable<BaseEntity<Data>> addReceiverAddress(@Body AddressEditEntity map);

    //编辑收货地址
    @Headers(RECEIVER_ADDRESS_EDIT)
    @POST("user")
    Observable<BaseEntity<Data>> editReceiverAddress(@Body AddressEditEntity map);



    //获取积分兑换商品列表
    @Headers(INTEGRAL_GOODS_LIST)
    @POST("integral")
    Observable<BaseEntity<IntegralListEntity>> getIntegralGoodsList(@Body Map map);

    //获取积分兑换地兑换比例
    @Headers(INTEGRAL_SCALE)
    @POST("assist")
    Observable<BaseEntity<IntegralScale>> getIntergralScale(@Body Map map);

    //用户返馈
    @Headers(USER_CALLBACK)
    @POST("user")
    Observable<BaseEntity<Data>> userCallback(@Body Map<String, String> map);


    //用户返馈类型
    @Headers(USER_CALLBACK_TYPE)
    @POST("user")
    Observable<BaseEntity<CallbackTypeEntity>> userCallbackType();

    //获取用户积分排行榜
    @Headers(USER_RANK_WEEK)
    @POST("rank")
    Observable<BaseEntity<RankPersEntity>> getUserRankWeek(@Body Map<String, Object> map);

    /**
     * Posts to the same rank path with the same kind of Map body as getUserRankWeek and parses
     * into the same RankPersEntity. Only the USER_RANK_MONTH header tells the server which ranking
     * to return. The body is typed Map<String, Object>, so its values need not be strings, unlike
     * the Map<String, String> bodies used by the device and user calls.
     */
    @Headers(USER_RANK_MONTH)
    @POST("rank")
    Observable<BaseEntity<RankPersEntity>> getUserRankMonth(@Body Map<String, Object> map);

    /**
     * Differs from the week and month user calls only in the USER_RANK_TOTAL header. Adding
     * another ranking period on this path would therefore take a new header constant and a method
     * shaped like this one, not a new path or entity.
     */
    @Headers(USER_RANK_TOTAL)
    @POST("rank")
    Observable<BaseEntity<RankPersEntity>> getUserRankTotal(@Body Map<String, Object> map);

    //获取个人户号积分排行榜
    @Headers(PERS_RANK_WEEK)
    @POST("rank")
    Observable<BaseEntity<RankPersEntity>> getPersRankWeek(@Body Map<String, Object> map);

    /**
     * The personal ranking calls mirror the user ranking calls: same rank path, same body type and
     * same RankPersEntity result. PERS_RANK_MONTH is the only thing that sets this request apart
     * from getPersRankWeek and from getUserRankMonth.
     */
    @Headers(PERS_RANK_MONTH)
    @POST("rank")
    Observable<BaseEntity<RankPersEntity>> getPersRankMonth(@Body Map<String, Object> map);

    /**
     * Uses PERS_RANK_TOTAL. All six ranking methods share one response type, so code reading a
     * result cannot tell its period or scope from the entity alone and must keep track of which
     * method produced it.
     */
    @Headers(PERS_RANK_TOTAL)
    @POST("rank")
    Observable<BaseEntity<RankPersEntity>> getPersRankTotal(@Body Map<String, Object> map);


    //获取设备产品类型列表
    @Headers(FETCH_PRODUCT_LIST)
    @POST("equipment")
    Observable<BaseEntity<DeviceProductEntity>> fetchProductList(@Body Map<String, Object> map);

    //根据产品类型或风格等条件查询商品列表
    @Headers(FETCH_STYLE_PRODUCT_LIST)
    @POST("integral")
    Observable<BaseEntity<DeviceProductEntity>> fetchStyleProductList(@Body Map<String, Object> map);


    //获取账户下设备列表
    @Headers(FETCH_USER_DEVICE_LIST)
    @POST("equipment")
    Observable<BaseEntity<DeviceListEntity>> fetchUserDeviceList(@Body Map<String, String> map);

    //绑定设备
    @Headers(BIND_DEVICE)
    @POST("equipment")
    Observable<BaseEntity<Data>> bindDevice(@Body Map<String, String> map);

    //解绑设备
    @Headers(UNBIND_DEVICE)
    @POST("equipment")
    Observable<BaseEntity<Data>> unbindDevice(@Body Map<String, String> map);

    //设备更换
    @Headers(CHANGE_DEVICE)
    @POST("equipment")
    Observable<BaseEntity<Data>> changeDevice(@Body Map<String, String> map);

    //首页banner
    @Headers(BANNER)
    @POST("assist")
    Observable<BaseEntity<BannerEntity>> getBanner(@Body Map map);

    //首页公告
    @Headers(MAIN_GONGGAO)
    @POST("assist")
    Observable<BaseEntity<MainGongGaoEntity>> mainGongGao(@Body Map<String, Object> map);

    //积分历史统计接口
    @Headers(INTEGRAL_STAT_LIST)
    @POST("integral")
    Observable<BaseEntity<IntegralStatEntity>> getIntegralStatList(@Body Map<String, Object> map);

    //积分兑换历史接口
    @Headers(INTEGRAL_HISTORY_LIST)
    @POST("integral")
    Observable<BaseEntity<IntegralHistoryListEntity>> getIntegralHistoryList(@Body Map<String, Object> map);

    //积分兑换
    @Headers(INTEGRAL_BUY)
    @POST("integral")
    Observable<BaseEntity<Data>> exchangeIntegralGoods(@Body Map<String, Object> map);

    //获取设备零件状态信息列表
    @Headers(FETCH_DEVICE_PART)
    @POST("equipment")
    Observable<BaseEntity<DevicePartEntity>> fetchDevicePartInfoList(@Body Map<String, String> map);

    //零件耗损数据
    @Headers(PART_WASTAGE)
    @POST("equipment")
    Observable<BaseEntity<PartWastageEntity>> getpartWastageData(@Body Map<String, String> map);

    //查询零件与账号绑定状态
    @Headers(DEVICE_USERS)
    @POST("equipment")
    Observable<BaseEntity<DeviceUserNewEntity>> getDeviceUsers(@Body Map<String, Object> map);

    //设置分享状态
    @Headers(APPLY_SHARE)
    @POST("equipment")
    Observable<BaseEntity<Data>> applyShare(@Body Map<String, Object> map);

    //确认分享
    @Headers(CONFIRM_SHARE)
    @POST("equipment")
    Observable<BaseEntity<Data>> confirmShare(@Body Map map);

    //解除设备分享
    @Headers(UN_BIND_SHARED_DEVICE)
    @POST("equipment")
    Observable<BaseEntity<Data>> unbindSharedDevices(@Body Map map);

    //重置零件耗损天数（时间）
    @Headers(RESET_PART_WASTAGE_USE_TIME)
    @POST("equipment")
    Observable<BaseEntity<Data>> resetPartWastageUsingTime(@Body Map map);

    //查询预约列表
    @Headers(APPOINTMENT_LIST)
    @POST("equipment")
    Observable<BaseEntity<AppointmentListEntity>> getDeviceAppointmentList(@Body Map<String, Object> map);

    //新增预约
    @Headers(APPOINTMENT_ADD)
    @POST("equipment")
    Observable<BaseEntity<Data>> addDeviceAppointment(@Body Map<String, Object> map);

    //开启预约
    @Headers(APPOINTMENT_OPEN)
    @POST("equipment")
    Observable<BaseEntity<Data>> openDeviceAppointment(@Body Map<String, Object> map);

    //关闭预约
    @Headers(APPOINTMENT_CLOSE)
    @POST("equipment")
    Observable<BaseEntity<Data>> closeDeviceAppointment(@Body Map<String, Object> map);

    //删除预约
    @Headers(APPOINTMENT_DELETE)
    @POST("equipment")
    Observable<BaseEntity<Data>> deleteDeviceAppointment(@Body Map<String, Object> map);

    //编辑预约计划信息
    @Headers(APPOINTMENT_EDIT)
    @POST("equipment")
    Observable<BaseEntity<Data>> editDeviceAppointment(@Body Map<String, Object> map);

    //获取我的订单列表
    @Headers(MY_ORDER)
    @POST("equipment")
    Observable<BaseEntity<MyOrderEntity>> getMyOrder(@Body Map<String, Object> map);

    //轨迹历史统计数据
    @Headers(CLEAN_HISTORY_RECORD_STATISTIC)
    @POST("equipment")
    Observable<BaseEntity<CleanHistoryStatisticEntity>> getCleanHistoryStatistic(@Body Map<String, Object> map);

    //轨迹历史数据
    @Headers(CLEAN_HISTORY_RECORD_LIST)
    @POST("equipment")
    Observable<BaseEntity<CleanHistoryListEntity>> getCleanHistoryList(@Body Map<String, Object> map);

    //轨迹历史数据详细信息
    @Headers(TRACE_HISTORY_DETAIL)
    @POST("equipment")
    Observable<BaseEntity<HistoryMapEntity>> fetchTraceDetail(@Body Map<String, Object> map);


    //兴趣更新
    @Headers(INTEREST)
    @POST("user")
    Observable<BaseEntity<InterestEntity>> getInterest(@Body Map<String, Object> map);

    //获取交互数据
    @Headers(INTER_ACTION_DATA)
    @POST("user")
    Observable<BaseEntity<InteractionDataEntity>> getInteractionData(@Body Map<String, String> map);


    //设备轨迹数据接口
    @Headers(EQUIPMENT_RECORD)
    @POST("equipment")
    Observable<BaseEntity<EquipmentRecord>> getEquipmentRecord(@Body Map<String, Object> map);


    //设备轨迹列表接口
    @Headers(EQUIPMENT_LIST)
    @POST("equipment")
    Observable<BaseEntity<EquipmentListEntity>> getEquipmentList(@Body Map<String, String> map);


    //选择城市
    @Headers(CHOOSE_CITY)
    @POST("area")
    Observable<List<AreaEntity>> getArea(@Body Map<String, String> map);


    //用户签到
    @Headers(USER_SIGN)
    @POST("user")
    Observable<BaseEntity<Data>> sign(@Body Map<String, String> map);

    //用户反馈
    @Headers(USER_FEEDBACK)
    @POST("user")
    Observable<BaseEntity<Data>> feedBack(@Body Map<String, String> map);

    //积分商品信息
    @Headers(POINTS_GOODS_INFO)
    @POST("integral")
    Observable<BaseEntity<PointsGoodsInfo>> getPointsGoodsInfo();




    //app upgrade
    @GET("admin/manager/appversions/?online")
    Observable<AppUpdateEntity> checkVersion();

    //上传图片
    @Multipart
    @POST("avatar/upload")
    Observable<BaseEntity<UploadFileEntity>> uploadFile(@Part MultipartBody.Part multipartBodies);

    //消息模块

    //发送消息
    @Headers(MSG_SEND)
    @POST("message")
    Observable<BaseEntity<Data>> sendMessage(@Body Map<String, Object> map);

    //获取消息类型
    @Headers(MSG_TYPE)
    @POST("message")
    Observable<BaseEntity<MsgTypeEntity>> getMessageType(@Body Map map);

    //获取消息列表
    @Headers(MSG_LIST)
    @POST("message")
    Observable<BaseEntity<MsgListEntity>> getMessageList(@Body Map<String, Object> map);

    //全部已读
    @Headers(ALL_READ)
    @POST("message")
    Observable<BaseEntity<Data>> allRead(@Body Map map);

    //消息删除
    @Headers(MSG_DELETE)
    @POST("message")
    Observable<BaseEntity<Data>> deleteMessage(@Body Map<String, Object> map);

    //查看消息
    @Headers(MSG_READ)
    @POST("message")
    Observable<BaseEntity<MsgInfoEntity>> readMessage(@Body Map<String, Object> map);

    //查看系统消息
    @Headers(MSG_LIST)
    @POST("message")
    Observable<BaseEntity<SystemMessageEntity>> getSystemMessage(@Body Map<String, Object> map);

    //查看分享请求消息
    @Headers(MSG_LIST)
    @POST("message")
    Observable<BaseEntity<MsgShareListEntity>> getShareMessageList(@Body Map<String, Object> map);

    //查看分享消息
    @Headers(MSG_READ)
    @POST("message")
    Observable<BaseEntity<MsgShareInfoEntity>> readShareMessage(@Body Map<String, Object> map);

    //查看分享数据（加设备）
    @Headers(ADD_DEVICE_BY_SHARE)
    @POST("message")
    Observable<BaseEntity<Data>> addDeviceByShare(@Body Map<String, String> map);

    //获取分享消息
    @Headers(MSG_LIST)
    @POST("message")
    Observable<BaseEntity<ShareMessageEntity>> getShareMessage(@Body Map<String, Object> map);

    //查看活动消息
    @Headers(MSG_LIST)
    @POST("message")
    Observable<BaseEntity<GongGaoMessageEntity>> getActivitymMessage(@Body Map<String, Object> map);

}
