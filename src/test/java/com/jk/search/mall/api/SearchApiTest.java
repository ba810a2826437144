/*
 * Starts a local search server on a free port, points the client application at it through a
 * simple discovery entry, and checks each customer and homepage search call end to end against the
 * server's fixed stores, goods and articles. All tests share one server, so its history and
 * dislike sets persist between tests. Each test that writes them uses its own user, so run order
 * does not matter.
 */
package com.jk.search.mall.api;

import com.jk.search.mall.api.customersearch.api.*;
import com.jk.search.mall.api.customersearch.request.*;
import com.jk.search.mall.api.customersearch.response.*;
import com.jk.search.mall.example.SearchExample;
import com.jk.search.mall.standin.SearchkeeperStandIn;

import feign.FeignException;

import java.util.*;

import org.junit.jupiter.api.*;
import org.springframework.boot.SpringApplication;
import org.springframework.context.ApplicationContext;

import static org.junit.jupiter.api.Assertions.*;

class SearchApiTest {

    static ApplicationContext client;
    static CustomerSearchApi search;

    @BeforeAll
    static void start() {
        // Port 0 lets the server take any free port, and the real port is read back from
        // local.server.port.
        String port = SpringApplication.run(SearchkeeperStandIn.class, "--server.port=0").getEnvironment().getProperty("local.server.port");
        // This command-line argument overrides the default localhost:8080 uri that SearchExample
        // sets for the same service.
        client = SearchExample.start("--spring.cloud.discovery.client.simple.instances.ddjk-service-bigdata-searchkeeper[0].uri=http://localhost:" + port);
        search = client.getBean(CustomerSearchApi.class);
    }

    static List<String> names(List<EsSearchGoodsResp> goods) {
        return goods.stream().map(EsSearchGoodsResp::getSkuName).toList();
    }

    static EsSearchGoodsQueryReq query(String keyword) {
        EsSearchGoodsQueryReq query = new EsSearchGoodsQueryReq();
        query.setKeyword(keyword);
        return query;
    }

    @Test
    void searchesGoods() {
        EsSearchGoodsQueryReq query = query(null);
        query.setBarCode("6903");
        // Bar code 6903 matches exactly one sku, and the null keyword adds no filter.
        assertEquals(List.of("Vitamin C"), names(search.scanGoods(null, null, null, query).getData().getPageData()));
        // The keyword matches by category here, so Amoxicillin and Cephalexin make a total of 2.
        assertEquals(2, search.search(null, null, null, null, query("antibiotic")).getData().getTotal());
        query = query(null);
        query.setStoreId(1L);
        // Store 1 holds Amoxicillin and Ibuprofen, which gives their two categories in catalogue
        // order.
        assertEquals(List.of("antibiotic", "painkiller"), search.searchOneHourClass(null, null, "ut", query).getData().getClassList());
        // The same query still carries storeId 1, so only coupon 100's skus in store 1 remain,
        // which is Ibuprofen alone.
        query.setCouponId(100L);
        assertEquals(List.of("Ibuprofen"), names(search.searchCoupon(null, null, null, null, query).getData().getGoodsList()));
        // Suggestions come from both names and categories; only these two names contain the
        // keyword.
        assertEquals(List.of("Ibuprofen", "Ibuprofen Syrup"), search.associationWords(1L, "Ibuprofen").getData().getWords());
    }

    @Test
    void findsPharmaciesNearestFirst() throws Exception {
        EsSearchGoodsQueryReq query = query("Ibuprofen");
        // From 114.34, 30.55, Tongji lies about 1 km away and Renhe about 6.8 km; Jiuzhou sells no
        // Ibuprofen goods and is dropped.
        List<PharmacyResp> groups = search.keywordSearch(null, "114.34", "30.55", null, query).getData().getPharmacyList();
        assertEquals(List.of("Tongji", "Renhe"), groups.stream().map(group -> group.getPharmacy().getStoreName()).toList());
        assertEquals(List.of("Ibuprofen Syrup"), names(groups.get(0).getGoodsList()));
        query.setUserLon("114.34");
        query.setUserLat("30.55");
        // searchOneHour reads coordinates only from the request, hence the setters above; Jiuzhou,
        // about 14.5 km off, sorts last.
        assertEquals(List.of(2L, 1L, 3L), search.searchOneHour(null, query).getData().getPageData().stream().map(EsSearchPharmacyResp::getStoreId).toList());
        // nearBy keeps stores without matching goods, so only its first two groups equal the
        // keywordSearch result; the comparison uses Lombok equals on every field, distances
        // included.
        assertEquals(groups, search.nearBy(query, null).getData().getPageData().subList(0, 2));
        SearchStoreQueryReq ids = new SearchStoreQueryReq();
        ids.setStoreIds(List.of(3L, 9L, 1L));
        // Results follow the requested id order, and the unknown id 9 yields nothing.
        assertEquals(List.of(3L, 1L), search.getPharmacyListByIds(ids, null).getData().stream().map(EsSearchPharmacyResp::getStoreId).toList());
        // Names without a matching store, such as Nowhere, are skipped; Map equality ignores key
        // order.
        assertEquals(List.of(Map.of("storeName", "Renhe", "lon", 114.3, "lat", 30.6)),
                client.getBean(TestApi.class).getCoordinate(List.of("Nowhere", "Renhe")).getData());
    }

    @Test
    void keepsAndDeletesSearchHistory() {
        // Both keywordSearch and search record a keyword, but only when a user id is given.
        search.keywordSearch(7L, null, null, null, query("Vitamin"));
        search.search(7L, null, null, null, query("Ibuprofen"));
        // The newest keyword comes first.
        assertEquals(List.of("Ibuprofen", "Vitamin"), search.historyWords(7L).getData());
        // The delete call returns how many words it removed.
        assertEquals(2, search.delAllHistoryWords(7L).getData());
        assertEquals(List.of(), search.historyWords(7L).getData());
    }

    @Test
    void leavesOutWhatIsNotLiked() {
        NotLikeReq notLike = new NotLikeReq();
        notLike.setUid("u1");
        notLike.setSkuId(1L);
        notLike.setArticleId(2L);
        // Marks sku 1 (Amoxicillin) and article 2 (Sleep) as disliked for u1 only; the server
        // keeps this for the rest of the run.
        search.notLike(notLike);
        RecommondQueryReq request = new RecommondQueryReq();
        RecommonGoodsResp guess = search.guessYourNeedAll("u1", 1L, request).getData();
        assertEquals(List.of("Colds"), guess.getArticleList().stream().map(article -> article.get("title")).toList());
        // This is the whole catalogue in its fixed order minus Amoxicillin, and the default page
        // size of 10 covers all five.
        List<String> liked = List.of("Ibuprofen", "Vitamin C", "Ibuprofen Syrup", "Cephalexin", "Vitamin B");
        assertEquals(liked, names(guess.getGoodsList()));
        HomepageSearchApi homepage = client.getBean(HomepageSearchApi.class);
        assertEquals(liked, names(homepage.commonAndNcdHomepage(1L, "u1").getData().getGoodsList()));
        // Every recommendation endpoint applies the same dislike filter, so each returns the same
        // list.
        for (var response : List.of(search.recommendDrugs("u1", request), search.recommondList("u1", request),
                search.oftenToBuyDrugs(1L, "u1", request), search.topService(1L, "u1", request),
                search.everybodyGroupwork("u1", null, request), search.noticeGroupwork("u1", null, request))) {
            assertEquals(liked, names(response.getData().getGoodsList()));
        }
        // Without a uid, the homepage call is expected to fail with HTTP 400.
        assertThrows(FeignException.BadRequest.class, () -> homepage.commonAndNcdHomepage(1L, null));
    }
}
