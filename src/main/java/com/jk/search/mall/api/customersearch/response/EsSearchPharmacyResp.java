/*
 * One pharmacy result: store id and name, coordinates, and distance from the user.
 */
package com.jk.search.mall.api.customersearch.response;

import lombok.Data;

@Data
public class EsSearchPharmacyResp {
    private Long storeId;
    private String storeName;
    private Double lon;
    private Double lat;
    private Double distance;
}
