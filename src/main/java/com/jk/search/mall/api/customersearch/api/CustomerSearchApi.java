/*
 * Declares the customer-side search calls as a Feign client. Each method becomes an HTTP request
 * to the searchkeeper service under /mall/search/customerSearch. The calls cover barcode scanning,
 * recommendation and frequently-bought feeds, keyword search and word association, search history,
 * one-hour-delivery pharmacies and in-store search, coupon and group-buy aggregation pages, nearby
 * pharmacies and lookup by pharmacy ids. Request bodies share two types. EsSearchGoodsQueryReq is
 * used for goods, one-hour, coupon and nearby searches, and RecommondQueryReq for the
 * recommendation and group-buy feeds. The caller's identity and location travel only in headers:
 * current_user_id as a Long, uid and ut as strings, and longitude and latitude as the strings
 * jk-user-lon and jk-user-lat. The interface keeps no state of its own.
 */
package com.jk.search.mall.api.customersearch.api;

import com.jk.search.mall.api.customersearch.request.EsSearchGoodsQueryReq;
import com.jk.search.mall.api.customersearch.request.NotLikeReq;
import com.jk.search.mall.api.customersearch.request.RecommondQueryReq;
import com.jk.search.mall.api.customersearch.request.SearchStoreQueryReq;
import com.jk.search.mall.api.customersearch.response.AssociationWordsResp;
import com.jk.search.mall.api.customersearch.response.EsSearchGoodsResp;
import com.jk.search.mall.api.customersearch.response.EsSearchPharmacyResp;
import com.jk.search.mall.api.customersearch.response.OneHourClassResp;
import com.jk.search.mall.api.customersearch.response.PharmacyResp;
import com.jk.search.mall.api.customersearch.response.RecommonGoodsResp;
import com.jk.search.mall.api.customersearch.response.SearchCouponResp;
import com.jk.search.mall.api.customersearch.response.SearchSkuResp;
import com.jzt.jk.common.api.BaseResponse;
import com.jzt.jk.common.api.PageResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.validation.Valid;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Most headers are declared with required = false, so callers may leave location, user id or ut
 * unset. The required ones are current_user_id on associationWords and delAllHistoryWords, ut on
 * searchOneHourClass, and the unannotated current_user_id on scanGoods-like calls is never
 * present. Only associationWords and historyWords are GET requests. In associationWords, keyWords
 * is sent as a query parameter rather than in a body. Mapping values without a leading slash, such
 * as recommendDrugs or nearBy, get one prepended by the Spring MVC contract, so they resolve under
 * the same prefix as /scanGoods. Most calls return BaseResponse with a typed payload, and list
 * searches wrap it in PageResponse. notLike returns a raw BaseResponse, and delAllHistoryWords
 * returns an Integer.
 */
@Api(tags = "用户端：搜索操作")
@FeignClient(value = "ddjk-service-bigdata-searchkeeper", path = "/mall/search/customerSearch")
public interface CustomerSearchApi {

    /**
     * 扫一扫查询药品信息(分页)
     */
    @ApiOperation(value = "扫一扫查询药品信息(分页)", notes = "扫一扫查询药品信息(分页)", httpMethod = "POST")
    @PostMapping("/scanGoods")
    BaseResponse<PageResponse<EsSearchGoodsResp>> scanGoods(
            @RequestHeader(name = "jk-user-lon", required = false) String userLon,
            @RequestHeader(name = "jk-user-lat", required = false) String userLat,
            @RequestHeader(name = "ut", required = false) String ut,
            @RequestBody @Valid EsSearchGoodsQueryReq request);


    /**
     * 推荐用药
     */
    @ApiOperation(value = "推荐用药", notes = "推荐用药", httpMethod = "POST")
    @PostMapping("recommendDrugs")
    BaseResponse<RecommonGoodsResp> recommendDrugs(
            @RequestHeader(name = "uid", required = false) String uid,
            @RequestBody RecommondQueryReq request);

    /**
     * 其他推荐
     */
    @ApiOperation(value = "其他推荐", notes = "其他推荐", httpMethod = "POST")
    @PostMapping("recommondList")
    BaseResponse<RecommonGoodsResp> recommondList(
            @RequestHeader(name = "uid", required = false) String uid,
            @RequestBody RecommondQueryReq request);

    /**
     * 常购药品
     */
    @ApiOperation(value = "常购药品", notes = "常购药品", httpMethod = "POST")
    @PostMapping("oftenToBuyDrugs")
    BaseResponse<RecommonGoodsResp> oftenToBuyDrugs(
            @RequestHeader(name = "current_user_id", required = false) Long userId,
            @RequestHeader(name = "uid", required = false) String uid,
            @RequestBody RecommondQueryReq request);

    /**
     * 精选服务
     */
    @ApiOperation(value = "精选服务", notes = "精选服务", httpMethod = "POST")
    @PostMapping("topService")
    BaseResponse<RecommonGoodsResp> topService(
            @RequestHeader(name = "current_user_id", required = false) Long userId,
            @RequestHeader(name = "uid", required = false) String uid,
            @RequestBody RecommondQueryReq request);

    /**
     * 猜你喜欢或需求(包含文章)
     */
    @ApiOperation(value = "猜你喜欢或需求(包含文章)", notes = "猜你喜欢或需求(包含文章)", httpMethod = "POST")
    @PostMapping("guessYourNeedAll")
    BaseResponse<RecommonGoodsResp> guessYourNeedAll(
            @RequestHeader(name = "uid", required = false) String uid,
            @RequestHeader(name = "current_user_id", required = false) Long userId,
            @RequestBody RecommondQueryReq request);


    /**
     * 搜索词联想
     */
    @ApiOperation(value = "搜索词联想", notes = "搜索词联想", httpMethod = "GET")
    @GetMapping("/associationWords")
    BaseResponse<AssociationWordsResp> associationWords(
            @RequestHeader(name = "current_user_id") Long currentUserId, @RequestParam(value = "keyWords") String keyWords);


    /**
     * 首页搜索商品主接口
     */
    @ApiOperation(value = "首页搜索商品主接口 ", notes = "首页搜索商品药店分组接口", httpMethod = "POST")
    @PostMapping("/keywordSearch")
    BaseResponse<SearchSkuResp> keywordSearch(
            @RequestHeader(name = "current_user_id", required = false) Long currentUserId,
            @RequestHeader(name = "jk-user-lon", required = false) String userLon,
            @RequestHeader(name = "jk-user-lat", required = false) String userLat,
            @RequestHeader(name = "ut", required = false) String ut,
            @RequestBody @Valid EsSearchGoodsQueryReq request);

    /**
     * 搜索历史记录
     */
    @ApiOperation(value = "搜索历史记录", notes = "搜索记录", httpMethod = "GET")
    @GetMapping("/historyWords")
    BaseResponse<List<String>> historyWords(
            @RequestHeader(name = "current_user_id", required = false) Long currentUserId);

    /**
     * 删除用户所有搜索历史记录
     */
    @ApiOperation(value = "删除用户所有搜索历史记录 ", notes = "删除用户所有搜索记录")
    @PostMapping("/history/delete")
    BaseResponse<Integer> delAllHistoryWords(@RequestHeader(name = "current_user_id") Long currentUserId);


    /**
     * 商品/文章不喜欢
     */
    @ApiOperation(value = "商品/文章不喜欢", notes = "商品/文章不喜欢", httpMethod = "POST")
    @PostMapping("/notLike")
    BaseResponse notLike(@RequestBody NotLikeReq request);

    /**
     * 一小时达药店列表
     */
    @ApiOperation(value = "一小时达药店列表", notes = "一小时达药店列表", httpMethod = "POST")
    @PostMapping("searchOneHour")
    BaseResponse<PageResponse<EsSearchPharmacyResp>> searchOneHour(@RequestHeader(name = "ut", required = false) String ut, @RequestBody EsSearchGoodsQueryReq request);

    /**
     * 一小时达首页，分类页搜索
     */
    @ApiOperation(value = "一小时达首页，分类页搜索 ", notes = "一小时达首页，分类页搜索接口", httpMethod = "POST")
    @PostMapping("/search")
    BaseResponse<PageResponse<EsSearchGoodsResp>> search(
            @RequestHeader(name = "current_user_id", required = false) Long currentUserId,
            @RequestHeader(name = "jk-user-lon", required = false) String userLon,
            @RequestHeader(name = "jk-user-lat", required = false) String userLat,
            @RequestHeader(name = "ut", required = false) String ut,
            @RequestBody @Valid EsSearchGoodsQueryReq request);

    /**
     * 一小时达药店内分类列表查询，一小时达药店内查询
     */
    @ApiOperation(value = "一小时达药店内分类列表查询，一小时达药店内查询", notes = "一小时达药店分类列表查询，一小时达药店内查询", httpMethod = "POST")
    @PostMapping("/searchOneHourClass")
    BaseResponse<OneHourClassResp> searchOneHourClass(
            @RequestHeader(name = "jk-user-lon", required = false) String userLon,
            @RequestHeader(name = "jk-user-lat", required = false) String userLat,
            @RequestHeader(name = "ut") String ut,
            @RequestBody EsSearchGoodsQueryReq request);

    /**
     * 优惠券促销商品聚合页
     */
    @ApiOperation(value = "优惠券促销商品聚合页", notes = "优惠券促销商品聚合页", httpMethod = "POST")
    @PostMapping("/searchCoupon")
    BaseResponse<SearchCouponResp> searchCoupon(
            @RequestHeader(name = "current_user_id", required = false) Long currentUserId,
            @RequestHeader(name = "jk-user-lon", required = false) String userLon,
            @RequestHeader(name = "jk-user-lat", required = false) String userLat,
            @RequestHeader(name = "ut", required = false) String ut,
            @RequestBody @Valid EsSearchGoodsQueryReq request);

    /**
     * 拼团首页大家都在拼聚合搜索
     */
    @ApiOperation(value = "拼团首页大家都在拼聚合搜索", notes = "拼团首页大家都在拼聚合搜索", httpMethod = "POST")
    @PostMapping("everybodyGroupwork")
    BaseResponse<RecommonGoodsResp> everybodyGroupwork(
            @RequestHeader(name = "uid", required = false) String uid,
            @RequestHeader(name = "ut", required = false) String ut,
            @RequestBody RecommondQueryReq request);


    /**
     * 拼团首页二十四小时预告聚合搜索
     */
    @ApiOperation(value = "拼团首页二十四小时预告聚合搜索", notes = "拼团首页二十四小时预告聚合搜索", httpMethod = "POST")
    @PostMapping("noticeGroupwork")
    BaseResponse<RecommonGoodsResp> noticeGroupwork(
            @RequestHeader(name = "uid", required = false) String uid,
            @RequestHeader(name = "ut", required = false) String ut,
            @RequestBody RecommondQueryReq request);

    /**
     * 附近药店聚合接口
     */
    @ApiOperation(value = "附近药店聚合接口", notes = "附近药店聚合接口")
    @PostMapping("nearBy")
    BaseResponse<PageResponse<PharmacyResp>> nearBy(@RequestBody EsSearchGoodsQueryReq request,@RequestHeader(name = "ut", required = false) String ut);


    /**
     * 根据药店id列表获取药店信息
     */
    @ApiOperation(value = "根据药店id列表获取药店信息", notes = "根据药店id列表获取药店信息")
    @PostMapping("getPharmacyListByIds")
    BaseResponse<List<EsSearchPharmacyResp>> getPharmacyListByIds(@RequestBody SearchStoreQueryReq request,@RequestHeader(name = "ut", required = false) String ut);

}
