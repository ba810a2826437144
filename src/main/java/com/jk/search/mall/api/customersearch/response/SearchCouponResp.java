/*
 * Wraps the goods results of a coupon search.
 */
package com.jk.search.mall.api.customersearch.response;

import java.util.List;

import lombok.Data;

@Data
public class SearchCouponResp {
    private List<EsSearchGoodsResp> goodsList;
}
