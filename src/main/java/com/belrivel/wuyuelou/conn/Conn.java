/*
 * Central table of server endpoints: two base address strings plus relative .ashx paths, grouped
 * by feature under section comments. Request classes in this package pick their endpoint by
 * passing one of these constants to @KeyConfig, so each constant is the one place a path is
 * spelled out. The interface holds no behavior and no mutable state. Renaming a constant means
 * updating every annotation that names it.
 */
package com.belrivel.wuyuelou.conn;

public interface Conn {

    /**
     * SERVICE_PATH repeats this host as its own literal rather than building on SERVICE, so
     * changing the host means editing both lines.
     */
    public static final String SERVICE = "http://auction.example";
    /**
     * Ends in a slash, and the relative paths below start without one, so SERVICE_PATH followed
     * directly by a path such as LOGIN leaves exactly one slash between wylApi and User.
     */
    public static final String SERVICE_PATH = "http://auction.example/wylApi/";

    public static final String Kong="ceshi/ceshi.ashx";

    /**
     * Every path here is relative and ends in .ashx. The first segment (User, AuctionSite, MyOrder
     * and so on) is a folder, and some paths go one level deeper, as in User/MyUser/ or
     * User/MyNews/.
     */
    public static final String LOGIN = "User/UserLogin.ashx";//登录
    public static final String WECHATLOGIN = "User/weChatLogin.ashx";//第三方
    public static final String REGIST = "User/UserRegister.ashx";//注册
    /**
     * This is not the only verification-code endpoint: WITHDRAWSENDSMS points at a different file
     * under User/Withdrawals/, so each screen must use the constant for its own flow.
     */
    public static final String SENDMESSAGE = "User/GetVerificationCode.ashx";//发送验证码
    public static final String VERIFITIONCODE = "User/JudgVerificationCode.ashx";//验证 验证码
    public static final String YANZHENGOLDPASS = "User/VerifyOldPassword.ashx";//比较旧的密码
    public static final String FORGETPASSWORD = "User/UpdataNewPassWord.ashx";//忘记密码
    public static final String MINE = "User/MyMainMessage.ashx";//我的(主页大标题等)
    public static final String MINEDATA = "User/MyInformation.ashx";//我的资料
    public static final String CHANGEMINEDATA = "User/MyDataModification.ashx";//修改我的资料
    public static final String CHANGEAVATAR = "User/ModifyAvatar.ashx";//修改头像
    public static final String TRANSACTIONRECORD = "User/GetTransactionLog.ashx";//交易记录
    public static final String LOGISTICS = "User/MyUser/GetExpressInfo.ashx";//物流信息
    public static final String ORDER = "User/MyUser/GetMyOrderList.ashx";//我的订单
    public static final String CONFIRMRECEIPT = "User/MyUser/ConfirmReceipt.ashx";//确认收货
    public static final String MESSAGE = "User/MyNews/GetMyNews.ashx";//我的消息
    public static final String MESSAGEDETAIL = "User/MyNews/GetMyNewsContents.ashx";//消息详情
    public static final String DELETEMESSAGE = "User/MyNews/DeleteMyNews.ashx";//删除我的消息
    public static final String GETMYCOLLECTIONPRODUCT = "User/MyUser/GetMyCollectionCommodityList.ashx";//商品收藏
    public static final String GETMYCOLLECTIONAUCTION = "User/MyUser/GetMyCollectionAuctionSiteList.ashx";//拍卖收藏
    public static final String SETTING = "User/GetSetupInformation.ashx";//设置信息
    public static final String MYFOCUS = "User/GetFollowList.ashx";//我的关注
    public static final String MYFANS = "User/GetFansList.ashx";//我的粉丝
    public static final String ADDFOCUS = "User/InsertFollow.ashx";//添加关注
    public static final String CANCELFOCUS = "User/DeleteFollow.ashx";//取消关注
    public static final String FEEDBACK = "User/ProblemFeedback.ashx";//反馈
    public static final String ACCOUNTMONEY = "User/MyAccountMoneyInfo.ashx";//我的余额
    /**
     * The bond-related constants from here down to VerificationBondOrder are split between the
     * User/ and AuctionSite/ folders, so the folder alone does not tell you which feature a path
     * belongs to.
     */
    public static final String TRANSFERBALANCE = "User/AvailableMarginPay.ashx";//转入保证金
    public static final String BONDORDER = "AuctionSite/InsertIntoBondOrder.ashx";//创建订单
    public static final String BONDMONEY = "User/GetBondInfo.ashx";//保证金
    /**
     * Despite its name, this constant holds AuctionSite/BondPayment.ashx. The file named
     * BalancePayment.ashx is held by BALANCEPAY below, so choose a constant by its path, not by
     * its name.
     */
    public static final String BalancePayment="AuctionSite/BondPayment.ashx";//保证金---余额支付
    public static final String BondWeChatPay="AuctionSite/BondWeChatPay.ashx";//保证金---微信支付

    public static final String VerificationBondOrder="AuctionSite/VerificationBondOrder.ashx";//保证金---验证是否有订单

    public static final String BALANCEPAY = "AuctionSite/BalancePayment.ashx";//请求余额支付接口
    public static final String PAYMENTLOG = "MyOrder/PaymentLog.ashx";//余额支付成功 调用的接口
    public static final String ADDRESSMANGE = "User/GetAddressList.ashx";//地址管理
    public static final String ADDADDRESS = "User/InsertIntoAddressList.ashx";//添加地址
    public static final String DELETEADDRESS = "User/DeleteAddressList.ashx";//删除地址
    public static final String CHANGEADDRESS = "User/UpdateAddressList.ashx";//修改地址
    public static final String CHANGEMORENADDRESS = "User/UpdateAddressListByDefault.ashx";//刷新地址的默认地址
    /**
     * All three withdrawal paths live in User/Withdrawals/, while the real-name paths GWTREALNAME
     * and PUSHREALNAME sit directly under User/.
     */
    public static final String WITHDRAWDATA = "User/Withdrawals/WithdrawalsLoad.ashx";//加载提现页面
    public static final String WITHDRAWSENDSMS = "User/Withdrawals/GetVerificationCode.ashx";//发送验证码
    public static final String WITHDRAWSUBMIT = "User/Withdrawals/PresentApplication.ashx";//余额提现申请
    public static final String GWTREALNAME = "User/GetRealNameInfo.ashx";//提现页面的 真实姓名
    public static final String PUSHREALNAME = "User/RealNameAuthentication.ashx";//提交真实姓名


    //竞拍里
    public static final String GETAUCTIONLIST = "Commodity/GetAuctionSiteList.ashx";//拍卖场列表
    /**
     * This auction group mixes the Commodity/, AuctionSiteIn/, User/, IndexNews/ and AuctionSite/
     * folders, so the section heading does not imply a shared prefix.
     */
    public static final String GETAUCTIONINFO = "Commodity/GetAuctionSiteIntr.ashx";//拍卖场简介
    public static final String GETPRODUCTINTRODUCT = "AuctionSiteIn/GetCommodityProductProfile.ashx";//拍卖场 商品简介
    public static final String GETUSERLV = "User/GetUserLv.ashx";//判断用户是否入场
    public static final String GETPRICELIST = "AuctionSiteIn/GetPriceList.ashx";//商品竞拍价格列表
    public static final String GETPERSONALPRICELIST = "AuctionSiteIn/GetPersonalPriceList.ashx";//商品竞拍详情
    public static final String OPENAUCTIONSITE = "AuctionSiteIn/OpenAuctionSite.ashx";//开启拍卖场
    public static final String OPENCOMMODITY = "AuctionSiteIn/StartCommodity.ashx";//添加竞拍商品
    public static final String ENDCOMMODITY = "AuctionSiteIn/EndCommodity.ashx";//结束竞拍
    public static final String IndexNews="IndexNews/IndexNews.ashx";//首页连接
    /**
     * Shares its name with the request class GetAddressList in this package. That class refers to
     * it as Conn.GetAddressList, and the qualifier keeps the field and the class apart.
     * User/GetAddressList.ashx is a different path, held by ADDRESSMANGE.
     */
    public static final String GetAddressList="IndexNews/GetAddressList.ashx";//一级地区信息
    /**
     * GETBOND and GETUSERBONDMONEY are under AuctionSite/, while BONDMONEY above, which is also
     * about the bond, is User/GetBondInfo.ashx.
     */
    public static final String GETBOND = "AuctionSite/BondLoad.ashx";                  //保证金
    public static final String GETUSERBONDMONEY = "AuctionSite/GetUserBondMoney.ashx";//保证金余额


    //首页
    public static final String GETHOMEBANNER = "Commodity/GetHomeRecommendedInfo.ashx";//首页轮播图
    public static final String GETPRODUCT = "Commodity/GetCommodityList.ashx";//商品列表
    public static final String ZAN = "Commodity/InsertIntoGiveThumbsUp.ashx";//点赞
    public static final String CANCELZAN = "Commodity/DeleteGiveThumbsUp.ashx";//取消赞
    public static final String COLLECTION = "Commodity/InsertIntoMyCollection.ashx";//收藏
    public static final String CANCELCOLLECTION = "Commodity/DeleteMyCollection.ashx";//取消收藏
    public static final String AUCTIONDETAILS = "Commodity/GetCommodityByID.ashx";//拍卖详情
    public static final String PUNLISHCOMMENTS = "Commodity/PublishComments.ashx";//发布评论
    public static final String GETZAN = "Commodity/GetGiveThumbsUpList.ashx";//获取点赞列表
    public static final String GETALLCOMMENT = "Commodity/GetCommentList.ashx";//获取评论列表
    public static final String GetCommentInfoByID = "Commodity/GetCommentInfoByID.ashx";//评论详情
    public static final String GetIsComment = "Commodity/GetIsComment.ashx";//是否可以评论
    public static final String CommentReply = "NewComment/CommentReply.ashx";//回复评论
    public static final String SINGLEREFRESH = "AuctionSiteCommodity/GetGiveThumbsUpTopFive.ashx";//单刷新
    public static final String GETUSERNAME = "AuctionSite/GetAuctionSiteUserName.ashx";//判断用户是否有登录名
    public static final String CHOOSEUSERNAME = "AuctionSite/UpdataAuctionSiteUserName.ashx";//修改设置用户名
    /**
     * Holds exactly the same string as GETPRODUCTDETAIL below, so either constant selects the same
     * endpoint.
     */
    public static final String GetCommodityDetailedList="AuctionSiteIn/GetCommodityDetailedList.ashx";//拍卖场简介
    public static final String GetNum="AuctionSiteIn/GetNum.ashx";//竞拍时刷新剩余积分
    public static final String InsertNum="AuctionSiteIn/InsertNum.ashx";//竞拍成功时消耗一个积分;
    public static final String ISBID = "AuctionSiteIn/IsBid.ashx";//是否可以报名
    public static final String IsEnd="AuctionSiteIn/IsEnd.ashx";//倒计时装正常
    /**
     * Unlike GETUSERBONDMONEY, which is under AuctionSite/, this one is
     * AuctionSiteIn/Authentication.ashx. The trailing 2 separates two different files.
     */
    public static final String GETUSERBONDMONEY2 = "AuctionSiteIn/Authentication.ashx";//刷新获取后保证金
    public static final String GETWEB = "singlePage/singlePageApi.ashx";//单页面

    //汇总
    public static final String AuctionGather = "Gather/AuctionGather.ashx";
    public static final String ComGather = "Gather/ComGather.ashx";

    //竞拍商品
    public static final String BID = "AuctionSiteIn/UserBid.ashx";//报名竞拍
    /**
     * Equal to GetCommodityDetailedList above. If one is changed without the other, classes keyed
     * by each will reach different files.
     */
    public static final String GETPRODUCTDETAIL = "AuctionSiteIn/GetCommodityDetailedList.ashx";//商品简介


    //寄卖（新）
    public static final String InsertIntoPawnShopInfo = "wylApiTwo/PawnShopInfo/InsertIntoPawnShopInfo.ashx";//填写寄卖资料
    public static final String GetMyCommodityShow="wylApiTwo/UserShopList/GetMyCommodityShow.ashx";//拍卖详情
    public static final String GetMyCommodityShowComment="wylApiTwo/UserShopList/GetMyCommodityShowComment.ashx";//推荐评论
    public static final String GetWholeComment="wylApiTwo/UserShopList/GetWholeComment.ashx";//获取全部评论
    public static final String GetWholeCommentUser="wylApiTwo/UserShopList/GetWholeCommentUser.ashx";//获取用户评论信息
    public static final String GetMyCommodityShowMiaoShu="wylApiTwo/UserShopList/GetMyCommodityShowMiaoShu.ashx";//描述
    public static final String GetHotSearchInfo="wylApiTwo/UserShopList/GetHotSearchInfo.ashx";//热拍
    /**
     * Sits in the consignment block but starts with AuctionSiteIn/, like the auction paths, and
     * has no wylApiTwo/ segment.
     */
    public static final String GetComShow="AuctionSiteIn/GetComShow.ashx";//竞拍模式获取下载地址
    public static final String InsertClickAmount="wylApiTwo/UserShopList/InsertClickAmount.ashx";//添加浏览
    public static final String InsertIntoMyCollection="wylApiTwo/UserShopList/InsertIntoMyCollection.ashx";//添加收藏
    /**
     * Shares its name with the request class DeleteMyCollection, which uses it as its key.
     * CANCELCOLLECTION, under Commodity/, is a different path.
     */
    public static final String DeleteMyCollection="wylApiTwo/UserShopList/DeleteMyCollection.ashx";//删除收藏
    public static final String ShopComment="wylApiTwo/UserShopList/ShopComment.ashx";//评论
    public static final String GetShopMain="wylApiTwo/ShopInfo/GetShopMain.ashx";//我的店铺
    public static final String UpdateShopInfo="wylApiTwo/ShopInfo/UpdateShopInfo.ashx";//修改店铺信息
    public static final String StoreInfoLoad="wylApiTwo/ShopInfo/StoreInfoLoad.ashx";//修改店铺信息预加载数据
    public static final String GetComShopInfo="wylApiTwo/UserShopList/GetComShopInfo.ashx";//查看拍卖图片
    public static final String GetPawnShopImg="wylApiTwo/UserShopList/GetPawnShopImg.ashx";//拍卖场介绍

    public static final String GetBBH="wylApiTwo/BBH/GetBBH.ashx";//查询版本

    //店铺评论
    public static final String GetShopBanner="wylApiTwo/UserShopList/GetShopBanner.ashx";//店铺头部banner
    public static final String GetShopList="wylApiTwo/UserShopList/GetShopList.ashx";//查看店铺商品

    //分享
    public static final String GetShopID="wylApiTwo/UserShopList/GetShopID.ashx";//根据商品查店铺

    //余额
    public static final String GetUserShopAccountMoneyLog="wylApiTwo/AccountMoney/GetUserShopAccountMoneyLog.ashx";//店铺账户余额
    public static final String GetUserShopMain="wylApiTwo/ShopInfo/GetUserShopMain.ashx";//查询是否有店铺商品
    public static final String GetMyCommodity="wylApiTwo/MyIllegalTradingCenter/GetMyCommodity.ashx";//交易中心里面查询拍卖中(获取寄卖商品)
    /**
     * MyCommodityLoad and ShopCancelInsertCom have no description. Their folders,
     * MyIllegalTradingCenter/ and MyCom/, match those of the listing and delisting paths next to
     * them.
     */
    public static final String MyCommodityLoad="wylApiTwo/MyIllegalTradingCenter/MyCommodityLoad.ashx";
    public static final String InsertIntoMyCommodity="wylApiTwo/MyIllegalTradingCenter/InsertIntoMyCommodity.ashx";//添加上架商品（加入店铺）
    public static final String LowerShelfOperation="wylApiTwo/MyCom/LowerShelfOperation.ashx";//下架商品
    public static final String ShopCancelInsertCom="wylApiTwo/MyCom/ShopCancelInsertCom.ashx";

    //粉丝
    public static final String GetFansList="wylApiTwo/IndexNews/GetFansList.ashx";//粉丝列表

    //添加关注
    public static final String InsertShopFollow="wylApiTwo/ShopInfo/InsertShopFollow.ashx";//关注店铺
    public static final String DeleteShopFollow="wylApiTwo/ShopInfo/DeleteShopFollow.ashx";//取消关注

    //回复
    public static final String GetReplyUser="wylApiTwo/IndexNews/GetReplyUser.ashx";//回复信息列表
    public static final String GetReplyUserCom="wylApiTwo/IndexNews/GetReplyUserCom.ashx";//回复评论信息

    //申请店铺
    public static final String ApplyForShopLoad="wylApiTwo/ShopInfo/ApplyForShopLoad.ashx";//申请店铺 数据
    public static final String ApplyForShop="wylApiTwo/ShopInfo/ApplyForShop.ashx";//提交申请

    //订单
    public static final String InsertShopOrder="wylApiTwo/ShopOrder/InsertShopOrder.ashx";//下单
    public static final String ShopOrderBalancePay="wylApiTwo/ShopOrder/ShopOrderBalancePay.ashx";//余额支付
    /**
     * RefundRequestList and RefundRequest have the same description but are separate files. The
     * List suffix is the only difference between their paths.
     */
    public static final String RefundRequestList="wylApiTwo/ShopOrder/RefundRequestList.ashx";//退款申请
    public static final String RefundRequest="wylApiTwo/ShopOrder/RefundRequest.ashx";//退款申请
    public static final String RefundRequestShow="wylApiTwo/ShopOrder/RefundRequestShow.ashx";//查看退单详情
    public static final String CancelRefundRequest="wylApiTwo/ShopOrder/CancelRefundRequest.ashx";//取消申请退款
    public static final String ConfirmRefundRequest="wylApiTwo/ShopOrder/ConfirmRefundRequest.ashx";//确认退款

    /**
     * The only wylApiTwo path with no folder after the wylApiTwo/ segment.
     */
    public static final String GetIsRealName="wylApiTwo/GetIsRealName.ashx";//是否实名认证

    //商家物流查询
    public static final String GetShopOrderList="wylApiTwo/ShopOrder/GetShopOrderList.ashx";//查物流
    public static final String GetShopOrderShow="wylApiTwo/ShopOrder/GetShopOrderShow.ashx";//查物流
    public static final String ShopComDeliverLoad="wylApiTwo/ShopOrder/ShopComDeliverLoad.ashx";//发货
    public static final String ShopComDeliver="wylApiTwo/ShopOrder/ShopComDeliver.ashx";//发货 提交
    public static final String ShopUserComDeliver="wylApiTwo/ShopOrder/ShopUserComDeliver.ashx";//申请退货
    public static final String GetShopAccountMoneyLog="wylApiTwo/AccountMoney/GetShopAccountMoneyLog.ashx";//账户明细
    /**
     * Under ShopInfo/, not ShopOrder/ like the delivery paths around it.
     */
    public static final String ShopRejectLoad="wylApiTwo/ShopInfo/ShopRejectLoad.ashx";//申请退货 页面

    public static final String CancelOrder="wylApiTwo/ShopOrder/CancelOrder.ashx";//取消挂单
    /**
     * Has no description. It is a separate file from CancelOrder in the same ShopOrder/ folder.
     */
    public static final String ShopCancelOrder="wylApiTwo/ShopOrder/ShopCancelOrder.ashx";

    //确认收款
    public static final String AmountToBeCredited="wylApiTwo/AccountMoney/AmountToBeCredited.ashx";//确认收款
    public static final String AmountToBeCreditedUser="wylApiTwo/AccountMoney/AmountToBeCreditedUser.ashx";//确认打款

    public static final String ShopOrderLoad="wylApiTwo/ShopOrder/ShopOrderLoad.ashx";//加载购买页面
    public static final String ShopOrderLoadGouMai="wylApiTwo/ShopOrder/ShopOrderLoadGouMai.ashx";//加载购买页面2

    public static final String GetOnlookersComments="wylApiTwo/ComShopCommen/GetOnlookersComments.ashx";//第一个评论


    //拍一拍
    public static final String InertIntoNotLotCommodityTwoCon="wylApiTwo/NotLotCommodityTwo/InertIntoNotLotCommodityTwoCon.ashx";//添加拍一拍


    //聊天室
    public static final String GETCHATROOMINFO = "AuctionSite/GetChatRoomInfo.ashx";//聊天室参赛者信息
    public static final String GETCHATROOMINFOONLOOK = "AuctionSite/GetChatRoomInfoOnlookers.ashx";//聊天室围观者信息
}
