package com.galnoto.dorrotro.repository.impl;

import com.galnoto.dorrotro.api.service.client.CommonService;

/** The data several screens share (the cart among it). */
public class CommonRepository {

    public final CommonService service;

    public CommonRepository(CommonService service) {
        this.service = service;
    }
}
