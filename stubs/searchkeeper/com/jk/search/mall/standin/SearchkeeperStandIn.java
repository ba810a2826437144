// Stand-in for the search server ddjk-service-bigdata-searchkeeper.
package com.jk.search.mall.standin;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jk.search.mall.api.TestApi;
import com.jk.search.mall.api.customersearch.api.*;
import com.jk.search.mall.api.customersearch.request.*;
import com.jk.search.mall.api.customersearch.response.*;
import com.jzt.jk.common.api.BaseResponse;
import com.jzt.jk.common.api.PageResponse;

import java.util.*;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.*;

import static com.jzt.jk.common.api.BaseResponse.success;

@SpringBootApplication
@RestController
@RequestMapping({"/mall/search/customerSearch", "/mall/homepage/customerHomepage", "/mall/search/test"})
public class SearchkeeperStandIn implements CustomerSearchApi, HomepageSearchApi, TestApi {

    record Store(Long storeId, String storeName, Double lon, Double lat) {}

    record Sku(Long skuId, String skuName, String barCode, String category, String price, Long storeId) {}

    static final ObjectMapper JSON = new ObjectMapper();
    static final List<Store> STORES = List.of(new Store(1L, "Renhe", 114.30, 30.60), new Store(2L, "Tongji", 114.35, 30.55),
            new Store(3L, "Jiuzhou", 114.20, 30.50));
    static final List<Sku> GOODS = List.of(new Sku(1L, "Amoxicillin", "6901", "antibiotic", "12.5", 1L),
            new Sku(2L, "Ibuprofen", "6902", "painkiller", "9.8", 1L), new Sku(3L, "Vitamin C", "6903", "vitamin", "15", 2L),
            new Sku(4L, "Ibuprofen Syrup", "6904", "painkiller", "22", 2L), new Sku(5L, "Cephalexin", "6905", "antibiotic", "18", 3L),
            new Sku(6L, "Vitamin B", "6906", "vitamin", "25", 3L));
    static final List<Map<String, Object>> ARTICLES = List.of(Map.of("articleId", 1, "title", "Colds"), Map.of("articleId", 2, "title", "Sleep"));
    static final Map<Long, Set<Long>> COUPONS = Map.of(100L, Set.of(2L, 3L, 4L));
    static final Map<Long, List<String>> HISTORY = new HashMap<>();
    static final Set<String> NOT_LIKED = new HashSet<>();

    public static void main(String[] args) {
        SpringApplication.run(SearchkeeperStandIn.class, args);
    }

    public BaseResponse<PageResponse<EsSearchGoodsResp>> scanGoods(String userLon, String userLat, String ut, EsSearchGoodsQueryReq request) {
        return success(page(goods(request), request.getPageNum(), request.getPageSize()));
    }

    public BaseResponse<RecommonGoodsResp> recommendDrugs(String uid, RecommondQueryReq request) {
        return success(recommend(uid, request));
    }

    public BaseResponse<RecommonGoodsResp> recommondList(String uid, RecommondQueryReq request) {
        return success(recommend(uid, request));
    }

    public BaseResponse<RecommonGoodsResp> oftenToBuyDrugs(Long userId, String uid, RecommondQueryReq request) {
        return success(recommend(uid, request));
    }

    public BaseResponse<RecommonGoodsResp> topService(Long userId, String uid, RecommondQueryReq request) {
        return success(recommend(uid, request));
    }

    public BaseResponse<RecommonGoodsResp> guessYourNeedAll(String uid, Long userId, RecommondQueryReq request) {
        RecommonGoodsResp resp = recommend(uid, request);
        resp.setArticleList(ARTICLES.stream().filter(a -> !NOT_LIKED.contains(uid + "/article/" + a.get("articleId"))).toList());
        return success(resp);
    }

    public BaseResponse<AssociationWordsResp> associationWords(Long currentUserId, String keyWords) {
        AssociationWordsResp resp = new AssociationWordsResp();
        resp.setWords(GOODS.stream().flatMap(g -> List.of(g.skuName(), g.category()).stream()).distinct().filter(w -> w.contains(keyWords)).toList());
        return success(resp);
    }

    public BaseResponse<SearchSkuResp> keywordSearch(Long currentUserId, String userLon, String userLat, String ut, EsSearchGoodsQueryReq request) {
        remember(currentUserId, request.getKeyword());
        SearchSkuResp resp = new SearchSkuResp();
        resp.setPharmacyList(grouped(userLon, userLat, request).stream().filter(p -> !p.getGoodsList().isEmpty()).toList());
        return success(resp);
    }

    public BaseResponse<List<String>> historyWords(Long currentUserId) {
        return success(HISTORY.getOrDefault(currentUserId, List.of()));
    }

    public BaseResponse<Integer> delAllHistoryWords(Long currentUserId) {
        return success(HISTORY.containsKey(currentUserId) ? HISTORY.remove(currentUserId).size() : 0);
    }

    public BaseResponse notLike(NotLikeReq request) {
        NOT_LIKED.add(request.getUid() + "/sku/" + request.getSkuId());
        NOT_LIKED.add(request.getUid() + "/article/" + request.getArticleId());
        return success(null);
    }

    public BaseResponse<PageResponse<EsSearchPharmacyResp>> searchOneHour(String ut, EsSearchGoodsQueryReq request) {
        return success(page(nearest(request.getUserLon(), request.getUserLat()), request.getPageNum(), request.getPageSize()));
    }

    public BaseResponse<PageResponse<EsSearchGoodsResp>> search(Long currentUserId, String userLon, String userLat, String ut, EsSearchGoodsQueryReq request) {
        remember(currentUserId, request.getKeyword());
        return scanGoods(userLon, userLat, ut, request);
    }

    public BaseResponse<OneHourClassResp> searchOneHourClass(String userLon, String userLat, String ut, EsSearchGoodsQueryReq request) {
        OneHourClassResp resp = new OneHourClassResp();
        resp.setClassList(GOODS.stream().filter(g -> has(request.getStoreId(), g.storeId())).map(Sku::category).distinct().toList());
        resp.setGoodsList(goods(request));
        return success(resp);
    }

    public BaseResponse<SearchCouponResp> searchCoupon(Long currentUserId, String userLon, String userLat, String ut, EsSearchGoodsQueryReq request) {
        SearchCouponResp resp = new SearchCouponResp();
        resp.setGoodsList(goods(request));
        return success(resp);
    }

    public BaseResponse<RecommonGoodsResp> everybodyGroupwork(String uid, String ut, RecommondQueryReq request) {
        return success(recommend(uid, request));
    }

    public BaseResponse<RecommonGoodsResp> noticeGroupwork(String uid, String ut, RecommondQueryReq request) {
        return success(recommend(uid, request));
    }

    public BaseResponse<PageResponse<PharmacyResp>> nearBy(EsSearchGoodsQueryReq request, String ut) {
        return success(page(grouped(request.getUserLon(), request.getUserLat(), request), request.getPageNum(), request.getPageSize()));
    }

    public BaseResponse<List<EsSearchPharmacyResp>> getPharmacyListByIds(SearchStoreQueryReq request, String ut) {
        return success(request.getStoreIds().stream().flatMap(id -> nearest(null, null).stream().filter(p -> p.getStoreId().equals(id))).toList());
    }

    public BaseResponse<MallHomepageResp> commonAndNcdHomepage(Long currentUserId, String uid) {
        MallHomepageResp resp = new MallHomepageResp();
        resp.setGoodsList(recommend(uid, new RecommondQueryReq()).getGoodsList());
        return success(resp);
    }

    public BaseResponse<List<Map<String, Object>>> getCoordinate(@RequestBody List<String> list) {
        return success(list.stream().flatMap(name -> STORES.stream().filter(s -> s.storeName().equals(name)))
                .map(s -> Map.<String, Object>of("storeName", s.storeName(), "lon", s.lon(), "lat", s.lat())).toList());
    }

    static boolean has(Object wanted, Object value) {
        return wanted == null || wanted.equals(value);
    }

    static List<EsSearchGoodsResp> goods(EsSearchGoodsQueryReq q) {
        String keyword = q.getKeyword();
        return GOODS.stream().filter(g -> has(q.getBarCode(), g.barCode()) && has(q.getStoreId(), g.storeId())
                && (keyword == null || g.skuName().contains(keyword) || g.category().contains(keyword))
                && (q.getCouponId() == null || COUPONS.getOrDefault(q.getCouponId(), Set.of()).contains(g.skuId())))
                .map(g -> JSON.convertValue(g, EsSearchGoodsResp.class)).toList();
    }

    static <T> PageResponse<T> page(List<T> all, Integer pageNum, Integer pageSize) {
        PageResponse<T> page = new PageResponse<>();
        page.setPageNum(pageNum == null ? 1 : pageNum);
        page.setPageSize(pageSize == null ? 10 : pageSize);
        page.setTotal((long) all.size());
        page.setPageData(all.stream().skip((page.getPageNum() - 1L) * page.getPageSize()).limit(page.getPageSize()).toList());
        return page;
    }

    static List<EsSearchPharmacyResp> nearest(String lon, String lat) {
        return STORES.stream().map(s -> {
            EsSearchPharmacyResp p = JSON.convertValue(s, EsSearchPharmacyResp.class);
            if (lon != null && lat != null) {
                double dx = (s.lon() - Double.parseDouble(lon)) * Math.cos(Math.toRadians(s.lat()));
                p.setDistance(111.2 * Math.hypot(dx, s.lat() - Double.parseDouble(lat)));
            }
            return p;
        }).sorted(Comparator.comparing(p -> p.getDistance() == null ? 0 : p.getDistance())).toList();
    }

    static List<PharmacyResp> grouped(String lon, String lat, EsSearchGoodsQueryReq q) {
        List<EsSearchGoodsResp> goods = goods(q);
        return nearest(lon, lat).stream().map(p -> {
            PharmacyResp resp = new PharmacyResp();
            resp.setPharmacy(p);
            resp.setGoodsList(goods.stream().filter(g -> g.getStoreId().equals(p.getStoreId())).toList());
            return resp;
        }).toList();
    }

    static void remember(Long userId, String keyword) {
        if (userId != null && keyword != null) {
            List<String> words = HISTORY.computeIfAbsent(userId, k -> new LinkedList<>());
            words.remove(keyword);
            words.add(0, keyword);
        }
    }

    static RecommonGoodsResp recommend(String uid, RecommondQueryReq req) {
        RecommonGoodsResp resp = new RecommonGoodsResp();
        List<EsSearchGoodsResp> liked = goods(new EsSearchGoodsQueryReq()).stream().filter(g -> !NOT_LIKED.contains(uid + "/sku/" + g.getSkuId())).toList();
        resp.setGoodsList(page(liked, req.getPageNum(), req.getPageSize()).getPageData());
        return resp;
    }
}
