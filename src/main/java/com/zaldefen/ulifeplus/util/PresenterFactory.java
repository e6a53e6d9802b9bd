/*
 * Builds a presenter by reflection from a generic argument of the view's class chain; the search
 * stops at the first parameterized superclass, and null means nothing could be built.
 */
package com.zaldefen.ulifeplus.util;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 创建界面的 Presenter：类型取自界面继承链上第一个带类型参数的父类(如 BaseActivity&lt;T&gt;)的第 index 个参数
 */
public class PresenterFactory {

    public static Object create(Object view, int index) {
        Class<?> cls = view.getClass();
        while (cls != null && cls != Object.class) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[index];
                // A type variable (as in A<T> extends BaseActivity<T>), a parameterized type, an
                // interface or an abstract class all give null rather than an exception.
                if (!(arg instanceof Class) || Modifier.isAbstract(((Class<?>) arg).getModifiers())) {
                    return null;
                }
                try {
                    // Needs an accessible no-argument constructor; for MyActivity extends
                    // BaseActivity<LoginPresenter> with index 0 this returns a new LoginPresenter.
                    return ((Class<?>) arg).newInstance();
                } catch (InstantiationException | IllegalAccessException e) {
                    throw new IllegalStateException("cannot create " + arg, e);
                }
            }
            cls = cls.getSuperclass();
        }
        return null;
    }
}
