/*
 * Carries only the page number and size for recommendation requests.
 */
package com.jk.search.mall.api.customersearch.request;

import lombok.Data;

@Data
public class RecommondQueryReq {
    private Integer pageNum;
    private Integer pageSize;
}
