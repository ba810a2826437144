/*
 * One goods result: sku identity, bar code, category, price as BigDecimal, and the selling store.
 */
package com.jk.search.mall.api.customersearch.response;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class EsSearchGoodsResp {
    private Long skuId;
    private String skuName;
    private String barCode;
    private String category;
    private BigDecimal price;
    private Long storeId;
}
