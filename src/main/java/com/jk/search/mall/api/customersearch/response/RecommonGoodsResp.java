/*
 * Holds recommended goods plus articles, each article an untyped map of fields.
 */
package com.jk.search.mall.api.customersearch.response;

import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class RecommonGoodsResp {
    private List<EsSearchGoodsResp> goodsList;
    private List<Map<String, Object>> articleList;
}
