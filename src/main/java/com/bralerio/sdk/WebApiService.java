/*
 * Declares the Retrofit client contract for one web service, covering works repositories and tags,
 * events and tickets, circles, doujinshi, users, messages, login and uploads. Each abstract method
 * stands for one HTTP request; most are POSTs with form-encoded fields, a few are GETs with query
 * strings, and the upload methods use multipart parts. Methods returning an RxJava 1 Observable
 * send their request when subscribed, and each new subscription sends it again; Call methods send
 * it through execute or enqueue. The interface holds no state. Several endpoints are declared
 * twice with different parameter types or return wrappers, and Java picks the overload from the
 * argument types at the call site.
 */
package com.bralerio.sdk;

import com.bralerio.sdk.respone.BaseResponse;
import com.bralerio.sdk.respone.CircleGetcircleListResp;
import com.bralerio.sdk.respone.CircleJoinCircleResp;
import com.bralerio.sdk.respone.CircleMemberListAllResp;
import com.bralerio.sdk.respone.ComsignDoujinshiAllResp;
import com.bralerio.sdk.respone.CountryResponse;
import com.bralerio.sdk.respone.DoujinshiGetDoujinshiDetailResp;
import com.bralerio.sdk.respone.DoujinshiListRecommendByEventResp;
import com.bralerio.sdk.respone.DoujinshiListResp;
import com.bralerio.sdk.respone.EventAddwannagoResp;
import com.bralerio.sdk.respone.EventGetEventDetailResponse;
import com.bralerio.sdk.respone.EventGeteventlist2Resp;
import com.bralerio.sdk.respone.EventListResp;
import com.bralerio.sdk.respone.EventMainTypeResp;
import com.bralerio.sdk.respone.EventcirclelistResp;
import com.bralerio.sdk.respone.EventgGeteventoneResp;
import com.bralerio.sdk.respone.FansListResp;
import com.bralerio.sdk.respone.GetApiWorksRepoGetEventListResp;
import com.bralerio.sdk.respone.GetAuthorDoujinshiListResp;
import com.bralerio.sdk.respone.GetBannerListResponse;
import com.bralerio.sdk.respone.GetCircleMembersdoujinshiListResp;
import com.bralerio.sdk.respone.GetDailiRecommendResp;
import com.bralerio.sdk.respone.GetDoJInshiEventListResp;
import com.bralerio.sdk.respone.GetDoujinshiAuthorListResp;
import com.bralerio.sdk.respone.GetDoujinshiExtraListResp;
import com.bralerio.sdk.respone.GetDoujinshiRecommendListResp;
import com.bralerio.sdk.respone.GetDoujinshiSamplePicResp;
import com.bralerio.sdk.respone.GetDoujinshiTypeResp;
import com.bralerio.sdk.respone.GetEventDetailResponse;
import com.bralerio.sdk.respone.GetEventListOenAllResp;
import com.bralerio.sdk.respone.GetEventMainDetailResp;
import com.bralerio.sdk.respone.GetEventMsgResp;
import com.bralerio.sdk.respone.GetMessageListResp;
import com.bralerio.sdk.respone.GetOldCountResp;
import com.bralerio.sdk.respone.GetPrivateMessageListResp;
import com.bralerio.sdk.respone.GetPrivateMessageResp;
import com.bralerio.sdk.respone.GetRepoTagDetailResponse;
import com.bralerio.sdk.respone.GetRepoTagResponse;
import com.bralerio.sdk.respone.GetSectionTypeAllListResp;
import com.bralerio.sdk.respone.GetTicketListResponse;
import com.bralerio.sdk.respone.GetUserBasicResp;
import com.bralerio.sdk.respone.GetUserCircleResp;
import com.bralerio.sdk.respone.GetUserDetailResp;
import com.bralerio.sdk.respone.GetUserSubscriptionListResp;
import com.bralerio.sdk.respone.GetUserWorkListResp;
import com.bralerio.sdk.respone.GetWorksEfficheResp;
import com.bralerio.sdk.respone.GetWorksRepoResp;
import com.bralerio.sdk.respone.GetWorksrepoGetrepotaResp;
import com.bralerio.sdk.respone.GetcircledetailResp;
import com.bralerio.sdk.respone.Getcircledoujinshilist2Resp;
import com.bralerio.sdk.respone.GetcircleeventlistResp;
import com.bralerio.sdk.respone.GethotestResp;
import com.bralerio.sdk.respone.Getnewesttag2Resp;
import com.bralerio.sdk.respone.Getnewesttag2Response;
import com.bralerio.sdk.respone.GettickettypeResponse;
import com.bralerio.sdk.respone.GetusercirclelistResp;
import com.bralerio.sdk.respone.GetusercollectuserandcircleResp;
import com.bralerio.sdk.respone.JoinMessageResp;
import com.bralerio.sdk.respone.LikeCircleResp;
import com.bralerio.sdk.respone.LikedWorksListResp;
import com.bralerio.sdk.respone.LoginResp;
import com.bralerio.sdk.respone.MessageUncheckedResp;
import com.bralerio.sdk.respone.NewestWorksListResp;
import com.bralerio.sdk.respone.OfflineListResp;
import com.bralerio.sdk.respone.RecommendlistResp;
import com.bralerio.sdk.respone.RegResponse;
import com.bralerio.sdk.respone.SearchAuthorListResp;
import com.bralerio.sdk.respone.SearchEventListResp;
import com.bralerio.sdk.respone.TagGetDoujinshiListResp;
import com.bralerio.sdk.respone.TagGetEventMainListResp;
import com.bralerio.sdk.respone.TagGetWorksListResp;
import com.bralerio.sdk.respone.TicketBuyticketResp;
import com.bralerio.sdk.respone.TicketBuyticketalipayResp;
import com.bralerio.sdk.respone.TicketGetorderResp;
import com.bralerio.sdk.respone.TicketGetorderlistResp;
import com.bralerio.sdk.respone.UploadPicResp;
import com.bralerio.sdk.respone.UploadWorksResp;
import com.bralerio.sdk.respone.UserCollectDoujinshiListResp;
import com.bralerio.sdk.respone.UserGetcollectedUserMessageListResp;
import com.bralerio.sdk.respone.UserProfileResp;
import com.bralerio.sdk.respone.WannagolistResp;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit builds the implementation at runtime through Retrofit.create, so the Retrofit instance
 * must carry a base URL, a converter for the response classes, and an RxJava 1 call adapter for
 * every Observable method; ResponseBody and RequestBody need no converter. A path starting with
 * "/" replaces any path segment of the base URL, while a path without it, such as "api/..." or
 * "apiV2/...", is appended to the base URL's path, so both styles resolve to the same place only
 * when the base URL has no path.
 */
public interface WebApiService {

    /**
     * Pages through a works repository owned by the object named by objid and objtype. The Java
     * parameter pageSize is sent under the lowercase key "pagesize", and the two int fields are
     * always sent, even when zero. Retrofit leaves out a field whose value is null, so a null
     * objid or userid drops that key from the form instead of sending an empty value.
     */
    @FormUrlEncoded
    @POST("/api/worksrepo/getrepo.do")
    Observable<WorksrepoGetrepoResp> apiWorksrepoGetrepo(@Field("objid") String objid, @Field("objtype") int objtype,
                                                         @Field("pageindex") int pageindex, @Field("pagesize") int pageSize,
                                                         @Field("userid") String userid);

    // getworksrepptag
    @FormUrlEncoded
    @POST("/api/worksrepo/getrepotag.do")
    Observable<GetWorksrepoGetrepotaResp> apiWorksrepoGetrepotag(@Field("pageindex") int pageIndex, @Field("pagesize") int pageSize,
                                                                 @Field("tag") String tag, @Field("userid") int userid);

    /**
     * Overloads the getrepotag method just above, which hits the same endpoint but takes an int
     * userid and parses the body into GetWorksrepoGetrepotaResp. Which class the reply is parsed
     * into depends only on the static type of the userid argument: an int argument selects the
     * other method and a String selects this one.
     */
    @FormUrlEncoded
    @POST("/api/worksrepo/getrepotag.do")
    Observable<GetRepoTagResponse> apiWorksrepoGetrepotag(@Field("pageindex") int pageIndex, @Field("pagesize") int pageSize,
                                                          @Field("tag") String tag, @Field("userid") String userid);

    /**
     * Fetches the detail record of one tag. It sends only the tag and the user id, with no paging
     * fields; a null userid leaves that key out of the request.
     */
    @FormUrlEncoded
    @POST("/api/worksrepo/getrepotagdetail.do")
    Observable<GetRepoTagDetailResponse> apiWorksrepoGetrepotagdetail(@Field("tag") String tag,
                                                                      @Field("userid") String userid);

    /**
     * Pages through events that match a tag, sending pageindex, pagesize and tag. Unlike most list
     * calls here it carries no user id, so the server receives nothing that identifies the caller
     * beyond what the HTTP client itself attaches.
     */
    @FormUrlEncoded
    @POST("/api/worksrepo/getEventList.do")
    Observable<GetApiWorksRepoGetEventListResp> apiWorksrepoGetEventList(@Field("pageindex") int pageIndex,
                                                                         @Field("pagesize") int pageSize, @Field("tag") String tag);

    //getuserworkslist
    @FormUrlEncoded
    @POST("/api/worksrepo/getUserWorksList.do")
    Observable<GetUserWorkListResp> apiWorksrepoGetUserWorksList(@Field("pageindex") int pageIndex, @Field("pagesize") int pageSize,
                                                                 @Field("userid") String userid);

    /**
     * Plain GET with no query string, so the request is always the same and the reply depends only
     * on server state.
     */
    @GET("/api/worksrecommend/getBannerList.do")
    Observable<GetBannerListResponse> apiWorksrecommendGetBannerList();

    // search/getAuthorList.do
    @FormUrlEncoded
    @POST("/api/search/getAuthorList.do")
    Observable<SearchAuthorListResp> apiggetAuthorList(@Field("pageindex") int pageIndex, @Field("pagesize") int pageSize,
                                                       @Field("search") String search);

    // geteventcirclelist
    @FormUrlEncoded
    @POST("/api/circle/geteventcirclelist.do")
    Observable<EventcirclelistResp> apiGeteventcirclelist(@Field("eventid") String eventid, @Field("pageindex") int pageindex,
                                                          @Field("pagesize") int pageSize);

    /**
     * 获取推荐作品列表
     */
    @FormUrlEncoded
    @POST("/api/worksrecommend/getRecommendlist.do")
    Observable<RecommendlistResp> apiGetRecommendlist(@Field("Null") String null_);

    /**
     * 获取首页推荐展示列表
     */
    @FormUrlEncoded
    @POST("/api/doujinshi/getDoujinshiRecommendList.do")
    Observable<GetDoujinshiRecommendListResp> apiGetDoujinshiRecommendList(@Field("count") int count);

    /**
     * 根据Event获取推荐列表（首页推荐列表）
     */
    @FormUrlEncoded
    @POST("/api/doujinshi/getDoujinshiListRecommendByEvent.do")
    Observable<DoujinshiListRecommendByEventResp> apiGetDoujinshiListRecommendByEvent(@Field("eventid") String eventid,
                                                                                      @Field("pageindex") int pageindex, @Field("pagesize") int pagesize);


    /**
     * 获取同人志的合作作者 old
     */
    @FormUrlEncoded
    @POST("/api/doujinshi/getDoujinshiAuthorList.do")
    Observable<GetDoujinshiAuthorListResp> apiGetDoujinshiAuthorList(@Field("doujinshiid") String doujinshiid);

    /**
     * 获取同人志的合作作者 new
     */
    @FormUrlEncoded
    @POST("/api/doujinshi/getDoujinshiNewAuthorList.do")
    Observable<GetDoujinshiAuthorListResp> apiGetDoujinshiNewAuthorList(@Field("doujinshiid") String doujinshiid,
                                                                        @Field("flag") int flag);


    /**
     * 获取同人志的活动列表
     */
    @FormUrlEncoded
    @POST("/api/doujinshi/getDoujinshiEventList.do")
    Observable<GetDoJInshiEventListResp> apiGetDoujinshiEventList(@Field("doujinshiid") int doujinshiid);

    /**
     * 获取想买这个的人合作的其他作者的同人志
     */
    @FormUrlEncoded
    @POST("/api/doujinshi/getDoujinshiEventListWannaBuy.do")
    Observable<GetDoJInshiEventListResp> apigetDoujinshiEventListWannaBuy(@Field("doujinshiid") int doujinshiid);

    /**
     * 获取随机杂志封面
     */
    @FormUrlEncoded
    @POST("/api/worksrecommend/getDailiRecommend.do")
    Observable<GetDailiRecommendResp> apiGetDailiRecommend(@Field("userid") String userid);


    /**
     * userid的形式获取个人基本信息 old
     */
    @FormUrlEncoded
    @POST("/api/user/getUserBasic.do")
    Observable<GetUserBasicResp> apiUserGetUserBasic(@Field("userid") String userid);

    /**
     * userid的形式获取个人基本信息 new
     */
    @FormUrlEncoded
    @POST("/api/user/getUserBasic.do")
    Observable<GetUserBasicResp> apiUserGetUserBasic(@Field("userid") int userid);


    /**
     * 获取Event的Banner列表
     */
    @FormUrlEncoded
    @POST("/api/event/geteventlist.do")
    Observable<EventListResp> apiEventGeteventlist(@Field("id") String id);

    /**
     * 获取用户信息
     *
     * @param userid
     * @return
     */

    @FormUrlEncoded
    @POST("/api/user/getUserDetail.do")
    Observable<UserProfileResp> apiUserGetUserDetail(@Field("userid") String userid);

    /**
     * 获取标签列表
     */
    @FormUrlEncoded
    @POST("/api/worksnewest/getnewesttag2.do")
    Observable<Getnewesttag2Resp> apigetnewesttag2(@Field("Null") String sectionTypeId);

    @POST("/api/theme/getsectiontypealllist.do")
    Observable<GetSectionTypeAllListResp> apiThemeGetsectiontypeallList();

    /**
     * GET whose seven filters go into the query string in declaration order. The path
     * "apiV2/tag/..." has no leading slash and so is appended to the base URL's path. A null
     * String argument is dropped from the query, which lets callers leave out searchstring, tag,
     * type or sellstatus; orderbyid, pageindex and pagesize are ints and are always sent.
     */
    @GET("apiV2/tag/getDoujinshiList.do")
    Observable<TagGetDoujinshiListResp> tagGetDoujinshiList(@Query("orderbyid") int orderbyid, @Query("pageindex") int pageindex,
                                                            @Query("pagesize") int pagesize, @Query("searchstring") String searchstring, @Query("tag") String tag,
                                                            @Query("type") String type, @Query("sellstatus") String sellstatus);


    // 搜索

    @FormUrlEncoded
    @POST("/api/search/getEventList.do")
    Observable<SearchEventListResp> apigetEventList(@Field("pageindex") int pageindex, @Field("pagesize") int pagesize,
                                                    @Field("search") String search);


    /**
     * 订阅标签
     *
     * @param code
     * @param tag
     * @param userid
     * @return
     */
    @FormUrlEncoded
    @POST("/api/WorksSubscription/subscript.do")
    Observable<BaseResponse> apiWorksSubscriptionSubscript(@Field("code") String code, @Field("tag") String tag,
                                                           @Field("userid") String userid);

    /**
     * 取消订阅标签
     *
     * @param code
     * @param tag
     * @param userid
     * @return
     */
    @FormUrlEncoded
    @POST("/api/WorksSubscription/unsubscript.do")
    Observable<BaseResponse> apiWorksSubscriptionUnsubscript(@Field("code") String code, @Field("tag") String tag,
                                                             @Field("userid") String userid);

    /**
     * 获取用户订阅作品集合
     *
     * @param pageindex
     * @param pagesize
     * @param userid
     * @return
     */
    @FormUrlEncoded
    @POST("/api/WorksSubscription/getUserSubscriptionList.do")
    Observable<GetUserSubscriptionListResp> apiGetUserSubscriptionList(@Field("pageindex") int pageindex,
                                                                       @Field("pagesize") int pagesize, @Field("userid") String userid);

    /**
     * 收藏用户
     *
     * @param userid
     * @param authoruserid
     * @param token
     * @return
     */

    @FormUrlEncoded
    @POST("/api/collect/likeuser.do")
    Observable<BaseResponse> collectLikeuser(@Field("userid") String userid,
                                             @Field("authoruserid") String authoruserid, @Field("code") String token);

    /**
     * 取消收藏用户
     *
     * @param userid
     * @param authoruserid
     * @param token
     * @return
     */

    @FormUrlEncoded
    @POST("/api/collect/unlikeuser.do")
    Observable<BaseResponse> collectUnLikeuser(@Field("userid") String userid,
                                               @Field("authoruserid") String authoruserid, @Field("code") String token);

    /**
     * 获取用户是否收藏了某用户
     *
     * @param userid
     * @param authoruserid
     * @return
     */
    @FormUrlEncoded
    @POST("/api/collect/islikeduser.do")
    Observable<BaseResponse> collectIslikeduser(@Field("userid") String userid,
                                                @Field("authoruserid") String authoruserid);

    /**
     * 获取用户收藏的用户列表
     * 收藏某用户、圈子
     *
     * @param pageindex
     * @param pagesize
     * @param userid
     * @return
     */
    @FormUrlEncoded
    @POST("/api/collect/getusercollectuserandcircle.do")
    Observable<GetusercollectuserandcircleResp> apiGetusercollectuserandcircle(@Field("pageindex") int pageindex,
                                                                               @Field("pagesize") int pagesize, @Field("userid") String userid);

    /**
     * 获取搜索的圈子列表
     *
     * @param pageindex
     * @param pagesize
     * @param eventid
     * @param orderbyid
     * @param search
     * @return
     */
    @FormUrlEncoded
    @POST("/api/circle/getcirclelist.do")
    Observable<CircleGetcircleListResp> apiGetcirclelist(@Field("pageindex") int pageindex,
                                                         @Field("pagesize") int pageSize, @Field("eventid") String eventId,
                                                         @Field("orderbyid") int orderbyid, @Field("search") String search);


    /**
     * 获取用户收藏的用户列表
     *
     * @param userid
     * @param pageindex
     * @param pagesize
     * @return
     */

    @FormUrlEncoded
    @POST("/api/user/getUserCollectUserList.do")
    Observable<SearchAuthorListResp> apiUserGetUserCollectUserList(@Field("userid") String userid,
                                                                   @Field("pageindex") int pageindex, @Field("pageSize") int pagesize);

    /**
     * 用户登陆
     *
     * @param account
     * @param password
     * @param oldflag
     * @return
     */

    @FormUrlEncoded
    @POST("/api/loginregister/login.do")
    Observable<LoginResp> apiLoginregisterLogin(@Field("account") String account,
                                                @Field("password") String password, @Field("oldflag") int oldflag);


    /**
     * 用户注册
     *
     * @param account
     * @param password
     * @param countryid
     * @param validcode
     * @return
     */
    @FormUrlEncoded
    @POST("/api/loginregister/registernew.do")
    Observable<RegResponse> apiLoginregisterRegisternew(@Field("account") String account,
                                                        @Field("password") String password, @Field("countryid") int countryid,
                                                        @Field("validcode") String validcode);

    /**
     * 校验验证码
     *
     * @param mobile
     * @param validcode
     * @return
     */
    @FormUrlEncoded
    @POST("/api/loginregister/validcode.do")
    Observable<BaseResponse> apiLoginregisterValidcode(@Field("mobile") String mobile,
                                                       @Field("validcode") String validcode);

    /**
     * 安装包注册认证
     *
     * @param deviceToken
     * @return
     */
    @FormUrlEncoded
    @POST("/api/loginregister/bindDeviceToken.do")
    Observable<BaseResponse> apiLoginregisterBindDeviceToken(@Field("deviceToken") String deviceToken);

    /**
     * 提交建议
     *
     * @param conent
     * @return
     */
    @FormUrlEncoded
    @POST("/api/system/sendsuggest.do")
    Observable<BaseResponse> apiSystemSendsuggest(@Field("conent") String conent);

    /**
     * 获取消息列表
     *
     * @param pageindex
     * @param pageSize
     * @param userid
     * @return
     */
    @FormUrlEncoded
    @POST("/api/message/getjoinMessageList.do")
    Observable<JoinMessageResp> apiGetjoinMessageList(@Field("pageindex") int pageindex,
                                                      @Field("pagesize") int pageSize, @Field("userid") String userid);

    /**
     * GET twin of the form-encoded apigetnewesttag2, which posts to the same path with a single
     * field keyed "Null". This one sends no fields at all and parses the reply into
     * Getnewesttag2Response rather than Getnewesttag2Resp.
     */
    @GET("/api/worksnewest/getnewesttag2.do")
    Observable<Getnewesttag2Response> apiWorksnewestGetnewesttag2();

    /**
     * Parameterless GET for the country list; apiLoginregisterRegisternew takes a countryid as an
     * int, so the ids are presumably read from this response.
     */
    @GET("/api/common/getCountryList.do")
    Observable<CountryResponse> apiCommonGetCountryList();

    /**
     * Also parses into CountryResponse, so the city list shares the country list's response class.
     * Any field added to that class for one endpoint therefore affects parsing of the other.
     */
    @GET("/api/common/cppGetCity.do")
    Observable<CountryResponse> apiCommonCppGetCity();

    /**
     * Relative path with no leading slash, resolved against the base URL's path like the other
     * "api/..." and "apiV2/..." entries. It is a GET with no parameters, so each call requests the
     * full type list.
     */
    @GET("api/event/getEventMainTypeList.do")
    Observable<EventMainTypeResp> getEventMainTypeList();


    /**
     * Pages through doujinshi filtered by event, ordering, search text, type and sell status. The
     * event id goes out as an int here, while several other doujinshi calls send ids as Strings.
     * Passing null for searchstring, typeid or sellstatus leaves that key out of the form.
     */
    @FormUrlEncoded
    @POST("/api/doujinshi/getDoujinshiList.do")
    Observable<DoujinshiListResp> apiDoujinshiGetDoujinshiList(@Field("pageindex") int pageindex, @Field("pagesize") int pagesize,
                                                               @Field("eventid") int eventid, @Field("orderbyid") int orderbyid,
                                                               @Field("searchstring") String searchstring, @Field("typeid") String typeid, @Field("sellstatus") String sellstatus);

    /**
     * 我创建的圈子以及我添加的圈子
     *
     * @param pageindex
     * @param pagesize
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/getusercirclelist.do")
    Observable<GetusercirclelistResp> apiUserGetusercirclelist(@Field("pageindex") int pageindex, @Field("pageSize") int pagesize);

    /**
     * 获取用户喜欢的作品列表
     */
    @FormUrlEncoded
    @POST("/api/WorksSubscription/getLikedWorksList.do")
    Observable<LikedWorksListResp> apiGetLikedWorksList(@Field("pageindex") int pageindex, @Field("pagesize") int pagesize,
                                                        @Field("userid") String userid);


    /**
     * 获取未读消息数量
     *
     * @param receiveduserid
     * @param senduserid
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/getLetterUncheckedCount.do")
    Call<BaseResponse> apiUserGetLetterUncheckedCount(@Field("receiveduserid") String receiveduserid, @Field("senduserid") String senduserid);


    /**
     * 获取私信列表
     *
     * @param pageindex
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/getLetterMainList.do")
    Call<BaseResponse> apiUserGetLetterMainList(@Field("pageindex") int pageindex, @Field("pageSize") int pageSize);

    /**
     * 获取私信列表
     *
     * @param pageindex
     * @param pageSize
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/getLetterMainList.do")
    Observable<GetPrivateMessageResp> apiUserGetLetterMainList(@Field("pageindex") int pageindex, @Field("pagesize") int pageSize,
                                                               @Field("token") String token);


    /**
     * 获取私信列表
     *
     * @param sendUserId
     * @param receiveduserid
     * @param pageindex
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/getLetterDetailList.do")
    Observable<GetPrivateMessageListResp> apiUserGetLetterDetailList(@Field("senduserid") String sendUserId,
                                                                     @Field("receiveduserid") String receiveduserid, @Field("pageindex") int pageindex,
                                                                     @Field("pageSize") int pageSize);


    /**
     * 获取旧账号
     *
     * @param tel
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("/api/loginregister/getOldAccount.do")
    Call<GetOldCountResp> apiLoginregisterGetOldAccount(@Field("mobile") String tel, @Field("validcode") String code);

    /**
     * 获取用户登录状态
     *
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("/api/loginregister/gettelvalid.do")
    Call<BaseResponse> apiLoginregisterGettelvalid(@Field("password") String password);

    /**
     * 修改用户密码
     *
     * @param password
     * @param newpassword
     * @return
     */
    @FormUrlEncoded
    @POST("/api/loginregister/ChangePassword.do")
    Observable<BaseResponse> apiLoginregisterChangePassword(@Field("password") String password,
                                                            @Field("newpassword") String newpassword);

    /**
     * 重设用户密码
     *
     * @param mobile
     * @param validcode
     * @param Newpassword
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("/api/loginregister/setpassword.do")
    Call<BaseResponse> apiLoginregisterSetpassword(@Field("mobile") String mobile,
                                                   @Field("validcode") String validcode, @Field("Newpassword") String Newpassword, @Field("code") String code);


    /**
     * 发送私信
     *
     * @param receiveduserid
     * @param senduserid
     * @param content
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/sendLetter.do")
    Observable<BaseResponse> apiUserSendLetter(@Field("receiveduserid") String receiveduserid,
                                               @Field("senduserid") String senduserid, @Field("content") String content);


    /**
     * sendcodenew
     *
     * @param mobile
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("/api/loginregister/sendcodenew3.do")
    Call<BaseResponse> apiLoginregisterSendcodenew3(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * sendcodenew
     *
     * @param mobile
     * @return
     */
    @FormUrlEncoded
    @POST("/api/loginregister/sendcodenew.do")
    Call<BaseResponse> apiLoginregisterSendcodenew(@Field("mobile") String mobile);

    /**
     * sendcodenew
     *
     * @param mobile
     * @return
     */
    @FormUrlEncoded
    @POST("/api/loginregister/sendcodenew2.do")
    Call<BaseResponse> apiLoginregisterSendcodenew2(@Field("mobile") String mobile);


    /**
     * 获取用户的喜欢列表
     *
     * @param pageindex
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/wannagolist.do")
    Observable<WannagolistResp> apiWannagolist(@Field("pageindex") int pageindex, @Field("pagesize") int pageSize);

    /**
     * 获取用户喜欢的活动详情
     *
     * @param pageindex
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/wannagolist.do")
    Call<BaseResponse> apiUserWannagolist(@Field("pageindex") int pageindex, @Field("pageSize") int pageSize);


    /**
     * 获取票卷主要内容
     *
     * @param ticketmainid
     * @param userid
     * @return
     */
    @FormUrlEncoded
    @POST("/api/ticket/gettickettype.do")
    Observable<GettickettypeResponse> apiTicketGettickettype(@Field("ticketmainid") int ticketmainid, @Field("userid") String userid);


    /**
     * 获取票卷主要内容
     *
     * @param eventname
     * @param userid
     * @return
     */
    @FormUrlEncoded
    @POST("/api/ticket/gettickettype.do")
    Observable<GettickettypeResponse> apiTicketGettickettype(@Field("eventname") String eventname, @Field("userid") String userid);

    /**
     * Pages through the main ticket listings with only paging fields and no user or token field;
     * the items in GetTicketListResponse carry the ticketmainid that apiTicketGettickettype
     * accepts.
     */
    @FormUrlEncoded
    @POST("/api/ticket/getticketmainlist.do")
    Observable<GetTicketListResponse> apiTicketGetticketmainlist(@Field("pageindex") int pageindex, @Field("pagesize") int pagesize);

    /**
     * 购买票卷
     *
     * @param count
     * @param tickettypeid
     * @return
     */
    @FormUrlEncoded
    @POST("/api/ticket/buyticket.do")
    Observable<TicketBuyticketResp> apiTicketBuyticket(@Field("count") int count, @Field("tickettypeid") int tickettypeid);

    /**
     * 购买票卷（支付宝付款）
     *
     * @param count
     * @param tickettypeid
     * @return
     */
    @FormUrlEncoded
    @POST("/api/ticket/buyticketalipay.do")
    Observable<TicketBuyticketalipayResp> apiTicketBuyticketalipay(@Field("count") int count, @Field("tickettypeid") int tickettypeid);


    /**
     * 获取订单列表
     *
     * @param enabled
     * @param pageNum
     * @param pageSize
     * @return
     */

    @FormUrlEncoded
    @POST("/api/ticket/getorderlist2.do")
    Observable<TicketGetorderlistResp> apiTicketGetorderlist2(@Field("enabled") int enabled, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    /**
     * 获取订单列表
     *
     * @param Null
     * @return
     */
    @FormUrlEncoded
    @POST("/api/ticket/getorderlist.do")
    Observable<TicketGetorderlistResp> apiTicketGetorderlist(@Field("Null") String Null);

    /**
     * 获取订单详情
     *
     * @param orderid
     * @return
     */
    @FormUrlEncoded
    @POST("/api/ticket/getorder.do")
    Observable<TicketGetorderResp> apiTicketGetorder(@Field("orderid") String orderid);

    /**
     * 修改用户数据
     *
     * @param userid
     * @param nickname
     * @param sex
     * @param email
     * @param truename
     * @param uidentity
     * @param qq
     * @param facepicid
     * @param backgroundpicid
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/updateuser.do")
    Call<BaseResponse> apiUserUpdateuser(@Field("userid") int userid, @Field("nickname") String nickname,
                                         @Field("sex") int sex, @Field("email") String email, @Field("truename") String truename,
                                         @Field("uidentity") String uidentity, @Field("qq") String qq, @Field("facepicid") int facepicid,
                                         @Field("backgroundpicid") int backgroundpicid, @Field("code") String code);

    /**
     * 修改用户Mobile
     *
     * @param userid
     * @param mobile
     * @param validcode
     * @param token
     * @return
     */

    @FormUrlEncoded
    @POST("/api/user/updateusermobile.do")
    Call<BaseResponse> apiUserUpdateusermobile(@Field("userid") int userid, @Field("mobile") String mobile,
                                               @Field("validcode") String validcode, @Field("code") String token);

    /**
     * 获取活动详情
     *
     * @param id
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("/api/event/geteventdetail2.do")
    Observable<GetEventDetailResponse> apiEventGeteventdetail2(@Field("eventid") String id, @Field("token") String token);

    /**
     * 标记用户想去部分活动
     *
     * @param eventmainid
     * @param enabled
     * @return
     */
    @FormUrlEncoded
    @POST("/api/event/addwannago.do")
    Observable<EventAddwannagoResp> apiEventAddwannago(@Field("eventmainid") int eventmainid, @Field("enabled") int enabled);


    /**
     * 取消标记想去部分活动
     *
     * @param eventmainid
     * @return
     */
    @FormUrlEncoded
    @POST("/api/event/delwannago.do")
    Observable<EventAddwannagoResp> apiEventDelwannago(@Field("eventmainid") int eventmainid);


    /**
     * Relative path "api/worksrepo/...". It sends a single int eventmainid, so an id of zero is
     * still sent as "0".
     */
    @FormUrlEncoded
    @POST("api/worksrepo/GetWorksEffiche.do")
    Observable<GetWorksEfficheResp> getWorksEffiche(@Field("eventmainid") int eventmainid);

    /**
     * 获取验证码图片
     *
     * @param url
     * @return
     */
    @GET
    Observable<ResponseBody> getVerifyCodeImageUrl(@Url String url);

    /**
     * 获取活动新闻列表
     *
     * @param eventid
     * @param pageSize
     * @param page
     * @return
     */
    @FormUrlEncoded
    @POST("/api/event/getEventNewsList.do")
    Call<BaseResponse> apiEventGetEventNewsList(@Field("id") String eventid, @Field("pagesize") int pageSize,
                                                @Field("pageindex") int page);

    /**
     * 获取当前活动的最热门参展组织
     *
     * @param eventid
     * @return
     */
    @FormUrlEncoded
    @POST("/api/worksnewest/gethotest.do")
    Observable<GethotestResp> apiGethotest(@Field("Null") String eventid);

    /**
     * 获取粉丝列表
     *
     * @param objid
     * @param objtype
     * @param pageindex
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("api/collect/getfanslist.do")
    Observable<FansListResp> collectGetFanslist(@Field("objid") String objid, @Field("objtype") int objtype,
                                                @Field("pageindex") int pageindex, @Field("pagesize") int pageSize);

    //   /api/circle/getcircledetail.do
    @FormUrlEncoded
    @POST("/api/circle/getcircledetail.do")
    Observable<GetcircledetailResp> apiCircleGetcircledetail(@Field("circleid") String circleid, @Field("userid") String userid);


    //   /api/circle/getcircleeventlist.do
    @FormUrlEncoded
    @POST("/api/circle/getcircleeventlist.do")
    Observable<GetcircleeventlistResp> apiCircleGetcircleeventlist(@Field("circleid") String circleid, @Field("pageindex") int pageindex,
                                                                   @Field("pagesize") int pagesize);

    //   /api/circle/likecircle.do
    @FormUrlEncoded
    @POST("/api/circle/likecircle.do")
    Observable<LikeCircleResp> apiCircleLikecircle(@Field("userid") String userid, @Field("circleid") String circleid, @Field("code") String token);

    //   /api/circle/unlikecircle.do
    @FormUrlEncoded
    @POST("/api/circle/unlikecircle.do")
    Observable<LikeCircleResp> apiCircleUnLikecircleall(@Field("userid") String userid, @Field("circleid") String circleid, @Field("code") String token);


    //   /api/user/getRedPoint.do
    @FormUrlEncoded
    @POST("/api/user/getRedPoint.do")
    Observable<MessageUncheckedResp> apiGetRedPoint(@Field("Null") String Null);

    //   /api/message/getuserMessageList.do
    @FormUrlEncoded
    @POST("/api/message/getuserMessageList.do")
    Observable<GetMessageListResp> apiGetUserMessageList(@Field("pageindex") int pageindex, @Field("pagesize") int pagesize,
                                                         @Field("userid") String userid);

    //   /api/message/getEventMessageList.do
    @FormUrlEncoded
    @POST("/api/message/getEventMessageList.do")
    Observable<GetEventMsgResp> apiMessageGetEventMessageList(@Field("pageindex") int pageindex, @Field("pagesize") int pagesize, @Field("userid") String userid);

    //   /api/user/getcollectedusermessagelist.do
    @FormUrlEncoded
    @POST("/api/user/getcollectedusermessagelist.do")
    Observable<UserGetcollectedUserMessageListResp> apiGetCollectedUserMessageList(@Field("pageindex") int pageindex, @Field("pagesize") int pagesize,
                                                                                   @Field("userid") String userid);

    /**
     * Same endpoint as apiGetCollectedUserMessageList just above, but it takes an int userid, adds
     * a sendtype field, and returns a Call of the generic BaseResponse. Because the parameter
     * lists differ in length, the two never clash during overload resolution.
     */
    @FormUrlEncoded
    @POST("/api/user/getcollectedusermessagelist.do")
    Call<BaseResponse> apiUserGetcollectedusermessagelist(@Field("userid") int userid, @Field("sendtype") int sendtype,
                                                          @Field("pageindex") int pageindex, @Field("pagesize") int pagesize);

    //   /api/message/getAllWebMessageList.do
    @FormUrlEncoded
    @POST("/api/message/getAllWebMessageList.do")
    Observable<GetEventMsgResp> apiGetAllWebMessageList(@Field("pageindex") int pageindex, @Field("pagesize") int pagesize);

    //   /api/circle/joinCircle.do
    @FormUrlEncoded
    @POST("/api/circle/joinCircle.do")
    Observable<CircleJoinCircleResp> apiCircleJoinCircle(@Field("userid") String userid, @Field("circleid") String circleid,
                                                         @Field("code") String token);

    /**
     * Relative path with a single userid field; a null argument removes the only field. The result
     * type MessageUncheckedResp is also the one apiGetRedPoint returns.
     */
    @FormUrlEncoded
    @POST("api/message/getMessageUncheckedCount.do")
    Observable<MessageUncheckedResp> getMessageUncheckedCount(@Field("userid") String userid);


    //   /api/circle/getcircledoujinshilist2.do

    @FormUrlEncoded
    @POST("/api/circle/getcircledoujinshilist2.do")
    Observable<Getcircledoujinshilist2Resp> apiCircleGetcircledoujinshilist2(@Field("circleid") String circleid, @Field("eventid") int eventid,
                                                                             @Field("pageindex") int pageindex, @Field("pagesize") int pagesize);

    //   /api/user/getUserCircle.do
    @FormUrlEncoded
    @POST("/api/user/getUserCircle.do")
    Observable<GetUserCircleResp> apiGetUserCircle(@Field("userid") String userid);


    /**
     * POST with no fields and an empty body, parsed into SearchEventListResp, the same class the
     * event search returns, so the same list handling fits both.
     */
    @POST("/api/circle/getchangeeventlist.do")
    Observable<SearchEventListResp> apiCircleGetchangeeventlist();

    //   /api/doujinshi/reportDoujinshi.do
    @FormUrlEncoded
    @POST("/api/doujinshi/reportDoujinshi.do")
    Observable<BaseResponse> apiDoujinshiReportDoujinshi(@Field("doujinshiid") String doujinshiid, @Field("type") String type,
                                                         @Field("content") String content);

    /**
     * 获取首页导航内容
     *
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("/api/event/geteventone.do")
    Observable<EventgGeteventoneResp> apiEventgGeteventone(@Field("type") int type);

    /**
     * 获取首页活动列表
     *
     * @param cityid
     * @param isnew
     * @param orderbyid
     * @param searchstring
     * @param typeid
     * @param pageSize
     * @param pageindex
     * @return
     */
    @FormUrlEncoded
    @POST("/api/event/getEventMainList.do")
    Observable<EventGeteventlist2Resp> apiGetEventMainList(@Field("cityid") int cityid, @Field("isnew") int isnew,
                                                           @Field("orderbyid") int orderbyid, @Field("searchstring") String searchstring,
                                                           @Field("typeid") int typeid,
                                                           @Field("pageSize") int pageSize,
                                                           @Field("pageindex") int pageindex);

    /**
     * Relative path "api/event/...". Here eventmainid is sent as a String, while
     * apiEventAddwannago, apiEventDelwannago and getWorksEffiche send it as an int; both forms
     * produce the same decimal text in the form body.
     */
    @FormUrlEncoded
    @POST("api/event/getEventMainDetail.do")
    Observable<GetEventMainDetailResp> apiGetEventMainDetail(@Field("eventmainid") String eventmainid);


    /**
     * 获取首页Event详情
     *
     * @param eventid
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("/api/event/getEventDetail.do")
    Observable<EventGetEventDetailResponse> apiEventGetEventDetail(@Field("id") String eventid, @Field("userid") String userId);

    /**
     * 使用userid获取用户扩展信息
     *
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/getUserDetail.do")
    Observable<GetUserDetailResp> apiGetUserDetail(@Field("userid") String userId);


    /**
     * 获取作品提交列表
     *
     * @param pageindex
     * @param pagesize
     * @param userid
     * @return
     */
    @FormUrlEncoded
    @POST("/api/worksnewest/getNewestWorksList.do")
    Observable<NewestWorksListResp> apiGetNewestWorksList(@Field("pageindex") int pageindex,
                                                          @Field("pagesize") int pagesize, @Field("userid") String userid);

    /**
     * Pages through the doujinshi of the author named by userid. It is declared under /api/user/
     * rather than /api/doujinshi/, so the author's id is the only filter.
     */
    @FormUrlEncoded
    @POST("/api/user/getAuthorDoujinshiList.do")
    Observable<GetAuthorDoujinshiListResp> apiGetAuthorDoujinshiList(@Field("pageindex") int pageindex,
                                                                     @Field("pagesize") int pagesize, @Field("userid") String userid);

    /**
     * Lists the sample pictures of one doujinshi, identified by an int id.
     */
    @FormUrlEncoded
    @POST("/api/doujinshi/getDoujinshiSamplePicList.do")
    Observable<GetDoujinshiSamplePicResp> apiGetDoujinshiSamplePicList(@Field("doujinshiid") int doujinshiid);


    /**
     * Takes a numeric type selector and returns the doujinshi type list. The values
     * apiDoujinshiGetDoujinshiList accepts as typeid are Strings, so callers convert between the
     * two forms.
     */
    @FormUrlEncoded
    @POST("/api/doujinshi/getDoujinshiType.do")
    Observable<GetDoujinshiTypeResp> apiGetDoujinshiType(@Field("type") int type);

    /**
     * Fetches the extra entries attached to one doujinshi, which is identified by an int id.
     */
    @FormUrlEncoded
    @POST("/api/doujinshi/getDoujinshiExtraList.do")
    Observable<GetDoujinshiExtraListResp> apiDoujinshiGetDoujinshiExtraList(@Field("doujinshiid") int doujinshiid);


    /**
     * Fetches a single doujinshi by its int id. Other doujinshi calls such as likedDoujinshiAll
     * send the same kind of id as a String, which yields identical form text.
     */
    @FormUrlEncoded
    @POST("/api/doujinshi/getDoujinshiDetail.do")
    Observable<DoujinshiGetDoujinshiDetailResp> apiDoujinshiGetDoujinshiDetail(@Field("doujinshiid") int doujinshiid);

    /**
     * Returns the "want to buy" entries of one user for one event in the OfflineListResp shape,
     * with no paging fields, so the whole set comes back in one reply.
     */
    @FormUrlEncoded
    @POST("/api/doujinshi/getWannaBuyDoujinshiOutPutList.do")
    Observable<OfflineListResp> apiGetWannaBuyDoujinshiOutPutList(@Field("userid") String userid, @Field("eventid") int eventid);

    /**
     * Pages through the doujinshi a user wants to buy at one event. It reuses DoujinshiListResp,
     * so the same list parsing serves this call and the general doujinshi list.
     */
    @FormUrlEncoded
    @POST("/api/doujinshi/getWannaBuyDoujinshiList.do")
    Observable<DoujinshiListResp> apiGetWannaBuyDoujinshiList(@Field("pageindex") int pageindex, @Field("pagesize") int pagesize,
                                                              @Field("eventid") int eventid, @Field("userid") String userid);

    /**
     * Pages through a user's collected doujinshi with event, order and type filters. A null typeid
     * or userId is left out of the form, while the four int fields are always sent.
     */
    @FormUrlEncoded
    @POST("/api/user/getUserCollectDoujinshiList.do")
    Observable<UserCollectDoujinshiListResp> apiGetUserCollectDoujinshiList(@Field("pageindex") int pageindex, @Field("pagesize") int pagesize,
                                                                            @Field("eventid") int eventid, @Field("orderbyid") int orderbyid,
                                                                            @Field("typeid") String typeid, @Field("userid") String userId);

    /**
     * Same endpoint as apiGetUserCircle, but it takes an int userid and returns a Call of
     * BaseResponse instead of an Observable of GetUserCircleResp.
     */
    @FormUrlEncoded
    @POST("/api/user/getUserCircle.do")
    Call<BaseResponse> apiUserGetUserCircle(@Field("userid") int userid);

    /**
     * Fetches the hottest works of the object named by objid and objtype, for a user, with no
     * paging fields.
     */
    @FormUrlEncoded
    @POST("/api/worksrepo/getWorksHotest.do")
    Observable<GetWorksRepoResp> apiGetWorksRepoHotest(@Field("objid") String objid, @Field("objtype") int objtype, @Field("userid") String userid);

    /**
     * Accepts a circle join request. The messageid ties the decision to a specific message, and
     * denyCircle below takes the identical three int fields.
     */
    @FormUrlEncoded
    @POST("/api/circle/agreeCircle.do")
    Observable<BaseResponse> agreeCircle(@Field("userid") int userid, @Field("messageid") int messageid, @Field("circleid") int circleid);

    /**
     * Rejects a circle join request. It mirrors agreeCircle field for field, so the two differ
     * only in the path.
     */
    @FormUrlEncoded
    @POST("/api/circle/denyCircle.do")
    Observable<BaseResponse> denyCircle(@Field("userid") int userid, @Field("messageid") int messageid, @Field("circleid") int circleid);

    // /api/doujinshi/getEventListOpenAll.do
    @FormUrlEncoded
    @POST("/api/doujinshi/getEventListOpenAll.do")
    Observable<GetEventListOenAllResp> apiGetEventListOenAll(@Field("Null") String Null);

    /**
     * Sends doujinshiid and eventid together. Both are Strings here, while
     * apiGetWannaBuyDoujinshiList takes eventid as an int.
     */
    @FormUrlEncoded
    @POST("/api/doujinshi/comsignDoujinshiAll.do")
    Observable<ComsignDoujinshiAllResp> apiDoujinshiComsignDoujinshiAll(@Field("doujinshiid") String doujinshiid,
                                                                        @Field("eventid") String eventid);

    /**
     * Relative "apiV2/" path.
     */
    @FormUrlEncoded
    @POST("apiV2/tag/getEventMainList.do")
    Observable<TagGetEventMainListResp> tagGetEventMainList(@Field("city") String city, @Field("isend") int isend,
                                                            @Field("orderbyid") int orderbyid,
                                                            @Field("pageindex") int pageindex,
                                                            @Field("pagesize") int pagesize,
                                                            @Field("searchstring") String searchstring,
                                                            @Field("tag") String tag, @Field("type") String type);

    /**
     * Relative path with an "allcpp/" prefix.
     */
    @FormUrlEncoded
    @POST("allcpp/tag/getWorksListDelByTagMainId.do")
    Observable<TagGetWorksListResp> tagGetWorksList(@Field("orderbyid") int orderbyid, @Field("pageindex") int pageindex,
                                                    @Field("pagesize") int pagesize, @Field("searchstring") String searchstring,
                                                    @Field("tag") String tag, @Field("type") String type);

    @Multipart
    @POST("api/worksrepo/uploadPic.do")
    Observable<UploadWorksResp> worksrepoUploadPic(@PartMap Map<String, RequestBody> pars, @Query("token") String token);

    /**
     * Lists all members of one circle, identified by a String circleid, in a single reply with no
     * paging.
     */
    @FormUrlEncoded
    @POST("apiV2/circleMember/getCircleMemberListAll.do")
    Observable<CircleMemberListAllResp> circleMemberGetCircleMemberListAll(@Field("circleid") String circleid);

    /**
     * Creates a works entry. All eight fields are sent in one form; picid is a String, so several
     * picture ids could travel as one text value in whatever format the server expects.
     */
    @FormUrlEncoded
    @POST("api/worksrepo/addworks2.do")
    Observable<BaseResponse> worksrepoAddworks(@Field("name") String name, @Field("tag") String tag,
                                               @Field("objtype") int objtype,
                                               @Field("objid") String objid, @Field("type") int type,
                                               @Field("context") String context,
                                               @Field("enabled") int enabled,
                                               @Field("picid") String picid);

    /**
     * Observable variant of the updateuser call that apiUserUpdateuser also targets. This one
     * sends userid and facepicid as Strings and has no backgroundpicid field at all, so it never
     * changes the background picture.
     */
    @FormUrlEncoded
    @POST("/api/user/updateuser.do")
    Observable<BaseResponse> updateUser(@Field("userid") String userid,
                                        @Field("nickname") String nickname, @Field("sex") int sex,
                                        @Field("email") String email, @Field("truename") String truename,
                                        @Field("uidentity") String uidentity, @Field("qq") String qq,
                                        @Field("facepicid") String facepicid, @Field("code") String code);

    /**
     * Uses a leading-slash path "/apiV2/...", so unlike the relative "apiV2/" entries it resolves
     * from the host root and ignores any path in the base URL.
     */
    @FormUrlEncoded
    @POST("/apiV2/circleMember/applyCircle.do")
    Observable<CircleJoinCircleResp> circleMemberApplyCircle(@Field("circleid") String circleid);

    /**
     * Marks a doujinshi as liked, sending only its id.
     */
    @FormUrlEncoded
    @POST("/api/doujinshi/likedDoujinshiAll.do")
    Observable<BaseResponse> likedDoujinshiAll(@Field("doujinshiid") String doujinshiid);

    /**
     * Sends its code parameter under the form key "token", while likedDoujinshiAll above sends no
     * credential field at all.
     */
    @FormUrlEncoded
    @POST("/api/doujinshi/unLikedDoujinshiAll.do")
    Observable<BaseResponse> unLikedDoujinshiAll(@Field("doujinshiid") String doujinshiid, @Field("token") String code);

    /**
     * Pages through doujinshi by circle members at one event, for a given user. The event id is a
     * String, and a null eventid or userid drops that key from the form.
     */
    @FormUrlEncoded
    @POST("/api/circle/getcirclemembersdoujinshilist.do")
    Observable<GetCircleMembersdoujinshiListResp> apiCircleGetcircleMembersDoujinshiList(@Field("eventid") String eventid,
                                                                                         @Field("pageindex") int pageindex,
                                                                                         @Field("pagesize") int pagesize,
                                                                                         @Field("userid") String userid);

    /**
     * Multipart upload of a profile picture using the same part-map mechanism as
     * worksrepoUploadPic, but with no token query parameter. It returns UploadPicResp, the same
     * class as the background upload below.
     */
    @Multipart
    @POST("/api/user/uploadPic.do")
    Observable<UploadPicResp> apiUserUploadPic(@PartMap Map<String, RequestBody> pars);

    /**
     * Background picture upload; it differs from apiUserUploadPic only in its path.
     */
    @Multipart
    @POST("/api/user/uploadPicBackground.do")
    Observable<UploadPicResp> uploadPicBackground(@PartMap Map<String, RequestBody> pars);

    /**
     * Third updateuser variant, sending only nickname, sex and backgroundpicid. No userid or code
     * field is sent, so the request carries nothing to pick the target user beyond what the HTTP
     * client itself attaches.
     */
    @FormUrlEncoded
    @POST("/api/user/updateuser.do")
    Observable<BaseResponse> updateUserBg(@Field("nickname") String nickname,
                                          @Field("sex") int sex,
                                          @Field("backgroundpicid") String backgroundpicid);

    /**
     * Observable twin of apiUserUpdateusermobile with a String userid. As there, the parameter
     * named token is sent under the form key "code".
     */
    @FormUrlEncoded
    @POST("/api/user/updateusermobile.do")
    Observable<BaseResponse> updateUserMobile(@Field("userid") String userid, @Field("mobile") String mobile,
                                              @Field("validcode") String validcode, @Field("code") String token);

    /**
     * Marks a doujinshi as wanted at an event, with both ids sent as Strings. The
     * apiGetWannaBuyDoujinshiList and apiGetWannaBuyDoujinshiOutPutList calls list what this call
     * records.
     */
    @FormUrlEncoded
    @POST("/api/doujinshi/wannaBuyDoujinshi.do")
    Observable<BaseResponse> wannaBuyDoujinshi(@Field("doujinshiid") String doujinshiid, @Field("eventid") String eventid);

    /**
     * Call-based booking request for a position at an event section, with int ids. The Observable
     * overload below posts to the same path with a longer parameter list, so the two never clash
     * during overload resolution.
     */
    @FormUrlEncoded
    @POST("/api/event/orderposition.do")
    Call<BaseResponse> apiEventOrderposition(@Field("userid") int userid, @Field("eventid") int eventid,
                                             @Field("sectionid") int sectionid,
                                             @Field("positioncount") int positioncount,
                                             @Field("content") String content, @Field("code") String code);

    /**
     * Observable overload of orderposition. It takes every id as a String and adds positionname,
     * which the Call version does not send. Its fields are listed in alphabetical key order,
     * unlike the Call version, so arguments must follow this signature's order and not the other
     * one's.
     */
    @FormUrlEncoded
    @POST("/api/event/orderposition.do")
    Observable<BaseResponse> apiEventOrderposition(@Field("code") String code,
                                                   @Field("content") String content, @Field("eventid") String eventid,
                                                   @Field("positioncount") int positioncount,
                                                   @Field("positionname") String positionname,
                                                   @Field("sectionid") String sectionid,
                                                   @Field("userid") String userid);

    /**
     * Sends the sender and receiver ids as ints plus a code. The same two keys, senduserid and
     * receiveduserid, appear as Strings in apiUserGetLetterDetailList and
     * apiUserGetLetterUncheckedCount.
     */
    @FormUrlEncoded
    @POST("/api/user/checkletter.do")
    Call<BaseResponse> apiUserCheckletter(@Field("senduserid") int senduserid, @Field("receiveduserid") int receiveduserid, @Field("code") String code);
}
