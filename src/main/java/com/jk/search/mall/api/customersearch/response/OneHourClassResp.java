/*
 * Pairs a list of class names with a list of goods results.
 */
package com.jk.search.mall.api.customersearch.response;

import java.util.List;

import lombok.Data;

@Data
public class OneHourClassResp {
    private List<String> classList;
    private List<EsSearchGoodsResp> goodsList;
}
