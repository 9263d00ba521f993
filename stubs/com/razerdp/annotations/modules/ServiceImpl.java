/* Stand-in for razerdp's module annotation marking a service implementation (read by its annotation processor). */
package com.razerdp.annotations.modules;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ServiceImpl {
}
