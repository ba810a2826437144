/*
 * Lists the store ids whose pharmacy details are requested.
 */
package com.jk.search.mall.api.customersearch.request;

import java.util.List;

import lombok.Data;

@Data
public class SearchStoreQueryReq {
    private List<Long> storeIds;
}
