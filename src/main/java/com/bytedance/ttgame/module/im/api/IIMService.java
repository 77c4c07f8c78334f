package com.bytedance.ttgame.module.im.api;

/**
 * The IM module's service type, under which the host registers and finds IMService.
 */
public interface IIMService {
}
