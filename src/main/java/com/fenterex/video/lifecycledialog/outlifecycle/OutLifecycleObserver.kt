package com.fenterex.video.lifecycledialog.outlifecycle

/**
 * 外部生命周期观察者的公共标记接口
 */
interface OutLifecycleObserver
