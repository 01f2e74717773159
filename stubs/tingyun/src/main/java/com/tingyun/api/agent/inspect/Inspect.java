// Stand-in for the APM agent's weaving annotation com.tingyun.api.agent.inspect.Inspect
// (not served by any registry): marks a template class that the agent weaves into the class it names.
package com.tingyun.api.agent.inspect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Inspect {

    String originalName() default "";
}
