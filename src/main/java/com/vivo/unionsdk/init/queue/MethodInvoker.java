/*
 * Holds one method call captured by reflection and replays it later on a target object, as
 * InitQueue does with its client. Failures are logged and, except for one method name, passed to
 * the crash handler.
 */
package com.vivo.unionsdk.init.queue;

import com.vivo.unionsdk.client.loader.ClientManager;
import com.vivo.unionsdk.utils.LOG;

import java.lang.reflect.Method;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

/**
 * 方法执行器
 * 作用：通过反射在指定对象上执行保存的方法及参数
 */
public class MethodInvoker {

    private Method method;
    private Object[] args;

    /**
     * @param m 要调用的方法
     * @param a 方法的参数
     */
    public MethodInvoker(Method m, Object[] a) {
        this.method = m;
        this.args = a;
    }

    public void invoke(Object adapter) {
        try {
            // Exceptions thrown by the called method arrive wrapped in InvocationTargetException,
            // so that wrapper is what reaches the crash handler.
            method.invoke(adapter, args);
            LOG.d(ByteXorDecoder.decode(new byte[]{}, 17), ByteXorDecoder.decode(new byte[]{}, 50) + method.getName());
        } catch (Throwable e) {
            LOG.d(ByteStringDecoder.decode(new byte[]{}, 185), ByteStringDecoder.decode(new byte[]{}, 111) + method.getName());
            String methodName = method.getName();
            // A failure of the method whose name equals this constant is only logged, never
            // reported.
            if (ByteXorDecoder.decode(new byte[]{}, 159).equals(methodName)) {
                return;
            }
            ClientManager.getInstance().getCrashHandler().onCrash(e);
        }
    }
}
