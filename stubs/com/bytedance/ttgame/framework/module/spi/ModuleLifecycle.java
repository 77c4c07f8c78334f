/*
 * Stand-in for the host game SDK framework, which loads modules: a module's entry point.
 */
package com.bytedance.ttgame.framework.module.spi;

import sdk.main.ModuleContext;

public interface ModuleLifecycle {
    void onInit(ModuleContext context);
}
