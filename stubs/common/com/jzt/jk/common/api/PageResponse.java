// Stand-in for the maker's common library.
package com.jzt.jk.common.api;

import java.util.List;

import lombok.Data;

@Data
public class PageResponse<T> {
    private Integer pageNum;
    private Integer pageSize;
    private Long total;
    private List<T> pageData;
}
