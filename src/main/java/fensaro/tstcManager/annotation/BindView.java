package fensaro.tstcManager.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 自定义注解实现findViewById
 * 添加在变量上面,如 @BindView(id = R.id.tv_car_id)
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface BindView {
    /**
     * viewID
     */
    int id();

    /**
     * 是否注册监听
     */
    boolean click() default false;
}
