// Stand-in for the search server ddjk-service-bigdata-searchkeeper, which can't be had here.
package com.jk.search.mall.standin;

import com.jk.search.mall.api.TestApi;
import com.jk.search.mall.api.customersearch.api.CustomerSearchApi;
import com.jk.search.mall.api.customersearch.api.HomepageSearchApi;
import com.jk.search.mall.api.customersearch.request.*;
import com.jk.search.mall.api.customersearch.response.*;
import com.jzt.jk.common.api.BaseResponse;
import com.jzt.jk.common.api.PageResponse;

import static com.jzt.jk.common.api.BaseResponse.success;

import java.util.*;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@SpringBootApplication
public class SearchkeeperStandIn {

    record Store(Long storeId, String storeName, Double lon, Double lat) {
    }

    record Sku(Long skuId, String skuName, String barCode, String category, String price, Long storeId) {
    }

    static final ObjectMapper JSON = new ObjectMapper();
    static final List<Store> STORES = List.of(new Store(1L, "Renhe Pharmacy", 114.30, 30.60),
            new Store(2L, "Tongji Pharmacy", 114.35, 30.55), new Store(3L, "Jiuzhou Pharmacy", 114.20, 30.50));
    static final List<Sku> GOODS = List.of(new Sku(1L, "Amoxicillin Capsules", "6901", "antibiotic", "12.50", 1L),
            new Sku(2L, "Ibuprofen Tablets", "6902", "painkiller", "9.80", 1L),
            new Sku(3L, "Vitamin C Tablets", "6903", "vitamin", "15.00", 2L),
            new Sku(4L, "Ibuprofen Suspension", "6904", "painkiller", "22.00", 2L),
            new Sku(5L, "Cephalexin Capsules", "6905", "antibiotic", "18.00", 3L),
            new Sku(6L, "Vitamin B Complex", "6906", "vitamin", "25.00", 3L));
    static final List<Map<String, Object>> ARTICLES = List.of(Map.of("articleId", 1, "title", "Caring for a cold"),
            Map.of("articleId", 2, "title", "Sleeping well"));
    static final long COUPON_ID = 100;
    static final Set<Long> COUPON_SKUS = Set.of(2L, 3L, 4L);
    static final Map<Long, List<String>> HISTORY = Collections.synchronizedMap(new HashMap<>());
    static final Set<String> NOT_LIKED = Collections.synchronizedSet(new HashSet<>());

    public static void main(String[] args) {
        SpringApplication.run(SearchkeeperStandIn.class, args);
    }

    static boolean has(Object wanted, Object value) {
        return wanted == null || wanted.equals(value);
    }

    static List<EsSearchGoodsResp> goods(EsSearchGoodsQueryReq q) {
        String keyword = q.getKeyword();
        return GOODS.stream().filter(g -> has(q.getBarCode(), g.barCode()) && has(q.getStoreId(), g.storeId())
                && (keyword == null || g.skuName().contains(keyword) || g.category().contains(keyword))
                && (q.getCouponId() == null || q.getCouponId() == COUPON_ID && COUPON_SKUS.contains(g.skuId())))
                .map(g -> JSON.convertValue(g, EsSearchGoodsResp.class)).toList();
    }

    static <T> PageResponse<T> page(List<T> all, Integer pageNum, Integer pageSize) {
        PageResponse<T> page = new PageResponse<>();
        page.setPageNum(pageNum == null ? 1 : pageNum);
        page.setPageSize(pageSize == null ? 10 : pageSize);
        page.setTotal((long) all.size());
        page.setPageData(all.stream().skip((long) (page.getPageNum() - 1) * page.getPageSize()).limit(page.getPageSize()).toList());
        return page;
    }

    static EsSearchPharmacyResp pharmacy(Store s, String lon, String lat) {
        EsSearchPharmacyResp p = JSON.convertValue(s, EsSearchPharmacyResp.class);
        if (lon != null && lat != null) {
            double userLat = Double.parseDouble(lat);
            double dx = Math.toRadians(s.lon() - Double.parseDouble(lon)) * Math.cos(Math.toRadians((s.lat() + userLat) / 2));
            p.setDistance(6371 * Math.hypot(dx, Math.toRadians(s.lat() - userLat)));
        }
        return p;
    }

    static List<EsSearchPharmacyResp> nearest(String lon, String lat) {
        return STORES.stream().map(s -> pharmacy(s, lon, lat))
                .sorted(Comparator.comparing(p -> p.getDistance() == null ? 0 : p.getDistance())).toList();
    }

    static PharmacyResp withGoods(EsSearchPharmacyResp p, List<EsSearchGoodsResp> goods) {
        PharmacyResp resp = new PharmacyResp();
        resp.setPharmacy(p);
        resp.setGoodsList(goods.stream().filter(g -> g.getStoreId().equals(p.getStoreId())).toList());
        return resp;
    }

    static void remember(Long userId, String keyword) {
        if (userId != null && keyword != null) {
            List<String> words = HISTORY.computeIfAbsent(userId, k -> new LinkedList<>());
            words.remove(keyword);
            words.add(0, keyword);
        }
    }

    static RecommonGoodsResp recommend(String uid, RecommondQueryReq req, boolean withArticles) {
        RecommonGoodsResp resp = new RecommonGoodsResp();
        List<EsSearchGoodsResp> liked = goods(new EsSearchGoodsQueryReq()).stream().filter(g -> !NOT_LIKED.contains(uid + "/sku/" + g.getSkuId())).toList();
        resp.setGoodsList(page(liked, req.getPageNum(), req.getPageSize()).getPageData());
        if (withArticles) {
            resp.setArticleList(ARTICLES.stream().filter(a -> !NOT_LIKED.contains(uid + "/article/" + a.get("articleId"))).toList());
        }
        return resp;
    }

    @RestController
    @RequestMapping("/mall/search/customerSearch")
    static class CustomerSearch implements CustomerSearchApi {

        public BaseResponse<PageResponse<EsSearchGoodsResp>> scanGoods(String userLon, String userLat, String ut, EsSearchGoodsQueryReq request) {
            return success(page(goods(request), request.getPageNum(), request.getPageSize()));
        }

        public BaseResponse<RecommonGoodsResp> recommendDrugs(String uid, RecommondQueryReq request) {
            return success(recommend(uid, request, false));
        }

        public BaseResponse<RecommonGoodsResp> recommondList(String uid, RecommondQueryReq request) {
            return success(recommend(uid, request, false));
        }

        public BaseResponse<RecommonGoodsResp> oftenToBuyDrugs(Long userId, String uid, RecommondQueryReq request) {
            return success(recommend(uid, request, false));
        }

        public BaseResponse<RecommonGoodsResp> topService(Long userId, String uid, RecommondQueryReq request) {
            return success(recommend(uid, request, false));
        }

        public BaseResponse<RecommonGoodsResp> guessYourNeedAll(String uid, Long userId, RecommondQueryReq request) {
            return success(recommend(uid, request, true));
        }

        public BaseResponse<AssociationWordsResp> associationWords(Long currentUserId, String keyWords) {
            AssociationWordsResp resp = new AssociationWordsResp();
            resp.setWords(GOODS.stream().flatMap(g -> List.of(g.skuName(), g.category()).stream()).distinct().filter(w -> w.contains(keyWords)).toList());
            return success(resp);
        }

        public BaseResponse<SearchSkuResp> keywordSearch(Long currentUserId, String userLon, String userLat, String ut, EsSearchGoodsQueryReq request) {
            remember(currentUserId, request.getKeyword());
            List<EsSearchGoodsResp> goods = goods(request);
            SearchSkuResp resp = new SearchSkuResp();
            resp.setPharmacyList(nearest(userLon, userLat).stream().map(p -> withGoods(p, goods)).filter(p -> !p.getGoodsList().isEmpty()).toList());
            return success(resp);
        }

        public BaseResponse<List<String>> historyWords(Long currentUserId) {
            return success(List.copyOf(HISTORY.getOrDefault(currentUserId, List.of())));
        }

        public BaseResponse<Integer> delAllHistoryWords(Long currentUserId) {
            List<String> removed = HISTORY.remove(currentUserId);
            return success(removed == null ? 0 : removed.size());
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
            return success(recommend(uid, request, false));
        }

        public BaseResponse<RecommonGoodsResp> noticeGroupwork(String uid, String ut, RecommondQueryReq request) {
            return success(recommend(uid, request, false));
        }

        public BaseResponse<PageResponse<PharmacyResp>> nearBy(EsSearchGoodsQueryReq request, String ut) {
            List<EsSearchGoodsResp> goods = goods(request);
            List<PharmacyResp> all = nearest(request.getUserLon(), request.getUserLat()).stream().map(p -> withGoods(p, goods)).toList();
            return success(page(all, request.getPageNum(), request.getPageSize()));
        }

        public BaseResponse<List<EsSearchPharmacyResp>> getPharmacyListByIds(SearchStoreQueryReq request, String ut) {
            return success(request.getStoreIds().stream()
                    .flatMap(id -> STORES.stream().filter(s -> s.storeId().equals(id))).map(s -> pharmacy(s, null, null)).toList());
        }
    }

    @RestController
    @RequestMapping("/mall/homepage/customerHomepage")
    static class Homepage implements HomepageSearchApi {

        public BaseResponse<MallHomepageResp> commonAndNcdHomepage(Long currentUserId, String uid) {
            MallHomepageResp resp = new MallHomepageResp();
            resp.setGoodsList(recommend(uid, new RecommondQueryReq(), false).getGoodsList());
            return success(resp);
        }
    }

    @RestController
    @RequestMapping("/mall/search/test")
    static class Test implements TestApi {

        public BaseResponse<List<Map<String, Object>>> getCoordinate(@RequestBody List<String> list) {
            return success(list.stream().flatMap(name -> STORES.stream().filter(s -> s.storeName().equals(name)))
                    .map(s -> Map.<String, Object>of("storeName", s.storeName(), "lon", s.lon(), "lat", s.lat())).toList());
        }
    }
}
