/*
 * Builds a non-web client application whose Feign clients in the api package reach the search
 * service through a simple discovery entry, and offers a command-line demo.
 */
package com.jk.search.mall.example;

import com.jk.search.mall.api.customersearch.api.CustomerSearchApi;
import com.jk.search.mall.api.customersearch.request.EsSearchGoodsQueryReq;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.ApplicationContext;

@SpringBootApplication
@EnableFeignClients(basePackages = "com.jk.search.mall.api")
public class SearchExample {

    public static ApplicationContext start(String... args) {
        // Command-line args given to run override these defaults, which is how a caller can point
        // the service uri elsewhere.
        return new SpringApplicationBuilder(SearchExample.class).properties("spring.main.web-application-type=none",
                "spring.cloud.discovery.client.simple.instances.ddjk-service-bigdata-searchkeeper[0].uri=http://localhost:8080",
                "spring.main.allow-bean-definition-overriding=true").run(args);
    }

    public static void main(String[] args) {
        CustomerSearchApi search = start(args).getBean(CustomerSearchApi.class);
        EsSearchGoodsQueryReq request = new EsSearchGoodsQueryReq();
        // The first argument is the keyword, so main needs at least one argument.
        request.setKeyword(args[0]);
        System.out.println(search.keywordSearch(1L, null, null, null, request));
        System.out.println(search.historyWords(1L));
    }
}
