/*
 * On module init, stores the given context in a static field, then passes its app context and
 * config to the registered IIMService, cast to IMService.
 */
package com.bytedance.ttgame.module.im

import com.bytedance.ttgame.framework.module.spi.ModuleLifecycle
import com.bytedance.ttgame.framework.module.spi.ModuleManager
import com.bytedance.ttgame.module.im.api.IIMService
import sdk.main.ModuleContext

class Lifecycle : ModuleLifecycle {
    override fun onInit(subModuleContext: ModuleContext) {
        // Set before the service call, so the field already holds the context while
        // IMService.onInit runs.
        moduleContext = subModuleContext
        (ModuleManager.getService(IIMService::class.java) as IMService).onInit(
            subModuleContext.appContext,
            subModuleContext.config()
        )
    }

    companion object {
        /**
         * Stays null until onInit runs.
         */
        @JvmField
        var moduleContext: ModuleContext? = null
    }
}
