/*
 * Names a user and the sku and article that user dislikes.
 */
package com.jk.search.mall.api.customersearch.request;

import lombok.Data;

@Data
public class NotLikeReq {
    private String uid;
    private Long skuId;
    private Long articleId;
}
