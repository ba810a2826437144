/*
 * Holds one goods search query: keyword or bar code, store and coupon filters, user coordinates as
 * text, and paging.
 */
package com.jk.search.mall.api.customersearch.request;

import lombok.Data;

@Data
public class EsSearchGoodsQueryReq {
    private String keyword;
    private String barCode;
    private Long storeId;
    private Long couponId;
    private String userLon;
    private String userLat;
    private Integer pageNum;
    private Integer pageSize;
}
