/*
 * Gson fills the fields by name from the config JSON; a key that is left out stays 0.
 */
package com.bytedance.ttgame.module.im;

/**
 * IM settings from the module's config JSON: the app id and the service and method that address
 * the websocket frames.
 */
public class TTIMConfig {
    public int aid;
    public int service;
    public int method;
}
