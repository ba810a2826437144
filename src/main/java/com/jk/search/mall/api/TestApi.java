/*
 * Declares a Spring Cloud OpenFeign client for the searchkeeper service under /mall/search/test;
 * its single call posts a list of strings and gets back a list of string-keyed maps wrapped in
 * BaseResponse.
 */
package com.jk.search.mall.api;

import com.jzt.jk.common.api.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;

/**
 * 测试
 */
@Api(tags = "用户端：搜索操作")
@FeignClient(name = "ddjk-service-bigdata-searchkeeper", path = "/mall/search/test")
public interface TestApi {

    /**
     * The list parameter has no annotation, so Feign sends it as the JSON body of a POST to
     * /mall/search/test/test. Callers must handle the declared IOException.
     */
    @ApiOperation(value = "test", notes = "test", httpMethod = "POST")
    @PostMapping("/test")
    BaseResponse<List<Map<String,Object>>> getCoordinate(List<String>list) throws IOException;

}
