/*
 * Supplies the base URL and the transactionType header lines that ApiTestService uses through its
 * static import. Each value is the TRANSACTION_TYPE prefix followed by an operation code, written
 * out in full so a @Headers annotation can take it directly. Some codes are shared: USER_CALLBACK
 * and USER_FEEDBACK carry the same code, as do MSG_SEND and ADD_DEVICE_BY_SHARE. Because each pair
 * is also sent to the same path, requests made through either name in a pair differ only in their
 * body.
 */
package com.galdarix.tatahome.http;

/**
 * Package-private like HttpConstants. Changing a code here changes the header sent by every
 * ApiTestService method that names that constant, including all five methods built on MSG_LIST.
 */
interface HttpConstantsTest {

    /**
     * Differs from HttpConstants.IP by an extra app/ segment. If this BASE_URL is handed to
     * Retrofit, every relative path in ApiTestService resolves beneath that segment,
     * checkVersion's path included. The trailing slash must stay for Retrofit to accept the value
     * as a base URL.
     */
    String IP = "http://203.0.113.10:8080/app/";
    //请求地址
    String BASE_URL = IP;

    //头部transactionType
    String TRANSACTION_TYPE="transactionType: ";

    //启动闪屏图片和信息
    String SPLASH_IMAGE = "transactionType: 03000";


    /**
     * 用户模块
     */
    //注册
    String ACCOUNT_LOGIN= "transactionType: 02015";

    //注销
    String LOGOUT= "transactionType: 02016";

    //获取用户信息
    String USER_INFO= "transactionType: 02007";

    //修改用户头像和昵称
    String UPDATE_AVA_NICK= "transactionType: 02006";

    //获取收货地址列表
    String RECEIVER_ADDRESS_LIST = "transactionType: 02000";

    //删除收货地址
    String RECEIVER_ADDRESS_DELETE= "transactionType: 02005";

    //新增收货地址
    String RECEIVER_ADDRESS_ADD= "transactionType: 02008";

    //编辑收货地址
    String RECEIVER_ADDRESS_EDIT= "transactionType: 02009";

    //积分商品列表
    String INTEGRAL_GOODS_LIST = "transactionType: 01002";

    //积分兑换比例
    String INTEGRAL_SCALE = "transactionType: 03003";

    //用户返馈
    String USER_CALLBACK= "transactionType: 02010";

    //用户返馈类型
    String USER_CALLBACK_TYPE= "transactionType: 02014";

    //用户周活跃排名
    String USER_RANK_WEEK = "transactionType: 05001";

    //用户月活跃排名
    String USER_RANK_MONTH = "transactionType: 05002";

    //用户历史累计活跃排名
    String USER_RANK_TOTAL = "transactionType: 05003";

    //个人周活跃排名
    String PERS_RANK_WEEK = "transactionType: 05011";

    //个人月活跃排名
    String PERS_RANK_MONTH = "transactionType: 05012";

    //个人历史累计活跃排名
    String PERS_RANK_TOTAL = "transactionType: 05013";

    //设备产品类型列表
    String FETCH_PRODUCT_LIST = "transactionType: 04101";

    //根据各种条件查询产品列表
    String FETCH_STYLE_PRODUCT_LIST = "transactionType: 01006";

    //获取账户下设备列表
    String FETCH_USER_DEVICE_LIST = "transactionType: 04100";

    //绑定设备
    String BIND_DEVICE = "transactionType: 04108";

    //解绑设备
    String UNBIND_DEVICE = "transactionType: 04109";

    //设备更换
    String CHANGE_DEVICE = "transactionType: 04106";

    //首页banner
    String BANNER = "transactionType: 03001";

    //首页公告
    String MAIN_GONGGAO = "transactionType: 03004";

    //积分历史统计接口
    String INTEGRAL_STAT_LIST = "transactionType: 01004";

    //积分兑换历史接口
    String INTEGRAL_HISTORY_LIST = "transactionType: 01005";

    //积分兑换
    String INTEGRAL_BUY = "transactionType: 01003";

    //获取设备零件状态信息列表
    String FETCH_DEVICE_PART = "transactionType: 04103";

    //获取零件耗损数据
    String PART_WASTAGE = "transactionType: 04117";

    //查询零件与账号绑定状态
    String DEVICE_USERS = "transactionType: 04116";

    //申请分享
    String APPLY_SHARE = "transactionType: 04114";

    //确认分享
    String CONFIRM_SHARE = "transactionType: 04111";

    //解除设备分享
    String UN_BIND_SHARED_DEVICE = "transactionType: 04112";

    //重置零件耗损天数（时间）
    String RESET_PART_WASTAGE_USE_TIME = "transactionType: 04110";

    //查询预约列表
    String APPOINTMENT_LIST = "transactionType: 04004";

    //新增预约
    String APPOINTMENT_ADD = "transactionType: 04000";

    //开启预约
    String APPOINTMENT_OPEN = "transactionType: 04001";

    //关闭预约
    String APPOINTMENT_CLOSE = "transactionType: 04002";

    //删除预约
    String APPOINTMENT_DELETE = "transactionType: 04003";

    //编辑预约计划信息
    String APPOINTMENT_EDIT = "transactionType: 04005";

    //我的订单列表
    String MY_ORDER = "transactionType: 04006";

    //轨迹历史统计数据
    String CLEAN_HISTORY_RECORD_STATISTIC = "transactionType: 04202";

    //轨迹历史数据
    String CLEAN_HISTORY_RECORD_LIST = "transactionType: 04201";

    //轨迹历史数据详细信息
    String TRACE_HISTORY_DETAIL = "transactionType: 04203";

    //兴趣标签
    String INTEREST = "transactionType: 02018";

    //交互数据获取
    String INTER_ACTION_DATA = "transactionType: 02019";

    //设备轨迹历史数据
    String EQUIPMENT_RECORD = "transactionType: 04205";

    //设备轨迹历史记录列表
    String EQUIPMENT_LIST = "transactionType: 04204";

    //城市选择
    String CHOOSE_CITY = "transactionType: 09000";

    //用户签到
    String USER_SIGN = "transactionType: 02021";

    //用户反馈
    String USER_FEEDBACK = "transactionType: 02010";

    //积分商品信息
    String POINTS_GOODS_INFO = "transactionType: 01000";


    //消息模块
    //消息发送
    String MSG_SEND = "transactionType: 06003";

    //消息类型
    String MSG_TYPE = "transactionType: 06000";

    //消息列表
    String MSG_LIST = "transactionType: 06001";

    //消息全部已读
    String ALL_READ = "transactionType: 06007";

    //消息删除
    String MSG_DELETE = "transactionType: 06004";

    //消息查看
    String MSG_READ = "transactionType: 06002";

    //添加设备（分享）
    String ADD_DEVICE_BY_SHARE = "transactionType: 06003";

}
