/*
 * Declares a Feign client with a single GET call that fetches the mall homepage for ordinary and
 * chronic-disease patients from the searchkeeper service.
 */
package com.jk.search.mall.api.customersearch.api;

import com.jk.search.mall.api.customersearch.response.MallHomepageResp;
import com.jzt.jk.common.api.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;

/**
 * Both identity headers, current_user_id and uid, are marked required here. The result arrives as
 * a MallHomepageResp inside BaseResponse from GET
 * /mall/homepage/customerHomepage/commonAndNcdHomepage.
 */
@Api(tags = "用户端：商城首页相关搜索接口")
@FeignClient(value = "ddjk-service-bigdata-searchkeeper", path = "/mall/homepage/customerHomepage")
public interface HomepageSearchApi {

    /**
     * 获取普通患者及慢病患者首页
     */
    @ApiOperation(value = "获取普通患者及慢病患者首页" ,notes = "获取普通患者及慢病患者首页",httpMethod = "GET")
    @GetMapping("commonAndNcdHomepage")
    BaseResponse<MallHomepageResp> commonAndNcdHomepage(@RequestHeader(name = "current_user_id") Long currentUserId,
                                                        @RequestHeader(name = "uid") String uid);
}
