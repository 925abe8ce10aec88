/*
 * Runtime-retained marker for methods; its check flag is true unless set otherwise and can be read
 * by reflection while the program runs.
 */
package net.drarara.campus.quickaccess.boot.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AuthSource {
	
	/**
	 * check 是否需要公共接口进行身份验证
	 * @return
	 */
	boolean check() default true;
}
