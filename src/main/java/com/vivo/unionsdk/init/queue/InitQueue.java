/*
 * Runs SDK initialization, then replays queued SDK method calls against the client on the UI
 * thread. Calls made through enqueue before init stay in a bounded queue, because drain does
 * nothing while client is null. init stores the client, posts the initSdk call, then starts
 * draining. Draining is serial: each posted task takes one invoker, runs it against client, then
 * calls drain again to post the next, until the queue is empty.
 */
package com.vivo.unionsdk.init.queue;

import android.content.Context;

import com.vivo.unionsdk.client.loader.ClientManager;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

/**
 * SDK 初始化队列
 * 作用：管理和执行 SDK 的初始化请求
 * 队列容量 100，队列已满时新任务会被丢弃
 * 初始化先执行，其余方法随后执行
 */
public class InitQueue {

    /**
     * Null until init runs; drain treats null as not ready and leaves queued calls waiting.
     */
    private ISdkClient client;

    /**
     * 任务队列，容量 100，队列已满时新任务会被丢弃
     */
    private ArrayBlockingQueue<MethodInvoker> queue = new ArrayBlockingQueue<>(100);

    /**
     * 执行 SDK 初始化。
     * 先触发初始化逻辑，再处理队列中的后续任务
     * 参数：
     *   client - SDK 核心客户端
     *   context - App 上下文
     *   appId - 应用 ID
     *   config - 扩展配置参数
     *   callback - 初始化回调
     *   bizCallback - 初始化回调
     */
    public void init(ISdkClient client, Context context, String appId, Map<String, String> config,
                     final SdkInitCallback callback, final InitCallback bizCallback) {
        this.client = client;
        // runInit is called before drain, so the initSdk task is handed to runOnUiThread ahead of
        // the first queued call.
        runInit(context, appId, config, callback, bizCallback);
        drain();
    }

    /**
     * 提交初始化任务
     */
    private void runInit(final Context context, final String appId, final Map<String, String> config,
                         final SdkInitCallback callback, final InitCallback bizCallback) {
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                try {
                    LOG.d(ByteStringDecoder.decode(new byte[]{}, 8), ByteStringDecoder.decode(new byte[]{}, 39));
                    client.initSdk(context, appId, config, callback, bizCallback);
                } catch (Throwable e) {
                    LOG.e(ByteXorDecoder.decode(new byte[]{}, 223), ByteXorDecoder.decode(new byte[]{}, 153));
                    // Failures from initSdk go to the crash handler instead of propagating, and
                    // init still goes on to drain the queue.
                    ClientManager.getInstance().getCrashHandler().onCrash(e);
                }
            }
        });
    }

    /**
     * 加入其他 SDK 方法调用
     */
    public void enqueue(MethodInvoker invoker) {
        // offer returns false without blocking when 100 invokers are already waiting, so the 101st
        // call is dropped with no error.
        queue.offer(invoker);
        drain();
    }

    /**
     * 执行任务（串行触发）
     * 取出队头任务执行完毕后，再次调用自身继续处理下一个
     */
    private void drain() {
        LOG.d(ByteStringDecoder.decode(new byte[]{}, 41), ByteStringDecoder.decode(new byte[]{}, 68));
        if (queue.isEmpty() || client == null) {
            return;
        }
        LOG.d(ByteXorDecoder.decode(new byte[]{}, 29), ByteStringDecoder.decode(new byte[]{}, 106));
        // 取出队头任务执行完毕后，再次调用自身继续处理下一个
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                // Several drain chains can be posted at once, for example when enqueue is called
                // during draining, so another task may already have taken the last invoker; this
                // check keeps poll from returning null here.
                if (!queue.isEmpty()) {
                    MethodInvoker m = queue.poll();
                    m.invoke(client);
                }
                // 继续处理下一个
                drain();
            }
        });
    }

}
