package com.galmeto.base.dialog.lifecycledialog.outlifecycle

/**
 * 外部生命周期观察者的公共标记接口
 */
interface OutLifecycleObserver
