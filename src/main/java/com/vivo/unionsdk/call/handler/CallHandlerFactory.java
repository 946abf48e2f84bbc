/*
 * Picks the handler for an SDK call by its name: one decoded call name gets the real-name handler,
 * and every other name gets the logging handler.
 */
package com.vivo.unionsdk.call.handler;

import com.vivo.unionsdk.open.template.SdkCall;

import app.codec.ByteStringDecoder;

/**
 * <pre>
 *     desc   : 调用处理工厂类
 * </pre>
 */
public class CallHandlerFactory {

    public static CallHandler createHandler(SdkCall call) {
        String callName = call.getCall();
        if (callName.equals(ByteStringDecoder.decode(new byte[]{}, 120))) {
            return new RealNameCallHandler();
        }
        return new LogCallHandler();
    }
}
