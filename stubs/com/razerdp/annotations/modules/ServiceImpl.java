/* Stand-in for the razerdp module annotation that marks a service implementation (com.razerdp.annotations.modules.ServiceImpl). */
package com.razerdp.annotations.modules; public @interface ServiceImpl {}
