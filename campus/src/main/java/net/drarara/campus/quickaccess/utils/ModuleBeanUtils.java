/*
 * Gives static access to the module context's beans and module info after the framework injects
 * the context through setModuleContext.
 */
package net.drarara.campus.quickaccess.utils;

import net.drarara.v3.core.adapter.ModuleInfo;
import net.drarara.v3.core.context.module.ModuleContext;
import net.drarara.v3.core.context.module.ModuleContextAware;

import org.springframework.beans.BeansException;

public class ModuleBeanUtils implements ModuleContextAware {
	/**
	 * This is static, so one context is shared by all callers; getBean and getModuleInfo work only
	 * once it has been set.
	 */
	private static ModuleContext moduleContext;
	
	/**
	 * 设置模块上下文
	 */
	@Override
	public void setModuleContext(ModuleContext moduleContext) throws BeansException {
		ModuleBeanUtils.moduleContext = moduleContext;
	}
	
	public static Object getBean(String beanId) {
		return ModuleBeanUtils.moduleContext.getBean(beanId);
	}
	
	public static ModuleInfo getModuleInfo() {
		return ModuleBeanUtils.moduleContext.getModuleInfo();
	}
}
