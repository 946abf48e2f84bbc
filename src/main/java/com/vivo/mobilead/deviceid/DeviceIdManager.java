/*
 * Keeps one process-wide holder for the OAID, the VAID and a platform type, and fills them lazily.
 * On devices that pass the decoded manufacturer check, the getters read values directly through
 * DeviceIdReader using the context stored by setContext. On other devices they fall back to
 * initialize, which runs at most once and starts lookups through BrandIdReader, a MdidSdkHelper
 * listener proxy and IdFetcher. Those lookups write into the oaid and vaid fields when their
 * callbacks run, so a getter can return empty at first and a value later. Call setContext before
 * the getters, because they pass the stored context on.
 */
package com.vivo.mobilead.deviceid;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.vivo.mobilead.device.IdCallback;
import com.vivo.mobilead.device.IdFetcher;
import com.vivo.mobilead.deviceid.reader.BrandIdReader;
import com.vivo.mobilead.deviceid.provider.DeviceIdReader;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;
import app.log3.Logger2;

public class DeviceIdManager {
    private static volatile DeviceIdManager instance;
    private Context context;
    /**
     * The value -1 means not read yet. getPlatformType replaces it with 0, 1 or 2 from
     * readPlatformType, but only on supported manufacturers.
     */
    private int platformType = -1;
    //oaid
    private String oaid;
    //vaid
    private String vaid;
    //oaid是否可用
    private boolean oaidAvailable;
    /**
     * This flag is volatile and is set at the very start of initialize. A second call therefore
     * returns at once, even if the first call failed or is still waiting on callbacks.
     */
    private volatile boolean initialized = false;

    /**
     * This callback is passed to IdFetcher.fetch. On success it stores the id as oaid. On failure
     * it only clears oaidAvailable and keeps any oaid set by another path.
     */
    private IdCallback callback = new IdCallback() {
        @Override
        public void onSuccess(String id) {
            oaidAvailable = true;
            oaid = id;
        }

        @Override
        public void onFailed(Exception exception) {
            oaidAvailable = false;
        }
    };

    private DeviceIdManager() {
    }

    /**
     * Returns true when the lowercased Build.MANUFACTURER contains one decoded string or starts
     * with another; a null or empty manufacturer gives false. The result decides whether the
     * getters read through DeviceIdReader or fall back to initialize.
     */
    private static boolean isSupportedManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        if (TextUtils.isEmpty(manufacturer)) {
            return false;
        }

        return manufacturer.toLowerCase().contains(ByteXorDecoder.decode(new byte[]{}, 6)) || manufacturer.toLowerCase().startsWith(ByteStringDecoder.decode(new byte[]{}, 222));
    }

    private static boolean isSupportedBrand() {
        // equalsIgnoreCase returns false when Build.BRAND is null, so a missing brand counts as
        // unsupported.
        return ByteStringDecoder.decode(new byte[]{}, 253).equalsIgnoreCase(Build.BRAND);
    }

    /**
     * Double-checked locking; the volatile field makes sure other threads see a fully constructed
     * instance.
     */
    public static DeviceIdManager getInstance() {
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager();
                }
            }
        }
        return instance;
    }

    public void setContext(Context ctx) {
        // A null context, or one without an application context, is ignored and the previously
        // stored context is kept.
        if (ctx == null || ctx.getApplicationContext() == null) return;
        this.context = ctx;
    }

    public void initialize(Context ctx) {
        if (initialized) return;
        // 是否走过初始化方法
        try {
            this.initialized = true;
            //android SDK为6.0时跳过
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                return;
            }
            //特定品牌手机直接读取oaid
            if (isSupportedBrand()) {
                try {
                    // Class.forName throws when the class is absent, so BrandIdReader only runs
                    // when that class exists. Any Throwable is swallowed and the code falls
                    // through to the SDK path.
                    Class.forName(ByteXorDecoder.decode(new byte[]{}, 158));
                    oaid = BrandIdReader.readOaid(ctx);
                } catch (Throwable e) {
                    //找不到此类
                }
                if (!TextUtils.isEmpty(oaid)) {
                    //拿到结果 停止
                    return;
                }
            }
            try {
                //检查依赖类是否存在
                Class.forName(ByteStringDecoder.decode(new byte[]{}, 115));
                Class.forName(ByteStringDecoder.decode(new byte[]{}, 194));
                Class.forName(ByteXorDecoder.decode(new byte[]{}, 96));
                // A dynamic proxy implements IIdentifierListener, so every listener method call,
                // whatever its signature, is routed to invoke.
                MdidSdkHelper.InitSdk(ctx, true, (IIdentifierListener) Proxy.newProxyInstance(IIdentifierListener.class.getClassLoader(), new Class[]{IIdentifierListener.class}, new InvocationHandler() {
                    //oaid获取的回调类
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // The supplier is taken from the only argument, or from the second
                        // argument when there are two; any other count is ignored. Returning null
                        // suits a void callback.
                        if (args != null) {
                            if (args.length == 1) {
                                handleSupplier(args[0]);
                            } else if (args.length == 2) {
                                handleSupplier(args[1]);
                            }
                        }
                        return null;
                    }

                    private void handleSupplier(Object result) {
                        if (result instanceof IdSupplier) {
                            IdSupplier supplier = (IdSupplier) result;
                            try {
                                // Both fields are overwritten here. If the supplier throws, the
                                // exception is swallowed and whatever was assigned before it
                                // stays.
                                oaid = supplier.getOAID();
                                vaid = supplier.getVAID();
                            } catch (Throwable throwable) {

                            }
                        }
                    }
                }));
            } catch (Throwable t) {
                // The failure is only logged and not rethrown, so IdFetcher.fetch below still
                // runs.
                Logger2.error(ByteXorDecoder.decode(new byte[]{}, 127), ByteStringDecoder.decode(new byte[]{}, 74));
            }
            // This runs after the SDK attempt whether that attempt succeeded or not. It is skipped
            // only by the early returns above.
            IdFetcher.fetch(ctx, callback);
        } catch (Exception e) {
        }
    }

    public int getPlatformType() {
        // The result is cached once it leaves -1. On unsupported manufacturers the field stays -1
        // and -1 is returned.
        if (platformType == -1 && isSupportedManufacturer()) {
            platformType = readPlatformType(context);
        }
        return platformType;
    }

    private int readPlatformType(Context context) {
        try {
            String val = DeviceIdReader.readPlatform(context);
            if (ByteStringDecoder.decode(new byte[]{}, 102).equals(val)) {
                return 1;
            }
            if (ByteXorDecoder.decode(new byte[]{}, 138).equals(val)) {
                return 0;
            }
        } catch (Exception e) {

        }
        // The value 2 covers an unmatched value, a null value and a read that threw.
        return 2;
    }

    public String getOaid() {
        //oaid
        if (TextUtils.isEmpty(oaid)) {
            // Unsupported devices call initialize, which does work only on its first call, so a
            // later empty oaid is not fetched again here.
            if (isSupportedManufacturer()) {
                oaid = DeviceIdReader.readOaid(context);
            } else {
                initialize(context);
            }
        }
        return oaid;
    }

    public String getVaid() {
        //vaid
        if (TextUtils.isEmpty(vaid)) {
            // This follows the same rule as getOaid: a direct read on supported manufacturers,
            // otherwise the one-time initialize.
            if (isSupportedManufacturer()) {
                vaid = DeviceIdReader.readVaid(context);
            } else {
                initialize(context);
            }
        }
        return vaid;
    }
}
