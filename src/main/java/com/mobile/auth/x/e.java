/*
 * Reads the concrete class a subclass passes as its type argument T and caches that class's
 * no-argument constructor, so newInstance can build fresh instances by reflection; when no class
 * can be read, Object is used instead.
 */
package com.mobile.auth.x;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class e<T> {
    private Class                mGenericityClz;
    private Constructor<T>        mConstructor;

    /**
     * Only the direct generic superclass of the runtime class is inspected, so class Foo extends
     * e<Bar> yields Bar, while a raw subclass or a type-variable argument leaves Object.
     */
    protected e() {
        mGenericityClz = Object.class;
        // getGenericSuperclass获取带有泛型的父类, getActualTypeArguments()获取参数化类型的数组
        //方法用来描述这个类所实现的泛型接口, 或者所继承的泛型类
        final Type superclass = this.getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            final Type[] params = ((ParameterizedType) superclass).getActualTypeArguments();
            // 判断是否有第一个参数
            if (params.length > 0) {
                // 判断第一个参数是不是java的类
                if (params[0] instanceof Class) {
                    mGenericityClz = (Class) params[0];
                }
            }
        }
        try {
            // Throws only when the class declares no no-argument constructor; the exception is
            // printed and mConstructor stays null.
            mConstructor = mGenericityClz.getDeclaredConstructor();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    public T newInstance() {
        try {
            // setAccessible lets private constructors be used too; a null constructor or any
            // failure ends in a null return.
            if (mConstructor != null) {
                try {
                    mConstructor.setAccessible(true);
                    return mConstructor.newInstance();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable e){
            com.mobile.auth.gatewayauth.a_2.a(e);
        }
        return null;
    }
}
