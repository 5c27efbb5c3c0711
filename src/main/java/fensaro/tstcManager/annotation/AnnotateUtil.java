/*
 * Fills fields marked with @BindView by looking up views by id through reflection, walking from
 * the object's class up through its superclasses. The Activity overload searches the window's
 * decor view, and the Fragment overload searches the fragment's own view. When a lookup finds
 * nothing, the field is set to null. When click() is true, the object is also registered as the
 * view's click listener, so it must implement View.OnClickListener.
 */
package fensaro.tstcManager.annotation;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import java.lang.reflect.Field;

/**
 * 按@BindView给变量赋值(findViewById), click为true时把对象注册为点击监听
 */
public class AnnotateUtil {

    /**
     * 绑定Activity中的控件
     */
    public static void initBindView(Activity activity) {
        initBindView(activity, activity.getWindow().getDecorView());
    }

    /**
     * 绑定Fragment中的控件, 控件从它已有的视图中查找
     */
    public static void initBindView(Fragment fragment) {
        // fragment.getView() is null until onCreateView has returned, so call this from
        // onViewCreated or later.
        initBindView(fragment, fragment.getView());
    }

    /**
     * 绑定任意对象(Fragment, ViewHolder, 自定义控件)中的控件, 控件从view中查找
     */
    public static void initBindView(Object currentClass, View sourceView) {
        // Starts at the runtime class, so fields declared in subclasses are bound as well as
        // inherited ones.
        Class<?> clazz = currentClass.getClass();
        // 子类和它自己写的父类中的变量都绑定, 到系统的类为止
        while (clazz != null && !clazz.getName().startsWith("android.")
                && !clazz.getName().startsWith("java.")) {
            for (Field field : clazz.getDeclaredFields()) {
                BindView bindView = field.getAnnotation(BindView.class);
                if (bindView == null) {
                    continue;
                }
                // Returns null when no view has that id, and the field is then assigned null.
                View view = sourceView.findViewById(bindView.id());
                try {
                    // Makes private fields writable through reflection.
                    field.setAccessible(true);
                    // 静态变量也可以这样赋值, 对象参数被忽略
                    field.set(currentClass, view);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException("no access to field " + field.getName(), e);
                }
                // The cast throws ClassCastException if click() is true and the object does not
                // implement View.OnClickListener. A null view is skipped, so a missing view never
                // gets a listener.
                if (bindView.click() && view != null) {
                    view.setOnClickListener((View.OnClickListener) currentClass);
                }
            }
            // Moves to the parent class. The loop ends at null or at the first class whose name
            // starts with "android." or "java.".
            clazz = clazz.getSuperclass();
        }
    }
}
