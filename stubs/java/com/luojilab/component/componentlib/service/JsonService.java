package com.luojilab.component.componentlib.service;

import com.alibaba.fastjson.JSON;

/**
 * Stand-in for the component router's JSON service; hands on to fastjson.
 */
public interface JsonService {

    String toJsonString(Object instance);

    <T> T parseObject(String text, Class<T> clazz);

    class Factory {
        private static final Factory instance = new Factory();

        public static Factory getInstance() {
            return instance;
        }

        public JsonService create() {
            return new JsonService() {
                @Override
                public String toJsonString(Object object) {
                    return JSON.toJSONString(object);
                }

                @Override
                public <T> T parseObject(String text, Class<T> clazz) {
                    return JSON.parseObject(text, clazz);
                }
            };
        }
    }
}
