/*
 * Holds the suggested words returned for a partial search keyword.
 */
package com.jk.search.mall.api.customersearch.response;

import java.util.List;

import lombok.Data;

@Data
public class AssociationWordsResp {
    private List<String> words;
}
